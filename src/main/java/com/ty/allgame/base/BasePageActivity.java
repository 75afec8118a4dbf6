/*
 * Hosts a single fragment: subclasses supply it from getPageFragment, and after the base binding
 * it is loaded into pageContainer of activity_page.
 */
package com.ty.allgame.base;

import android.os.Bundle;

import com.ty.allgame.R;
import com.tallenor.framework.mvp.BasePresenter;

/**
 * 承载单个页面Fragment的基类
 */
public abstract class BasePageActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        BaseFragment pageFragment = getPageFragment();
        loadRootFragment(R.id.pageContainer, pageFragment);
    }

    /**
     * Empty override, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_page;
    }

    /**
     * 这个 Fragment 倒也不是每个地方公用的，
     * 但是 Activity 是每个地方公用的，
     * 所以写一个公用的 Activity
     */
    protected abstract BaseFragment getPageFragment();
}
