/*
 * Holds a gold string, an int count and a double exchange_rate; the class does no conversion, so
 * any value computed from gold_num and exchange_rate is left to the caller.
 */
package com.norreza.welfarepur.android.entity;

public class MyGoldEntity {
    /**
     * gold : 哇G
     * gold_num : 3
     */

    private String gold;
    private int gold_num;
    private double exchange_rate;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }

    public double getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(double exchange_rate) {
        this.exchange_rate = exchange_rate;
    }
}
