package com.entity.trade;

import java.io.Serializable;
import java.util.List;

/**
 * Transaction record page (deposits, withdrawals, transfers, bonuses): paging fields come from the
 * base class, and this adds the rows.
 */
public class TransferRecordEntity extends BaseAccountRecordEntity {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String created_at;
        public String money;
        public String bill_no;
        /** "1" pending, "2" done, "3" failed; for other record types an index into the result texts */
        public String status;
        public String fail_reason;
        public String transfer_out_account;
        public String transfer_in_account;
        public String result;
        public String type_name;
        public String type;
    }
}
