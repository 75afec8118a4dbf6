/*
 * Describes one deposit channel: its type code, names, icons, money limits and discount settings,
 * with every numeric value kept as a string. getMinMoney and getMaxMoney work out the effective
 * limits. When isMerge is set, they widen the range using the second pair of limits.
 */
package com.pelvelin.entity;

import com.tallenor.framework.utils.StringUtil;

/**
 * -Desc: 存款渠道
 */

public class DepositListItem {
    /**
     * type : 1
     * card_name : 电子银行
     * min_money : 100
     * max_money : 500000
     * min_money2 : 100
     * max_money2 : 49900
     * percent : 0.0000
     * day_max_discount : 3000.00
     */

    public String type;
    public String card_name;
    public String min_money;
    public String max_money;
    public String min_money2;
    public String max_money2;
    public String percent;
    public String day_max_discount;
    public String on_line;
    public String ios_icon;
    public String android_icon;
    public String card_name2;
    public boolean isSelect;
    public boolean is_test = false;

    public boolean isMerge = false;//是否支持电子和电子快速合并存款

    /**
     * Parses min_money with StringUtil.parseDouble. If isMerge is set, it takes min_money2 unless
     * that value is greater. For example, min_money 100 and min_money2 50 give "50.0". The result
     * is formatted by String.valueOf(double), which is why 100 becomes "100.0".
     */
    public String  getMinMoney(){
        double v  = StringUtil.parseDouble(min_money);
        if(isMerge){
            double m2  = StringUtil.parseDouble(min_money2);
            if(!(m2>v)){
                v = m2;
            }
        }
        return String.valueOf(v);
    }
    /**
     * Works like getMinMoney in the other direction: with isMerge set, max_money2 replaces
     * max_money only if it is larger. For example, max_money 500000 and max_money2 49900 keep
     * "500000.0".
     */
    public String  getMaxMoney(){
        double v  = StringUtil.parseDouble(max_money);
        if(isMerge){
            double m2  = StringUtil.parseDouble(max_money2);
            if(m2>v){
                v = m2;
            }
        }
        return String.valueOf(v);
    }

    @Override
    public String toString() {
        return "DepositListItem{" +
                "type='" + type + '\'' +
                "name='" + card_name + '\'' +
                "ios_icon='" + ios_icon + '\'' +
                ", android_icon='" + android_icon + '\'' +
                '}';
    }
}
