/*
 * Holds string constants for wallet features. Course holds the key names under which configurable
 * URLs are stored, such as tutorials, customer service, downloads and the H5 deposit domain.
 * Deposit holds payment-type codes, kept as strings, and two textual channel type names.
 */
package com.pelvelin.constant;

/**
 * -Desc: 钱包key
 */
public class WallerKey {

    public static final class Course {
        // 以下是后台存储的字段名称，一定不能改变
        public static final String COURSE_NAME = "course_url";
        public static final String COURSE_URL_ALIPAY_TO_CARD_TUTORIAL = "alipay_to_card_tutorial";
        public static final String COURSE_URL_WECHAT_QCODE_PAY = "wechat_qcode_pay";
        public static final String COURSE_URL_WECHAT_QCODE_FRIEND = "wechat_qcode_friend";

        public static final String COURSE_URL_SPORT_BET_TUTORIAL = "sport_bet_tutorial";
        public static final String COURSE_URL_SPONSOR = "sponsor";
        public static final String COURSE_URL_LIVE = "live_play";
        public static final String COURSE_URL_CUSTOMER_SERVICE_MAIN = "customer_service_main";
        public static final String COURSE_URL_CUSTOMER_SERVICE_2 = "customer_service_2";
        public static final String COURSE_URL_WORLD_CUP_ACTIVITY_DISCOUNT = "world_cup_activity_discount";
        public static final String EBET_DOWNLAOD_URL = "ebet_app_download_url_android";  // ebet 下载地址
        public static final String APP_TUTORIAL = "new_fish_tutorial";  // 教程
        public static final String H5_DOMAIN = "h5_domain";  // 访问H5存款链接地址

    }
    /**
     * Values here are not unique. PAY_EBANK and WEICHATTYPE are both "1", and ALIPAYTYPE and
     * PAY_NORMALWEICHAT are both "2". Comparing a code with any of these constants therefore
     * matches every name that shares its value.
     */
    public static final class Deposit{
        public static final String PAY_EBANK = "1";//1电子银行 2微信 3支付宝 4qq
        public static final String WEICHATTYPE = "1";//1电子银行 2微信 3支付宝 4qq
        public static final String ALIPAYTYPE = "2";//1电子银行 2微信 3支付宝 4qq
        public static final String PAY_NORMALWEICHAT = "2";//1电子银行 2微信 3支付宝 4qq
        public static final String PAY_NORMALALIPAY = "3";//1电子银行 2微信 3支付宝 4qq
        public static final String PAY_QQ = "4";//1电子银行 2微信 3支付宝 4qq
        /**
         * The codes above 4 are not in declaration order; for example 15 is listed before 12.
         */
        public static final String PAY_BANK2 = "15";//电银小额
        public static final String PAY_QUICKWEICHAT = "12";//微信快速
        public static final String PAY_QUICKALIPAY = "13";//支付宝快速
        public static final String PAY_NORMAL_FENGYUN = "14";//蜂云
        public static final String PAY_NEW_NORMAL_BANK = "28";//新电子小额
        public static final String PAY_NEW_FAST_BANK = "29";//新电子快速

        /**
         * These two are textual type strings, unlike the numeric codes above, so they are matched
         * against a different field or context than the codes.
         */
        public static final String TYPE_BANK_FYLX = "bank_fylx";//流星快速
        public static final String TYPE_BANK = "bank";
    }
}
