/*
 * Shows a pageable list of account records for a type and date range that arrive in a 1201 event,
 * together with an optional first response. handleEvent stores the filters, sets the title and
 * builds the adapter. Refresh, retry and load more then call getData, which sends the stored
 * filters with a page number to the presenter. The list callbacks feed setData, which either
 * replaces or appends rows and switches load more on or off by the next page URL, while loadFinish
 * stops both spinners. The adapter and filters exist only after that event, so list responses must
 * not arrive before it.
 */
package com.ty.allgame.ui.main.mine.personalcenter.traderecord;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.entity.trade.RequestRecordRequest;
import com.entity.trade.TransferRecordEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.presenter.main.mine.transferrecord.TradeRecordContact;
import com.ty.allgame.presenter.main.mine.transferrecord.TradeRecordPresenter;
import com.ty.allgame.utils.DividerItemDecoration;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.ToastUtil;

public class AccountRecordListFragment extends BaseFragment<TradeRecordPresenter> implements TradeRecordContact.RecordListView, TradeRecordContact.ReminderView {


    @BindView(R.id.tv_title_left)
    TextView mTvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.tool_bar)
    ConstraintLayout mToolbar;
    @BindView(R.id.message_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.ivBg)
    ImageView ivBg;

    private String mRecordType;
    private String mDateType;
    private String mStartDate;
    private String mStopDate;
    /**
     * Last page number reported by the server. Load more asks for the page after it, and refresh
     * and retry reset it to 1.
     */
    private int mCurDataPage = 1;

    AccountRecordAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.account_record_fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ivBg.setImageResource(R.mipmap.bg_default);
    }

    @Override
    public void handleEvent(YaboEvent msg) {
        super.handleEvent(msg);
        // Only event 1201 is handled; its bundle carries the type, the date type, the start and
        // end times and a serialized first response, which may be null.
        if (msg.getWhat() == 1201) {
            Bundle bundle = msg.getData();
            mRecordType = bundle.getString("type");
            mDateType = bundle.getString("dateType");
            mStartDate = bundle.getString("beginTime");
            mStopDate = bundle.getString("endTime");
            final TransferRecordEntity response = (TransferRecordEntity)bundle.getSerializable("transResponse");
            initTitle(TradeRecordView.initView(mRecordType),getString(R.string.back),v->onBackPressedSupport());
            initAdapter(response);
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        addListener();
    }

    /**
     * Retry on the status view and pull-to-refresh both restart from page 1, whereas load more
     * requests mCurDataPage + 1 without changing it. setData takes the actual page number from the
     * response.
     */
    private void addListener() {
        //重新加载
        setStatusView(mSwipeLayout).setOnChildClickListener(v->{
            mCurDataPage = 1;
            getData(mCurDataPage);
        });
        mSwipeLayout.setOnRefreshListener(v -> {
            mCurDataPage = 1;
            getData(mCurDataPage);
        });
        mSwipeLayout.setOnLoadMoreListener(v -> {
            getData(mCurDataPage + 1);

        });

    }


    private void initAdapter(TransferRecordEntity response) {
        // Without an attached activity there is no context for the layout manager and divider, so
        // nothing is built.
        if (getActivity() == null) return;
        setBackActivity(true);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, 10, true));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AccountRecordAdapter(R.layout.deposit_record_item, response != null ? response.getData() : null, mRecordType,
                new AccountRecordAdapter.RemindersClickListener() {
                    @Override
                    public void remindersClick(TransferRecordEntity.Data item) {
                        // Asks the presenter for a reminder on this bill, passing the record's
                        // type as a string; reminderSuc, the ReminderView callback, shows the
                        // success toast.
                        presenter.getDesireBill(item.bill_no, item.type + "");
                    }
                });
        adapter.setRecordType(mRecordType);
        mRecyclerView.setAdapter(adapter);
        if (response!=null) {
            setData(response, false);
        }
    }

    private void getData(int cur) {
        RequestRecordRequest request = RequestRecordRequest.init().setType(mRecordType).setDateType(mDateType).
                setBeginTime(mStartDate).setEndTime(mStopDate).setPage(cur);
        presenter.getTransferRecordList(request);
    }

    @Override
    public void getMoreRecordList(TransferRecordEntity response) {
        setData(response, true);
    }

    @Override
    public void getRecordList(TransferRecordEntity response) {
        setData(response, false);
    }

    @Override
    public void loadFinish() {
        mSwipeLayout.finishRefresh();
        mSwipeLayout.finishLoadMore();
    }

    /**
     * A null response changes nothing. For example, a refresh that returns current page 1 with a
     * next page URL replaces the rows and keeps load more on. A later load more that returns page
     * 2 with no next URL appends its rows and turns load more off.
     */
    private void setData(TransferRecordEntity response, boolean isLoadMore) {
        if (response != null) {
            mCurDataPage = response.getCurrent_page();
            String nextPageUrl = response.getNext_page_url();
            if (!isLoadMore) {
                // An empty first page clears the list, shows the no-data layout and disables load
                // more.
                if (response.getData() == null || response.getData().size() < 1) {
                    adapter.setNewData(response.getData());
                    mSwipeLayout.setEnableLoadMore(false);
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.nodata_default_layout, null);
                    adapter.setEmptyView(view);
                    return;
                } else
                    adapter.setNewData(response.getData());
            } else {
                adapter.openLoadAnimation(1);
                adapter.addData(response.getData());
            }
            // An empty or missing next page URL means the last page has been reached, so load more
            // is switched off.
            if (!TextUtils.isEmpty(nextPageUrl)) {
                mSwipeLayout.setEnableLoadMore(true);
            } else {
                mSwipeLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the whole hosting activity rather than popping this fragment, and returning
        // true tells the caller the press is consumed.
        finishActivity();
        return true;
    }

    @Override
    public void reminderSuc() {
        ToastUtil.show(R.string.reminders_success);
    }
}
