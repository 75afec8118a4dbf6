/*
 * Fills tab pages with game platform data and routes taps on them to a ContentEvent along with the
 * tab type. parse with a single Data item handles SPORT and E_SPORT, parse with a list handles
 * LOTTERY, ENTERTAINMENT, FISH and CHESS, and any other type only updates vertical. Found views
 * are cached in SparseArrays keyed by resource id. Each tappable view carries its Data item as its
 * tag, which the click listeners cast back. Image sources are set only on the first bind done by a
 * parser, while tags and listeners are reset on every call.
 */
package com.ty.allgame.tabcontent;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.ty.allgame.R;

import java.util.List;

public class TabDataParser {
    /**
     * Chooses long or short artwork and, for fish, font gravity; each parse call overwrites it.
     */
    private boolean vertical = true;
    /**
     * One flag for the whole parser: once any bind method sets it, no later bind of any type
     * reloads images.
     */
    private boolean isImageLoadAlready = false;

    /**
     * Package-private so the listener classes can read it; it may be null, which every click path
     * checks before use.
     */
    ContentEvent mClick;

    /**
     * Chess, e-sport and sport taps report straight to mClick, while lottery, fish and
     * entertainment taps go through listener classes that call FastClickAspectj.
     */
    private View.OnClickListener chessClick = view -> {//点击事件
        Object obj = view.getTag();
        if (null != mClick) {
            mClick.contentClick(TabContentView.CHESS, obj == null ? null : (GamePlatFormDataEntity.Data) obj);

        }
    };


    private View.OnClickListener eSportClick = (view) -> {
        Object obj = view.getTag();
        if (null != mClick) {
            mClick.contentClick(TabContentView.E_SPORT, obj == null ? null : (GamePlatFormDataEntity.Data) obj);
        }
    };


    private View.OnClickListener lotteryClick = new LotteryClickListener(this);
    private View.OnClickListener fishClick = new FishClickListener(this);


    private View.OnClickListener entertainClick = new EntertainClickListener(this);

    private View.OnClickListener sportClick = (view) -> {
        if (null != mClick) {
            Object obj = view.getTag();
            mClick.contentClick(TabContentView.SPORT, obj == null ? null : (GamePlatFormDataEntity.Data) view.getTag());
        }
    };


    /**
     * View caches keyed by resource id; valueAt walks them in ascending id order.
     */
    private SparseArray<CompoLayout> entertains = new SparseArray<>();
    private SparseArray<CompoLayout> fishes = new SparseArray<>();
    private SparseArray<CompoLayout> lottery = new SparseArray<>();
    private SparseArray<CompoLayout> chess = new SparseArray<>();
    private SparseArray<ImageView> singles = new SparseArray<>();


    public TabDataParser(ContentEvent clickMap) {
        this.mClick = clickMap;

    }


    /**
     * gamesite数据解析
     */
    public void parse(int type, GamePlatFormDataEntity.Data t, View rootView, boolean vertical) {

        // vertical is stored before the type check, so an unknown type still changes it for later
        // binds.
        this.vertical = vertical;

        switch (type) {
            case TabContentView.SPORT://体育

                bindSportView(t, rootView);
                break;
            case TabContentView.E_SPORT://电竞
                bindESportView(t, rootView);

                break;
        }

    }

    /**
     * gameicon数据解析
     */
    public void parse(int type, List<GamePlatform> datas, View rootView, boolean vertical) {

        this.vertical = vertical;

        //开始解析数据
        switch (type) {
            case TabContentView.LOTTERY://彩票

                bindLotteryView(datas, rootView);
                break;
            case TabContentView.ENTERTAINMENT://娱乐平台

                bindEntertainmentView(datas, rootView);
                break;

            case TabContentView.FISH://捕鱼

                bindFishView(datas, rootView);
                break;
            case TabContentView.CHESS://棋牌
                bindChessView(datas, rootView);
                break;
        }

    }


    private void bindChessView(List<GamePlatform> datas, View rootView) {


        bindView(chess, rootView, R.id.chess_image);
        bindView(chess, rootView, R.id.chess_image_sy);


        // Pairs the i-th cached view, in ascending resource id order rather than the order of the
        // bindView calls, with datas entry i; datas.get runs for every view, so datas needs at
        // least chess.size() entries.
        for (int i = 0; i < chess.size(); i++) {
            GamePlatform chessData = datas.get(i);
            CompoLayout item = chess.valueAt(i);
            if (!isImageLoadAlready) {
                item.setMainImageSource(chessData.getImage());
                item.setFontSource(chessData.getFont());
            }
            item.setFontGravity(9);
            if (null != datas && i < datas.size()) {
                item.setTag(chessData.getData());
            }
            item.setOnClickListener(chessClick);
        }
        // Set after the loop, so image sources load for every view of this first bind and for no
        // bind afterwards.
        isImageLoadAlready = true;

    }


