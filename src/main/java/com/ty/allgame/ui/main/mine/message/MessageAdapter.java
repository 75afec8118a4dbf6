/*
 * Binds each message entry to a list row, drawing a shadowed card and picking one of two row
 * layouts by the type given at construction. The adapter library calls convert for each row it
 * shows. convert sets the title text, then shows either a right-side date (type 0) or labelled
 * date and content lines (any other type). Last, it colors all four text views grey when the entry
 * is marked read.
 */
package com.ty.allgame.ui.main.mine.message;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.MessageAllListEntity;
import com.lzy.imagepicker.util.Utils;
import com.ty.allgame.R;
import com.ty.allgame.utils.ShadowDrawable;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageAllListEntity.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Set once per adapter: 0 selects the compact row with only the right-side date, and any other
     * value selects the announcement row.
     */
    private int type;

    public MessageAdapter(Context context, List<MessageAllListEntity.DataBean> dataBeans, int type) {
        super(R.layout.message_list_item, dataBeans);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageAllListEntity.DataBean item) {
        // Holders are not reused across items, so the hidden title and the colors set below stay
        // tied to this entry's row.
        helper.setIsRecyclable(false);
        // Paints a white card with a tinted shadow behind the row container, with the dp values
        // converted to pixels for the current screen.
        ShadowDrawable.setShadowDrawable((LinearLayout) helper.getView(R.id.ll_message), Color.WHITE, Utils.dp2px(context, 4), Color.parseColor("#332979FF"), Utils.dp2px(context, 4), -3, 6);
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.getView(R.id.message_title).setVisibility(View.GONE);
        }
        helper.setText(R.id.message_title, item.getTitle());
        if (type == 0) {
            helper.setGone(R.id.message_date, false);
            helper.setGone(R.id.message_content, false);
            helper.setGone(R.id.message_date_right, true);
            helper.setText(R.id.message_date_right, item.getCreated_at());
        } else {//公告
            helper.setText(R.id.message_date, "日期：" + item.getCreated_at());
            helper.setText(R.id.message_content, "公告：" + item.getContent());
            helper.setGone(R.id.message_date_right, false);
            helper.setGone(R.id.message_date, true);
            helper.setGone(R.id.message_content, true);
        }
        // Only the exact string "1" counts as read; null, "0" or any other value gets the darker
        // unread color.
        if (item != null && "1".equals(item.getIs_read())) {
            ((TextView) helper.getView(R.id.message_title)).setTextColor(context.getResources().getColor(R.color.color_999999));
            ((TextView) helper.getView(R.id.message_date)).setTextColor(context.getResources().getColor(R.color.color_999999));
            ((TextView) helper.getView(R.id.message_content)).setTextColor(context.getResources().getColor(R.color.color_999999));
            ((TextView) helper.getView(R.id.message_date_right)).setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            ((TextView) helper.getView(R.id.message_title)).setTextColor(context.getResources().getColor(R.color.color_1e1e1e1));
            ((TextView) helper.getView(R.id.message_date)).setTextColor(context.getResources().getColor(R.color.color_1e1e1e1));
            ((TextView) helper.getView(R.id.message_content)).setTextColor(context.getResources().getColor(R.color.color_1e1e1e1));
            ((TextView) helper.getView(R.id.message_date_right)).setTextColor(context.getResources().getColor(R.color.color_1e1e1e1));
        }
    }
}
