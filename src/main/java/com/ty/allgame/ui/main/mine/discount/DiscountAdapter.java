/*
 * Binds promotion entries into rows showing a title, a banner image and a time label. The label
 * has three states: ongoing when there is no end time, finished when the end time has passed, or
 * otherwise the start and end times formatted by DateUtil.changeDate. isTimeOut parses the end
 * time and compares it with the current clock.
 */
package com.ty.allgame.ui.main.mine.discount;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ty.allgame.R;
import com.ty.allgame.entity.main.discount.DiscountEntity;
import com.ty.allgame.utils.DateUtil;
import com.ty.allgame.utils.GlideUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DiscountAdapter extends BaseQuickAdapter<DiscountEntity.DiscountDataEntity, BaseViewHolder> {

    DiscountAdapter() {
        super(R.layout.item_quick_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountEntity.DiscountDataEntity item) {

        helper.setText(R.id.tv_discount_title, item.title);
        GlideUtil.loadImage(mContext, ((ImageView) helper.getView(R.id.iv_discount_image)), item.title_img, R.mipmap.banner_error_place_holder, R.mipmap.banner_error_place_holder);
        TextView tv_time_view = helper.itemView.findViewById(R.id.tv_discount_time);
        // A null or empty end_at is treated as a promotion with no end date.
        if (TextUtils.isEmpty(item.end_at)) {
            tv_time_view.setText(mContext.getResources().getString(R.string.discount_activity_long));
            tv_time_view.setTextColor(mContext.getResources().getColor(R.color.mainColor));

        } else {
            // A non-empty end_at that cannot be parsed counts as not timed out, so the row falls
            // through to the start and end text.
            if (isTimeOut(item.end_at)) {
                tv_time_view.setText(mContext.getResources().getString(R.string.discount_activity_finish));
                tv_time_view.setTextColor(mContext.getResources().getColor(R.color.red_fc5c5c));

            } else {
                String text = String.format(mContext.getResources().getString(R.string.discount_activity_start_end),
                        DateUtil.changeDate(item.start_at), DateUtil.changeDate(item.end_at));
                tv_time_view.setText(text);
                tv_time_view.setTextColor(mContext.getResources().getColor(R.color.color_263440));
            }
        }
    }

    /**
     * 判断是否已经超时
     */
    private boolean isTimeOut(String end_time) {
        try {
            // Parsing uses the device's default time zone. A formatter is created on each call, so
            // no SimpleDateFormat instance is shared.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date d1 = formatter.parse(end_time);
            // Only an end time strictly before now counts as finished; an end time equal to the
            // current millisecond still counts as running.
            return d1.getTime() < new Date().getTime();
        } catch (ParseException e) {
            LogUtils.e(e);
            // On a parse failure the error is logged and the promotion is treated as still
            // running.
            return false;
        }
    }
}
