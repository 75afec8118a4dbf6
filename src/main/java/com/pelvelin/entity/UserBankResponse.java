/*
 * Lists the user's saved accounts. Each Data entry holds ids, holder name, bank names, card
 * number, branch, address, timestamps and a type flag.
 */
package com.pelvelin.entity;

import java.util.List;

/**
 * -Desc: UserBankResponse
 */

public class UserBankResponse {
    /**
     * Relies on List.toString, which calls each Data entry's toString.
     */
    @Override
    public String toString() {
        return "UserBankResponse{" +
                "data=" + data + "'}";
    }

    public List<Data> data;

    public static class Data {

        public int id;
        public int member_id;
        public String bank_username;
        public String bank_name;
        public String bank_card;
        public String bank_branch_name;
        public String bank_address;
        public String created_at;
        public String updated_at;
        public String bank_name_cn;
        /**
         * Starts at 0, so an entry counts as a bank account unless type is set to 1.
         */
        public int type=0; //0 银行 1 支付宝

        /**
         * toString leaves out type.
         */
        @Override
        public String toString() {
            return "UserBankResponse{" +
                    "id=" + id +
                    ", member_id=" + member_id +
                    ", bank_username=" + bank_username +
                    ", bank_name=" + bank_name +
                    ", bank_card=" + bank_card +
                    ", bank_branch_name=" + bank_branch_name +
                    ", bank_address=" + bank_address +
                    ", created_at='" + created_at +
                    ", updated_at='" + updated_at +
                    ", bank_name_cn='" + bank_name_cn + '\'' +
                    '}';
        }
    }
}
