package com.ty.allgame.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * With a transparent status bar, adjustResize no longer shrinks the content for the keyboard
 * (Android issue 5497). This follows the visible window area and gives the view the height left
 * above the keyboard.
 */
public class AndroidBug5497Workaround {

    private final View mChild;
    private int mUsableHeightPrevious;

    private AndroidBug5497Workaround(View child) {
        mChild = child;
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    /** Resizes this view with the keyboard; each call follows the window anew. */
    public static void assistActivity(View view) {
        new AndroidBug5497Workaround(view);
    }

    /** The same for the activity's content view, which also asks for adjustResize. */
    public static void fixBug(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        FrameLayout content = activity.findViewById(android.R.id.content);
        assistActivity(content.getChildAt(0));
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        // screen y where the visible window area ends (the keyboard's top while it is shown)
        int usableBottom = visible.bottom;
        if (usableBottom == mUsableHeightPrevious) {
            return;
        }
        ViewGroup.LayoutParams params = mChild.getLayoutParams();
        if (params == null) {
            return;
        }
        int fullHeight = mChild.getRootView().getHeight();
        if (fullHeight - usableBottom > fullHeight / 4) {
            int[] location = new int[2];
            mChild.getLocationOnScreen(location);
            params.height = Math.max(0, usableBottom - location[1]);
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChild.requestLayout();
        mUsableHeightPrevious = usableBottom;
    }
}
