/*
 * Serves a fixed list of prebuilt pages to a ViewPager: each page object is the View itself, so
 * instantiateItem adds the view at that position and returns it, destroyItem removes it, and
 * isViewFromObject is plain identity. A null list gives zero pages.
 */
package com.ty.allgame.ui.splash;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class GuideViewPagerAdapter extends PagerAdapter {

   private List<View> views;

    public GuideViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        return views.get(position);
    }
}
