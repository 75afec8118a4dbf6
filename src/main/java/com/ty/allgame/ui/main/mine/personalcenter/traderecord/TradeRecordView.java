/*
 * Maps a record type code to the string resource label shown for it.
 */
package com.ty.allgame.ui.main.mine.personalcenter.traderecord;

import com.ty.allgame.R;
import com.ty.allgame.constant.Key;
import com.tallenor.framework.utils.ResUtils;

public class TradeRecordView {
    /**
     * Codes at positions 0, 1 and 2 of ACCOUNT_RECORD_TYPE_FINAL get their own labels, and any
     * other code gets rebate_bonus. type must be non-null.
     */
    public static String initView(String type) {
        if (type.equals(Key.AccountRecordDate.ACCOUNT_RECORD_TYPE_FINAL[0])) {
            return ResUtils.getString(R.string.deposit_record);
        } else if (type.equals(Key.AccountRecordDate.ACCOUNT_RECORD_TYPE_FINAL[1])) {
            return ResUtils.getString(R.string.withdraw_record);
        } else if (type.equals(Key.AccountRecordDate.ACCOUNT_RECORD_TYPE_FINAL[2])) {
            return ResUtils.getString(R.string.trans_record);
        } else {
            return ResUtils.getString(R.string.rebate_bonus);
        }
    }
}
