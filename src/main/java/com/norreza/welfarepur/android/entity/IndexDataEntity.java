/*
 * Holds one goods item's id, title, pictures, sales volume, prices, coupon text, commission and
 * coupon link, each kept as a string or a list of strings as received.
 */
package com.norreza.welfarepur.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One Taobao/PDD goods item. Serializable because a whole item travels in an Intent extra
 * ("pdd_data").
 */
public class IndexDataEntity implements Serializable {
    private String num_iid;
    private String title;
    private String pict_url;
    /**
     * Serializing the entity writes this list too, so the list instance must itself be
     * serializable; a String element always is.
     */
    private List<String> small_images;
    private String volume;
    private String zk_final_price;
    private String voucher_price;
    private String coupon_info;
    private String commission_price;
    private String coupon_click_url;

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public List<String> getSmall_images() {
        return small_images;
    }

    public String getVolume() {
        return volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getCommission_price() {
        return commission_price;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    /**
     * The only setter, letting a caller replace the coupon link after parsing before the item is
     * passed on.
     */
    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }
}
