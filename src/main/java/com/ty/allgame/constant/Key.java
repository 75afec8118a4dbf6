/*
 * Holds string and int constants shared across the app: names under Cache, platform codes under
 * Game, numeric codes under Event, AccountRecordDate and SystemHandlerEvent, link pieces under
 * Link, and extra names under Intent and ICode. Only constants are declared, so the nested
 * interfaces act purely as namespaces, with no state and no call order to respect.
 */
package com.ty.allgame.constant;

public class Key {

    /**
     * Positional format for String.format taking a base address, name, token, grade and forward
     * target in that order, and always ending in isApp=1. For example, arguments B, n, t, g, f
     * give B?name=n&token=t&grade=g&forward=f&isApp=1. Values are inserted exactly as given, with
     * no URL encoding.
     */
    public static final String GOTO_H5_LINK = "%1$s?name=%2$s&token=%3$s&grade=%4$s&forward=%5$s&isApp=1";

    public static final String BUGLY_ID_DEBUG = "your_bugly_app_id_debug";
    public static final String BUGLY_ID_ONLINE = "your_bugly_app_id_online";

    /**
     * Constants with equal values address the same entry wherever they are used as keys.
     * VERSION_XML and VERSION both equal version, and isloaded matches ICode.LOADED, so changing
     * one of a pair splits what was shared.
     */
    public interface Cache {

        String pp = "pp";

        String id = "id";

        String splash = "splash";

        String headName = "headName";

        String token = "token";

        String userInfo = "userinfo";

        String domain = "domain";

        String bundle = "bundle";

        String is_daili = "is_daili";

        String host_remote_list_status = "host_remote_list_status";

        String host_remote_list_url = "host_remote_list_url";

        String host_remote_list_token = "host_remote_list_token";

        String domain_sorted_list_url = "domain_sorted_list_url";

        String domain_sorted_list_token = "domain_sorted_list_token";

        String domain_sorted_list = "domain_sorted_list";

        String domain_token = "domain_token";

        String Gesture = "GESTURE";

        String gestureAnswerKey = "GESTUREANSWERKEY";

        String remember_pwd = "remember_pwd";

        String pass = "pass";

        String isUseLocal = "isUseLocal";

        String domain_version = "domain_version";

        String message_count = "not_read_message_count";

        String is_firstOpen = "is_firstOpen";

        String is_guideShow = "is_guideShow";

        String money = "money";

        String name = "name";

        String real_name = "real_name";

        String emailAddress = "emailAddress";

        String phoneNo = "phoneNo";

        String grade = "grade";

        String birth = "birth";

        String gender = "gender";

        String note = "note";

        String verify_type = "verify_type";

        String VERSION_XML = "version";

        String isloaded = "isloaded";

        String BANNER = "banner";

        String COMMON_URL = "common_url";

        String COMMON_URL_CUSTOMER_SERVICE_MAIN = "customer_service_main";

        String COMMON_URL_CUSTOMER_SERVICE_2 = "customer_service_2";

        String COMMON_URL_LIVE = "live_play";

        String COMMON_URL_SPORT_BET_TUTORIAL = "sport_bet_tutorial";

        String COMMON_URL_ALIPAY_TO_CARD_TUTORIAL = "alipay_to_card_tutorial";

        String COMMON_URL_WECHAT_QCODE_PAY = "wechat_qcode_pay";

        String COMMON_URL_WECHAT_QCODE_FRIEND = "wechat_qcode_friend";

        String COMMON_URL_SPONSOR = "sponsor";

        String COMMON_URL_WORLD_CUP_ACTIVITY_DISCOUNT = "world_cup_activity_discount";

        String SPORT_PACKAGENAME = "sports.tianyu.com.sportslottery_android";

        String E_SPORT = "IMESPORTS";

        String EBET_DOWNLAOD_URL = "ebet_app_download_url_android";

        String APP_ENV = "app_env";

        String TYPE = "type";

        String SHARED_PREFERENCES_NAME = "yabo_sp";

        String TEMPORARY_HEADERS = "temporary_headers";

        String HEADER_CACHE_VERSION = "header_cache_version";

        String HEADER_CACHE_INIT_CONFIG = "header_cache_init_config";

        String VERSION = "version";

