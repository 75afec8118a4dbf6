/*
 * Groups constant strings and fixed label arrays. The arrays keep their listed order, so any code
 * that indexes into them depends on that order staying as written.
 */
package com.ty.allgame.constant.common;

public interface ConstantParams {

    String DATA = "data";
    String TYPE = "type";

    String WITHDRAW = "withdraw";
    String TRANSFER = "transfer";

    String E_SPORT = "IMESPORTS";

    String DATE_ITEM = "DATE_ITEM";

    String UPDATE_PREINFO = "UPDATE_PREINFO";

    String INTO_DEBUGINFO_CMD = "#*v587";

    String API_TYPE = "api_type";

    interface VIPInfoType {
        String[] vipPrivilege = {"日提款次数", "每日提款额度", "升级礼金", "生日礼金", "每月免费红包", "网银转账赠送"};
        String[] vipInfoDetail = {"晋级优惠", "优惠说明", "豪礼赠送"};
    }


    interface DiscountKinds {
        String[] discountKinds = {"全部优惠","体育优惠","真人优惠","彩票优惠","电子优惠","棋牌优惠"};
    }

}
