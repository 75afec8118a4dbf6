/*
 * Wraps one PopupWindow created in the constructor and configured through chained setters that
 * each return this. setView inflates a layout id or takes a given view, installs it as content,
 * and resets the window to wrap-content size with outside touches enabled, so any custom size or
 * touch setting must be applied after setView. The methods that measure mPopupView need setView to
 * have run first, while the plain showAsDropDown overloads rely on PopupWindow's own anchor logic.
 * setBackGroundLevel dims the host Activity's window separately from the popup, and dimiss leaves
 * that alpha unchanged.
 */
package com.ty.allgame.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ty.allgame.R;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ScreenUtil;

/**
 * 悬浮控件
 */

public class PopupController {
    /**
     * Must be an Activity whenever setBackGroundLevel is used, because that method casts it.
     */
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Set only by setBackGroundLevel; holds the host window whose alpha was last changed.
     */
    private Window mWindow;

    /**
     * Either this layout id or mView is the content source. Each setView overload clears the
     * other, and installContent checks the id first.
     */
    private int layoutResId;
    private View mView;
    /**
     * The view actually installed in the popup. It stays null until setView is called with a
     * non-zero id or a non-null view, and the measuring show methods depend on it.
     */
    private View mPopupView;

    public PopupController(Context context) {
        this.context = context;
        popupWindow = new PopupWindow();
    }


    private void installContent() {
        if (layoutResId != 0) {
            mPopupView = LayoutInflater.from(context).inflate(layoutResId, null);
        } else if (mView != null) {
            mPopupView = mView;
        }
        popupWindow.setContentView(mPopupView);
        // Passing zeros selects wrap-content, so any earlier custom size is discarded whenever the
        // content changes.
        setWidthAndHeight(0, 0);
        setOutsideTouchable(true);
    }

    /**
     * 设置PopupWindow的View(通过布局layoutResID)
     *
     * @param layoutResId
     */
    public PopupController setView(int layoutResId) {
        //清楚view 设置id就行了
        this.mView = null;
        this.layoutResId = layoutResId;
        installContent();
        return this;
    }

    /**
     * 设置PopupWindow的View(通过视图view)
     *
     * @param view
     */
    public PopupController setView(View view) {
        this.mView = view;
        //清空id
        this.layoutResId = 0;
        installContent();
        return this;
    }

    /**
     * 在控件下方显示PopupWindow
     */
    public PopupController showAsDropDown(View view) {
        popupWindow.showAsDropDown(view);
        return this;
    }

    /**
     * 在控件view 中心位置  中心点的上面
     *
     * @param view
     * @param xOff
     * @param yOff
     * @param gravity
     * @return
     */
    public PopupController showAsDropDown(View view, int xOff, int yOff, int gravity) {
        int[] viewLocationOnScreen = new int[2];
        view.getLocationOnScreen(viewLocationOnScreen);
        // The popup is measured with no constraints first, so these sizes are valid before it is
        // shown.
        mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = mPopupView.getMeasuredHeight();
        int width = mPopupView.getMeasuredWidth();
        // Centres the popup horizontally over the anchor and places its bottom 70 px above the
        // anchor's top. For example, an anchor at x=100 with width 200 and a popup 120 wide gives
        // x = 100 + 100 - 60 = 140.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, viewLocationOnScreen[0] +
                view.getWidth() / 2 - width / 2, viewLocationOnScreen[1] -
                height - 70);

        // After the absolute placement, the same window is also passed to the anchor-relative
        // showAsDropDown with the caller's offsets and gravity.
        popupWindow.showAsDropDown(view, xOff, yOff, gravity);
        return this;
    }

    /**
     * 计算 popView 的 x y 坐标
     *
     * @param anchor
     */
    public static int[] calculatePopWindowPos(final View anchor, final View popView) {
        // Static and independent of the controller's state; returns {x, y} screen coordinates for
        // popView, positioned against anchor.
        final int windowPos[] = new int[2];
        final int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        final int anchorHeight = anchor.getHeight();
        final int screenHeight = ScreenUtil.getScreenHeight();
        final int screenWidth = ScreenUtil.getScreenWidth();
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        final int popupHeight = popView.getMeasuredHeight();
        final int popupWidth = popView.getMeasuredWidth();

        // anchor下方剩余空间放不下时显示在上方
        boolean isNeedShowUp = (screenHeight - anchorLocation[1] - anchorHeight < popupHeight);

        // Example: a screen height of 1920 with the anchor top at 1700 and height 100 leaves 120
        // px below. A popup 300 px tall does not fit, so y = 1700 - 300 = 1400. In both branches,
        // x aligns the popup's right edge with the screen's right edge.
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLocation[1] - popupHeight;
        } else {
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLocation[1] + anchorHeight;
        }
        return windowPos;
    }


    /**
     * popwindow 顶部  固定 第一个向下箭头
     *
     * @param view
     * @return
     */
    public PopupController showViewTop(View view) {
        int[] viewLocationOnScreen = new int[2];
        view.getLocationOnScreen(viewLocationOnScreen);
        mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = mPopupView.getMeasuredHeight();
        int width = mPopupView.getMeasuredWidth();
        // Uses the same centring as the four-argument showAsDropDown, but shifts the popup left by
        // the dp_41 dimension and lifts it above the anchor by its own height plus the dp_26
        // dimension.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, viewLocationOnScreen[0] +
                view.getWidth() / 2 - width / 2 - ResUtils.getDimensionPixelOffset(R.dimen.dp_41),
                viewLocationOnScreen[1] - height - ResUtils.getDimensionPixelOffset(R.dimen.dp_26));
        return this;
    }

    /**
     * 距离顶部的偏移量 填充
     *
     * @param view
     * @param x
     * @param y
     * @return
     */
    public PopupController showAsDropDown(View view, int x, int y) {
        popupWindow.showAsDropDown(view, x, y);
        return this;
    }

    public void dimiss() {
        // The isShowing guard makes repeated calls harmless once the popup is already gone.
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 设置PopupWindow的宽高
     *
     * @param width
     * @param height
     */
    public PopupController setWidthAndHeight(int width, int height) {
        //如果要自定义宽高则设置一下值，否则采用PopupWindow自适应大小
        if (width != 0 && height != 0) {
            // Both sizes must be non-zero to apply. A call such as (500, 0) falls through to
            // wrap-content for both.
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * 设置窗口背景透明度
     *
     * @param level
     */
    public PopupController setBackGroundLevel(float level) {

        // Throws ClassCastException if the controller was built with a non-Activity context. The
        // alpha, from 0 to 1, applies to the whole host window behind the popup and is not reset
        // by dimiss.
        mWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = level;
        mWindow.setAttributes(params);

        return this;
    }

    /**
     * 设置PopupWindow的Animation
     *
     * @param animationStyle
     */
    private PopupController setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /**
     * 设置PopupWindow以外区域是否可点击
     *
     * @param touchable
     */
    public PopupController setOutsideTouchable(boolean touchable) {
        //为了点击PopupWindow外面能取消掉
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置触摸区域
        popupWindow.setOutsideTouchable(touchable);
        //获取焦点
        popupWindow.setFocusable(touchable);
        return this;
    }
}