    private void bindESportView(GamePlatFormDataEntity.Data t, View rootView) {


        // Images are set only on the parser's first bind; the tag on rootView is replaced only
        // when t is non-null, so a null t leaves the previous tag for the click.
        if (!isImageLoadAlready) {

            bindView(singles, rootView, R.id.e_sport_item_logo).setImageResource(vertical ? R.mipmap.col_cover_esports : R.mipmap.col_cover_esports_short);
            bindView(singles, rootView, R.id.e_sport_item_font).setImageResource(vertical ? R.mipmap.font_esport : R.mipmap.font_esports_short);
            isImageLoadAlready = true;
        }

        if (null != t) {
            rootView.setTag(t);

        }
        rootView.setOnClickListener(eSportClick);

    }


    private void bindLotteryView(List<GamePlatform> datas, View rootView) {


        bindView(lottery, rootView, R.id.lottery_poster_r1);
        bindView(lottery, rootView, R.id.lottery_poster_r2c1);
        bindView(lottery, rootView, R.id.lottery_poster_r2c2);
        bindView(lottery, rootView, R.id.lottery_poster_r3c1);
        bindView(lottery, rootView, R.id.lottery_poster_r3c2);


        // Same pairing as chess: five cached views take datas entries 0 to 4 by ascending id, so
        // datas needs at least five items.
        for (int i = 0; i < lottery.size(); i++) {
            GamePlatform lotteryItem = datas.get(i);
            CompoLayout item = lottery.valueAt(i);
            if (!isImageLoadAlready) {
                item.setMainImageSource(lotteryItem.getImage());
                item.setFontSource(lotteryItem.getFont());
            }

            if (null != datas && i < datas.size()) {
                item.setTag(lotteryItem.getData());
            }
            item.setOnClickListener(lotteryClick);
        }
        isImageLoadAlready = true;


    }


    private void bindFishView(List<GamePlatform> datas, View rootView) {


        bindView(fishes, rootView, R.id.fish_poster_r1);
        bindView(fishes, rootView, R.id.fish_poster_r2c1);
        bindView(fishes, rootView, R.id.fish_poster_r2c2);
        bindView(fishes, rootView, R.id.fish_poster_r3c1);
        bindView(fishes, rootView, R.id.fish_poster_r3c2);


        for (int i = 0; i < fishes.size(); i++) {
            GamePlatform fishItem = datas.get(i);
            CompoLayout item = fishes.valueAt(i);
            if (!isImageLoadAlready) {
                item.setMainImageSource(fishItem.getImage());
                item.setFontSource(fishItem.getFont());
            }

            // Only non-vertical layouts change the font gravity.
            if (!vertical) {
                item.setFontGravity(2);
            }
            if (null != datas && i < datas.size()) {
                item.setTag(fishItem.getData());
            }

            item.setOnClickListener(fishClick);
        }
        isImageLoadAlready = true;


    }


    private void bindEntertainmentView(List<GamePlatform> datas, View rootView) {


        bindView(entertains, rootView, R.id.poster_background_r1);
        bindView(entertains, rootView, R.id.poster_background_r2);
        bindView(entertains, rootView, R.id.poster_background_r3_c1);
        bindView(entertains, rootView, R.id.poster_background_r3_c2);


        // Four cached views take datas entries 0 to 3 by ascending id.
        for (int i = 0; i < entertains.size(); i++) {
            GamePlatform item = datas.get(i);
            CompoLayout view = entertains.valueAt(i);

            if (!isImageLoadAlready) {

                view.setMainImageSource(item.getImage());
                view.setFontSource(item.getFont());
            }


            if (null != datas && i < datas.size()) {
                view.setTag(item.getData());
            }
            view.setOnClickListener(entertainClick);

        }
        isImageLoadAlready = true;
    }

    private void bindSportView(GamePlatFormDataEntity.Data data, View rootView) {

        if (!isImageLoadAlready) {

            bindView(singles, rootView, R.id.sport_item_background).setImageResource(vertical ? R.mipmap.col_cover_sports : R.mipmap.col_cover_sports_short);
            bindView(singles, rootView, R.id.sport_item_bottom_bar).setImageResource(vertical ? R.mipmap.col_cover_sponsor_sports_long : R.mipmap.col_cover_sponsor_sports_short);
            isImageLoadAlready = true;
        }


        // If the background is missing or not a ClipImageView, the exception is logged and the tag
        // and listener go on rootView instead.
        try {
            ClipImageView viewById = (ClipImageView) rootView.findViewById(R.id.sport_item_background);

            if (null != data) {
                viewById.setTag(data);
            }
            viewById.setOnClickListener(sportClick);
        } catch (Exception e) {
            LogUtils.e(e);
            if (null != data) {
                rootView.setTag(data);
            }
            rootView.setOnClickListener(sportClick);
        }


    }


    /**
     * Looks resId up in entertains, and on a miss searches rootView and stores the result, even
     * null, in views; so for the other caches each call searches again and overwrites the entry.
     */
    public <V extends View> V bindView(SparseArray<V> views, View rootView, @IdRes int resId) {
        V view = (V) entertains.get(resId);
        if (null == view) {
            view = (V) rootView.findViewById(resId);
            views.put(resId, view);
        }

        return view;
    }
}
