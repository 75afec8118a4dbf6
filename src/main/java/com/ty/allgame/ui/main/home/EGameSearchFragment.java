/*
 * Runs a game search screen for the provider given by the "apiName" argument. It loads hot words
 * as tappable chips, sends typed or tapped queries to the presenter, and shows the replies in a
 * two-column grid under a result count line. Collect and uncollect taps go to the presenter, and
 * their success callbacks update the game's like flag and pass the game to the observer set
 * through register. Starting a game asks the presenter for its HTML and then opens one of two web
 * view fragments. contentBeans is the list handed to the adapter, and each change to it is
 * followed by notifyDataSetChanged or setNewData so the grid redraws.
 */
package com.ty.allgame.ui.main.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.TYUserSDK;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.entity.UserInfoEntity;
import com.nex3z.flowlayout.FlowLayout;
import com.ty.allgame.R;
import com.ty.allgame.adapter.DataObserver;
import com.ty.allgame.adapter.EGameAdapter;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.entity.LaunchGameEntity;
import com.ty.allgame.entity.game.EGameResponse;
import com.ty.allgame.entity.game.EGameResponseV2;
import com.ty.allgame.presenter.main.home.ESportGameContract;
import com.ty.allgame.presenter.main.home.ESportGamePresenter;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.QMUIStatusBarHelper;
import com.ty.allgame.utils.Utils;
import com.ty.allgame.widget.SearchBar;
import com.tallenor.framework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, as a data observer that a parent screen can register, and as the
 * adapter's handler for launch and collect taps.
 */
