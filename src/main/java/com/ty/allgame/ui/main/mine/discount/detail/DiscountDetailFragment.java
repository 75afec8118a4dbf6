/*
 * Shows one discount activity: its rule text in a WebView, and a panel where the user picks a
 * discount option and a platform, sees the bonus computed from that platform's balance, and
 * applies. Arguments read in onCreate feed initViewsAndEvents. With a non-empty token, both lists
 * filled and the activity still running, presenter.checkActivity is called first.
 * checkActivitySuccess then requests the platform balance, and getApiBalanceSuccess caches it and
 * fills the amount texts through setApplyPromoInfo. Picking another platform requests the balance
 * again, while picking another option recomputes from the cached response.
 */
package com.ty.allgame.ui.main.mine.discount.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.entity.UserInfoEntity;
import com.pelvelin.entity.BalanceResponse;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.dialog.BottomMenuListDialog;
import com.ty.allgame.dialog.DialogFactory;
import com.ty.allgame.entity.main.discount.DiscountEntity;
import com.ty.allgame.presenter.main.mine.discount.detail.DiscountDetailPresenter;
import com.ty.allgame.utils.DateUtil;
import com.ty.allgame.utils.StringUtils;
import com.tallenor.framework.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

public class DiscountDetailFragment extends BaseFragment<DiscountDetailPresenter> {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.application_discount)
    View application_discount;
    @BindView(R.id.discount_type)
    TextView discount_type;
    @BindView(R.id.change_discount_type)
    View change_discount_type;
    @BindView(R.id.change_api)
    View change_api;
    @BindView(R.id.api_type)
    TextView api_type;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_apply_amount)
    TextView tv_apply_amount;
    @BindView(R.id.tv_need_statemount)
    TextView tv_need_statement;
    @BindView(R.id.tv_need_balance)
    TextView tv_need_balance;


    /**
     * Activity id, copied from dataEntity and sent with both checkActivity and applyDiscount.
     */
    private int id;
    private DiscountEntity.DiscountDataEntity dataEntity;
    /**
     * Holds whichever bottom dialog was opened last. Both adapters' item listeners dismiss this
     * instance.
     */
    private BottomMenuListDialog menuDialog;
    private DiscountTypeAdapter adapter;
    private List<DiscountEntity.DiscountDataEntity.ItemBean> itemList;
    private List<DiscountEntity.ApiEntity> apiList;
    private DiscountApiTypeAdapter apiTypeAdapter;
    private DiscountEntity.ApiEntity apiEntity;

    /**
     * Currently selected option. It starts as the first entry of itemList and stays null when
     * itemList is empty or missing.
     */
    private DiscountEntity.DiscountDataEntity.ItemBean item;
    /**
     * Key of the selected platform, used for balance requests. It stays null when apiList is empty
     * or missing.
     */
    private String apiId;
    /**
     * Parsed balance of the last response, zero until one arrives. showConfirmDialog compares it
     * with the option's deposit amount.
     */
    private double balance1;
    /**
     * Last balance response, reused when only the option changes so that no new request is needed.
     */
    private BalanceResponse response;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The data entry is required, because initViewsAndEvents reads fields of dataEntity
        // without a null check.
        if (getArguments() != null) {
            apiList = getArguments().getParcelableArrayList("api_type");
            itemList = getArguments().getParcelableArrayList("DATE_ITEM");
            dataEntity = getArguments().getParcelable("data");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_discount_detail;
    }

    @Override
    protected void initViewsAndEvents(@Nullable Bundle savedInstanceState) {
        initTitle(getResources().getString(R.string.discount_detail_title), getResources().getString(R.string.back),
                v -> DiscountDetailFragment.this.finishActivity());
        setBackActivity(true);

        webView.getSettings().setSupportMultipleWindows(true);

        id = dataEntity.id;
        if (dataEntity.rule_content != null) {
            // The viewport meta tag is prepended so the rule HTML scales to the screen width with
            // zoom disabled.
            webView.loadDataWithBaseURL(null, "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" + dataEntity.rule_content, "text/html", "utf-8", null);
        }
        title.setText(dataEntity.title);


        //优惠条款
        application_discount.setVisibility(View.VISIBLE);
        if (itemList != null && itemList.size() > 0) {
            change_discount_type.setVisibility(View.VISIBLE);
            // The first option is preselected, but its amount texts stay unfilled until a balance
            // response arrives.
            item = itemList.get(0);
            discount_type.setText(getString(R.string.promo_info, item.money, item.rate, item.gift_limit_money));
        } else {
            change_discount_type.setVisibility(View.GONE);
        }

        adapter = new DiscountTypeAdapter();
        // The lambda's adapter parameter shadows the field and refers to the same instance.
        // setApplyPromoInfo changes nothing while no response has been cached.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            item = (DiscountEntity.DiscountDataEntity.ItemBean) adapter.getData().get(position);
            setApplyPromoInfo(response, item);
            discount_type.setText(getString(R.string.promo_info, item.money, item.rate, item.gift_limit_money));

            ((DiscountTypeAdapter) adapter).setChangeIndex(position);
            menuDialog.dismiss();
        });

        //平台
        if (apiList != null && apiList.size() > 0) {
            change_api.setVisibility(View.VISIBLE);
            // The first platform is preselected so that apiId is ready for the balance request
            // made in checkActivitySuccess.
            apiEntity = apiList.get(0);
            apiId = apiEntity.key;
            api_type.setText(apiEntity.value);
            application_discount.setVisibility(View.VISIBLE);
        } else {
            change_api.setVisibility(View.GONE);
            application_discount.setVisibility(View.GONE);
        }

        apiTypeAdapter = new DiscountApiTypeAdapter();
        apiTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            apiEntity = (DiscountEntity.ApiEntity) adapter.getData().get(position);
            apiId = apiEntity.key;
            api_type.setText(apiEntity.value);

            // Changing platform requests the balance again. The amount texts update only when
            // getApiBalanceSuccess receives the new response.
            presenter.getPlatformBalance(getUserInfo().getName(), apiId);
            ((DiscountApiTypeAdapter) adapter).setChangeIndex(position);
            menuDialog.dismiss();
        });


        // An activity without an end date counts as ended; only check running activities
        boolean timeOut = false;
        String end_at = dataEntity.end_at;
        if (!TextUtils.isEmpty(end_at)) {
            timeOut = DateUtil.isTimeOut(end_at);
        } else {
            timeOut = true;
        }
        // The check runs only with a non-empty token, at least one platform, at least one option
        // and an end date that has not passed.
        if (!TextUtils.isEmpty(getUserInfo().getToken()) && apiList != null && apiList.size() > 0 && itemList != null && itemList.size() > 0) {
            if (!timeOut) {
                presenter.checkActivity(getUserInfo().getName(), id);
            }
        }
        // The panel starts hidden whatever the branches above chose. getApiBalanceSuccess shows it
        // once a balance arrives and both lists have entries.
        application_discount.setVisibility(View.GONE);
    }

    private UserInfoEntity getUserInfo() {
        return TYUserSDK.with(getActivity()).getUserInfo();
    }

    @OnClick({R.id.conform, R.id.change_discount_type, R.id.change_api})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.conform:
                showConfirmDialog();
                break;
            case R.id.change_discount_type:
                // The adapter is refilled on each click, so it rebinds its rows with the current
                // changeIndex and shows the mark on the last chosen row. A new dialog is built per
                // click and replaces menuDialog.
                adapter.setNewData(itemList);
                menuDialog = new BottomMenuListDialog.Builder(getContext()).setTitle("选择优惠类型").showRightCancel(true).setAdapter(adapter).create();
                menuDialog.show();
                break;
            case R.id.change_api:
                apiTypeAdapter.setNewData(apiList);
                menuDialog = new BottomMenuListDialog.Builder(getContext()).setTitle("选择平台").showRightCancel(true).setAdapter(apiTypeAdapter).create();
                menuDialog.show();
                break;
        }
    }

    private void showConfirmDialog() {
        // The message reuses the texts currently on screen, so it reflects the last computed
        // amounts, or the layout's initial text if no balance has arrived.
        String tips = tv_balance.getText().toString() + "\n" + tv_apply_amount.getText().toString() + "\n" + tv_need_statement.getText().toString();
        DialogFactory.createDiscountConfirmDialog(getActivity(), getString(R.string.warm_tip2), tips, v -> {

            // apiKey stays 0 when no platform is selected or its key is empty. A non-numeric key
            // makes parseInt throw.
            int apiKey = 0;
            if (apiEntity != null && !TextUtils.isEmpty(apiEntity.key)) {
                apiKey = Integer.parseInt(apiEntity.key);
            }

            // The balance is truncated before comparing. For example, a balance of 99.9 against a
            // deposit of 100 compares 99 with 100 and shows the shortfall toast instead of
            // applying.
            if (((int) balance1) >= Integer.parseInt(item.money)) {
                presenter.applyDiscount(getUserInfo().getName(), id + "", item.id + "", apiKey);
            } else {
                ToastUtil.show("您的申请金额不足");
            }
        });
    }

    /**
     * Computes the bonus, the required deposit and the turnover to show. With balance 1000, rate
     * 10, cap 200 and lsyq 5, the bonus of 100 is below the cap, so the deposit is 1000 and the
     * turnover is (1000+100)*5 = 5500. With balance 5000, the bonus of 500 reaches the cap, so the
     * bonus becomes 200 and the deposit 100*200/10 = 2000. The turnover is then (200+2000)*5 plus
     * the extra 3000, which gives 14000.
     */
    @SuppressLint("DefaultLocale")
    private void setApplyPromoInfo(BalanceResponse response, DiscountEntity.DiscountDataEntity.ItemBean dataEntity) {
        try {
            // Without a response or balance text nothing is changed, so earlier values stay on
            // screen.
            if (response != null && !TextUtils.isEmpty(response.balance)) {
                tv_balance.setText(getString(R.string.promo_balance, response.balance));
                balance1 = StringUtils.String2Double(response.balance);
                double rate = StringUtils.String2Double(dataEntity.rate);
                double discount = balance1 * rate / 100;// 可领取奖金
                // Results are rounded to two decimals by formatting and parsing back. Locale.US
                // keeps a dot as the decimal separator, so parseDouble can read the string.
                discount = Double.parseDouble(String.format(Locale.US, "%.2f", discount));
                double gift_limit_money = StringUtils.String2Double(dataEntity.gift_limit_money);     //礼金上限
                double balance;
                double aadditionalLsyq;
                // A cap equal to the bonus takes the else branch. That branch keeps the same bonus
                // and recomputes the deposit from it.
                if (gift_limit_money > discount) {
                    balance = StringUtils.String2Double(response.balance);
                    aadditionalLsyq = (balance + discount) * StringUtils.String2Double(dataEntity.lsyq);
                } else {
                    discount = gift_limit_money;
                    balance = (100 * discount / rate);
                    balance = Double.parseDouble(String.format(Locale.US, "%.2f", balance));
                    //balance1  只赠送了礼金，这块额外存款当成流水处理
                    aadditionalLsyq = (discount + balance) * StringUtils.String2Double(dataEntity.lsyq) + balance1 - balance;
                }
                aadditionalLsyq = Double.parseDouble(String.format(Locale.US, "%.2f", aadditionalLsyq));

                tv_apply_amount.setText(getString(R.string.apply_amount, discount + ""));

                tv_need_balance.setText(getString(R.string.apply_balance, balance + ""));
                tv_need_statement.setText(getString(R.string.need_statemount, aadditionalLsyq + ""));
            }
        } catch (Exception e) {
            // Any exception is only logged. Texts set before the failure keep their new values,
            // and the rest keep their old ones.
            LogUtils.e(e);
        }
    }

    public void applyDiscountSuccess() {
        ToastUtil.showToast(getString(R.string.apply_success));
    }

    /**
     * Requests the balance for the platform currently held in apiId.
     */
    public void checkActivitySuccess() {
        presenter.getPlatformBalance(getUserInfo().getName(), apiId);
    }

    /**
     * Caches the response for later option changes, shows the panel when both lists have entries,
     * and recomputes the amounts for the selected option.
     */
    public void getApiBalanceSuccess(BalanceResponse response) {
        this.response = response;
        if (itemList != null && itemList.size() > 0 && apiList != null && apiList.size() > 0) {
            application_discount.setVisibility(View.VISIBLE);
        }
        setApplyPromoInfo(response, item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and destroys the WebView so its page and resources are released. The field is then
        // nulled so it cannot be used afterwards.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
