/*
 * Data holder for a list of platform accounts. It has a top-level money string and one Data entry
 * per platform, with its id, names, per-OS icons, balance, locked money, registration flag,
 * on_line state and a loading flag.
 */
package com.pelvelin.entity;

import java.util.List;

/**
 * -Desc:AccountInfoResponse
 */

public class AccountInfoResponse {

    public String money;
    public List<Data> data;

    public static class Data {

        public String android_icon;
        public int api_id;
        public String api_name;
        public String api_title;
        public String balance;
        public String ios_icon;
        public boolean isLoading;
        public boolean is_register;
        public String lock_money;
        /**
         * on_line is an int here but a String in BalanceResponse.
         */
        public int on_line;

        /**
         * toString leaves out api_title, lock_money and isLoading.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "api_id=" + api_id +
                    ", api_name='" + api_name + '\'' +
                    ", on_line=" + on_line +
                    ", ios_icon='" + ios_icon + '\'' +
                    ", android_icon='" + android_icon + '\'' +
                    ", balance='" + balance + '\'' +
                    ", is_register=" + is_register +
                    '}';
        }
    }
}
