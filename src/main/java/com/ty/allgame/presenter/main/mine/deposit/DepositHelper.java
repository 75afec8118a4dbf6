/*
 * Maps a deposit channel's type code to a DepositActivityInfo that says which buttons, bank and
 * name inputs, hint text and tips the deposit page shows. Limit texts are built by passing the
 * item's minimum and maximum money through StringUtils.getMoneyDouble into string resources. Any
 * field a case does not set keeps DepositActivityInfo's default.
 */
package com.ty.allgame.presenter.main.mine.deposit;

import com.pelvelin.entity.DepositListItem;
import com.ty.allgame.R;
import com.ty.allgame.entity.main.deposit.DepositActivityInfo;
import com.ty.allgame.utils.StringUtils;
import com.tallenor.framework.utils.ResUtils;

public class DepositHelper {
    /**
     * 根据存款类型决定页面上显示的按钮、提示及输入项
     */
    public static DepositActivityInfo getShowViewStatus(DepositListItem item) {
        // A fresh object is built on each call, so a caller may keep or change the result without
        // affecting later lookups.
        DepositActivityInfo fad = new DepositActivityInfo();
        // item.type is switched on as a string, so a null type throws NullPointerException. Any
        // unlisted code falls to default, which shows only the first button and the plain limit
        // hint.
        switch (item.type) {
            case "1":
                fad.showChooseBank = true;
                fad.btnFirstText = ResUtils.getString(R.string.deposit_now);
                fad.hintText = ResUtils.getString(R.string.deposit_limit, StringUtils.getMoneyDouble(item.min_money),
                        StringUtils.getMoneyDouble(item.max_money));

                break;
            case "2":
            case "3":
                //普通充值
                fad.btnFirstText = ResUtils.getString(R.string.normal_pay);
                // With isMerge set, one channel offers two pay modes. The hint asks only for an
                // amount, tips01 gives the normal range from min_money/max_money, and tips02 gives
                // the quick range from min_money2/max_money2. For example, limits of 100 to 5000
                // and 50 to 3000 end up in two separate tip lines.
                if (item.isMerge) {
                    //合并
                    fad.btnSecondText = ResUtils.getString(R.string.quick_pay);
                    fad.hintText = ResUtils.getString(R.string.deposit_limit_input);
                    fad.tips01 = ResUtils.getString(R.string.deposit_limit_normal_msg, StringUtils.getMoneyDouble(item.min_money),
                            StringUtils.getMoneyDouble(item.max_money));
                    fad.tips02 = ResUtils.getString(R.string.deposit_limit_fast_msg, StringUtils.getMoneyDouble(item.min_money2),
                            StringUtils.getMoneyDouble(item.max_money2));
                } else {
                    fad.hintText = ResUtils.getString(R.string.deposit_limit, StringUtils.getMoneyDouble(item.min_money),
                            StringUtils.getMoneyDouble(item.max_money));
                }
                break;
            case "12":
            case "13":
                // Types 12 and 13 set only the second, quick-pay button and leave the first button
                // text unset.
                fad.btnSecondText = ResUtils.getString(R.string.quick_pay);
                fad.hintText = ResUtils.getString(R.string.deposit_limit, StringUtils.getMoneyDouble(item.min_money),
                        StringUtils.getMoneyDouble(item.max_money));
                break;
            case "28":
                fad.showChooseBank = true;
                fad.showInpuName = true;
                fad.btnFirstText = ResUtils.getString(R.string.deposit_now);
                // Merged type 28 adds the deposit_ali_to_bank_btn second button with a course tip
                // and a centred layout. Unlike the other cases, its limit hint reads
                // getMinMoney()/getMaxMoney() rather than the raw fields.
                if (item.isMerge) {
                    //合并
                    fad.btnSecondText = ResUtils.getString(R.string.deposit_ali_to_bank_btn);
                    fad.tips02 = ResUtils.getString(R.string.course_tips, ResUtils.getString(R.string.deposit_ali_to_bank_btn));
                    fad.isCenter = true;
                }
                fad.hintText = ResUtils.getString(R.string.deposit_limit, StringUtils.getMoneyDouble(item.getMinMoney()),
                        StringUtils.getMoneyDouble(item.getMaxMoney()));
                break;
            // Type 29 differs from type 14 only in having no first button, so only the second
            // action is offered.
            case "29":
                fad.showChooseBank = true;
                fad.showInpuName = true;
                fad.btnSecondText = ResUtils.getString(R.string.deposit_ali_to_bank_btn);
                fad.hintText = ResUtils.getString(R.string.deposit_limit, StringUtils.getMoneyDouble(item.min_money),
                        StringUtils.getMoneyDouble(item.max_money));
                fad.tips02 = ResUtils.getString(R.string.course_tips, ResUtils.getString(R.string.deposit_ali_to_bank_btn));
                fad.isCenter = true;
                break;
            case "14":
                fad.showChooseBank = true;
                fad.showInpuName = true;
                fad.btnFirstText = ResUtils.getString(R.string.deposit_now);
                fad.btnSecondText = ResUtils.getString(R.string.deposit_ali_to_bank_btn);
                fad.hintText = ResUtils.getString(R.string.deposit_limit, StringUtils.getMoneyDouble(item.min_money),
                        StringUtils.getMoneyDouble(item.max_money));
                fad.tips02 = ResUtils.getString(R.string.course_tips, ResUtils.getString(R.string.deposit_ali_to_bank_btn));
                fad.isCenter = true;
                break;
            // Type 15 asks for a bank and a name but offers only the first button, with no tips or
            // centring.
            case "15":
                fad.showChooseBank = true;
                fad.showInpuName = true;
                fad.btnFirstText = ResUtils.getString(R.string.deposit_now);
                fad.hintText = ResUtils.getString(R.string.deposit_limit, StringUtils.getMoneyDouble(item.min_money),
                        StringUtils.getMoneyDouble(item.max_money));
                break;
            default:
                fad.btnFirstText = ResUtils.getString(R.string.deposit_now);
                fad.hintText = ResUtils.getString(R.string.deposit_limit, StringUtils.getMoneyDouble(item.min_money),
                        StringUtils.getMoneyDouble(item.max_money));
                break;
        }
        return fad;
    }
}
