/*
 * One class serves as the page, through list, and as each ad record, through ad_id, time, price
 * and check_status.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class PleasnaAdEntity {
    private List<PleasnaAdEntity> list;
    private int ad_id;
    private String time;
    private String price;
    /**
     * An int code that reads 0 when it is absent.
     */
    private int check_status;

    public List<PleasnaAdEntity> getList() {
        return list;
    }

    public int getAd_id() {
        return ad_id;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public int getCheck_status() {
        return check_status;
    }
}
