/*
 * Holds a list of withdrawal records, each with amount and create_time as strings, an int channel
 * that reads 0 when absent, and a type_str string alongside it.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class MyPutForwardListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String amount;
        private String create_time;
        private int channel;
        private String type_str;

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getChannel() {
            return channel;
        }

        public String getType_str() {
            return type_str;
        }
    }
}
