/*
 * Holds a set of balance, reward, count and commission figures, each kept as a String exactly as
 * set, with one getter and one setter per field. No field is parsed, validated or derived from
 * another, so totals are never checked against their parts, and any arithmetic needs the caller to
 * parse the text first. A field that is never set stays null, and its getter returns null.
 */
package com.norreza.welfarepur.android.entity;

public class CommionInfoEntity {
    /**
     * balance and history_total_amount are independent strings; setting one never updates the
     * other.
     */
    private String balance;
    private String history_total_amount;
    /**
     * The four reward fields are separate values and the class keeps no sum of them, so a caller
     * that needs a total must parse and add each one itself.
     */
    private String super_reward;
    private String partner_reward;
    private String partner_commission_reward;
    private String vip_reward;
    /**
     * Each period keeps a count and a commission side by side as text. A today_count of "3" and a
     * today_commission of "1.50" are stored as those exact characters, so "1.50" and "1.5" stay
     * distinct strings.
     */
    private String yesterday_count;
    private String yesterday_commission;
    private String today_count;
    private String today_commission;
    private String this_mouth_count;
    /**
     * this_mouth_count is followed by two commission fields, split into share and order, and no
     * combined field; nothing here adds the two together.
     */
    private String this_mouth_share_commission;
    private String this_mouth_oder_commission;
    private String this_mouth_settlement;       //本月预计结算
    private String last_mouth_settlement;       //上月完成结算
    private String last_mouth_commission;       //上月佣金

    /**
     * These accessors map one-to-one onto the fields above and return the stored reference
     * unchanged; an empty string stays empty rather than becoming null or zero.
     */
    public String getLast_mouth_settlement() {
        return last_mouth_settlement;
    }

    public void setLast_mouth_settlement(String last_mouth_settlement) {
        this.last_mouth_settlement = last_mouth_settlement;
    }

    public String getThis_mouth_settlement() {
        return this_mouth_settlement;
    }

    public void setThis_mouth_settlement(String this_mouth_settlement) {
        this.this_mouth_settlement = this_mouth_settlement;
    }

    public String getLast_mouth_commission() {
        return last_mouth_commission;
    }

    public void setLast_mouth_commission(String last_mouth_commission) {
        this.last_mouth_commission = last_mouth_commission;
    }

    public String getThis_mouth_oder_commission() {
        return this_mouth_oder_commission;
    }

    public void setThis_mouth_oder_commission(String this_mouth_oder_commission) {
        this.this_mouth_oder_commission = this_mouth_oder_commission;
    }

    public String getThis_mouth_share_commission() {
        return this_mouth_share_commission;
    }

    public void setThis_mouth_share_commission(String this_mouth_share_commission) {
        this.this_mouth_share_commission = this_mouth_share_commission;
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

    public String getToday_commission() {
        return today_commission;
    }

    public void setToday_commission(String today_commission) {
        this.today_commission = today_commission;
    }

    public String getToday_count() {
        return today_count;
    }

    public void setToday_count(String today_count) {
        this.today_count = today_count;
    }

    public String getThis_mouth_count() {
        return this_mouth_count;
    }

    public void setThis_mouth_count(String this_mouth_count) {
        this.this_mouth_count = this_mouth_count;
    }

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

    public String getSuper_reward() {
        return super_reward;
    }

    public void setSuper_reward(String super_reward) {
        this.super_reward = super_reward;
    }

    public String getPartner_reward() {
        return partner_reward;
    }

    public void setPartner_reward(String partner_reward) {
        this.partner_reward = partner_reward;
    }

    public String getPartner_commission_reward() {
        return partner_commission_reward;
    }

    public void setPartner_commission_reward(String partner_commission_reward) {
        this.partner_commission_reward = partner_commission_reward;
    }

    public String getVip_reward() {
        return vip_reward;
    }

    public void setVip_reward(String vip_reward) {
        this.vip_reward = vip_reward;
    }


}
