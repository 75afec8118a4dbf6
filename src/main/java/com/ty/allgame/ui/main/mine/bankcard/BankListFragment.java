/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list and lets them add or delete
 * cards. On first lazy init it checks the user's real name and phone: if either is empty it shows
 * a prompt panel, otherwise it starts a refresh. Each refresh asks the presenter to load the cards
 * by user name, and the presenter answers through onGetUserBanksSuccess or onGetUserBanksFail.
 * Long-pressing a card stores it in mDeleteBank and opens a confirmation dialog whose delete
 * button sends that card's id. A successful delete, or an event with code 3, reloads the list.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.TYUserSDK;
import com.entity.UserInfoEntity;
import com.pelvelin.entity.UserBankResponse;
import com.lzy.imagepicker.util.Utils;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.dialog.InterceptDialog;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.ShadowDrawable;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.ToastUtil;

public class BankListFragment extends BaseFragment<BankPresenter>
        implements BankContract.IBankView, SwipeRefreshLayout.OnRefreshListener {

    public static BankListFragment newInstance() {
        return new BankListFragment();
    }

    /**
     * Filled in by BankListFragment_ViewBinding and set back to null on unbind, which is why the
     * presenter callbacks check these views for null.
     */
    @BindView(R.id.message_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llayBindInfoLayout)
    LinearLayout llBindInfoLayout;
    @BindView(R.id.tvErrorMsg)
    TextView tvErrorMsg;
    @BindView(R.id.btnJump)
    RelativeLayout btnJump;
    @BindView(R.id.rl_add_bank)
    RelativeLayout rlAddBank;

    private BankAdapter mBankAdapter;
    private InterceptDialog mDeleteDialog;
    /**
     * Card picked by the latest long-press; the reused dialog reads it at click time, so the
     * card's id is not captured when the dialog is first built.
     */
    private UserBankResponse.Data mDeleteBank;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bank_list;
    }

    @Override
    public void initViewsAndEvents(Bundle state) {
        initTitle(getString(R.string.management_bank), getString(R.string.back),
                (view) -> {
                    BankListFragment.this.finishActivity();
                });
        mBankAdapter = new BankAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mBankAdapter);
        // Returning true consumes the long-press after asking to delete the card at that position.
        mBankAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            onDelete(mBankAdapter.getItem(position));
            return true;
        });

        // The add row and the prompt panel's button both open AddBankFragment.
        rlAddBank.setOnClickListener((view) -> {
            FragmentUtil.createPlugin()
                    .go2(AddBankFragment.class);
        });
        btnJump.setOnClickListener((view) -> {
            FragmentUtil.createPlugin()
                    .go2(AddBankFragment.class);
        });

        ShadowDrawable.setShadowDrawable(btnJump,
                0xffffffff,
                Utils.dp2px(getActivity(), 4.0f),
                Color.parseColor("#222979FF"),
                Utils.dp2px(getActivity(), 4.0f), 0, 6);
        ShadowDrawable.setShadowDrawable(rlAddBank,
                0xffffffff,
                Utils.dp2px(getActivity(), 4.0f),
                Color.parseColor("#222979FF"),
                Utils.dp2px(getActivity(), 4.0f), 0, 6);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        UserInfoEntity userInfo = TYUserSDK.with(getActivity()).getUserInfo();
        // With no user info nothing is changed here, so neither the prompt panel nor the list is
        // adjusted.
        if (userInfo != null) {
            String mRealName = userInfo.getReal_name();
            String mMobile = userInfo.getPhone();
            userInfo.getName();
            //未绑定真实姓名或手机号时显示提示
            if (TextUtils.isEmpty(mRealName)) {
                llBindInfoLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                tvErrorMsg.setText(R.string.banklist_unbind_card_tips);
            } else if (TextUtils.isEmpty(mMobile)) {
                llBindInfoLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                tvErrorMsg.setText(R.string.banklist_unbind_card_tips);
            } else {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                // The spinner is turned on by hand because calling onRefresh directly does not
                // show it; only a user swipe does.
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        UserInfoEntity userInfo = TYUserSDK.with(getActivity()).getUserInfo();
        if (userInfo != null) {
            // Cards are looked up by the user's name; the result arrives later through the view
            // callbacks below.
            presenter.getUserBanks(userInfo.getName());
        } else {
            ToastUtil.showToast("未获取到用户信息");
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The host activity is finished first, and then the base result is returned.
        finishActivity();
        return super.onBackPressedSupport();
    }

    @Override
    public void onGetUserBanksSuccess(UserBankResponse response) {
        // A null layout means the views were already unbound, so a late response is dropped rather
        // than touching views that are gone.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // A null or empty list is handled like an unbound account: the prompt panel is shown and
        // the add row is hidden, leaving the panel as the way to add a card.
        if (response.data == null || response.data.size() == 0) {
            llBindInfoLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            tvErrorMsg.setText(R.string.banklist_unbind_card_tips);
            rlAddBank.setVisibility(View.GONE);
        } else {
            llBindInfoLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mBankAdapter.setNewData(response.data);

            //银行卡个数小于3，显示“新增银行卡”按钮
            if (response.data.size() < 3) {
                rlAddBank.setVisibility(View.VISIBLE);
            } else {
                rlAddBank.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetUserBanksFail() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDeleteBankSuccess(UserBankResponse response) {
        ToastUtil.showToast("删除银行卡成功");
        // Reloads so the deleted card disappears from the list.
        onRefresh();
    }

    public void onDelete(UserBankResponse.Data mBank) {
        // Without a context the dialog cannot be built, so the request is ignored.
        if (getContext() == null) {
            return;
        }
        mDeleteBank = mBank;
        // The dialog and its buttons are built only once; later calls reuse it and only change
        // mDeleteBank.
        if (mDeleteDialog == null) {
            mDeleteDialog = new InterceptDialog(getContext());
            mDeleteDialog.setTitle("是否删除此银行卡");
            mDeleteDialog.setContent("");
            mDeleteDialog.setLeftButton(true, (view) -> {
                // 删除这张卡
                String name = TYUserSDK.with(getActivity()).getUserInfo().getName();
                String id = String.valueOf(mDeleteBank.id);
                presenter.deleteBank(name, id);
                mDeleteDialog.dismiss();
            }, "删除");
            mDeleteDialog.setRightButton(true, (view) -> {
                mDeleteDialog.dismiss();
            }, "取消");
        }
        mDeleteDialog.show();
    }

    @Override
    public synchronized void handleEvent(YaboEvent event) {
        // Only events with code 3 start a reload with the spinner shown; other events are left
        // alone.
        if (event.getWhat() == 3) {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
            event.setHandled();
        }
    }
}
