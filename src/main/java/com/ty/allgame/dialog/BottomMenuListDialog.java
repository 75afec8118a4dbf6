/*
 * Builds a bottom-anchored, full-width dialog whose body is a RecyclerView fed by a
 * caller-supplied adapter, under a title row with an optional right-side text button. Builder
 * setters record choices in a Params object and in the Builder's own canCancel and shadow flags.
 * create() reads them once, picks the theme, sizes and places the window, inflates the layout and
 * applies only the settings that were set, leaving layout defaults otherwise. Unless a cancel
 * listener is given, the right text dismisses the dialog through DismissClickListener and its
 * fast-click aspect.
 */
package com.ty.allgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ty.allgame.R;

/**
 * 以列表形式显示的dialog
 */
public class BottomMenuListDialog extends Dialog {


    /**
     * The theme id comes from Builder.create, which chooses between a shadowed and an unshadowed
     * style.
     */
    public BottomMenuListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    private static class BottomMenu {
        public String funName;
        public View.OnClickListener listener;
        public int textColor;

        public BottomMenu(String funName, int textColor, View.OnClickListener listener) {
            this.funName = funName;
            this.listener = listener;
            this.textColor = textColor;
        }
    }

    /**
     * canCancel and shadow both default to true, and each create() call builds a new dialog from
     * the settings held at that moment.
     */
    public static class Builder {
        private final Params p;
        private boolean canCancel;
        private boolean shadow;

        public Builder(Context context) {
            this.p = new Params();
            this.p.context = context;
            this.canCancel = true;
            this.shadow = true;
        }

        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        /**
         * The value goes straight to setBackgroundColor, so pass a color, not a resource id. 0
         * means unset and keeps the layout's background.
         */
        public Builder setTitleBackgroundColor(int color) {
            p.titleBackgroundColor = color;
            return this;
        }

        /**
         * The color goes to setTextColor as a color value, and both text and color are applied
         * only when rightText is non-empty.
         */
        public Builder setRightText(String rightText, int color) {
            p.cancelText = rightText;
            p.cancelColor = color;
            return this;
        }

        public Builder showRightIcon(boolean isShow) {
            p.showRightIcon = isShow;
            return this;
        }

        /**
         * false makes the right text INVISIBLE, not GONE, so it still holds its space in the title
         * row.
         */
        public Builder showRightCancel(boolean isShow) {
            p.showRightCancel = isShow;
            return this;
        }

        public Builder setAdapter(BaseQuickAdapter adapter) {
            p.adapter = adapter;
            return this;
        }

        /**
         * Unlike the title color, this takes a color resource id, resolved in create() with
         * ResourcesCompat. 0 means unset.
         */
        public Builder setListBackground(@ColorRes int color) {
            p.bacgground = color;
            return this;
        }

        public Builder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public Builder setTitle(String title) {
            p.menuTitle = title;
            return this;
        }

        /**
         * This replaces the default dismiss action entirely, so a custom listener must dismiss the
         * dialog itself if that is wanted.
         */
        public Builder setCancelListener(View.OnClickListener l) {
            p.cancelListener = l;
            return this;
        }

        public BottomMenuListDialog create() {
            BottomMenuListDialog dialog = new BottomMenuListDialog(p.context, shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);

            Window window = dialog.getWindow();
            // The window is fitted before the content is set. The decor padding is removed so that
            // MATCH_PARENT width spans the window, the height wraps the list, and bottom gravity
            // pins it to the bottom.
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);

            // Inflated with no parent, so the size of the root view is decided by the window
            // settings above.
            View v = LayoutInflater.from(p.context).inflate(R.layout.dialog_bottom_list_menu, null);
            TextView title = (TextView) v.findViewById(R.id.title);
            RelativeLayout titleLayout = (RelativeLayout) v.findViewById(R.id.lay_container);
            TextView tv_right = (TextView) v.findViewById(R.id.title_right_text);
            RecyclerView list = (RecyclerView) v.findViewById(R.id.list_view);
            list.setLayoutManager(new LinearLayoutManager(p.context));
            if (p.bacgground != 0) {
                list.setBackgroundColor(ResourcesCompat.getColor(p.context.getResources(), p.bacgground, null));
            }
            // A null or empty title leaves whatever text the layout already shows. The right text
            // below follows the same rule.
            if (!TextUtils.isEmpty(p.menuTitle)) {
                title.setText(p.menuTitle);
            }

            if (!TextUtils.isEmpty(p.cancelText)) {
                tv_right.setText(p.cancelText);
                tv_right.setTextColor(p.cancelColor);
            }

            if (p.titleBackgroundColor != 0) {
                titleLayout.setBackgroundColor(p.titleBackgroundColor);
            }

            // The default is kept local, so each create() gets a listener for its own dialog.
            View.OnClickListener cancelListener = p.cancelListener;
            if (cancelListener == null) {
                // Default right-text action: dismiss, routed through the fast-click aspect
                cancelListener = new DismissClickListener(this, dialog);
            }

            tv_right.setOnClickListener(cancelListener);
            tv_right.setVisibility(p.showRightCancel ? View.VISIBLE : View.INVISIBLE);
            list.setAdapter(p.adapter);

            dialog.setContentView(v);
            // canCancel governs both touches outside the dialog and the back key. After
            // setCanCancel(false), the dialog closes only from code, such as the right-text
            // listener.
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);
            return dialog;
        }
    }


    /**
     * Int fields left at 0 mean unset and are skipped in create(). Both show flags start as true.
     */
    public static class Params {
        private String menuTitle;
        private int cancelColor;
        private String cancelText;
        private int titleBackgroundColor;
        private Context context;
        private View.OnClickListener cancelListener;
        private int bacgground;
        private BaseQuickAdapter adapter;
        private boolean showRightIcon = true;
        private boolean showRightCancel = true;
    }
}
