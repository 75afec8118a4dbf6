/*
 * Result of a transfer. Data carries a status plus out_balance and in_balance, all held as strings
 * even though the sample shows numbers.
 */
package com.pelvelin.entity;

/**
 * -Desc: 转账对象
 */

public class TransferMoneyResponse{

    /**
     * data : {"status":"2","out_balance":2888.03,"in_balance":978.97}
     */

    public Data data;

    public static class Data {
        /**
         * status : 2
         * out_balance : 2888.03
         * in_balance : 978.97
         */

        public String status;
        public String out_balance;
        public String in_balance;
    }
}
