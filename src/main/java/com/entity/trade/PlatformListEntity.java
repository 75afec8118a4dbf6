/*
 * Platform balance list: a top-level id, money and icon pair, plus one DataBean per game platform.
 * Numeric and boolean values arrive as strings and are converted on each read through StringUtil.
 * isLoading is the only field held as a native type, and it has no setter in this class, so it
 * reads false unless something outside these methods changes it.
 */
package com.entity.trade;

import com.tallenor.framework.utils.StringUtil;

import java.util.List;

/**
 * 平台余额
 */
public class PlatformListEntity {

    private String id;
    private String money;
    private List<DataBean> data;

    /**
     * The id is parsed on every call, so repeated reads redo the conversion rather than caching an
     * int.
     */
    public int getId() {
        return StringUtil.parseInt(id);
    }

    public String getMoney() {
        return money;
    }

    public String getIos_icon() {
        return ios_icon;
    }

    public String getAndroid_icon() {
        return android_icon;
    }

    private String ios_icon;
    private String android_icon;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public boolean isLoading(){
            return isLoading;
        }

        public int getApi_id() {
            return StringUtil.parseInt(api_id);
        }

        public String getApi_name() {
            return api_name;
        }

        public String getApi_title() {
            return api_title;
        }

        public int getOn_line() {
            return StringUtil.parseInt(on_line);
        }

        public String getIos_icon() {
            return ios_icon;
        }

        public String getAndroid_icon() {
            return android_icon;
        }

        public String getBalance() {
            return balance;
        }

        /**
         * The stored string is converted by StringUtil.parseBoolean on each call, so the text form
         * of is_register alone decides the result.
         */
        public boolean isIs_register() {
            return StringUtil.parseBoolean(is_register);
        }

        public String getLock_money() {
            return lock_money;
        }

        private String api_id;
        private String api_name;
        private String api_title;
        private String on_line;
        private String ios_icon;
        private String android_icon;
        private String balance;
        private String is_register;
        private String lock_money;

        private boolean isLoading;




        @Override
        public String toString() {
            // Tagged BankData; it leaves out api_title and lock_money, so two platforms differing
            // only in those fields print alike.
            return "BankData{" +
                    "api_id=" + api_id +
                    ", api_name='" + api_name + '\'' +
                    ", on_line=" + on_line +
                    ", ios_icon='" + ios_icon + '\'' +
            ", android_icon='" + android_icon + '\'' +
                        ", balance='" + balance + '\'' +
                        ", is_register=" + is_register +
                    '}';
        }


        /**
         * Gives api_title as the label for this platform, the same value getApi_title returns.
         */
        public String getPickerViewText() {
            return api_title;
        }
    }
}
