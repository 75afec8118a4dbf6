/*
 * Shows a looping, auto-advancing ViewPager carousel of rounded images or title-only pages, with
 * an optional row of indicator dots. Callers add entries, set options, then call commit. commit
 * sizes everything from the entry count, builds count + 2 pages (a copy of the last entry in
 * front, a copy of the first at the end), wires the dots and restarts the timer. When the pager
 * comes to rest on a copy, the page-change listener jumps without animation to the matching real
 * page, so scrolling seems endless. The timer in task and the listener's drag handling share
 * isAutoPlay and currentItem. Images load through Glide into a per-URL cache of rounded drawables.
 */
package com.ty.allgame.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ty.allgame.R;
import com.ty.allgame.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own page transformer, shrinking each page's height by how far it sits from the
 * centre position.
 */
public class BannerView extends FrameLayout implements ViewPager.PageTransformer {

    private static final String TAG = "ImageSlideshow";

    /**
     * In dp, subtracted from the screen width when setDotMargin works out the dot row's top
     * offset.
     */
    private static final float SLIDE_MARGIN = 40;

    /**
     * Width and height of each dot in pixels, read when setIndicator builds the dots.
     */
    private int dotSize = 20;

    /**
     * Split in half onto each side of every dot, so neighbouring dots end up dotSpace apart.
     */
    private int dotSpace = 20;

    private Context context;

    private ViewPager mViewPager;

    /**
     * Number of real entries; the pager itself holds count + 2 pages because of the two
     * wrap-around copies.
     */
    private int count;

    /**
     * Pager index the timer advances from, kept in 1..count + 1 and resynced whenever scrolling
     * goes idle.
     */
    private int currentItem;

    private LinearLayout llDot;

    /**
     * Cleared while the user drags so the timer skips its step; set again when the pager settles
     * or goes idle.
     */
    private boolean isAutoPlay;

    /**
     * One flag per dot mirroring which dot has the selected background; rebuilt by setIndicator
     * and updated in onPageSelected.
     */
    private SparseBooleanArray isLarge;

    private Handler handler;

    private List<View> viewList;

    private int delay = 3000;

    private ImageView mPageShader;

    private BannerConfig mBannerConfig;

    private boolean isDotShow;

    private List<ImageEntity> entities;

    private boolean isShowTitleOnly;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    private Runnable task = new Runnable() {

        @Override
        public void run() {
            if (isAutoPlay) {
                // Moves to the next pager index: with count 3 it goes 1, 2, 3, 4. At 4 the idle
                // handler snaps back to 1, and if it is still 4 here, 4 % 4 + 1 gives 1.
                currentItem = (currentItem % (count + 1)) + 1;
                mViewPager.setCurrentItem(currentItem);
                handler.postDelayed(task, delay);
            } else {
                // While paused by a drag, keeps polling every 5 seconds so the loop survives until
                // isAutoPlay is set again.
                handler.postDelayed(task, 5000);
            }
        }
    };

