/*
 * Mutable holder for one item's index, name, title, subtitle and remark, exposed through plain
 * getters and setters with no validation; the string fields stay null and index stays 0 until they
 * are set.
 */
package com.caltezo.util;

public class ItemInfo {

    private int index;
    private String name;
    private String title;
    private String subtitle;
    private String remark;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
