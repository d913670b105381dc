/*
 * Holds the withdrawal screen's data: a balance, a minimum amount, start and end day strings, two
 * account name strings and a nested list of failed records, each with an id, amount, remark and
 * time.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class WithDrawEntity {
    /**
     * Money values are strings, so comparing balance with forward_min_price needs parsing first,
     * and the reader must handle empty or non-numeric text.
     */
    private String balance;
    private String forward_min_price;
    private String forward_start_day;
    private String forward_end_day;
    private String alipay_username;
    private String alipay_realname;
    /**
     * Null when the answer has no fail_record, so check it before calling getItem.
     */
    private FailRecordBean fail_record;

    public String getBalance() {
        return balance;
    }

    /**
     * This setter and the three that follow let callers change the balance and the limits after
     * parsing; the account names and fail_record have no setters.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getForward_min_price() {
        return forward_min_price;
    }

    public void setForward_min_price(String forward_min_price) {
        this.forward_min_price = forward_min_price;
    }

    public String getForward_start_day() {
        return forward_start_day;
    }

    public void setForward_start_day(String forward_start_day) {
        this.forward_start_day = forward_start_day;
    }

    public String getForward_end_day() {
        return forward_end_day;
    }

    public void setForward_end_day(String forward_end_day) {
        this.forward_end_day = forward_end_day;
    }

    public String getAlipay_username() {
        return alipay_username;
    }

    public String getAlipay_realname() {
        return alipay_realname;
    }

    public FailRecordBean getFail_record() {
        return fail_record;
    }

    public static class FailRecordBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private int id;
            private String amount;
            private String remark;
            private String create_time;

            public int getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
