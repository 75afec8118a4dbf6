/*
 * Fills in the e-mail variant of the shared binding screen. It supplies the layout, the title and
 * the user's current e-mail as the bound value. It sets an e-mail keyboard limited to 50
 * characters and uses the presenter's sendBindEmail as the commit step.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.text.InputType;

import com.entity.UserInfoEntity;
import com.ty.allgame.R;
import com.ty.allgame.presenter.personalcenter.personalinfo.BindEmailPresenter;
import com.ty.allgame.widget.PersonBindView;

import io.reactivex.Flowable;

/**
 * Binds an e-mail address: step 1 sends the code, step 2 binds with it.
 */
public class BindEmailFragment extends BaseBindFragment<BindEmailPresenter> {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bind_email;
    }

    @Override
    protected String title() {
        return getString(R.string.mine_bind_email);
    }

    @Override
    protected String boundValue(UserInfoEntity user) {
        // A non-empty address here shows it read-only and hides the commit button.
        return user.getEmail();
    }

    @Override
    protected Flowable<?> bind() {
        return presenter.sendBindEmail();
    }

    @Override
    protected void setUpValueField(PersonBindView view) {
        view.setBindValueInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        view.setBindValueMaxLength(50);
    }
}
