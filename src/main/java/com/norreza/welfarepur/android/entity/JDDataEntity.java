/*
 * One class serves both as the result page, through list, and as each product in it, through the
 * sku, price, sales, discount, coupon and commission fields.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class JDDataEntity {
    private List<JDDataEntity> list;
    private String skuId;
    private String skuName;
    private String picUrl;
    private String wlPrice;
    private String wlPrice_after;
    /**
     * sales and discount are ints and read 0 when absent, while the prices stay strings and must
     * be parsed before any arithmetic.
     */
    private int sales;
    private int discount;
    private String discountString;
    /**
     * Declared as one String, not a list; nothing here splits or parses it.
     */
    private String couponList;
    private String wlCommission;
    private String commission;

    public List<JDDataEntity> getList() {
        return list;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getWlPrice() {
        return wlPrice;
    }

    public String getWlPrice_after() {
        return wlPrice_after;
    }

    public int getSales() {
        return sales;
    }

    public int getDiscount() {
        return discount;
    }

    public String getDiscountString() {
        return discountString;
    }

    public String getCouponList() {
        return couponList;
    }

    public String getWlCommission() {
        return wlCommission;
    }

    public String getCommission() {
        return commission;
    }
}
