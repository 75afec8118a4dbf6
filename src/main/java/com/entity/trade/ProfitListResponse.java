/*
 * Profit and loss response: total carries rakeback and bonus sums, and record carries paging
 * metadata plus the list of profit rows. Total and RecordData implement MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, returning item types 0 and 2, so one multi-type list adapter can
 * show a summary item beside record rows. Unlike the other responses, a row's status and api_id
 * stay as strings.
 */
package com.entity.trade;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tallenor.framework.utils.StringUtil;

import java.util.List;

/**
 * 盈亏记录
 */

public class ProfitListResponse {

    /**
     * Public with no getters, so callers read total and record straight from the fields.
     */
    public Total total;
    public Record record;

    public static class Total implements MultiItemEntity {
        private String total_rakeback;
        private String total_bonus;

        public String getTotal_rakeback() {
            return total_rakeback;
        }

        public String getTotal_bonus() {
            return total_bonus;
        }

        @Override
        public int getItemType() {
            // Type 0 marks the summary item in a multi-type adapter, kept apart from the rows'
            // type 2 so each gets its own layout.
            return 0;
        }
    }

    /**
     * Static nested and not a MultiItemEntity, since only its data rows go into a list adapter;
     * the counters are parsed to int on each read.
     */
    public static class Record{
        public int getCurrent_page() {
            return StringUtil.parseInt(current_page);
        }

        public List<RecordData> getData() {
            return data;
        }

        public int getFrom() {
            return StringUtil.parseInt(from);
        }

        public int getLast_page() {
            return StringUtil.parseInt(last_page);
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public String getPath() {
            return path;
        }

        public int getPer_page() {
            return StringUtil.parseInt(per_page);
        }

        public String getPrev_page_url() {
            return prev_page_url;
        }

        public int getTo() {
            return StringUtil.parseInt(to);
        }

        public int getTotal() {
            return StringUtil.parseInt(total);
        }


        private String current_page;
        private String from;
        private String last_page;
        private String next_page_url;
        private String path;
        private String per_page;
        private String prev_page_url;
        private String to;
        private String total;
        private List<RecordData> data;

    }

    /**
     * One profit row. type, status and money are returned as the received strings with no parsing,
     * so any mapping to display text happens in the caller.
     */
    public static class RecordData implements MultiItemEntity {
        private String bill_no;
        private String created_at;
        private String type;
        private String money;
        private String status;
        private String api_id;
        private String api_name;
        private String halltype_name;

        public String getCreated_at() {
            return created_at;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getApi_id() {
            return api_id;
        }

        public String getApi_name() {
            return api_name;
        }

        public String getHalltype_name() {
            return halltype_name;
        }




        @Override
        public int getItemType() {
            // Type 2 marks a record row, distinct from Total's 0; an adapter showing both needs a
            // layout for each of the two types.
            return 2;
        }
    }
}
