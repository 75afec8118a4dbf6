/*
 * Fills each announcement row with a notice item's title, creation time and content, then gives
 * the row a white background with a light blue shadow. The adapter base class holds the data list
 * and calls convert for each row it binds.
 */
package com.ty.allgame.ui.main.home;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ty.allgame.R;
import com.ty.allgame.entity.main.BannerNoticeEntity;
import com.ty.allgame.utils.QMUIDisplayHelper;
import com.ty.allgame.utils.ShadowDrawable;

import java.util.List;

/**
 * @描述 公告列表适配器
 */
public class AnnounceAdapter extends BaseQuickAdapter<BannerNoticeEntity.NoticeItem, BaseViewHolder> {

    public AnnounceAdapter(int layoutResId, @Nullable List<BannerNoticeEntity.NoticeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BannerNoticeEntity.NoticeItem conversationBean) {
        TextView announceTitle = holder.getView(R.id.announce_title);
        TextView announceTime = holder.getView(R.id.announce_time);
        TextView announceContent = holder.getView(R.id.announce_content);
        announceTitle.setText(conversationBean.getTitle());
        announceTime.setText(conversationBean.getCreated_at());
        announceContent.setText(conversationBean.getContent());
        // The shadow is set again on each bind because rows are recycled; the sizes passed through
        // dpToPx are in dp and become pixels here, while -3 and 6 are passed as they are.
        ShadowDrawable.setShadowDrawable(holder.itemView, Color.WHITE,
                QMUIDisplayHelper.dpToPx(4), 0x332979FF, QMUIDisplayHelper.dpToPx(4), -3, 6);
    }
}
