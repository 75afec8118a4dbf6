/*
 * Builds a centred short toast that confirms a favourite being added or removed, and updates an
 * optional icon view to match. When isCollect is false, the toast's image and text switch to the
 * cancel state and img gets the unselected icon. When it is true, only img changes, to the
 * selected icon, and the toast keeps the layout's default content.
 */
package com.ty.allgame.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ty.allgame.R;

public class CollectToast extends Toast {
    public CollectToast(Context context, boolean isCollect,ImageView img) {
        super(context);
        // For a finishing activity the constructor returns before any view is set, so this toast
        // gets no custom view, gravity or duration.
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(R.layout.collect_dialog,  null);
        FrameLayout collect_view = (FrameLayout) toastView.findViewById(R.id.collect_view);
        ImageView img_hard = (ImageView) collect_view.findViewById(R.id.img_hard);
        TextView tv_hint = (TextView) collect_view.findViewById(R.id.tv_hint);
        if (!isCollect){
            img_hard.setBackground(context.getResources().getDrawable(R.mipmap.icon_collection));
            tv_hint.setText(context.getResources().getString(R.string.cancel_collect));
            if (img!=null){
                img.setBackground(context.getResources().getDrawable(R.mipmap.icon_collection));
            }
        }else {
            if (img!=null){
                img.setBackground(context.getResources().getDrawable(R.mipmap.icon_collection_sel));
            }
        }

        setGravity(Gravity.CENTER,0,0);
        setView(toastView);
        setDuration(Toast.LENGTH_SHORT);
    }

}
