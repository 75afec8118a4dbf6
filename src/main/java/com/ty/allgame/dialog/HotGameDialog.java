/*
 * Shows a list of popular league matches in a dimmed pop-up that takes 80% of the screen width.
 * The constructor inflates the layout and binds views through Butter Knife. It then sizes the
 * RecyclerView and picks one of three background images from the item count, so the data list must
 * be non-null when the dialog is built. HotGameAdapter fills each row with the league name, a
 * slash-separated time, and both teams' names and badges. The close icon dismisses the dialog,
 * callers attach the bet action through bindBetClickEvent, and the view binding is released on
 * detach.
 */
package com.ty.allgame.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.entity.PopularLeague;
import com.ty.allgame.R;
import com.ty.allgame.base.recycler.VerticalSpaceDecoration;

import java.util.List;

/**
 * 热门比赛弹窗
 */
public class HotGameDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Filled by ButterKnife.bind in the constructor and set back to null when unbind runs on
     * detach.
     */
    @BindView(R.id.hot_game_rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.image_background)
    ImageView mBackground;

    private Unbinder bind;
    private final HotGameAdapter mHotGameAdapter;

    @SuppressLint("ClickableViewAccessibility")
    public HotGameDialog(@NonNull Context context, List<PopularLeague> data) {
        super(context, R.style.dialog_tips_style);

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_hot_game, null);
        setContentView(rootView);
        // Binding must come after setContentView and before any use of mRvContent or mBackground
        // below, because those fields are null until then.
        bind = ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        // The back key closes the dialog, but a touch outside it does not.
        setCancelable(true);

        Window dialogWindow = getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives a window 864 pixels wide; the height is
        // left as the window had it.
        params.width = (int) (display.getWidth() * 0.8);
        params.dimAmount = 0.5f;
        params.alpha = 1f;
        dialogWindow.setAttributes(params);
        // dimAmount only takes effect together with FLAG_DIM_BEHIND.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        mHotGameAdapter = new HotGameAdapter(R.layout.item_hot_game_dialog, data);
        mRvContent.setAdapter(mHotGameAdapter);
        mHotGameAdapter.setOnItemClickListener(this);
        // getDimension returns both values as pixels for the current screen density.
        float MARGIN = context.getResources().getDimension(R.dimen.dp_8);
        float ITEM_HEIGHT = context.getResources().getDimension(R.dimen.dp_105);
        float defHeight = 0;
        int bgResourceId = 0;

        // With one item the height is the fixed dp_97 value. With two or more it is the item
        // height times the count, minus one margin; for example, three items give three item
        // heights less one margin. With zero items the height and background id both stay 0.
        if (data.size() == 1) {
            defHeight = context.getResources().getDimension(R.dimen.dp_97);
            bgResourceId = R.mipmap.dialog_hot_game_bg1;
        } else if (data.size() == 2) {
            defHeight = ITEM_HEIGHT * data.size() - MARGIN;
            // Rows are spaced by a decoration built from the same margin that the height formula
            // subtracts.
            mRvContent.addItemDecoration(new VerticalSpaceDecoration((int)MARGIN, 0, 0));
            bgResourceId = R.mipmap.dialog_hot_game_bg2;
        } else if (data.size() > 2){
            defHeight = ITEM_HEIGHT * data.size() - MARGIN;
            mRvContent.addItemDecoration(new VerticalSpaceDecoration((int)MARGIN, 0, 0));
            bgResourceId = R.mipmap.dialog_hot_game_bg3;
        }
        mBackground.setImageResource(bgResourceId);
        ViewGroup.LayoutParams layoutParams = mRvContent.getLayoutParams();
        // The list gets the exact computed height in pixels instead of wrapping its content.
        layoutParams.height = (int) defHeight;
        mRvContent.setLayoutParams(layoutParams);
    }

    /**
     * Butter Knife wires the close icon to this method through HotGameDialog_ViewBinding.
     */
    @OnClick(R.id.hot_game_iv_close)
    public void onClick() {
        dismiss();
    }

    /**
     * The button layout belongs to the content view set in the constructor, so this can be called
     * before show().
     */
    public void bindBetClickEvent(View.OnClickListener onClickListener) {
        findViewById(R.id.button_layout).setOnClickListener(onClickListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // unbind runs on the first detach only, since the binding throws if it is cleared twice.
        // The bound fields are null afterwards.
        super.onDetachedFromWindow();

        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    //列表适配器
    static class HotGameAdapter extends BaseQuickAdapter<PopularLeague, BaseViewHolder> {

        public HotGameAdapter(int layoutResId, @Nullable List<PopularLeague> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopularLeague item) {
            TextView title = helper.getView(R.id.hot_game_item_title);
            TextView date = helper.getView(R.id.hot_game_item_date);
            ImageView icon_left = helper.getView(R.id.team_icon_left);
            ImageView icon_right = helper.getView(R.id.team_icon_right);
            TextView name_left = helper.getView(R.id.team_name_left);
            TextView name_right = helper.getView(R.id.team_name_right);

            title.setText(item.getName());
            if (!TextUtils.isEmpty(item.getCn_date_time())) {
                String dateTime = item.getCn_date_time();
                // Hyphens become slashes, so x-y-z shows as x/y/z; a lone hyphen has no special
                // meaning in the regex given to replaceAll.
                if (item.getCn_date_time().contains("-")) {
                    dateTime = item.getCn_date_time().replaceAll("-", "/");
                }
                date.setText(dateTime);
            }
            name_left.setText(item.getMaster().getName());
            // Glide loads the badge asynchronously, tied to the item view's context.
            Glide.with(helper.itemView.getContext())
                    .load(item.getMaster().getBadge())
                    .into(icon_left);

            name_right.setText(item.getServant().getName());
            Glide.with(helper.itemView.getContext())
                    .load(item.getServant().getBadge())
                    .into(icon_right);

        }
    }
}
