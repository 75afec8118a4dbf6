/*
 * Shows the payee bank details for an offline deposit and lets the user copy them. On setup it
 * reads a DepositBankInfo from the arguments under "data" and fills the bank logo and text rows
 * from it. It also renders two warning lines from HTML string resources. Each copy button maps to
 * one of four text rows and copies whatever text that row currently shows.
 */
package com.ty.allgame.ui.main.mine.deposit;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelin.entity.DepositBankInfo;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.utils.TextCopyUtils;
import com.tallenor.framework.utils.ResUtils;

import java.util.Locale;

/**
 * 充值页银行卡信息
 *
 */
public class OfflineBankInfoFragment extends BaseFragment {

    @BindView(R.id.iv_banklogo)
    ImageView iv_banklogo;
    @BindView(R.id.tv_1row)
    TextView tv_1row;
    @BindView(R.id.tv_4row)
    TextView tv_4row;

    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_offline_name)
    TextView tv_offline_name;
    @BindView(R.id.tv_offline_account)
    TextView tv_offline_account;
    @BindView(R.id.tv_offline_amount)
    TextView tv_offline_amount;
    @BindView(R.id.tv_offline_address)
    TextView tv_offline_address;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Parcelled deposit details taken from the arguments. If this is null, the rows keep their
     * layout text.
     */
    private DepositBankInfo bankInfo;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initTitle(getString(R.string.deposit), view -> finishActivity());
        tvLeft.setText(getString(R.string.back));
        setBackActivity(true);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        bankInfo = getArguments().getParcelable("data");
        initViewWithData(bankInfo);
        initWariningText();
    }

    private void initViewWithData(DepositBankInfo bankInfo) {
        if (bankInfo != null) {
            if (!TextUtils.isEmpty(bankInfo.card_name)) {
                // The logo resource name is the lowercased card name plus "_m"; for example, "Xyz"
                // becomes "xyz_m". Locale.ROOT keeps the lowercasing the same whatever the device
                // locale. An empty card_name leaves the layout's own logo in place.
                String cardName = bankInfo.card_name.toLowerCase(Locale.ROOT) + "_m";
                iv_banklogo.setImageResource(ResUtils.getMipmapId(cardName));
            }
            tv_bank_name.setText(bankInfo.bank_name);
            tv_offline_name.setText(bankInfo.username);
            tv_offline_account.setText(bankInfo.card_no);
            tv_offline_amount.setText(bankInfo.amount);
            tv_offline_address.setText(bankInfo.bank_address);
            tv_remark.setText(bankInfo.comment);
        }
    }

    private void initWariningText() {
        // Html.fromHtml renders the markup inside these string resources as styled text.
        tv_1row.setText(Html.fromHtml(getString(R.string.first_row)));
        tv_4row.setText(Html.fromHtml(getString(R.string.fourth_row)));
    }

    @OnClick({R.id.tv_name_copy, R.id.tv_account_copy, R.id.tv_amount_copy, R.id.tv_remark_copy})
    public void viewClick(View view) {
        // text stays null for any id not handled by the switch, so such a click copies nothing.
        TextView text = null;
        switch (view.getId()) {
            case R.id.tv_name_copy:
                text = tv_offline_name;
                break;
            case R.id.tv_account_copy:
                text = tv_offline_account;
                break;
            case R.id.tv_amount_copy:
                text = tv_offline_amount;
                break;
            case R.id.tv_remark_copy:
                text = tv_remark;
                break;

            default:
                break;
        }
        if(text != null){
            // Copies the row's displayed text rather than the bankInfo field, so it also copies
            // layout text when bankInfo was null.
            TextCopyUtils.getSelectText(getContext(), text.getText().toString(), TextCopyUtils.SelectMode.COPY);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_offline_bankinfo;
    }
}
