/*
 * An overlay that stays hidden until a loading, empty or error state is requested, and then shows
 * exactly one of the three matching child views. showContent hides the overlay again so the
 * content underneath shows. The image setters and the error click listener change the inflated
 * layout's children in place.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ty.allgame.R;

// 加载占位图控件
public class PlaceholderView extends FrameLayout {
    public PlaceholderView(@NonNull Context context) {
        this(context, null);
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Hidden from the start, so the content shows until a state is requested.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_placeholder, this);

        //滚动条颜色改成主题色
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // MULTIPLY tints the spinner by multiplying its own colours with the theme colour rather
        // than replacing them.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.color_46A8FE), PorterDuff.Mode.MULTIPLY);
    }

    public void showContent() {
        // Only hides the overlay; the child visibilities stay as last set and are overwritten by
        // the next show call.
        setVisibility(GONE);
    }

    public void showLoading() {
        performVisible(true, false, false);
    }

    public void showError() {
        performVisible(false, false, true);
    }

    public void showEmpty() {
        performVisible(false, true, false);
    }

    /**
     * 设置错误图片
     */
    public void setErrorImageRes(@DrawableRes int image) {
        ((ImageView) findViewById(R.id.errorView)).setImageResource(image);
    }

    /**
     * 设置空白图片
     */
    public void setEmptyImageRes(@DrawableRes int resId) {
        ((ImageView) findViewById(R.id.emptyView)).setImageResource(resId);
    }

    /**
     * 设置错误页面点击事件
     */
    public void setOnErrorClickListener(View.OnClickListener listener) {
        // The listener sits on the whole error layout, so a tap anywhere on it triggers it, not
        // just a tap on the image.
        findViewById(R.id.errorLayout).setOnClickListener(listener);
    }

    /**
     * Each caller passes a single true, so exactly one child is visible before the overlay
     * appears, e.g. showEmpty hides the spinner and the error layout.
     */
    private void performVisible(boolean loading, boolean empty, boolean error) {
        findViewById(R.id.progressBar).setVisibility(loading ? VISIBLE : GONE);
        findViewById(R.id.emptyLayout).setVisibility(empty ? VISIBLE : GONE);
        findViewById(R.id.errorLayout).setVisibility(error ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}
