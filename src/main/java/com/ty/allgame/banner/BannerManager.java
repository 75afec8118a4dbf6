/*
 * Drives a BannerView from a list of image URLs. The constructor applies a BannerConfig (defaults
 * when null), sets dot style, autoplay delay and click forwarding, then sets the banner's top
 * margin and the ViewPager margins. viewBanner stores non-empty lists as JSON through CacheUtil
 * and falls back to that cache when given nothing. It renders only after setRealScreenHeight has
 * stored a non-zero height. Clicks and size changes reach the host through SizeChangeListener.
 */
package com.ty.allgame.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.Utils;

import java.util.List;

/**
 * Banner管理器
 */

public class BannerManager {
    /**
     * Optional; both callbacks are null-checked, so the manager works without a host listener.
     */
    public SizeChangeListener mSizeChangeListener;
    private String TAG = getClass().getCanonicalName();
    private Activity mAct;
    private BannerView mBannerView;
    /**
     * Keeps the fade-in to the first rendered list, not every refresh.
     */
    private boolean mFirstLoad = true;
    private List<String> mImages;
    private final Gson GSON;
    /**
     * Key under which the last non-empty URL list is stored as a JSON array string.
     */
    private final String KEY_CACHE_DATA = "banner_cache";

    /**
     * 真实的屏幕高度, 未设置时不展示banner
     */
    private int realScreenHeight;
    private BannerConfig mBannerConfig;

    /**
     * mBannerConfig is assigned before init and getStatusBarHeight because both read its fields.
     */
    public BannerManager(Activity act, BannerView mBannerView, SizeChangeListener sizeChangeListener, BannerConfig config) {
        mAct = act;
        this.mBannerView = mBannerView;
        GSON = new Gson();
        this.mSizeChangeListener = sizeChangeListener;
        this.mBannerConfig = config == null ? new BannerConfig() : config;
        mBannerView.setConfig(this.mBannerConfig);
        init();
        getStatusBarHeight();
    }

    /**
     * Despite its name, it returns nothing: it sets the status bar height as the banner's top
     * margin (0 if the dimen lookup fails) and the ViewPager margins. The banner's layout params
     * must be LinearLayout.LayoutParams for the cast to succeed.
     */
    private void getStatusBarHeight() {
        int statusheight = 0;
        int resourceId = mAct.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusheight = mAct.getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams parentLP = (LinearLayout.LayoutParams) mBannerView.getLayoutParams();
        parentLP.topMargin = statusheight;


        float screenWidth = Utils.screenSize(mAct)[0];

        // Example: on a 1080 px screen, if dip2px returns 120 for the 40 dp of HorizontalSpace*2,
        // width is 960.
        float width = screenWidth - Utils.dip2px(mAct, mBannerConfig.HorizontalSpace * 2);

        // Half of what remains after width and both horizontal margins: continuing the example
        // with 30 px for 10 dp, (1080 - 960 - 30) / 2 = 45.
        int left = (int) ((screenWidth - width - Utils.dip2px(mAct, mBannerConfig.horizontalMargin * 2)) / 2);

        int top = Utils.dip2px(mAct, 10);


        // left is reused for the right and bottom margins; only top is the fixed 10 dp.
        mBannerView.setViewPagerMargin(left,top,left,left);
        mBannerView.setLayoutParams(parentLP);
    }


