/*
 * Shows one tab page whose layout and content depend on an integer tag stored in the fragment
 * arguments by newInstance. getContentViewLayoutID reads that tag and asks ViewFactory for the
 * layout, and onLazyInitView uses the same tag to pick a data set. The data set goes to
 * TabDataParser together with the fragment's view and the current orientation flag.
 * bindContentClickListener must be called before any bindData overload runs, because it is the
 * only place the parser is created.
 */
package com.ty.allgame.tabcontent;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.entity.Game;
import com.ty.allgame.utils.QMUIDisplayHelper;

import java.util.List;

public class TabFragment extends BaseFragment {


    public static final String Tag = "Tag";
    private int mTag;
    private TabDataParser mTabDataParser;
    private ContentEvent mClick;
    /**
     * Captured at construction and read again in onLazyInitView, so the value used for binding
     * reflects the orientation at lazy-init time.
     */
    private boolean mIsVertical = QMUIDisplayHelper.getVertical();

    public static TabFragment newInstance(int tag) {
        TabFragment tabFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Tag, tag);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }


    @Override
    protected void initViewsAndEvents(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // mTag is assigned only here, so the switch in onLazyInitView relies on this having run
        // first.
        mTag = getArguments().getInt(Tag);
        return ViewFactory.build(mTag);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mIsVertical = QMUIDisplayHelper.getVertical();
        // Tags 0 and 3 bind a null Data, tags 1, 2, 4 and 5 bind game lists, and any other tag
        // binds nothing; e.g. tag 4 in vertical mode passes Game.fishes_long.
        switch (mTag) {
            case 0:
                // The cast picks the Data overload, since a bare null would match both
                // single-argument bindData overloads.
                bindData((GamePlatFormDataEntity.Data) null);
                break;
            case 2: {
                bindData(Game.lotteries_long, Game.lotteries_short);
                break;
            }
            case 1: {
                bindData(Game.liveEntertainments_long, Game.liveEntertainments_short);
                break;
            }
            case 3: {
                bindData((GamePlatFormDataEntity.Data) null);
                break;
            }
            case 4: {
                bindData(Game.fishes_long, Game.fishes_short);
                break;
            }
            case 5: {
                bindData(Game.chess_long, Game.chess_short);
                break;
            }
        }
    }

    public void bindContentClickListener(ContentEvent event) {
        this.mClick = event;
        // Each call replaces the parser, so only the latest listener is used by later bindData
        // calls.
        mTabDataParser = new TabDataParser(mClick);
    }

    public void bindData(GamePlatFormDataEntity.Data data) {
        mTabDataParser.parse(mTag, data, getView(), mIsVertical);
    }

    public void bindData(List<GamePlatform> data) {
        mTabDataParser.parse(mTag, data, getView(), mIsVertical);
    }

    public void bindData(List<GamePlatform> long_data, List<GamePlatform> short_data) {
        // Vertical mode uses the long list and any other mode uses the short list.
        List<GamePlatform> data = mIsVertical ? long_data : short_data;
        mTabDataParser.parse(mTag, data, getView(), mIsVertical);
    }


}
