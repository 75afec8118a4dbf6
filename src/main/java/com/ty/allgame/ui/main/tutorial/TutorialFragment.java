/*
 * Shows the tutorial list in a pull-to-refresh RecyclerView and opens each entry's page in a
 * BrowserFragment. initViewsAndEvents wires up the list, adapter, empty view and click handling.
 * The first load starts lazily in onLazyInitView, and both that load and pull-to-refresh ask
 * TutorialPresenter for the list, which answers through loadTutorialListSuccess or
 * loadTutorialListFail. Success replaces the whole list and stops the spinner; failure only stops
 * the spinner and keeps whatever is shown.
 */
package com.ty.allgame.ui.main.tutorial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.entity.TutorialEntity;
import com.ty.allgame.presenter.main.tutorial.TutorialContract;
import com.ty.allgame.presenter.main.tutorial.TutorialPresenter;
import com.ty.allgame.ui.main.sponsor.BrowserFragment;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.Utils;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.lib_web_service.BundleFactory;
import com.tallenor.lib_web_service.Param;

import java.util.List;

public class TutorialFragment extends BaseFragment<TutorialPresenter> implements TutorialContract.ITutorialView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.message_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private TutorialAdapter adapter;

    /**
     * Empty-state view, inflated once and shown by setData whenever a loaded list is null or
     * empty.
     */
    View view;

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tutorial;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        Utils.adaptLiuHaiBar(getContext(), mSwipeRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        adapter = new TutorialAdapter(recyclerView);

        // Inflated with a null parent, so it has no layout params until the adapter adds it as the
        // empty view.
        view = LayoutInflater.from(getContext()).inflate(R.layout.nodata_default_layout, null);

        final TutorialFragment fragment = this;
        // Entries without a URL only show a toast; the others open in a browser page.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            TutorialEntity variable = (TutorialEntity) baseQuickAdapter.getData().get(i);

            if(TextUtils.isEmpty(variable.getUrl())){
                ToastUtil.showToast("敬请期待");
            }else{
                fragment.tutorialWebPage(variable);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        presenter.tutorial();
        // The spinner is turned on by hand because this first load does not come from a user pull.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void tutorialWebPage(TutorialEntity variable) {
        // The page opens with a toolbar titled after the entry, a back button and back-key
        // support, can finish itself, and is marked as not a service page.
        Param param = new Param();
        param.url = variable.getUrl();
        param.barTitle = variable.getTitle();
        param.showBackView = true;
        param.backPressSupport = true;
        param.isService = false;
        param.showToolbar = true;
        param.canFinishPage = true;
        // The Param is serialized into a bundle under "ui_param", and that bundle travels as the
        // "bundle" extra when navigating to BrowserFragment.
        Bundle bundle1 = BundleFactory.ins().newBundle().serial("ui_param", param).ok();
        FragmentUtil.createPlugin().putExtra("bundle", bundle1).go2(BrowserFragment.class);
    }

    @Override
    public void loadTutorialListSuccess(List<TutorialEntity> tutorialEntityList) {
        // Each load here is a full replacement, so isLoadMore is passed as false.
        setData(tutorialEntityList, false);
    }

    @Override
    public void loadTutorialListFail() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        presenter.tutorial();
    }

    /**
     * With isLoadMore false the new list replaces the old one, the spinner stops and load-more is
     * switched off; with true the list is appended and the load-more footer is completed.
     */
    private void setData(List<TutorialEntity> list, boolean isLoadMore) {
        if (!isLoadMore) {
            adapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        // For example, an empty list from the presenter clears the rows and shows the no-data
        // layout.
        if (list == null || list.size() < 1) {
            adapter.setEmptyView(view);
        }
    }
}
