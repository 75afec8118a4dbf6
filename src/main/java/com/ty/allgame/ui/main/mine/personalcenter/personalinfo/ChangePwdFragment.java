package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.os.Bundle;
import android.widget.EditText;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.base.BaseSubscriber;
import com.ty.allgame.presenter.personalcenter.personalinfo.ChangePwdContract;
import com.ty.allgame.presenter.personalcenter.personalinfo.ChangePwdPresenter;

/**
 * Changes the login password: old, new and confirmation; the presenter checks and posts them.
 */
public class ChangePwdFragment extends BaseFragment<ChangePwdPresenter> implements ChangePwdContract.IChangePwdView {

    EditText etOldPwd;
    EditText etNewPwd;
    EditText etConfirmPwd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initTitle(getString(R.string.mine_change_pwd), v -> onBackPressedSupport());
        etOldPwd = findView(R.id.etOldPwd);
        etNewPwd = findView(R.id.etNewPwd);
        etConfirmPwd = findView(R.id.etConfirmPwd);
        findView(R.id.btnChangePwd).setOnClickListener(v -> {
            hideSoftInput();
            presenter.changePwd().subscribe(new BaseSubscriber<Object>() {
                @Override
                public void onNext(Object o) {
                }
            });
        });
    }

    @Override
    public String getOldPassword() {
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
