/*
 * Shows one category of promotions as a paged, pull-to-refresh list and opens a detail screen for
 * a tapped entry. The category comes from the fragment arguments, and each load calls
 * DiscountPresenter.loadDiscountList with the current page. Results come back through the public
 * showContent, showError and finishLoading. mPage is the shared cursor: refresh, retry and first
 * display reset it to 1, load-more increments it, and showContent uses it to choose between
 * replacing and appending rows.
 */
package com.ty.allgame.ui.main.mine.discount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.entity.main.discount.DiscountEntity;
import com.ty.allgame.presenter.main.mine.discount.DiscountPresenter;
import com.ty.allgame.ui.main.mine.discount.detail.DiscountDetailFragment;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.widget.PlaceholderView;
import com.tallenor.framework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class DiscountFragment extends BaseFragment<DiscountPresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.placeholder)
    PlaceholderView placeholder;

    private DiscountAdapter mAdapter;
    /**
     * Page cursor; it starts at 1 and is reset to 1 before any full reload.
     */
    private int mPage = getStartPage();
    /**
     * Latest response, read only for its api_list when an item is tapped; every page replaces it.
     */
    private DiscountEntity mData;


    /**
     * The type is stored under DISCOUNT_TYPE and read back in initViewsAndEvents; without
     * arguments it stays 0.
     */
    public static DiscountFragment newInstance(int DiscountType) {
        DiscountFragment discountFragment = new DiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DISCOUNT_TYPE", DiscountType);
        discountFragment.setArguments(bundle);
        return discountFragment;
    }

    /**
     * Category sent to the presenter with every load.
     */
    private int mDiscountType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_discount;
    }

    @Override
    protected void initViewsAndEvents(@Nullable Bundle savedInstanceState) {
        setBackActivity(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DiscountAdapter();
        recyclerView.setAdapter(mAdapter);
        if (getArguments() != null) {
            mDiscountType = getArguments().getInt("DISCOUNT_TYPE");
        }
        //使用Material样式的刷新头
        if (getContext() != null) {
            smartRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        }

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = getStartPage();
            loadData();
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The cursor is incremented before the request, so showContent later sees a page above
            // 1 and appends.
            ++mPage;
            loadData();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscountEntity.DiscountDataEntity discountDataEntity = mAdapter.getData().get(position);
            // api_type is a comma-separated list of keys, and every entry of mData.api_list whose
            // key matches becomes an ApiEntity. For example, "a,c" against keys a, b and c yields
            // entries for a and c in map order. A key listed twice is added twice, and with no
            // kept response the list stays empty.
            String[] arr = discountDataEntity.api_type.split(",");
            ArrayList<DiscountEntity.ApiEntity> apiEntities = new ArrayList<>();
            if (mData != null) {
                for (Object o : mData.api_list.entrySet()) {
                    for (String s : arr) {
                        System.out.println(((Map.Entry) o).getKey() + "     " + ((Map.Entry) o).getValue());
                        if (((Map.Entry) o).getKey().equals(s)) {
                            DiscountEntity.ApiEntity apiEntity = new DiscountEntity.ApiEntity();
                            apiEntity.key = (String) ((Map.Entry) o).getKey();
                            apiEntity.value = (String) ((Map.Entry) o).getValue();
                            apiEntities.add(apiEntity);
                        }
                    }
                }
            }
            // Opens the detail fragment with the entry, its matched API entries and a copy of its
            // item list.
            FragmentUtil
                    .createPlugin()
                    .putExtra("data", discountDataEntity)
                    .putParcelableArrayListExtra("api_type", apiEntities)
                    .putParcelableArrayListExtra("DATE_ITEM", new ArrayList<>(discountDataEntity.item))
                    .go2(DiscountDetailFragment.class);
        });
        // A retry from the error view shows the loading state and reloads from page 1.
        placeholder.setOnErrorClickListener(view -> {
            placeholder.showLoading();
            mPage = getStartPage();
            loadData();
        });
    }

    /**
     * The initial load runs from the lazy-init hook, starting at page 1 with the loading view
     * shown.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        placeholder.showLoading();
        mPage = getStartPage();
        loadData();
    }

    private void loadData() {
        // Both gestures are re-enabled before every request because showEmpty and showError switch
        // them off.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadMore(true);
        }
        presenter.loadDiscountList(mDiscountType, mPage);
    }

    public void showContent(DiscountEntity data) {

        mData = data;

        if (placeholder != null) {
            placeholder.showContent();
        }
        if (smartRefreshLayout != null) {
            // showError hides the refresh layout, so a successful load has to make it visible
            // again.
            if (smartRefreshLayout.getVisibility() == View.GONE) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
            }
        }

        // Page 1 either replaces the list or shows the empty state. Later pages append, and an
        // empty later page only shows a no-more-data toast.
        if (mPage == getStartPage()) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            if(data.data.isEmpty()){
                showEmpty();
            }else {
                mAdapter.setNewData(data.data);
            }
        } else {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
            }
            if (data.data.isEmpty()) {
                ToastUtil.show(getString(R.string.no_more_data));
            } else {
                mAdapter.addData(data.data);
            }
        }

        // A short page ends paging: with per_page 10, a page of 7 rows disables load-more until
        // the next loadData turns it back on.
        if (data.data.size() < data.per_page) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }

    }

    /**
     * Turns off both gestures; the next loadData call turns them back on.
     */
    private void showEmpty() {
        if (placeholder != null) {
            placeholder.showEmpty();
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Hides the list and shows the error view, whose click listener retries from page 1; an empty
     * message shows no toast.
     */
    public void showError(String message) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setVisibility(View.GONE);
        }
        if (placeholder != null) {
            placeholder.showError();
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    /**
     * Stops both spinners without changing the list or the placeholder.
     */
    public void finishLoading() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }

    }

    //页数从1开始
    private int getStartPage() {
        return 1;
    }


}
