/*
 * Binds each platform entry as a list row that shows its value text. The row whose position
 * matches the index last passed to setChangeIndex also gets a check icon.
 */
package com.ty.allgame.ui.main.mine.discount.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ty.allgame.R;
import com.ty.allgame.entity.main.discount.DiscountEntity;

public class DiscountApiTypeAdapter extends BaseQuickAdapter<DiscountEntity.ApiEntity, BaseViewHolder> {
    private int changeIndex = -1;

    DiscountApiTypeAdapter() {
        super(R.layout.item_quick_discount_type);
    }

    public void setChangeIndex(int changeIndex) {
        this.changeIndex = changeIndex;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscountEntity.ApiEntity item) {
        holder.setText(R.id.type, item.value);
        holder.setImageResource(R.id.icon_right, 0);
        // The icon is cleared first because rows are reused. With -1, or any index outside the
        // data, no row is marked.
        if (changeIndex >= 0 && changeIndex == holder.getAdapterPosition()) {
            holder.setImageResource(R.id.icon_right, R.mipmap.icon_withdrawals_chose);
        }
    }
}
