/*
 * Holds one page of the inbox list: current and last page numbers for paging, plus the rows of
 * that page. Each DataBean row keeps its fields as strings, and is_read is the only one that can
 * be changed.
 */
package com.entity;

import java.util.List;

/**
 * One page of the inbox (system messages and unread notices).
 */
public class MessageAllListEntity {

    private int current_page;
    private int last_page;
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One inbox row. id and message_id are kept as two separate values, as delivered, and
     * created_at stays an unparsed string.
     */
    public static class DataBean {
        private String id;
        private String message_id;
        private String type;
        private String title;
        private String content;
        private String created_at;
        /** "1" = read */
        private String is_read;

        public String getId() {
            return id;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getIs_read() {
            return is_read;
        }

        /**
         * Lets a caller mark a row read in place by setting it to "1", without building a new row.
         */
        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
