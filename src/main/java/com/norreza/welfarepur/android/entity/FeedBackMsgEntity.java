/*
 * Holds a list of feedback messages, each pairing the user's content with a reply and its create
 * and update times.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class FeedBackMsgEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String content;
        private String reply;
        /**
         * Both times stay strings as received; nothing here parses or formats them.
         */
        private String create_time;
        private String update_time;

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
