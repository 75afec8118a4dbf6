/*
 * Wraps the list of selectable banks. Each Data entry pairs a short bank code with a display name,
 * as in the sample JSON.
 */
package com.pelvelin.entity;

import java.util.List;

/**
 * -Desc: BanksResponse
 */

public class BanksResponse {

    /**
     * data : [{"code":"ICBC","name":"工商银行"}]
     */

    public List<Data> data;

    /**
     * toString prints the label UserBankResponse and closes with a quote after the list.
     */
    @Override
    public String toString() {
        return "UserBankResponse{" +
                "data=" + data + "'}";
    }

    public static class Data {
        /**
         * code : ICBC
         * name : 工商银行
         */

        public String code;
        public String name;

        @Override
        public String toString() {
            return "BanksResponse{" +
                    "code=" + code +
                    ", name=" + name + "'}";
        }
    }
}
