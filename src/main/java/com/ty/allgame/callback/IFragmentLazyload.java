package com.ty.allgame.callback;

/**
 * Told by the home tab when its lazy first load has run.
 */
public interface IFragmentLazyload {
    void onLazyLoad();
}
