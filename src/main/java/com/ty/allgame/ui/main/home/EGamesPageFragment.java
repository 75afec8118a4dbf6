/*
 * Shows one category tab of a provider's games in a two-column grid and loads further pages
 * through the presenter when the user scrolls to the bottom. Tag and apiName are public fields
 * read during setup and on every request. The isLoading flag lets only one list request run at a
 * time, and state decides whether a reply goes before or after the games already shown. Collect
 * and uncollect replies are passed to the parent observer, and changes made elsewhere come back
 * through onDataIncreased and onDataDeceased, which rebuild the grid through the GameDataFilter.
 */
package com.ty.allgame.ui.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ty.allgame.R;
import com.ty.allgame.adapter.DataFilter;
import com.ty.allgame.adapter.DataObserver;
import com.ty.allgame.adapter.EGameAdapter;
import com.ty.allgame.adapter.GameDataFilter;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.entity.LaunchGameEntity;
import com.ty.allgame.entity.game.EGameResponse;
import com.ty.allgame.entity.game.EGameResponseV2;
import com.ty.allgame.presenter.main.home.ESportGameContract;
import com.ty.allgame.presenter.main.home.ESportGamePresenter;
import com.ty.allgame.utils.FragmentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EGamesPageFragment extends BaseFragment<ESportGamePresenter>
        implements ESportGameContract.ESportView, DataObserver<EGameResponseV2.ContentBean>, EGameAdapter.GameEvent {
    /**
     * Category of this tab; initViewsAndEvents reads it, so it must be set before that, and its
     * cate goes with each list request.
     */
    public GameDataFilter.Cate Tag = null;
    public String apiName;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_no_collect)
    LinearLayout mLyNoCollect;
    /**
     * Parent observer set through register; collect replies reach it only when it is set.
     */
    DataObserver mParent;
    /**
     * Page to request next: it grows by one before each load-more and follows the reply's page for
     * pages above 1.
     */
    private int currentPage = 1;

    private static final int PULL_DOWN = 0;
    private static final int PULL_UP = 1;
    /**
     * With PULL_DOWN a reply is placed before the games shown; with PULL_UP it is appended.
     * Load-more switches it to PULL_UP.
     */
    private volatile int state = PULL_DOWN;
    /**
     * Turns true when page 1 arrives during PULL_DOWN; from then on, pull-down replies are no
     * longer put at the front.
     */
    private boolean isLoadOnePage = false;
    /**
     * True from a list request until its reply arrives; it blocks a second request and load-more.
     */
    private volatile boolean isLoading = false;
    private EGameAdapter mAdapter;
    private EGameResponseV2.ContentBean contentBean;
    private ImageView collectImageView;
    /** Each tap's game and heart by game id, so each answer acts on the game that it is for. */
    private final Map<String, Pair<EGameResponseV2.ContentBean, ImageView>> collectTaps = new HashMap<>();
    /**
     * Built from Tag; it receives each page through bindData and returns the list to show in
     * refreshData.
     */
    private DataFilter<EGameResponseV2.ContentBean> mDataFilter;
    /**
     * List handed to the adapter; replies add to it and setNewData redraws the grid.
     */
    private List<MultiItemEntity> paramList;

    public static EGamesPageFragment newInstance() {
        return new EGamesPageFragment();
    }

    /**
     * Shows the spinner and requests the first page when the tab first becomes visible.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mSwipeRefreshLayout.setRefreshing(true);
        requestGameList();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_esport_child;
    }

    /**
     * Turns true with the first list reply; until then, changes from other tabs are ignored.
     */
    private boolean mFirstLoad = false;

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mDataFilter = new GameDataFilter(Tag);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        paramList = new ArrayList<>();
        mAdapter = new EGameAdapter(paramList, getActivity(), this);
        EGameListFragment.newInstance().setAdapter(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
        // The pull gesture is off, so the spinner shows only when code turns it on.
        mSwipeRefreshLayout.setEnabled(false);

        GridLayoutManager manager = ((GridLayoutManager) mRecyclerView.getLayoutManager());

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getData().size() == position) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        // Load-more fires when scrolling stops with the last item fully visible, the last scroll
        // moved down the list (dy above 0) and no request is running. For example, with 21 items
        // and position 20 fully visible, the page goes from 1 to 2.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isSlidingUpward = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because GridLayoutManager is a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取最后一个完全显示的ItemPosition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                // 停止滚动时判断是否滚动到底部，并且是向上滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem) == (totalItemCount - 1) && isSlidingUpward && !isLoading) {
                    //加载更多功能的代码
                    mAdapter.showFooterLoading();
                    state = PULL_UP;
                    ++currentPage;
                    requestGameList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingUpward = dy > 0;
            }
        });
        //只有在全部标签时需要在此处首次请求数据
        if (Tag == EGameListFragment.AllTag) {
            // If this and onLazyInitView both ask while the first request is still running, the
            // isLoading check drops the second call.
            requestGameList();
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Does nothing while a request runs or before the presenter exists; otherwise it marks loading
     * and asks for Tag's category at currentPage.
     */
    public void requestGameList() {
        if (!isLoading && presenter != null) {
            isLoading = true;
            presenter.getEGameList(apiName, Tag.cate, currentPage);
        }
    }

    @Override
    public void launchGame(String id) {
        String userName = TYUserSDK.with(getContext()).getUserInfo().getName();
        presenter.startGame(userName, apiName, id, "1");
    }

    @Override
    public void collect(EGameResponseV2.ContentBean contentBeans, ImageView img, int position) {
        collectImageView = img;
        contentBean = contentBeans;
        collectTaps.put(contentBean.getId(), Pair.create(contentBean, collectImageView));
        presenter.getEGameCollect(apiName, contentBean.getId());
    }

    @Override
    public void unCollect(EGameResponseV2.ContentBean contentBeans, ImageView img, int position) {
        collectImageView = img;
        contentBean = contentBeans;
        collectTaps.put(contentBean.getId(), Pair.create(contentBean, collectImageView));
        presenter.getEGameUnCollect(apiName, contentBean.getId());
    }

    @Override
    public void onEGameCollectSuccess(EGameResponseV2 response, String gameId) {
        // The game and heart are looked up in the map by the reply's game id, so each reply acts
        // on the game it belongs to.
        Pair<EGameResponseV2.ContentBean, ImageView> tap = collectTaps.get(gameId);
        contentBean = tap.first;
        collectImageView = tap.second;
        // The toast and the parent update happen only when a parent observer is registered.
        if (mParent != null) {
            new CollectToast(getContext(), true, collectImageView).show();
            mParent.onDataIncreased(contentBean);
        }
    }

    @Override
    public void onEGameUnCollectSuccess(EGameResponseV2 response, String gameId) {
        Pair<EGameResponseV2.ContentBean, ImageView> tap = collectTaps.get(gameId);
        contentBean = tap.first;
        collectImageView = tap.second;
        // The collect tab removes the game from its own list and switches to the empty view once
        // nothing is left; other tabs rebuild through the filter.
        if (Tag == EGameListFragment.CollectTag) {
            mAdapter.getData().remove(contentBean);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getData().size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mLyNoCollect.setVisibility(View.VISIBLE);
            }
        } else {
            refreshData(contentBean, false);
        }
        if (mParent != null && contentBean != null) {
            new CollectToast(getContext(), false, collectImageView).show();
            mParent.onDataDeceased(contentBean);
        }
    }

    @Override
    public void onStartGameSuccess(LaunchGameEntity launchGameEntity) {

        // Provider "PG" opens the HTML in X5WebviewFragment, and every other provider uses
        // WebViewHtmlFragment.
        if ("PG".equals(apiName)) {

            FragmentUtil.createGamePlugin()
                    .putExtra("html", launchGameEntity.html)
                    .putExtra("type", apiName)
                    .putExtra("EGameListFragment", "EGameListFragment")
                    .go2(X5WebviewFragment.class);
        } else {
            FragmentUtil.createGamePlugin()
                    .putExtra("html", launchGameEntity.html)
                    .putExtra("type", apiName)
                    .go2(WebViewHtmlFragment.class);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the whole activity and returns false.
        finishActivity();
        return false;
    }

    @Override
    public void onEGameHotWordSuccess(List<String> word) {

    }

    @Override
    public void onEGameList(EGameResponseV2 egameList) {
        // Clearing isLoading first lets the next scroll to the bottom load again.
        isLoading = false;
        mFirstLoad = true;
        // An empty reply and a page 1 reply both set the no-more-data footer. For later pages,
        // currentPage follows the reply and the footer gets the count; for example, a page 2 reply
        // with 20 games sets currentPage to 2.
        if (egameList.getList().size() == 0) {
            mAdapter.showFooterNoData();
        } else {
            if (egameList.getPage() == 1) {
                mAdapter.showFooterNoData();
            } else {
                currentPage = egameList.getPage();
                mAdapter.showHasFooterData(egameList.getList().size());
            }
        }
        // During a pull-down, games go to the front only until page 1 has arrived; after the first
        // page 1 reply, isLoadOnePage is true and later pull-down replies do not add to the list.
        if (state == PULL_DOWN) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (!isLoadOnePage) {
                paramList.addAll(0, egameList.getList());
            }
            if (egameList.getPage() == 1) {
                isLoadOnePage = true;
            }
        } else {
            // Load-more replies are appended after the games already shown.
            paramList.addAll(egameList.getList());
            mAdapter.setNewData(paramList);
        }
        // On the collect tab, an empty list hides the grid and shows the no-collect view.
        if (Tag == EGameListFragment.CollectTag) {
            boolean isHasData = mAdapter.getData().size() > 0;
            mRecyclerView.setVisibility(isHasData ? View.VISIBLE : View.INVISIBLE);
            mLyNoCollect.setVisibility(isHasData ? View.INVISIBLE : View.VISIBLE);

        }
        mAdapter.setNewData(paramList);
        // The filter receives the raw page and whether it came from a pull-down, so later
        // refreshData calls work on the loaded games.
        mDataFilter.bindData(egameList.getList(), state == PULL_DOWN);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onEGameSearchSuccess(EGameResponseV2 gameList) {

    }

    @Override
    public void onEGameSearchFail() {

    }

    @Override
    public void onEGameGoSuccess(EGameResponse launchEGame) {

    }

    /**
     * Replaces the adapter's items with the filter's result for the changed game, where increase
     * says whether it was added or removed. On the collect tab, an empty result shows the
     * no-collect view.
     */
    public void refreshData(EGameResponseV2.ContentBean data, boolean increase) {
        List<? extends MultiItemEntity> childs = mDataFilter.filter(data, increase);
        mAdapter.getData().clear();
        mAdapter.getData().addAll(childs);
        mAdapter.notifyDataSetChanged();
        LogUtils.e("CHILD FILTER %s", "refreshData:   " + this.Tag + "    " + childs.size());
        boolean empty = mAdapter.getData().size()==0;
        if (Tag == EGameListFragment.CollectTag) {
            mRecyclerView.setVisibility(empty?View.INVISIBLE:View.VISIBLE);
            mLyNoCollect.setVisibility(empty?View.VISIBLE:View.INVISIBLE);
        }
    }

    @Override
    public void onDataIncreased(EGameResponseV2.ContentBean data) {
        // Ignored before the first list reply, because bindData has not yet given the filter any
        // games.
        if (mFirstLoad) {
            refreshData(data, true);
        }
    }

    @Override
    public void onDataDeceased(EGameResponseV2.ContentBean data) {
        if (mFirstLoad) {
            refreshData(data, false);
        }
    }

    @Override
    public void register(DataObserver<EGameResponseV2.ContentBean> observer) {
        // Holds a single observer, so a later call replaces the earlier one.
        this.mParent = observer;
    }

    @Override
    public void unregister(DataObserver<EGameResponseV2.ContentBean> observer) {

    }


}
