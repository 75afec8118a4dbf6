/*
 * Fills in the phone variant of the shared binding screen. It supplies the layout, the title and
 * the user's current phone as the bound value. It sets a phone keypad limited to 11 characters and
 * uses the presenter's sendBindPhone as the commit step.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.text.InputType;

import com.entity.UserInfoEntity;
import com.ty.allgame.R;
import com.ty.allgame.presenter.personalcenter.personalinfo.BindPhonePresenter;
import com.ty.allgame.widget.PersonBindView;

import io.reactivex.Flowable;

/**
 * Binds a phone number: step 1 sends the code, step 2 binds with it.
 */
public class BindPhoneFragment extends BaseBindFragment<BindPhonePresenter> {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected String title() {
        return getString(R.string.mine_bind_phone);
    }

    @Override
    protected String boundValue(UserInfoEntity user) {
        // A non-empty number here shows it read-only and hides the commit button.
        return user.getPhone();
    }

    @Override
    protected Flowable<?> bind() {
        return presenter.sendBindPhone();
    }

    @Override
    protected void setUpValueField(PersonBindView view) {
        view.setBindValueInputType(InputType.TYPE_CLASS_PHONE);
        view.setBindValueMaxLength(11);
    }
}