    /**
     * Rounded drawables keyed by image URL, reused when a page is instantiated again; emptied by
     * clearData.
     */
    private Map<String, RoundedBitmapDrawable> mDrawableMap;
    /**
     * The same banner_error_place_holder image is shown while loading and on error.
     */
    private RequestOptions mRequestOptions = new RequestOptions().error(R.mipmap.banner_error_place_holder).placeholder(R.mipmap.banner_error_place_holder);


    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // initView runs first because every later step reaches mViewPager or llDot, which only
        // exist once the layout is inflated.
        initView();
        initAnimator();
        initData();
        mDrawableMap = new HashMap<>();
    }

    private void initData() {
        entities = new ArrayList<>();
    }

    private void initView() {
        // Attaches the inflated layout directly to this FrameLayout, so the findViewById calls
        // below search inside it.
        LayoutInflater.from(context).inflate(R.layout.item_home_banner_layout, this, true);

        mViewPager = (ViewPager) findViewById(R.id.vp_image_title);
        mPageShader = (ImageView) findViewById(R.id.iv_shader);
        mViewPager.setPageMargin(Utils.dip2px(context, 0));
        // Keeps up to three pages on each side attached, so moving through the count + 2 pages
        // destroys and rebuilds fewer of them.
        mViewPager.setOffscreenPageLimit(3);
        // Reverse drawing order, with this view's transformPage applied to every page as it
        // scrolls.
        mViewPager.setPageTransformer(true, this);
        llDot = (LinearLayout) findViewById(R.id.ll_dot);
    }

    public void setViewPagerMargin(int left, int top, int right, int bottom) {
        LayoutParams folderParams = ((LayoutParams) mViewPager.getLayoutParams());
        folderParams.leftMargin = left;
        folderParams.rightMargin = right;
        folderParams.topMargin = top;
        folderParams.bottomMargin = bottom;
        mViewPager.setLayoutParams(folderParams);
        // Lets pages draw outside the pager's own bounds, into the margins set above.
        mViewPager.setClipChildren(false);
    }

    public void setDotMargin(double dotMargin) {
        LayoutParams folderParams = ((LayoutParams) llDot.getLayoutParams());
        // The top offset is a fraction of this width. For example, if screenSize gives 1080 and
        // dip2px(40) gives 120, then dotMargin 0.5 puts the dots 480 px down.
        double width = Utils.screenSize(context)[0] - Utils.dip2px(context, SLIDE_MARGIN);
        folderParams.setMargins(0, (int) (width * dotMargin), 0, 0);
        llDot.setLayoutParams(folderParams);
    }

    public void setDotSize(int size) {
        dotSize = size;
    }

    public void setDotSpace(int space) {
        dotSpace = space;
    }

    public void setDotShow(boolean isDotShow) {
        this.isDotShow = isDotShow;
    }

    public void setShowTitleOnly(boolean isShowTitleOnly) {
        this.isShowTitleOnly = isShowTitleOnly;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /*
     * 设置图片，后面可根据图片数量来动态生成dot
     */
    public void addImageUrl(String url) {
        ImageEntity entity = new ImageEntity();
        entity.setImageUrl(url);
        entities.add(entity);
    }

    public void addImageTitle(String url, String title) {
        ImageEntity entity = new ImageEntity();
        entity.setImageUrl(url);
        entity.setTitle(title);
        entities.add(entity);
    }

    public void addTitle(String title) {
        ImageEntity entity = new ImageEntity();
        entity.setTitle(title);
        entities.add(entity);
        LogUtils.e("size==", entities.size() + "");
    }

    public void clearData() {
        // If entities came from setImageTitleBeanList, this empties the caller's own list. Pages
        // already shown stay until the next commit.
        if (null != entities && entities.size() > 0) {
            entities.clear();
        }

        if (null != mDrawableMap) {
            mDrawableMap.clear();
        }

    }

    public void addImageTitleBean(ImageEntity entity) {
        entities.add(entity);
    }

    public void setImageTitleBeanList(List<ImageEntity> entities) {
        // Stores the caller's list itself, so later add calls append to that same list.
        this.entities = entities;
    }

    /*
     * 设置好了所有数据以后，最后调用
     */
    public void commit() {
        if (null != entities) {
            // count is set first because setViewPager, setIndicator and starPlay all read it. An
            // empty list gives 0: no dots are built and no timer starts.
            count = entities.size();

            setViewPager(entities);
            setIndicator();
            // Auto-play restarts on every commit. starPlay leaves it off for fewer than two items.
            starPlay();
            //显示 阴影
            if (null != mPageShader) {
                mPageShader.setVisibility(View.VISIBLE);
            }
        } else {
            LogUtils.e("数据为空");
        }
    }

    private void setIndicator() {
        // Margins are dotSpace / 2 on every side, so 20 gives 10 px each side and 20 between dots,
        // while an odd 15 gives 7.
        if (count < 1)
            return;

        if (!isDotShow) {
            llDot.setVisibility(GONE);
            return;
        }

        // Rebuilt on each call because the dot count can change between commits.
        isLarge = new SparseBooleanArray();
        llDot.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.dot_unselected);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = dotSpace / 2;
            params.rightMargin = dotSpace / 2;
            params.topMargin = dotSpace / 2;
            params.bottomMargin = dotSpace / 2;
            llDot.addView(dot, params);
            isLarge.put(i, false);
        }
        // Dot 0 starts selected because setViewPager opens on pager index 1, the first real entry.
        llDot.getChildAt(0).setBackgroundResource(R.drawable.dot_selected);
        isLarge.put(0, true);
    }

    private void starPlay() {
        // Stops any earlier timer loop so that only one runs.
        if (null != handler) {
            handler.removeCallbacks(task);
        }

        // With zero or one entry there is nothing to rotate to, so no timer is posted.
        if (count < 2) {
            isAutoPlay = false;
        } else {
            isAutoPlay = true;
            // A fresh Handler on the calling thread's Looper; the loop continues only through task
            // reposting itself.
            handler = new Handler();
            handler.postDelayed(task, delay);
        }
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages beyond one position away get hideChildScale. Nearer pages scale linearly: with
        // transformScale 0.1, position -0.5 or 0.5 both give 1 - 0.05 = 0.95. This reads
        // mBannerConfig, so setConfig has to be called before pages are laid out.
        if (position < -1) {
            //(-Infinity, -1)
            page.setScaleY(mBannerConfig.hideChildScale);
        } else if (position < 0) {
            //(-1, 0)
            page.setScaleY(1 + mBannerConfig.transformScale * position);
        } else if (position < 1) {
            //(0, 1)
            page.setScaleY(1 - mBannerConfig.transformScale * position);
        } else {
            //(1, +Infinity)
            page.setScaleY(mBannerConfig.hideChildScale);
        }
    }

    public void setConfig(BannerConfig config) {
        mBannerConfig = config;
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private void setViewPager(List<ImageEntity> list) {
        setViewList(list);
        mViewPager.setAdapter(new ImageTitlePagerAdapter());

        // Index 1 is the first real entry, since index 0 holds the copy of the last.
        currentItem = 1;
        mViewPager.setCurrentItem(1);

        // Removes the previous commit's listener so that repeated commits do not stack listeners.
        if (null != mPageChangeListener) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager index p lights dot p - 1. The copies at 0 and count + 1 match no dot, so
                // every dot is dark until the idle snap selects the real page.
                for (int j = 0; j < llDot.getChildCount(); j++) {
                    if (j == position - 1) {
                        llDot.getChildAt(j).setBackgroundResource(R.drawable.dot_selected);
                        if (!isLarge.get(j)) {
                            isLarge.put(j, true);
                        }
                    } else {

                        llDot.getChildAt(j).setBackgroundResource(R.drawable.dot_unselected);
                        if (isLarge.get(j)) {
                            isLarge.put(j, false);
                        }

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 0:// idle
                        // Snaps off a copy without animation; with count 3, index 0 becomes 3 and
                        // index 4 becomes 1. currentItem is then resynced so the timer carries on
                        // from where the user stopped.
                        if (mViewPager.getCurrentItem() == 0) {
                            mViewPager.setCurrentItem(count, false);
                        } else if (mViewPager.getCurrentItem() == count + 1) {
                            mViewPager.setCurrentItem(1, false);
                        }
                        currentItem = mViewPager.getCurrentItem();
                        isAutoPlay = true;
                        break;
                    case 1:// dragging
                        isAutoPlay = false;
                        break;
                    case 2:// settling
                        isAutoPlay = true;
                        break;
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * create  ImageView, add  ImageView to viewlist
     */
    private void setViewList(List<ImageEntity> list) {
        // Builds count + 2 pages: index 0 mirrors the last entry, index count + 1 the first, and
        // 1..count the entries in order.
        if (count < 1)
            return;

        viewList = new ArrayList<>();
        for (int i = 0; i < count + 2; i++) {

            if (!isShowTitleOnly) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner_title_layout, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);

                ImageView shaderView = (ImageView) view.findViewById(R.id.iv_shader);

                // Only the first three pages load eagerly here; every page loads again when the
                // adapter instantiates it.
                if (i < 3) {
                    loadImage(i, imageView, shaderView);
                }

                viewList.add(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.view_home_banner_title_layout, null);

                // Title-only mode drops any margins set on the pager by setViewPagerMargin.
                LayoutParams folderParams = ((LayoutParams) mViewPager.getLayoutParams());
                folderParams.setMargins(0, 0, 0, 0);
                mViewPager.setLayoutParams(folderParams);
                TextView textView = (TextView) view.findViewById(R.id.title_arrow);

                if (i == 0) {
                    // Same wrap-around mapping as loadImage: with count 3, page 0 shows entry 2,
                    // page 4 entry 0, and page 2 entry 1.
                    textView.setText(list.get(count - 1).getTitle());
                } else if (i == count + 1) {
                    textView.setText(list.get(0).getTitle());
                } else {
                    textView.setText(list.get(i - 1).getTitle());
                }

                viewList.add(view);
            }
        }
    }

    private void loadImage(int i, ImageView imageView, ImageView shaderView) {
        // Maps a pager index to its entry. With count 3: index 0 gives entry 2, index 4 gives
        // entry 0, and index 2 gives entry 1.
        if (i == 0) {
            setImageResource(entities.get(count - 1).getImageUrl(), imageView, shaderView);
        } else if (i == count + 1) {
            setImageResource(entities.get(0).getImageUrl(), imageView, shaderView);
        } else {
            setImageResource(entities.get(i - 1).getImageUrl(), imageView, shaderView);
        }
    }

    private void setImageResource(final String url, final ImageView imageView, final ImageView shaderView) {
        // A height of 0 means the view has not been laid out yet. The load then waits for one
        // global layout, removing the listener so it runs once, so Glide gets the real size.
        if (imageView.getHeight() != 0) {
            loadImage(url, imageView);
        } else {
            ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    loadImage(url, imageView);
                }
            });
        }
    }

    private void loadImage(final String url, final ImageView imageView) {
        RoundedBitmapDrawable roundedBitmapDrawable = null;
        // On a cache hit the stored drawable is reused. On a miss Glide decodes a bitmap sized to
        // the view's current width and height.
        if (null != mDrawableMap) {
            roundedBitmapDrawable = mDrawableMap.get(url);
        }

        if (null == roundedBitmapDrawable) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(mRequestOptions.override(imageView.getWidth(), imageView.getHeight()))
                    .error(R.mipmap.banner_error_place_holder)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (null == resource) {
                                imageView.setImageResource(R.mipmap.banner_error_place_holder);
                                return;
                            }

                            // Wraps the bitmap with 6 dp corners and caches it under its URL for
                            // later page instantiations.
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);

                            roundedBitmapDrawable.setCornerRadius(Utils.dip2px(context, 6));
                            if (null != mDrawableMap) {
                                mDrawableMap.put(url, roundedBitmapDrawable);
                            }

                            imageView.setImageDrawable(roundedBitmapDrawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            imageView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            roundedBitmapDrawable.setCornerRadius(Utils.dip2px(context, 6));
            imageView.setImageDrawable(roundedBitmapDrawable);
        }
    }


    private void setImageResource(String url, ImageView imageView) {
        setImageResource(url, imageView, null);
    }

    /**
     * Pages come ready-made from viewList; the adapter only attaches them, loads their images and
     * hooks up clicks.
     */
    class ImageTitlePagerAdapter extends PagerAdapter {

        // Outer view, reached from the click listener
        BannerView getBannerView() {
            return BannerView.this;
        }

        @Override
        public int getCount() {
            // 0 before the first successful commit, when viewList is still null.
            return null == viewList ? 0 : viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = viewList.get(position);
            // Loads on every instantiation; after the first load the URL cache makes this a direct
            // drawable swap.
            loadImage(position, (ImageView) view.findViewById(R.id.iv_image), null);

            // Each page gets a listener holding its pager index, which the listener later shifts
            // to an entry index.
            view.setOnClickListener(new ImageTitleClickListener(this, position));

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Clears the page's image when it leaves, while its drawable stays in mDrawableMap for
            // reuse.
            if (position < viewList.size()) {
                View view = viewList.get(position);
                container.removeView(view);
                try {
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
                    imageView.setImageDrawable(null);
                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }
        }
    }

    /**
     * A non-static inner class, so outside code creates one through an existing banner, as
     * bannerView.new ImageEntity().
     */
    public class ImageEntity {

        private String imageUrl;

        private String title;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public void releaseResource() {
        if (null != handler) {
            // Drops every pending post, which ends the auto-play loop because task only continues
            // by reposting itself.
            handler.removeCallbacksAndMessages(null);
        }

        context = null;
    }

    private void initAnimator() {
    }

}
