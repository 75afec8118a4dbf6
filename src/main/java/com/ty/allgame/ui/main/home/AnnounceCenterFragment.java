/*
 * Shows a list of announcements passed in through the fragment arguments and opens a notice dialog
 * for a tapped item. initViewsAndEvents reads a nested bundle under "bundle" and a parcelable list
 * under "ui_param" from it. It attaches the adapter only when that list has entries. Back, from
 * the title bar or the system, finishes the host activity.
 */
package com.ty.allgame.ui.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.dialog.DialogFactory;
import com.ty.allgame.entity.main.BannerNoticeEntity;

import java.util.ArrayList;

public class AnnounceCenterFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The same list instance the adapter shows, so onItemClick can index it by adapter position.
     */
    private ArrayList<BannerNoticeEntity.NoticeItem> mNoticeItems;

    /**
     * 使用newInstance()代替构造函数传递参数，bundle可以通过getArguments()获取。
     */
    public static AnnounceCenterFragment newInstance(Bundle bundle) {
        AnnounceCenterFragment fragment = new AnnounceCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_announce_center;
    }

    @Override
    protected void initViewsAndEvents(@Nullable Bundle savedInstanceState) {
        initTitle(getString(R.string.announce_center), getString(R.string.back), v -> finishActivity());
        // getArguments() must be non-null, so the fragment has to be built through newInstance
        // with a real bundle; the nested bundle itself may be absent.
        Bundle temp = getArguments().getBundle("bundle");
        if (temp != null) {
            mNoticeItems = temp.getParcelableArrayList("ui_param");
        }
        // With no items the recycler view gets no layout manager or adapter, so nothing is shown
        // and onItemClick is never reached.
        if (mNoticeItems == null || mNoticeItems.isEmpty()) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AnnounceAdapter announceAdapter = new AnnounceAdapter(R.layout.item_announce_center_list, mNoticeItems);
        mRecyclerView.setAdapter(announceAdapter);
        announceAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BannerNoticeEntity.NoticeItem noticeItem = mNoticeItems.get(position);
        DialogFactory.createNoticeDialog(getActivity(), noticeItem.getTitle(), noticeItem.getContent());
    }

    @Override
    public boolean onBackPressedSupport() {
        finishActivity();
        return super.onBackPressedSupport();
    }
}
