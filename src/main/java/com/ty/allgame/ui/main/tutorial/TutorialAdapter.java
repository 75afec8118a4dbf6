/*
 * Binds tutorial entries into rows of the helper_item layout. Each row shows a title, a subtitle
 * and an icon that Glide loads as a bitmap and that PhoneFeature.bitmapAfterMatraix transforms
 * before display. The adapter attaches itself to the given RecyclerView when constructed, and the
 * last row gets extra bottom spacing.
 */
package com.ty.allgame.ui.main.tutorial;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ty.allgame.R;
import com.ty.allgame.base.App;
import com.ty.allgame.entity.TutorialEntity;
import com.ty.allgame.utils.PhoneFeature;
import com.ty.allgame.utils.Utils;

public class TutorialAdapter extends BaseQuickAdapter<TutorialEntity, BaseViewHolder> {

    private RecyclerView parentRv;

    /**
     * Constructing the adapter is enough to install it, so callers don't call setAdapter
     * themselves.
     */
    public TutorialAdapter(RecyclerView parentRv) {
        super(R.layout.helper_item);
        this.parentRv = parentRv;
        parentRv.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TutorialEntity tutorialEntity) {
        baseViewHolder.setText(R.id.help_item_title, tutorialEntity.getTitle());
        baseViewHolder.setText(R.id.help_item_sub_title, tutorialEntity.getContent());
        ImageView imageView = baseViewHolder.getView(R.id.help_item_icon);
        Glide.with(imageView.getContext()).asBitmap()
                .load(tutorialEntity.getAndroid_icon()).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // A null bitmap from Glide passes through unchanged instead of being transformed.
                Bitmap bitmap = resource == null ? null : PhoneFeature.bitmapAfterMatraix(resource);
                super.setResource(bitmap);
            }
        });

        // Only the last position gets a 10 dp bottom margin; the else branch resets it to 0
        // because a recycled item view can still carry the margin from an earlier last-row
        // binding.
        if(baseViewHolder.getAdapterPosition() == getItemCount() - 1)
        {
            ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
            if (layoutParams != null) {
                ( ( RecyclerView.LayoutParams ) layoutParams ).bottomMargin =
                        Utils.dip2px(App.app, 10.0F);
            }
        }else{
            ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
            if (layoutParams != null) {
                ( ( RecyclerView.LayoutParams ) layoutParams ).bottomMargin = 0 ;
            }
        }
    }
}
