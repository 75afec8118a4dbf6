/*
 * Shows the order details for a quick Alipay or WeChat deposit and a way to pay it. On setup it
 * reads a DepositQuickEntity from the arguments under "data" and fills in the order number, time,
 * amount and remark. It then sets the title and shows either the account or the QR-code section,
 * depending on the entity's type. Tap handlers either close the page or copy fields taken directly
 * from the stored entity.
 */
package com.ty.allgame.ui.main.mine.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvelin.entity.DepositQuickEntity;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.utils.TextCopyUtils;

/**
 * 充值页快速充值
 *
 */
public class QuickDepositFragment extends BaseFragment {

    public final static int scanPayType = 0;//扫码充值
    public final static int scanAddFriendType = 1;//扫码加好友
    /**
     * These values are compared with DepositQuickEntity.type to choose the payment layout. Any
     * other type changes nothing in setPayTypeView.
     */
    public static final String weichatType = "1";
    public static final String aliPayType = "2";

    @BindView(R.id.tv_deposit_no)
    TextView tv_deposit_no;
    @BindView(R.id.tv_deposit_time)
    TextView tv_deposit_time;
    @BindView(R.id.tv_deposit_amount)
    TextView tv_deposit_amount;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_remark_copy)
    TextView tv_remark_copy;

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @BindView(R.id.tv_quickpay_tips)
    TextView tv_quickpay_tips;
    @BindView(R.id.tv_alipay_info)
    TextView tv_alipay_info;
    @BindView(R.id.tv_alipay_info_copy)
    TextView tv_alipay_info_copy;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.tv_alipay_name)
    TextView tv_alipay_name;
    @BindView(R.id.tv_bill_no_copy)
    TextView tv_bill_no_copy;

    @BindView(R.id.ll_alipay_info)
    LinearLayout ll_alipay_info;
    @BindView(R.id.ll_weichat_pic)
    LinearLayout ll_weichat_pic;

    @BindView(R.id.tv_close)
    TextView tv_close;

    @BindView(R.id.iv_right_img)
    ImageView iv_right_img;
    /**
     * Entity read in initViewsAndEvents. The copy handlers read it later, so it must stay set for
     * the fragment's lifetime.
     */
    private DepositQuickEntity quickDepositEntity;

    /**
     * Returns a fragment with no arguments. The caller must still attach a Bundle holding "data",
     * because initViewsAndEvents reads it unconditionally.
     */
    public static QuickDepositFragment newInstance() {
        return new QuickDepositFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The plugin host hands the extras put by the caller ("data": a Parcelable
        // DepositQuickEntity) to this fragment as its arguments. setCommonView reads its fields
        // without a null check.
        quickDepositEntity = getArguments().getParcelable("data");
        initTitle(getString(R.string.alipay_quick), view -> finishActivity());
        setBackActivity(true);
        setCommonView(quickDepositEntity);
        setPayTypeView(quickDepositEntity);
    }

    //充值订单等信息
    private void setCommonView(DepositQuickEntity data) {
        tv_deposit_no.setText(data.bill_no);
        tv_deposit_time.setText(data.hk_at);
        // The amount string resource takes data.money as its format argument.
        tv_deposit_amount.setText(getString(R.string.amount, data.money));
        tv_remark.setText(data.remarks);
    }

    public void setPayTypeView(DepositQuickEntity data) {
        // The constant is the receiver of equals, so a null type falls through both branches
        // without throwing.
        if (aliPayType.equals(data.type)) {
            // Replaces the title set by initTitle so the header names the actual payment type.
            tvCenter.setText(getString(R.string.alipay_quick));
            tv_type.setText(getString(R.string.pay_type, getString(R.string.alipay_quick)));
            tv_quickpay_tips.setText(getString(R.string.alipay_quick));
            ll_alipay_info.setVisibility(View.VISIBLE);
            // For Alipay, a non-empty account takes priority: the account row is shown and the QR
            // picture is hidden. Otherwise a non-empty code is loaded as an image into the QR
            // view. If both are empty, neither section's visibility is changed.
            if (!TextUtils.isEmpty(data.account)) {
                ll_weichat_pic.setVisibility(View.GONE);
                ll_alipay.setVisibility(View.VISIBLE);
                tv_alipay_info.setText(String.format("支付宝账号:%s", data.account));
            } else if (!TextUtils.isEmpty(data.code)) {
                ll_alipay.setVisibility(View.GONE);
                ll_weichat_pic.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(data.code).into(iv_qrcode);
            }

        } else if (weichatType.equals(data.type)) {
            tvCenter.setText(getString(R.string.wechat_quick_pay));
            tv_type.setText(getString(R.string.pay_type, getString(R.string.wechat_quick_pay)));
            // For WeChat, code is always loaded as the QR image and the Alipay info block is
            // hidden, whatever the account field holds.
            Glide.with(getActivity()).load(data.code).into(iv_qrcode);
            ll_alipay_info.setVisibility(View.GONE);
            if (data.use_type != 0) {

            }
            ll_alipay.setVisibility(View.GONE);
            ll_weichat_pic.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_close, R.id.tv_alipay_info_copy, R.id.tv_bill_no_copy, R.id.tv_remark_copy})
    public void closePage(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finishActivity();
                break;
            case R.id.tv_alipay_info_copy:
                // Copies come from the entity's fields, not from the displayed views. For example,
                // the account is copied bare, without the prefix shown in tv_alipay_info.
                TextCopyUtils.getSelectText(getActivity(), quickDepositEntity.account, TextCopyUtils.SelectMode.COPY);
                break;
            case R.id.tv_bill_no_copy:
                TextCopyUtils.getSelectText(getActivity(), quickDepositEntity.bill_no, TextCopyUtils.SelectMode.COPY);
                break;
            case R.id.tv_remark_copy:
                TextCopyUtils.getSelectText(getActivity(), quickDepositEntity.remarks, TextCopyUtils.SelectMode.COPY);
                break;

            default:
                break;
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_quick_deposit;
    }
}
