package com.tallenor.framework.mvp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tallenor.framework.event.EventUtils;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.widget.empty.StatusViewHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP - Presenter. Created reflectively by YaboActivity / YaboFragment (public no-arg
 * constructor), which pass themselves as the view and forward their lifecycle. The view is dropped
 * in onDestroy, so getView() is null afterwards.
 */
public abstract class BasePresenter<V> {
    private Object mView;
    protected StatusViewHelper mStatusViewHelper;

    public void setView(Object view) {
        mView = view;
    }

    @SuppressWarnings("unchecked")
    public V getView() {
        return (V) mView;
    }

    public void setStatusView(StatusViewHelper statusViewHelper) {
        mStatusViewHelper = statusViewHelper;
    }

    /** The view's activity: the view itself, or the activity hosting the view fragment. */
    public FragmentActivity getActivity() {
        if (mView instanceof FragmentActivity) {
            return (FragmentActivity) mView;
        }
        if (mView instanceof Fragment) {
            return ((Fragment) mView).getActivity();
        }
        return null;
    }

    /** The view as a support Fragment, or null when the view is an activity. */
    public Fragment getFragment() {
        return mView instanceof Fragment ? (Fragment) mView : null;
    }

    /** Registers for YaboEvents addressed to this presenter's class. */
    public void onCreate() {
        EventUtils.register(this);
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onVisible() {
    }

    public void onInVisible() {
    }

    public void onDestroy() {
        EventUtils.unregister(this);
        mView = null;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(YaboEvent event) {
        if (event.needGetEvent(this) && mView != null) {
            handleEvent(event);
        }
    }

    /** Hook for events addressed to this presenter; the default does nothing. */
    public void handleEvent(YaboEvent event) {
    }
}
