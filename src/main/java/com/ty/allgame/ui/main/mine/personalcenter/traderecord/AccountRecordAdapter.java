/*
 * Binds transfer record rows to a list item, choosing the status text and which optional rows show
 * by the record type given at construction or through setRecordType. For each row, convert resets
 * every optional view and fills in the date, amount and order number. It then writes a status for
 * the current type and colors that status through setBGColor by matching its text. The reminders
 * link only becomes visible for the first record type with status "1", and its click is handed to
 * the RemindersClickListener.
 */
package com.ty.allgame.ui.main.mine.personalcenter.traderecord;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.trade.TransferRecordEntity;
import com.ty.allgame.R;
import com.ty.allgame.constant.Key;

import java.util.List;

public class AccountRecordAdapter extends BaseQuickAdapter<TransferRecordEntity.Data, BaseViewHolder> {

    String[] status = new String[]{"处理中", "成功", "失败"};
    /**
     * Parallel to trans_types: the result string found at index i there selects the label at index
     * i here. The last branch of convert also indexes this array directly by the numeric status.
     */
    String[] trans_results = new String[]{"成功", "失败", "处理中"};
    String[] trans_types = new String[]{"success", "failed", "processing"};
    String[] hongliTypes = new String[]{"充值红利", "平台红利", "返水", "升级红利", "每月免费红包", "生日礼金"};
    private String recordType;
    private RemindersClickListener clickListener;

    public AccountRecordAdapter(int layoutResId, @Nullable List<TransferRecordEntity.Data> data, String recordType) {
        super(layoutResId, data);
        this.recordType = recordType;
    }

    public AccountRecordAdapter(int layoutResId, @Nullable List<TransferRecordEntity.Data> data, String recordType, RemindersClickListener clickListener) {
        super(layoutResId, data);
        this.recordType = recordType;
        this.clickListener = clickListener;
    }

    /**
     * Colors by substring match in this order, so "失败(reason)" still gets the failure color. Text
     * that matches none of the words, such as the empty string, leaves the current color as it is.
     */
    public void setBGColor(TextView tvStatus) {
        if (tvStatus.getText().toString().contains("处理中")) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_db6372));
        } else if (tvStatus.getText().toString().contains("成功")
                || tvStatus.getText().toString().contains("完成")) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_2ab5fb));
        } else if (tvStatus.getText().toString().contains("失败")) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_db6372));
        } else if (tvStatus.getText().toString().contains("待确认")) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_2ab5fb));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferRecordEntity.Data item) {
        helper.setText(R.id.tvDate, item.created_at);
        helper.setText(R.id.tvMoney, item.money);
        helper.setText(R.id.tvOrderNo, item.bill_no);
        LinearLayout ll_type = helper.getView(R.id.ll_type);
        LinearLayout ll_trans_out = helper.getView(R.id.ll_trans_out);
        LinearLayout ll_trans_in = helper.getView(R.id.ll_trans_in);
        TextView tv_reminders = helper.getView(R.id.tv_reminders);
        // Rows are recycled, so every optional view and the status are cleared first; otherwise a
        // row could keep the type, transfer rows or reminder link of a record bound to it before.
        ll_type.setVisibility(View.GONE);
        ll_trans_out.setVisibility(View.GONE);
        ll_trans_in.setVisibility(View.GONE);
        tv_reminders.setVisibility(View.GONE);
        helper.setText(R.id.tvStatus, "");
        if (recordType.equals(Key.AccountRecordDate.ACCOUNT_RECORD_TYPE_FINAL[0])) {
            if ("1".equals(item.status)) {
                helper.setText(R.id.tvStatus, "待确认");
                tv_reminders.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.status)) {
                helper.setText(R.id.tvStatus, "完成");
            } else if ("3".equals(item.status)) {
                helper.setText(R.id.tvStatus, "失败");
            } else {
                helper.setText(R.id.tvStatus, "");
            }
        } else if (recordType.equals(Key.AccountRecordDate.ACCOUNT_RECORD_TYPE_FINAL[1])) {
            if ("1".equals(item.status)) {
                helper.setText(R.id.tvStatus, "待确认");
            } else if ("2".equals(item.status)) {
                helper.setText(R.id.tvStatus, "成功");
            } else if ("3".equals(item.status)) {
                // With fail_reason "timeout", status "3" shows "失败(timeout)", which setBGColor
                // colors like a plain failure.
                if (TextUtils.isEmpty(item.fail_reason)) {
                    helper.setText(R.id.tvStatus, "失败");
                } else {
                    helper.setText(R.id.tvStatus, "失败" + "(" + item.fail_reason + ")");
                }
            } else {
                helper.setText(R.id.tvStatus, "");
            }
        } else if (recordType.equals(Key.AccountRecordDate.ACCOUNT_RECORD_TYPE_FINAL[2])) {
            ll_trans_out.setVisibility(View.VISIBLE);
            ll_trans_in.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_trans_out, item.transfer_out_account);
            helper.setText(R.id.tv_tans_in, item.transfer_in_account);
            // A result of "failed" matches index 1 and shows trans_results[1], "失败"; a result that
            // matches no entry leaves the status empty.
            for (int i = 0; i < trans_types.length; i++) {
                if (trans_types[i].equals(item.result)) {
                    helper.setText(R.id.tvStatus, trans_results[i]);
                    break;
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.type_name)) {
                ll_type.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_type, item.type_name);
            }
            // The status is used as an index: "0" shows "成功", "2" shows "处理中", and a value of 3 or
            // more leaves the status empty.
            if (!TextUtils.isEmpty(item.status) && Integer.parseInt(item.status) < trans_results.length)
                helper.setText(R.id.tvStatus, trans_results[Integer.parseInt(item.status)]);
        }
        TextView tvStatus = helper.getView(R.id.tvStatus);
        setBGColor(tvStatus);
        // The listener is set on every bind, but the link can only be tapped on rows where it was
        // made visible. The clickListener field is set only by the four-argument constructor.
        tv_reminders.setOnClickListener(v -> {
            clickListener.remindersClick(item);
        });
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    interface RemindersClickListener {
        void remindersClick(TransferRecordEntity.Data item);
    }
}
