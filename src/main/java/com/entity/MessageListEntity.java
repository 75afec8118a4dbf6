package com.entity;

import java.io.Serializable;

/**
 * One page of notices. A Data row travels as an event object to the detail screen.
 */
public class MessageListEntity {

    public static class Data implements Serializable {
        private String title;
        private String content;
        private String created_at;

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
