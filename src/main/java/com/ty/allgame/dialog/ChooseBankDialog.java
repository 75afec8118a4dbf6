/*
 * Builds a bottom-anchored, full-width list dialog from dialog_bottom_list_choose_bank, with a
 * title and right-side text above a RecyclerView. Builder collects settings into Params and its
 * own canCancel and shadow flags, and create() applies them in one pass. Unlike
 * BottomMenuListDialog, the right text has no color option, and its default action dismisses the
 * dialog directly rather than through a fast-click aspect.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ty.allgame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 以列表形式显示的dialog
 */
public class ChooseBankDialog extends Dialog {


    public ChooseBankDialog(Context context, int themeResId) {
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
     * canCancel and shadow default to true, and each create() builds a fresh dialog from the
     * current settings.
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

        public Builder setAdapter(BaseQuickAdapter adapter) {
            p.adapter = adapter;
            return this;
        }

        /**
         * Takes a color resource id, resolved in create(). 0 leaves the list background as laid
         * out.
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
         * A null or empty value keeps the layout's own right text.
         */
        public Builder setTxtRight(String txtRight) {
            p.txtRight = txtRight;
            return this;
        }

        /**
         * When set, this replaces the default dismiss, so the listener must dismiss the dialog
         * itself if that is needed.
         */
        public Builder setCancelListener(View.OnClickListener l) {
            p.cancelListener = l;
            return this;
        }

        public ChooseBankDialog create() {
            // shadow picks between the shadowed and unshadowed themes. The window then gets the
            // rising animation, no decor padding, full width, wrapped height and bottom gravity.
            ChooseBankDialog dialog = new ChooseBankDialog(p.context, shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);

            View v = LayoutInflater.from(p.context).inflate(R.layout.dialog_bottom_list_choose_bank, null);
            TextView title = (TextView) v.findViewById(R.id.txtTitle);
            TextView txtRight = (TextView) v.findViewById(R.id.txtRight);
            RecyclerView list = (RecyclerView) v.findViewById(R.id.list_view);
            list.setLayoutManager(new LinearLayoutManager(p.context));
            if (p.bacgground != 0) {
                list.setBackgroundColor(ResourcesCompat.getColor(p.context.getResources(), p.bacgground, null));
            }
            if (!TextUtils.isEmpty(p.menuTitle)) {
                title.setText(p.menuTitle);
            }

            if (!TextUtils.isEmpty(p.txtRight)) {
                txtRight.setText(p.txtRight);
            }

            list.setAdapter(p.adapter);

            // The default lambda captures the dialog built by this create() call, so a dialog
            // built later from the same Builder never dismisses an earlier one.
            if (p.cancelListener != null)
                txtRight.setOnClickListener(p.cancelListener);
            else
                txtRight.setOnClickListener(v1 -> dialog.dismiss());

            dialog.setContentView(v);
            // Both touches outside the dialog and the back key follow canCancel.
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);
            return dialog;
        }
    }


    /**
     * context must be set, which the Builder constructor does. A bacgground of 0 means unset.
     */
    public static class Params {

        private Context context;
        private String menuTitle;
        private String txtRight;
        private View.OnClickListener cancelListener;
        private int bacgground;
        private BaseQuickAdapter adapter;
        private final List<BottomMenu> menuList = new ArrayList<>();

    }
}
