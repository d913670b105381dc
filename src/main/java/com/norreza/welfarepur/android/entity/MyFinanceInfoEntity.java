/*
 * Holds nine finance figures as strings, each with a getter and setter, with no parsing or
 * cross-checks between them; fields that are never set stay null.
 */
package com.norreza.welfarepur.android.entity;

public class MyFinanceInfoEntity {
    private String balance;
    private String history_total_amount;
    /**
     * The before_ and yesterday_ groups each pair a commission with a count. The class stores them
     * independently, so a count of "0" beside a nonzero commission is kept as given.
     */
    private String before_commission;
    private String before_count;
    private String yesterday_commission;
    private String yesterday_count;
    /**
     * Unlike CommionInfoEntity, this class has no today_ fields and no this_mouth_settlement
     * field, so those values cannot be carried here.
     */
    private String this_mouth_commission;   //本月佣金
    private String last_mouth_commission;   //上月佣金
    private String last_mouth_settlement;   //上月完成结算

    /**
     * Accessors are plain pass-throughs; an empty string is stored as empty, not turned into null
     * or zero.
     */
    public String getLast_mouth_settlement() {
        return last_mouth_settlement;
    }

    public void setLast_mouth_settlement(String last_mouth_settlement) {
        this.last_mouth_settlement = last_mouth_settlement;
    }

    public String getLast_mouth_commission() {
        return last_mouth_commission;
    }

    public void setLast_mouth_commission(String last_mouth_commission) {
        this.last_mouth_commission = last_mouth_commission;
    }

    public String getThis_mouth_commission() {
        return this_mouth_commission;
    }

    public void setThis_mouth_commission(String this_mouth_commission) {
        this.this_mouth_commission = this_mouth_commission;
    }

    public String getYesterday_commission() {
        return yesterday_commission;
    }

    public void setYesterday_commission(String yesterday_commission) {
        this.yesterday_commission = yesterday_commission;
    }

    public String getYesterday_count() {
        return yesterday_count;
    }

    public void setYesterday_count(String yesterday_count) {
        this.yesterday_count = yesterday_count;
    }

    public String getBefore_commission() {
        return before_commission;
    }

    public void setBefore_commission(String before_commission) {
        this.before_commission = before_commission;
    }

    public String getBefore_count() {
        return before_count;
    }

    public void setBefore_count(String before_count) {
        this.before_count = before_count;
    }

    /**
     * balance and history_total_amount are not derived from the commission fields; each has to be
     * set on its own.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getHistory_total_amount() {
        return history_total_amount;
    }

    public void setHistory_total_amount(String history_total_amount) {
        this.history_total_amount = history_total_amount;
    }

}
