/*
 * Binds each account to a grid cell that shows its title and either its balance, a maintenance
 * label, or a spinner while its balance loads. Divider lines are hidden on the last row of a
 * four-column grid, using the data size and the holder's layout position. A cell titled "GF钱包"
 * shows an info icon, and tapping the cell opens a tip popup above that icon. The popup is
 * dismissed when the Observable from CommonUtil.timerDown(2) completes. mContext is set from the
 * constructor and supplies colors and strings.
 */
package com.ty.allgame.ui.main.mine.transfer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvelin.entity.AccountInfoResponse;
import com.ty.allgame.R;
import com.ty.allgame.utils.CommonUtil;
import com.tallenor.airpocketview.TipWindow;
import com.tallenor.framework.utils.ResUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class TransferAndDrawMoneyAdapter extends BaseQuickAdapter<AccountInfoResponse.Data, BaseViewHolder> {

    TransferAndDrawMoneyAdapter(@Nullable List<AccountInfoResponse.Data> data,Context context) {
        super(R.layout.item_tansfer_drawmony, data);
        // mContext is the base adapter's field; assigning it here means colors and strings come
        // from the caller's context.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountInfoResponse.Data item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_api_name, item.api_title);
        TextView tvBalance = helper.getView(R.id.tv_balance);
        ProgressBar pgLoading = helper.getView(R.id.pg_loading);
        View line = helper.getView(R.id.view_line);

        // For api_id 0, the balance is shown as given in grey. For other accounts, on_line 1 shows
        // the maintenance string in grey; any other value shows the balance in blue, with "0"
        // shown as "0.00".
        if (item.api_id == 0) {
            tvBalance.setTextColor(mContext.getResources().getColor(R.color.color_999998));
            tvBalance.setText(item.balance);
        } else {
            if (item.on_line == 1) {
                tvBalance.setTextColor(mContext.getResources().getColor(R.color.color_999998));
                tvBalance.setText(mContext.getString(R.string.maintaining));
            } else {
                tvBalance.setTextColor(mContext.getResources().getColor(R.color.color_0099fe));
                helper.setText(R.id.tv_balance, "0".equals(item.balance) ? "0.00" : item.balance);
            }
        }

        // The spinner and the balance text swap visibility, so only one of them shows.
        if (item.isLoading) {
            pgLoading.setVisibility(View.VISIBLE);
            tvBalance.setVisibility(View.GONE);
        } else {
            pgLoading.setVisibility(View.GONE);
            tvBalance.setVisibility(View.VISIBLE);
        }

        // 分割线位置：每行4个，最后一行不显示分割线
        if (getData().size() > 0) {
            // Take 10 items: subt is 2 and lastRow is 2, so positions 8 and 9 (>= 8) hide the
            // line. Take 8 items: subt is 0 and lastRow is 2, so positions >= (2-1)*4 = 4 hide it.
            int subt = getData().size() % 4;
            int lastRow = getData().size() / 4;
            if (subt == 0) {
                if (helper.getLayoutPosition() >= (lastRow - 1) * 4) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            } else {
                if (helper.getLayoutPosition() >= lastRow * 4) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            }
        }

        boolean isGfWallet = item.api_title.equals("GF钱包");
        View tipsIcon = helper.itemView.findViewById(R.id.iv_api_info);
        tipsIcon.setVisibility(isGfWallet ? View.VISIBLE : View.GONE);
        // The listener is cleared for other cells because holders are recycled; otherwise a reused
        // holder would still open the popup.
        if (isGfWallet) {
            helper.itemView.setOnClickListener(v -> showTipsPop(tipsIcon));
        } else {
            helper.itemView.setOnClickListener(null);
        }
    }

    private void showTipsPop(View view) {
        // The popup is held weakly, so the delayed dismissal does not keep it alive. The reference
        // stays null when the activity is finishing or destroyed, or when creation throws, and the
        // completion callback then returns early.
        WeakReference<TipWindow> tipsWeak = null;
        try{
            // If the view's context is not an Activity, the ClassCastException is caught and
            // logged, and no popup is shown.
            Activity activity = (Activity) view.getContext();
            TipWindow tipTmp = new TipWindow(activity)
                    .theme(Color.WHITE, ResUtils.getColor(R.color.black))
                    .alpha(0.8f)
                    .cornerRadius(5);
            if(activity.isFinishing() || activity.isDestroyed()){

            }else {
                tipsWeak = new WeakReference<>(tipTmp);
                tipTmp.showAboveAnchor("LB彩票和PG电子的游戏钱包", view);
            }
        }catch (Exception e){
            LogUtils.e(e);
        }

        WeakReference<TipWindow> finalTipsWeak = tipsWeak;
        // Only the completion callback acts: it dismisses the popup if it is still reachable and
        // then clears the reference; errors are only logged.
        CommonUtil.timerDown(2).subscribe(aLong -> {

        }, throwable -> {
            LogUtils.e(throwable);
        }, () -> {
            if(finalTipsWeak==null) return;
            if(finalTipsWeak.get()==null) return;
            finalTipsWeak.get().dismiss();
            finalTipsWeak.clear();
        });

    }
}
