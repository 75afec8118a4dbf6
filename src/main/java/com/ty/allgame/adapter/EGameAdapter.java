/*
 * Renders game entries, plus one extra footer row after them whose view is kept on bind so the
 * showFooter methods can switch it between loading, loaded-count and no-data states. Each game row
 * shows name, cover image, hot badge and like icon. Row clicks go to a GameEvent callback: a row
 * tap launches the game, and a like tap asks to collect or uncollect, depending on the current
 * is_like value. Card margins depend on whether the position is even or odd, on the first two
 * positions and on search mode.
 */
package com.ty.allgame.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ty.allgame.R;
import com.ty.allgame.base.App;
import com.ty.allgame.entity.game.EGameResponseV2;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class EGameAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    private Context context;
    /**
     * Null until the footer row is first bound, so the footer state methods do nothing before
     * that.
     */
    private RelativeLayout footerLayout;
    public GameEvent mGameEvent;
    /**
     * Only changes margins in calculationPosition; set it before rows are bound for it to apply.
     */
    private boolean isSearch;

    public EGameAdapter(List<MultiItemEntity> data, Context context, GameEvent gameEvent) {
        super(data);
        addItemType(TYPE_LEVEL_1, R.layout.game_item_v2_my);
        addItemType(TYPE_LEVEL_2, R.layout.footer_load_more_my);
        this.context = context;
        this.mGameEvent = gameEvent;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The position one past the data is the footer added by getItemCount; it is only stored
        // here, not filled.
        if (holder.getAdapterPosition() == getData().size()) {
            footerLayout = (RelativeLayout) holder.itemView;
            return;
        }

        switch (item.getItemType()) {
            case TYPE_LEVEL_1:
                final EGameResponseV2.ContentBean bean = (EGameResponseV2.ContentBean) item;
                calculationPosition(holder);
                ImageView imageView = holder.getView(R.id.img_view);
                TextView textView = holder.getView(R.id.tv_title);
                textView.setText(bean.getName());
                Glide.with(App.app)
                        .load(bean.getImg_cover())
                        .into(imageView);
                ImageView like = holder.getView(R.id.img_like);
                // Any value other than "0", null included, shows the selected icon.
                if (!TextUtils.equals("0", bean.getIs_like())) {
                    like.setBackground(context.getResources().getDrawable(R.mipmap.icon_collection_sel));
                } else {
                    like.setBackground(context.getResources().getDrawable(R.mipmap.icon_collection_normal));
                }
                // The position is read when the click happens, not when the row is bound, so it
                // follows later moves of the row.
                like.setOnClickListener(v -> {
                    if (TextUtils.equals("0", bean.getIs_like())) {
                        if (mGameEvent != null) {
                            mGameEvent.collect(bean, like, holder.getAdapterPosition());
                        }
                    } else {
                        if (mGameEvent != null) {
                            mGameEvent.unCollect(bean, like, holder.getAdapterPosition());
                        }
                    }
                });
                holder.itemView.setOnClickListener(v -> {
                    if (mGameEvent != null) {
                        mGameEvent.launchGame(bean.getGame_id());
                    }
                });
                // The hot badge shows only for exactly "1"; a null or empty value hides it.
                if (!TextUtils.isEmpty(bean.getIs_hot()) && bean.getIs_hot().equals("1")) {
                    holder.getView(R.id.img_hot).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.img_hot).setVisibility(View.GONE);
                }
        }
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * Sets margins in dp as left, top, right, bottom. Outside search, position 0 gets 10,10,4,5
     * and position 1 gets 4,10,10,5, so only the first two cards have the larger top margin; later
     * even positions get 10,5,4,5 and odd ones 4,5,10,5. Search mode reverses this: even positions
     * get 4,5,10,5 and odd ones 10,5,4,5, with no top-row case.
     */
    private void calculationPosition(BaseViewHolder holder) {
        CardView view = holder.getView(R.id.card_view);
        int position = holder.getAdapterPosition();
        if (isSearch) {
            if (position % 2 == 0) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                dpMargin(params, 4, 5, 10, 5);
                view.setLayoutParams(params);
            } else {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                dpMargin(params, 10, 5, 4, 5);
                view.setLayoutParams(params);
            }

        } else {
            if (position % 2 == 0) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                if (position == 0 ) dpMargin(params, 10, 10, 4, 5);
                else dpMargin(params, 10, 5, 4, 5);
                view.setLayoutParams(params);
            } else {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                if (position == 1 ) dpMargin(params, 4, 10, 10, 5);
                else dpMargin(params, 4, 5, 10, 5);
                view.setLayoutParams(params);
            }
        }


    }

    /**
     * Each dp value is turned into pixels for this context before being applied in setMargins
     * order.
     */
    private void dpMargin(GridLayoutManager.LayoutParams params, int a, int b, int c, int d) {
        int a2 = UIUtil.dip2px(context, a);
        int b2 = UIUtil.dip2px(context, b);
        int c2 = UIUtil.dip2px(context, c);
        int d2 = UIUtil.dip2px(context, d);
        params.setMargins(a2, b2, c2, d2);
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing at all, not even the footer; otherwise, for example, 20
        // games give 21 rows.
        return getData().size() == 0 ? 0 : getData().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The size check keeps position 0 of an empty list from being typed as footer.
        if (position == getData().size() && getData().size() != 0) {
            return TYPE_LEVEL_2;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Each footer state shows one of the three footer views and hides the other two.
     */
    public void showFooterNoData() {
        if (footerLayout != null) {
            TextView loadMoreNoView = footerLayout.findViewById(R.id.tv_no_data);
            TextView loadMoreView = footerLayout.findViewById(R.id.tv_10_data);
            LinearLayout layout = footerLayout.findViewById(R.id.ly_loading);
            loadMoreNoView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            loadMoreView.setVisibility(View.GONE);
        }
    }

    public void showHasFooterData(int data) {
        if (footerLayout != null) {
            TextView loadMoreNoView =  footerLayout.findViewById(R.id.tv_no_data);
            TextView loadMoreView = footerLayout.findViewById(R.id.tv_10_data);
            LinearLayout layout = footerLayout.findViewById(R.id.ly_loading);
            loadMoreView.setVisibility(View.VISIBLE);
            // The count is put into the message text, so for example 20 gives a message that
            // contains 20.
            loadMoreView.setText(String.format("已为您成功加载%s条数据", data));
            layout.setVisibility(View.GONE);
            loadMoreNoView.setVisibility(View.GONE);
        }
    }

    public void showFooterLoading() {
        if (footerLayout != null) {
            TextView loadNoDataView = footerLayout.findViewById(R.id.tv_no_data);
            LinearLayout layout = footerLayout.findViewById(R.id.ly_loading);
            TextView loadMoreView = footerLayout.findViewById(R.id.tv_10_data);
            loadNoDataView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            loadMoreView.setVisibility(View.GONE);
        }
    }




    /**
     * Click callbacks raised by rows; position is the row's adapter position at click time.
     */
    public interface GameEvent {
        void launchGame(String gameId);
        void collect(EGameResponseV2.ContentBean bean, ImageView like, int position);
        void unCollect(EGameResponseV2.ContentBean bean , ImageView like, int position);
    }
}
