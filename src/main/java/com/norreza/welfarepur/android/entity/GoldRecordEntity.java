/*
 * One class serves both as the page, through items, and as each record in it, through type, gold
 * and create_time; an int it never receives reads 0.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class GoldRecordEntity {
    private List<GoldRecordEntity> items;
    private int type;
    private int gold;
    private String create_time;

    public List<GoldRecordEntity> getItems() {
        return items;
    }

    public int getType() {
        return type;
    }

    public int getGold() {
        return gold;
    }

    public String getCreate_time() {
        return create_time;
    }
}
