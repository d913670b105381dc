/*
 * One class serves as the page, through list, and as each goods entry, with its id, title,
 * picture, reserve and final prices, coupon text, commission and two counts.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class TaoShopDataEntity {
    private List<TaoShopDataEntity> list;
    private String num_iid;
    private String title;
    private String pic_url;
    private String reserve_price;
    private String zk_final_price;
    private String coupon_info;
    private String commission_price;
    /**
     * sold_num and total_amount are Integer, not int, so they read null when absent, and unboxing
     * a null into an int throws NullPointerException.
     */
    private Integer sold_num;
    private Integer total_amount;

    public List<TaoShopDataEntity> getList() {
        return list;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getCommission_price() {
        return commission_price;
    }

    public Integer getSold_num() {
        return sold_num;
    }

    public Integer getTotal_amount() {
        return total_amount;
    }
}
