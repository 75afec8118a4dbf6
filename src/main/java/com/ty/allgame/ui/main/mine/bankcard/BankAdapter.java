/*
 * Shows the user's bank cards in a list using the bank_item layout. Each row sets the card number,
 * the bank name and, for type 0, the debit-card label, and gets a background image chosen by its
 * layout position.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvelin.entity.UserBankResponse;
import com.ty.allgame.R;

import java.util.Arrays;

public class BankAdapter extends BaseQuickAdapter<UserBankResponse.Data, BaseViewHolder> {
  /**
   * Indexed by layout position, so position 0 gets img_bankcard_blue, 1 gets red and 2 gets
   * golden.
   */
  private int[] backgroudnRes = new int[] {
          R.mipmap.img_bankcard_blue,
          R.mipmap.img_bankcard_red,
          R.mipmap.img_bankcard_golden
  };

  BankAdapter() {
    super(R.layout.bank_item);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, UserBankResponse.Data data) {
      TextView name = baseViewHolder.getView(R.id.tvBankName);
      TextView number = baseViewHolder.getView(R.id.card_number);
      TextView type = baseViewHolder.getView(R.id.card_type);

      int postion = baseViewHolder.getLayoutPosition();

      baseViewHolder.itemView.setBackgroundResource(backgroudnRes[postion]);

      number.setText(data.bank_card);
      name.setText(data.bank_name_cn);
      type.setText(data.type == 0 ? "借记卡" : "");
  }


    /**
     * Uses List.contains, which compares with equals, so the result is true when some element of
     * arr equals targetValue.
     */
    public boolean contains(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }
}
