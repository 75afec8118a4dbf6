package com.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notices. A Data row travels as an event object to the detail screen.
 */
public class MessageListEntity {

    private int current_page;
    private int last_page;
    private int total;
    private List<Data> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getTotal() {
        return total;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String id;
        private String title;
        private String content;
        private String created_at;

        public String getId() {
            return id;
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
    }
}
