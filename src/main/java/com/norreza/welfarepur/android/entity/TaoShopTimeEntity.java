/*
 * One class serves as the list of time slots and as each slot, with title, name, start and end
 * strings, an is_now flag and a count_down long.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class TaoShopTimeEntity {
    private List<TaoShopTimeEntity> list;
    private String title;
    private String name;
    private String start;
    private String end;
    private int is_now;
    private long count_down;
    private boolean selected;

    public List<TaoShopTimeEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public int getIs_now() {
        return is_now;
    }

    public long getCount_down() {
        return count_down;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only field with a setter, so it is the value callers change after parsing; it starts
     * false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
