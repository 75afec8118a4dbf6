/*
 * Deposit record page: adds the list of deposit rows to the paging fields inherited from
 * BaseAccountRecordEntity. Every row keeps its values as strings. Payment type and status are
 * parsed to int when read, while account, money and creation time are returned as the text
 * received.
 */
package com.entity.trade;

import com.tallenor.framework.utils.StringUtil;

import java.util.List;

public class DepositRecordEntity extends BaseAccountRecordEntity {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Data is an inner, non-static class, so every instance belongs to an enclosing
     * DepositRecordEntity; it extends the empty RecordData base.
     */
    public class Data extends RecordData{
        private String account;
        private String created_at;
        private String money;
        private String payment_type;
        private String status;

        public int getPayment_type() {
            return StringUtil.parseInt(payment_type);
        }

        public String getAccount() {
            return account;
        }

        public int getStatus() {
            return StringUtil.parseInt(status);
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getMoney() {
            return money;
        }


        @Override
        public String toString() {
            // The output is tagged BankData and prints payment_type and status unquoted, as their
            // raw strings rather than the parsed ints.
            return "BankData{" +
                    "payment_type=" + payment_type +
                    ", account='" + account + '\'' +
                    ", status=" + status +
                    ", created_at='" + created_at + '\'' +
                    ", money='" + money + '\'' +
                    '}';
        }
    }
}
