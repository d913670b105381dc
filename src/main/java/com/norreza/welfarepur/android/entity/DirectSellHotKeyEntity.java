/*
 * Holds the list of hot search words, each with a keyword string.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class DirectSellHotKeyEntity {
    private List<HotWordBean> hotWord;

    public List<HotWordBean> getHotWord() {
        return hotWord;
    }

    public static class HotWordBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