    public void init() {
        //设置小圆点的显示、间距和大小
        mBannerView.setDotShow(true);
        mBannerView.setDotSpace(Utils.dip2px(mAct, 6));
        mBannerView.setDotSize(Utils.dip2px(mAct, 7));

        // 7000 with the default config.
        mBannerView.setDelay(mBannerConfig.play_period);
        mBannerView.setShowTitleOnly(false);
        mBannerView.setOnItemClickListener(new BannerView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                if (mSizeChangeListener != null) mSizeChangeListener.onBannerItemClick(position);
            }
        });
    }

    /**
     * Until this is non-zero, viewBanner caches images but never shows them, so call it first.
     */
    public void setRealScreenHeight(int realScreenHeight) {
        this.realScreenHeight = realScreenHeight;
    }

    /**
     * Null or empty input falls back to the cache and returns silently if that is empty too.
     * Non-empty input overwrites the cache first, so caching happens even when rendering is
     * skipped.
     */
    public void viewBanner(List<String> images) {
        if (images == null || images.size() == 0) {
            images = getCacheData();
            // 如果是空程序不处理 直接退出
            if (images == null || images.size() == 0) return;
        } else {
            saveCacheData(images);
        }

        // 考虑到banner 和 屏幕高度息息相关; 如果没有设置屏幕高度 这里将不会初始化
        if (realScreenHeight == 0) return;

        mImages = images;

        // Clearing first makes each call replace the slides instead of appending; titles are left
        // empty.
        mBannerView.clearData();
        for (String ts : mImages) mBannerView.addImageTitle(ts, "");
        mBannerView.commit();
        if (mFirstLoad) {
            mFirstLoad = false;
            //设置banner动画效果
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(300);
            mBannerView.startAnimation(alpha);
        }
    }

    /**
     * Returns null, not an empty list, when nothing is cached; malformed JSON makes Gson throw.
     */
    public List<String> getCacheData() {
        String json = CacheUtil.getSp().getString(KEY_CACHE_DATA, "");
        if (!TextUtils.isEmpty(json)){
            return GSON.fromJson(json, new TypeToken<List<String>>() {}.getType());
        }
        return null;
    }

    public void saveCacheData(List<String> data) {
        // Ignoring empty lists means an empty fetch never wipes the previous cache.
        if (data == null || data.size() == 0) return;
        String json = GSON.toJson(data);
        CacheUtil.getSp().put(KEY_CACHE_DATA, json).apply();
    }

    /**
     * 设置banner展示图尺寸
     */
    private void setSlideViewHeight(String url) {
        // Sizes the banner from the image's aspect ratio: a 960 px width over a 1200x600 image
        // gives a height of 960 / 1200 * 600 = 480.
        Glide.with(mAct).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                try {
                    resource = Utils.bitmapAfterMatrix(mAct, resource);
                    float picWidth = resource.getWidth();
                    float picHeight = resource.getHeight();
                    float screenWidth = Utils.screenSize(mAct)[0];

                    float width = screenWidth - Utils.dip2px(mAct, mBannerConfig.HorizontalSpace * 2);
                    float height = (int) (width / picWidth * picHeight);

                    float left = (screenWidth - width - Utils.dip2px(mAct, mBannerConfig.horizontalMargin * 2)) / 2;


                    // 对高度再一次纠正
                    if (mBannerConfig.buildVariant) {
                        // With buildVariant on, the height is capped at maxHeight (200 dp by
                        // default) after dip2px.
                        float max = Utils.dip2px(mAct, mBannerConfig.maxHeight);
                        if (height > max) height = max;
                    }

                    LinearLayout.LayoutParams parentLP = (LinearLayout.LayoutParams) mBannerView.getLayoutParams();
                    parentLP.height = (int) height;
                    parentLP.width = LinearLayout.LayoutParams.MATCH_PARENT;

                    // Unlike the constructor, the status_bar_height lookup here only decides
                    // whether the extra dimen is added; the status bar's own size is not used.
                    int statusheight = Utils.dip2px(mAct, 22);
                    int resourceId = mAct.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        // 在22dp的基础上再加上顶部边距
                        statusheight += mAct.getResources().getDimensionPixelSize(com.ty.allgame.R.dimen.banner_image_margen_top);
                    }
                    parentLP.topMargin = statusheight;


                    mBannerView.setViewPagerMargin((int) left, Utils.dip2px(mAct, 10), (int) left, (int) left);
                    mBannerView.setLayoutParams(parentLP);
                    if (mSizeChangeListener != null) mSizeChangeListener.onSizeChangedSetFinish();
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
    }


    public <T> T data(String data, Class<T> cls) {
        return GSON.fromJson(data, cls);
    }

    public <T> List<T> dataArray(String data, Class<T> cls) {
        // A parameterized List type makes Gson build elements of cls rather than generic maps.
        return GSON.fromJson(data, TypeToken.getParameterized(List.class, cls).getType());
    }


    /**
     * Index 0 is width and index 1 is height, in pixels of the default display.
     */
    public int[] screenParam() {
        int[] params = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        mAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params[0] = dm.widthPixels;
        params[1] = dm.heightPixels;
        return params;
    }


    public void destroy() {

        // Only the view's resources are released; the cached list and listener remain.
        if (mBannerView != null) mBannerView.releaseResource();
    }

    public interface SizeChangeListener {
        void onSizeChangedSetFinish();

        void onBannerItemClick(int position);
    }
}
