/*
 * Shows one product's bet records for a date range: a header with the net win/lose total, the
 * valid bet total and the record count, above a paged list with pull-to-refresh. The filter and
 * first page arrive through an event and are rendered directly. Later refreshes and load-more
 * requests go through the presenter, which answers via geOrderList (replace), geMoreOrderList
 * (append) and loadFinish. curDataPage and next_page_url hold the paging state shared by the
 * listeners, getData and setData. Each request reads its page from curDataPage, and each response
 * writes back its current page and whether a next page exists.
 */
package com.ty.allgame.ui.main.mine.personalcenter.orderrecord;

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
import butterknife.OnClick;

import com.entity.trade.OrderListResponse;
import com.entity.trade.RequestRecordRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.presenter.main.mine.orderrecord.OrderContract;
import com.ty.allgame.presenter.main.mine.orderrecord.OrderRecordPresenter;
import com.ty.allgame.utils.DividerItemDecoration;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.StringUtil;

public class OrderListFragment extends BaseFragment<OrderRecordPresenter> implements OrderContract.PlatListView {

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.win_or_lose_total)
    TextView winOrLoseTotal;

    @BindView(R.id.order_total)
    TextView orderTotal;

    @BindView(R.id.betOrderCount)
    TextView betOrderCount;

    @BindView(R.id.message_list)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    @BindView(R.id.tool_bar)
    ConstraintLayout toolbar;


    @BindView(R.id.ivBg)
    ImageView ivBg;

    /**
     * Filter values copied from the event bundle; getData sends productId, start and end with
     * every request.
     */
    private String productId;//渠道
    private String dateType;//日期
    private String start;//开始时间
    private String end;//结束时间

    // 用于加载更多时候需要的data
    private String next_page_url;
    /**
     * Page last loaded; setData overwrites it with the server's current_page, and refresh or retry
     * resets it to 1.
     */
    private int curDataPage=1;//当前页
    private OrderAdapter adapter;


    /**
     * Inflated once without a parent and handed to the adapter whenever a first page comes back
     * empty.
     */
    private View emptyView;


    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied on every visibility change, so the default background is shown each time the
        // fragment appears.
        ivBg.setImageResource(R.mipmap.bg_default);
    }


    @Override
    public void handleEvent(YaboEvent event) {
        super.handleEvent(event);
        // Event code 1202 carries the filter bundle plus an already fetched first page, so the
        // list is filled without a request; the filter is kept for later refresh and paging.
        if(event.getWhat()==1202){
            Bundle bundle = event.getData();
            productId = bundle.getString("apiId");
            dateType = bundle.getString("dateType");
            start = bundle.getString("beginTime");
            end = bundle.getString("endTime");
            String productName = bundle.getString("productName");
            OrderListResponse response = (OrderListResponse) bundle.getSerializable("transResponse");

            tvTitleCenter.setText(productName + "投注记录");
            initAdapter(response);

        }
    }

    private void initAdapter(OrderListResponse response) {
        // A missing preloaded response leaves the list as it is; nothing is fetched here.
        if (response != null) {
            setData(response,false);
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        tvTitleLeft.setText(ResUtils.getString(R.string.back));
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.nodata_default_layout, null);
        // Retry from the status view and pull-to-refresh both restart from page 1, and the answer
        // replaces the list.
        setStatusView(swipeLayout).setOnChildClickListener(v -> {
            this.curDataPage = 1;
            getData();
        });
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            this.curDataPage = 1;
            getData();
        });
        swipeLayout.setOnLoadMoreListener(layout->
        {
            // getData builds its request from curDataPage at once, so the page is raised only for
            // that call and then put back; the response's current_page advances it. Example: with
            // page 2 shown, the request asks for 3 and curDataPage returns to 2 until setData
            // stores 3, so a failed load leaves it at 2.
            this.curDataPage +=1;
            getData();
            this.curDataPage -=1;
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 10, true));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderAdapter(getActivity());

        recyclerView.setAdapter(adapter);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_list_fragment;
    }


    @OnClick({ R.id.tv_title_left})
    public void onViewClicked() {
        finishActivity();
    }

    /**
     * Builds a request for the current filter and page; the presenter decides whether the answer
     * goes to geOrderList or geMoreOrderList.
     */
    private void getData() {
        RequestRecordRequest requestRecord = RequestRecordRequest.init()
                .setPage(curDataPage)
                .setApiId(productId)
                .setBeginTime(start)
                .setEndTime(end);
        presenter.getOrderList(requestRecord);
    }


    @Override
    public void geOrderList(OrderListResponse response) {
        setData(response,false);
    }

    @Override
    public void geMoreOrderList(OrderListResponse response) {
        setData(response,true);
    }

    @Override
    public void loadFinish() {
        // Both indicators are stopped because one completion signal covers either kind of load.
        swipeLayout.finishRefresh();
        swipeLayout.finishLoadMore();
    }


    /**
     * Renders one response: header totals and count whenever they are present, then the rows,
     * replacing them for a first page or appending them when isMorePage is true.
     */
    private void setData(OrderListResponse responsePageData, boolean isMorePage){
        if(responsePageData!= null){
            if(responsePageData.getTotal() != null){
                winOrLoseTotal.setText(responsePageData.getTotal().getNetAmount());
                orderTotal.setText(responsePageData.getTotal().getValidBetAmount());
            }
            if(responsePageData.getRecord() != null){
                betOrderCount.setText(responsePageData.getRecord().getTotal()+"");
            }

            if (responsePageData.getTotal() != null && !TextUtils.isEmpty(responsePageData.getTotal().getNetAmount())) {
                // A net total of zero or more uses the win color; a negative one uses red.
                if(StringUtil.parseDouble(responsePageData.getTotal().getNetAmount()) >= 0) {
                    winOrLoseTotal.setTextColor(ResUtils.getColor(R.color.color_0099ff));

                }else{
                    winOrLoseTotal.setTextColor(ResUtils.getColor(R.color.red_ff4b5c));

                }
            }

            if(responsePageData.getRecord() != null && responsePageData.getRecord().getData() != null) {
                // Paging state changes only when the response has a record list; a response
                // without one leaves curDataPage and next_page_url as they were.
                curDataPage = responsePageData.getRecord().getCurrent_page();
                next_page_url = responsePageData.getRecord().getNext_page_url();
                if(!isMorePage) {
                    // An empty first page clears the list, shows the empty view, disables load-more
                    // and returns early.
                    if (responsePageData.getRecord().getData() == null || responsePageData.getRecord().getData().size() < 1) {
                        adapter.setNewData(responsePageData.getRecord().getData());
                        swipeLayout.setEnableLoadMore(false);
                        adapter.setEmptyView(emptyView);
                        return;
                    }
                    adapter.setNewData(responsePageData.getRecord().getData());
                }else{
                    adapter.openLoadAnimation(1);
                    adapter.addData(responsePageData.getRecord().getData());
                }
                // Load-more stays enabled only while the server reports a next page URL, so
                // reaching the last page stops further requests.
                if(!TextUtils.isEmpty(next_page_url)) {
                    swipeLayout.setEnableLoadMore(true);
                }else{
                    swipeLayout.setEnableLoadMore(false);
                }
            }
        }
    }
}