        String UIPARAM = "ui_param";

        String H5_DOMAIN = "h5_domain";

        String APP_TUTORIAL = "new_fish_tutorial";

    }

    /**
     * Platform codes are plain strings, and E_SPORT here equals Cache.E_SPORT and
     * ConstantParams.E_SPORT, so the three are interchangeable. COMMING_SOON_TYPE is the only int
     * member.
     */
    public interface Game {
        String KG = "KG";
        String SPORT = "SPORT";
        String LB = "LB";
        String TCG = "TCG";
        String OG = "OG";
        String PT = "PT";
        String AG = "AG";
        String AG_FISH = "AGFISH";
        String BBIN = "BBINSOFT";
        String GD = "GD";
        String SY = "SY";

        String GFLC = "GFLC";
        String ebetPlatform = "EBET";

        String MG = "MG";

        String E_SPORT = "IMESPORTS";

        int COMMING_SOON_TYPE = -1;

        String PP = "PP";

        String PG = "PG";

        String SG = "SG";
    }

    /**
     * Codes run from 1 through 8 and are all distinct, so a new code must avoid these values or
     * receivers would treat two events as one.
     */
    public interface Event {
        /**
         * 遍历实名列表完成
         */
        int INIT_REAL_CONTENT_FINISH = 1;
        /**
         * 未登录唤起登录处理成功登录
         */
        int LOGIN_FIRST = 2;
        /**
         * 添加银行卡
         */
        int ADD_BANKCARD_SUCCESS = 3;

        /**
         * 替换控件
         */
        int CHANGE_SELECT_HEAD = 4;

        int DELECT_SELECT_HEAD = 5;

        /**
         * 更新用户信息
         */
        int UPDATE_USERINFO = 6;
        /**
         * 返回发起赞助界面
         */
        int BACK_SPONSOR_DETAILS = 7;

        /**
         * 清楚提现银行卡的信息
         */
        int CLEAR_BANK_INFO = 8;
    }


    /**
     * The arrays pair up by index. The label at position i of ACCOUNT_RECORD_DATE maps to the code
     * at i of ACCOUNT_RECORD_DATE_FINAL, so 最近一周 at index 1 gives 1, and 存款 at index 0 of
     * ACCOUNT_RECORD_TYPE gives 1. Adding an entry to one array needs the matching entry in its
     * partner.
     */
    public interface AccountRecordDate {
        String[] ACCOUNT_RECORD_DATE = {"今天", "最近一周", "最近两周", "最近一月"};
        String[] ACCOUNT_RECORD_DATE_FINAL = {"0", "1", "2", "3"};
        String[] ACCOUNT_RECORD_TYPE = {"存款", "取款", "转账", "红利"};
        String[] ACCOUNT_RECORD_TYPE_FINAL = {"1", "2", "3", "4"};

        /**
         * These sit in the 1200s, apart from the 1300s of SystemHandlerEvent and the 1 to 8 of
         * Event.
         */
        int TRANSFER_DATA = 1201;
        int TRANSFER_ORDER_DATA = 1202;
        int MESSAGE_TRANSFER_DATA = 1203;

    }

    public interface SystemHandlerEvent {
        int ACCESS_LIMIT_DATA = 1300;
        int UPDATE_DATA = 1301;
        int MAINTAIN_DATA = 1302;
    }

    public interface Link {
        /**
         * Same format as GOTO_H5_LINK, with the same five positional arguments in the same order.
         */
        String H5_LINK = "%1$s?name=%2$s&token=%3$s&grade=%4$s&forward=%5$s&isApp=1";

        String VIP = "vip";

        String AGENT = "agent";

        String COURTESY = "courtesy";
    }


    public interface Intent {
        String IS_BACKACTIVITY = "isBackActivity";

        /**
         * 直接前往体育
         */
        String GO_SPORT_APP = "is_go_sport_app";
    }

    /**
     * 分享推荐码
     */
    public interface ICode {
        /**
         * 已经copy到固定文本并完成打开APP
         */
        String COPY_SUCC = "openinstallCopySuc";
        /**
         * 复制好ICode重新启动
         */
        String CLIP_ICODE = "clip_ICode";

        String LOADED = "isloaded";
    }
}
