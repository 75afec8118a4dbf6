/*
 * Contract for report objects: implementations gather fields, and submit sends them. The interface
 * also carries shared constants: status codes, log type flags as numeric strings, the platform
 * name, signing keys and the report date pattern.
 */
package com.ty.allgame.log;

/**
 * 提交日志的信息
 */
public interface Log {
    int NOT_SET = -1;
    int TIMEOUT_CODE = 999;
    int OTHER_ERROR_CODE = 1111;

    /**
     * 跟后天协商好的标记，表示log的类型
     */
    String FLAG_LOGIN = "1";
    String FLAG_ADD_BANK = "2";
    String FLAG_DEPOSITLIST = "3";
    String FLAG_GET_CHANNEL_BY_TYPE = "4";
    String FLAG_ONLINE_DEPOSIT = "5";
    String FLAG_BANK_LIST = "6";
    String FLAG_FYLX = "7";
    String FLAG_OFFLINE_DEPOSIT = "8";
    String FLAG_OFFLINE_BANKS = "9";
    String FLAG_FYLX_BANK_LIST = "10";
    String FLAG_DEPOSIT_bY_ID = "11";
    String FLAG_GET_PREINFO = "12";
    String FLAG_USER_INFO = "13";


    String PLATFORM = "android";
    String submitLogKey = "SUBMIT_LOG_KEY_PLACEHOLDER";
    String SPECIAL_KEY = "SPECIAL_KEY_PLACEHOLDER";//上报下载日志中使用到的key

    String LOG_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    void submit();
}
