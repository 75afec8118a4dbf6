package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.TYUserSDK;
import com.entity.UserInfoEntity;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.base.BaseSubscriber;
import com.ty.allgame.presenter.personalcenter.personalinfo.BaseBindContract;
import com.ty.allgame.widget.PersonBindView;
import com.tallenor.framework.mvp.BasePresenter;

import io.reactivex.Flowable;

/**
 * Shared screen of the phone and e-mail binding: a PersonBindView (value + code with its 60 s
 * timer) and a commit button that is enabled once both fields hold input. A value already bound
 * is shown read-only.
 */
public abstract class BaseBindFragment<P extends BasePresenter & BaseBindContract.IBindPresenter> extends BaseFragment<P>
        implements BaseBindContract.IBindView, PersonBindView.BindViewCallBack {

    @BindView(R.id.personBindView)
    PersonBindView personBindView;
    @BindView(R.id.btnBindCommit)
    TextView btnBindCommit;

    /** Title of the screen. */
    protected abstract String title();

    /** The value already bound to the cached user, or empty. */
    protected abstract String boundValue(UserInfoEntity user);

    /** Step 2 of the binding (checks, then the request); emits once bound. */
    protected abstract Flowable<?> bind();

    /** Input type and length limit of the value field. */
    protected abstract void setUpValueField(PersonBindView view);

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initTitle(title(), v -> onBackPressedSupport());
        setUpValueField(personBindView);
        personBindView.setBindViewCallBack(this);
        UserInfoEntity user = TYUserSDK.with(getActivity()).getUserInfo();
        String bound = user == null ? null : boundValue(user);
        if (!TextUtils.isEmpty(bound)) {
            personBindView.onBinding(bound);
            btnBindCommit.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnBindCommit)
    public void onViewClick(View view) {
        bind().subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                finishActivity();
            }
        });
    }

    @Override
    public void setCommitBtnEnabled(boolean enabled) {
        btnBindCommit.setEnabled(enabled);
        btnBindCommit.setBackgroundResource(enabled ? R.drawable.btn_blue_corners_bg : R.drawable.btn_disable_corners_bg);
    }

    @Override
    public void codeBtnOnClick() {
        presenter.getVerificationCode();
    }

    @Override
    public void tickTimer(long seconds) {
        personBindView.setBtnCodeText(seconds);
    }

    @Override
    public void tickTimerFinish() {
        personBindView.setBtnCodeEndText();
    }

    @Override
    public String getBindTextVlaue() {
        return personBindView.getBindTextVlaue();
    }

    @Override
    public String getBindTextCode() {
        return personBindView.getBindTextCode();
    }
}
