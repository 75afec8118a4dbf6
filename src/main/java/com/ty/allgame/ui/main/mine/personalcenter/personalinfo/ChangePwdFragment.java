/*
 * Exposes the old, new and confirmation passwords, trimmed, through the view interface's getters.
 * A tap on the change button hides the keyboard and subscribes to the presenter's changePwd.
 * changePassWordSuc finishes the activity.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.base.BaseSubscriber;
import com.ty.allgame.presenter.personalcenter.personalinfo.ChangePwdContract;
import com.ty.allgame.presenter.personalcenter.personalinfo.ChangePwdPresenter;

/**
 * Changes the login password: old, new and confirmation; the presenter checks and posts them.
 */
public class ChangePwdFragment extends BaseFragment<ChangePwdPresenter> implements ChangePwdContract.IChangePwdView {

    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initTitle(getString(R.string.mine_change_pwd), v -> onBackPressedSupport());
    }

    @OnClick(R.id.btnChangePwd)
    public void onViewClick(View view) {
        hideSoftInput();
        // onNext has no body; this screen closes only through changePassWordSuc.
        presenter.changePwd().subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
            }
        });
    }

    @Override
    public String getOldPassword() {
        // Trimming drops leading and trailing spaces, so " abc " is returned as "abc"; the other
        // two getters do the same.
        return etOldPwd.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return etNewPwd.getText().toString().trim();
    }

    @Override
    public String getConfirmPassWord() {
        return etConfirmPwd.getText().toString().trim();
    }

    @Override
    public void changePassWordSuc() {
        finishActivity();
    }
}
