/*
 * Backs an avatar picker in which one entry is a user-uploaded slot. convert() draws each row,
 * marks the row whose image URL equals headUrl as selected, and toggles the caption and delete
 * icon for the user-defined slot. upLoadHead() and deleteHead() rewrite the item at index 5 in
 * place and change headUrl, and setHeadUrl() changes only the selection. Each of these ends with
 * notifyDataSetChanged(), so every row's selection mark is redrawn.
 */
package com.ty.allgame.presenter.main.mine;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.UserHeaderImageEntity;
import com.ty.allgame.R;
import com.ty.allgame.widget.CircleImageView;
import com.tallenor.framework.utils.ResUtils;

import java.util.List;

public class HeadListAdapter extends BaseQuickAdapter<UserHeaderImageEntity, BaseViewHolder> {


    /**
     * Reused for every row that is not user-defined, so Glide loads those images at a 66dp square
     * size.
     */
    private RequestOptions mRequestOptions = new RequestOptions();

    public static final String userdefined = "userdefined";
    /**
     * URL of the currently selected avatar; a row shows ivHeadSelected only when its imgurl equals
     * this exactly.
     */
    private String headUrl = "";


    public HeadListAdapter(@Nullable Context mContext, List<UserHeaderImageEntity> headPaths) {
        super(R.layout.head_list_item, headPaths);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHeaderImageEntity item) {
        if (TextUtils.equals(headUrl, item.getImgurl())) {
            helper.setVisible(R.id.ivHeadSelected, true);
        } else {
            helper.setVisible(R.id.ivHeadSelected, false);
        }

        CircleImageView ivHead = (CircleImageView) helper.getView(R.id.ivHead);


        // The user-defined slot shows a placeholder with no caption or delete icon until it holds
        // a URL; once it has one, it loads that URL and shows both.
        if (TextUtils.equals(item.getType(), userdefined)) {
            if (TextUtils.isEmpty(item.getImgurl())) {
                ivHead.setImageResource(R.mipmap.customhead);
                helper.getView(R.id.tv_text).setVisibility(View.GONE);
                helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            } else {
                Glide.with(mContext).load(item.getImgurl()).into(ivHead);
                helper.getView(R.id.tv_text).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.tv_text).setVisibility(View.GONE);
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            Glide.with(mContext).applyDefaultRequestOptions(mRequestOptions.override(ResUtils.dp2px(66.0F), ResUtils.dp2px(66.0F)))
                    .load(item.getImgurl()).into(ivHead);

        }
        // Clicks on the avatar and on the delete icon are delivered through BaseQuickAdapter's
        // child click listener, so the host decides what each one does.
        helper.addOnClickListener(R.id.ivHead);
        helper.addOnClickListener(R.id.iv_delete);
    }

    /**
     * 返回值是当前选择的头像
     */
    public String deleteHead() {
        // Assumes the list has at least six items with the user-defined slot at index 5. If that
        // slot was selected, the selection falls back to the first item's URL, and that URL is
        // what gets returned.
        UserHeaderImageEntity userHeaderImageEntity = getItem(5);
        if (TextUtils.equals(headUrl, userHeaderImageEntity.getImgurl())) {
            headUrl = mData.get(0).getImgurl();
        }
        userHeaderImageEntity.setImgname(HeadListAdapter.userdefined);
        userHeaderImageEntity.setImgurl("");
        userHeaderImageEntity.setType(HeadListAdapter.userdefined);
        notifyDataSetChanged();
        return headUrl;
    }


    public void upLoadHead(String imgName, String imgUrl) {
        this.headUrl = imgUrl;
        UserHeaderImageEntity userHeaderImageEntity = getItem(5);
        userHeaderImageEntity.setImgname(imgName);
        userHeaderImageEntity.setImgurl(imgUrl);
        userHeaderImageEntity.setType(HeadListAdapter.userdefined);

        notifyDataSetChanged();
    }


    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        notifyDataSetChanged();
    }

    public String getHeadUrl() {
        return headUrl;
    }

}
