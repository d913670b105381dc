/*
 * Holds a list of system messages, each with a title, content and a url, plus a send_time kept as
 * a raw string.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class SystemMsgEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String title;
        private String content;
        /**
         * A plain string; nothing here checks that it is present or well formed.
         */
        private String url;
        private String send_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getSend_time() {
            return send_time;
        }
    }
}
