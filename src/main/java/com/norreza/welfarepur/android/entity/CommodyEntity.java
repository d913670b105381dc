/*
 * Holds one product: its id, title, main picture, two image lists, volume, final price, voucher
 * price and coupon info, all as strings or string lists.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class CommodyEntity {
    private String num_iid;
    private String title;
    private String pict_url;
    private List<String> small_images;
    private List<String> images;
    private String volume;
    private String zk_final_price;
    private String voucher_price;
    private String coupon_info;

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    /**
     * Returns null when no list was set.
     */
    public List<String> getSmall_images() {
        return small_images;
    }

    public List<String> getImages() {
        return images;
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

    /**
     * voucher_price and coupon_info are the only fields with setters, so they are the only ones
     * the app can change after filling.
     */
    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }
}