public class EGameSearchFragment extends BaseFragment<ESportGamePresenter>
        implements ESportGameContract.ESportView, DataObserver<EGameResponseV2.ContentBean>, EGameAdapter.GameEvent {
    @BindView(R.id.search_bar)
    SearchBar mSearchBar;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.tv_result)
    TextView mResult;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.space_view)
    View mSpace;
    /**
     * Provider name read from the arguments; every presenter call sends it.
     */
    private String apiName;
    /**
     * Page counter: each new search resets it to 1, and an empty reply for a later page steps it
     * back one.
     */
    private int currentPage = 1;
    private ArrayList<MultiItemEntity> contentBeans;
    private EGameAdapter mAdapter;
    private DataObserver<EGameResponseV2.ContentBean> mParent;
    /**
     * Last tapped heart and game; the success callbacks overwrite both from collectTaps before
     * they use them.
     */
    private ImageView collectImageView;
    private EGameResponseV2.ContentBean contentBean;
    /** Each tap's game and heart by game id, so each answer acts on the game that it is for. */
    private final Map<String, Pair<EGameResponseV2.ContentBean, ImageView>> collectTaps = new HashMap<>();

    /**
     * The Bundle must hold an "apiName" string, because initViewsAndEvents reads it from the
     * arguments.
     */
    public static EGameSearchFragment newInstance(Bundle args) {
        EGameSearchFragment fragment = new EGameSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_electronic_search;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        apiName = getArguments().getString("apiName");
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // The spacer takes the status bar's height so the content starts below the light status
        // bar.
        int statusBarHeight = Utils.statusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        mSpace.setLayoutParams(layoutParams);
        mSearchBar.bindEvent(new SearchBar.SimpleEvent() {
            @Override
            public void searchAction(String s) {
                // An empty query only shows a hint toast and sends no request.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast(getResources().getString(R.string.input_key_word));
                } else {
                    hideSoftInput();
                    // The grid is emptied and paging restarted before the request, so the previous
                    // query's games are gone while the new one loads.
                    resetOriginState();
                    presenter.getEGameSearch(s, apiName);
                }
            }

            @Override
            public void cancelClick() {
                onBackPressedSupport();
            }

            @Override
            public void closeClick() {
                // Clearing the box empties both the grid and the count line.
                resetOriginState();
                mResult.setText("");
            }
        });
        initRecyclerView();
        // Hot words are requested once at setup, and onEGameHotWordSuccess fills the flow layout.
        presenter.getEGameHotWord(apiName);
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        contentBeans = new ArrayList<>();
        mAdapter = new EGameAdapter(contentBeans, getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
        GridLayoutManager manager = ((GridLayoutManager) mRecyclerView.getLayoutManager());

        // In the two-column grid, the position equal to the data size is the row after the last
        // game, the footer, which takes both columns; each game takes one column.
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
    }

    /**
     * Empties the grid and restarts paging at page 1; each new search runs this first so old
     * results never mix with new ones.
     */
    private void resetOriginState() {
        contentBeans.clear();
        currentPage = 1;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the count line from the search_number format with the reply's total and the text now
     * in the search bar.
     */
    private void showResult(EGameResponseV2 egameList) {
        String result = String.format(getResources().getString(R.string.search_number),
                egameList.getTotal() + "",
                mSearchBar.content());
        mResult.setText(result + "");
    }


    @Override
    public void onEGameSearchSuccess(EGameResponseV2 gameList) {
        showResult(gameList);
        // A reply with page_size 0 for a page above 1 keeps the grid and steps currentPage back;
        // for example, page 3 with page_size 0 leaves currentPage at 2.
        if (gameList.getPage_size() == 0 && gameList.getPage() > 1) {
            currentPage = gameList.getPage() - 1;
        } else {
            // Each reply replaces the grid, so a second reply does not duplicate games and the grid
            // matches the count shown.
            contentBeans.clear();
            contentBeans.addAll(gameList.getList());
            mAdapter.setNewData(contentBeans);
        }
    }

    @Override
    public void onEGameSearchFail() {
        // A failed search leaves an empty grid and a count of 0 for the current query.
        resetOriginState();
        String result = String.format(getResources().getString(R.string.search_number),
                "0",
                mSearchBar.content());
        mResult.setText(result);
    }


    @Override
    public void onEGameHotWordSuccess(List<String> word) {
        // A null or empty list leaves the flow layout unchanged.
        if (word == null || word.size() == 0) {
            return;
        }
        // Each word becomes a white 12sp chip with 10dp by 6dp padding. Tapping it puts the word
        // in the search bar and then follows the same reset-then-search path as a typed query.
        for (String w : word) {
            final TextView textView = new TextView(getActivity());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setBackground(getResources().getDrawable(R.drawable.gray_corner_shape));
            textView.setText(w);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(Utils.dip2px(getContext(), 10), Utils.dip2px(getContext(), 6),
                    Utils.dip2px(getContext(), 10), Utils.dip2px(getContext(), 6));
            textView.setOnClickListener(v -> {
                TextView textView1 = (TextView) v;
                mSearchBar.setContent(textView1.getText().toString());
                resetOriginState();
                presenter.getEGameSearch(mSearchBar.content(), apiName);
            });
            mFlowLayout.addView(textView);
        }
        mFlowLayout.requestLayout();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Detaches this screen from the parent observer, if one was registered, before leaving.
        if (mParent != null) {
            mParent.unregister(this);
        }
        pop();
        return super.onBackPressedSupport();
    }

    @Override
    public void onEGameCollectSuccess(EGameResponseV2 response, String gameId) {
        // The game and heart are looked up in the map by the reply's game id rather than taken
        // from the fields, so overlapping taps each act on their own game.
        Pair<EGameResponseV2.ContentBean, ImageView> tap = collectTaps.get(gameId);
        contentBean = tap.first;
        collectImageView = tap.second;
        // The toast, the like flag and the parent update all happen only when a parent observer is
        // registered.
        if (mParent != null) {
            new CollectToast(getActivity(), true, collectImageView).show();
            // Setting is_like to "1" before passing the game on lets the parent see it as
            // collected.
            contentBean.setIs_like("1");
            mParent.onDataIncreased(contentBean);
        }
    }

    @Override
    public void onEGameUnCollectSuccess(EGameResponseV2 response, String gameId) {
        Pair<EGameResponseV2.ContentBean, ImageView> tap = collectTaps.get(gameId);
        contentBean = tap.first;
        collectImageView = tap.second;
        if (mParent != null) {
            new CollectToast(getActivity(), false, collectImageView).show();
            contentBean.setIs_like("0");
            // The grid redraws so the card shows the cleared like flag.
            mAdapter.notifyDataSetChanged();
            mParent.onDataDeceased(contentBean);
        }
    }

    /**
     * Empty: this screen does not react to games added on other screens.
     */
    @Override
    public void onDataIncreased(EGameResponseV2.ContentBean data) {

    }

    @Override
    public void onDataDeceased(EGameResponseV2.ContentBean data) {

    }

    @Override
    public void register(DataObserver<EGameResponseV2.ContentBean> observer) {
        // Holds a single observer, so a later call replaces the earlier one.
        mParent = observer;
    }

    @Override
    public void unregister(DataObserver<EGameResponseV2.ContentBean> observer) {

    }

    @Override
    public void launchGame(String id) {
        // The logged-in user's name from TYUserSDK is sent together with the provider and the game
        // id.
        UserInfoEntity userInfo = TYUserSDK.with(getActivity()).getUserInfo();
        presenter.startGame(userInfo.getName(), apiName, id, "1");
    }


    @Override
    public void collect(EGameResponseV2.ContentBean contentBeans, ImageView img, int position) {
        // The image and bean are kept by game id so the success callback can show the toast on that
        // image and update that bean, even when a second tap comes before the reply.
        collectImageView = img;
        contentBean = contentBeans;
        collectTaps.put(contentBean.getId(), Pair.create(contentBean, collectImageView));
        presenter.getEGameCollect(apiName, contentBean.getId());
    }

    @Override
    public void unCollect(EGameResponseV2.ContentBean contentBeans, ImageView img, int position) {
        // Same bookkeeping as collect, but this sends the uncollect request.
        collectImageView = img;
        contentBean = contentBeans;
        collectTaps.put(contentBean.getId(), Pair.create(contentBean, collectImageView));
        presenter.getEGameUnCollect(apiName, contentBean.getId());
    }

    @Override
    public void onStartGameSuccess(LaunchGameEntity launchGameEntity) {
        // Provider "PG" opens the HTML in X5WebviewFragment, and every other provider uses
        // WebViewHtmlFragment; both receive the provider as "type" and the "EGameListFragment"
        // extra.
        if ("PG".equals(apiName)) {

                    FragmentUtil.createPlugin().putExtra("type", apiName)
                    .putExtra("EGameListFragment","EGameListFragment")
                    .putExtra("html", launchGameEntity.html)
                    .go2(X5WebviewFragment.class);
        } else {
                    FragmentUtil.createPlugin().putExtra("type", apiName)
                    .putExtra("EGameListFragment","EGameListFragment")
                    .putExtra("html", launchGameEntity.html)
                    .putExtra("type", apiName)
                    .go2(WebViewHtmlFragment.class);
        }
    }

    /**
     * Not used by the search screen.
     */
    @Override
    public void onEGameList(EGameResponseV2 egameList) {

    }

    @Override
    public void onEGameGoSuccess(EGameResponse response) {

    }
}
