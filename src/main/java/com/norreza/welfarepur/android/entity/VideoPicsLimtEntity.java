/*
 * Holder for two int counts, vedio_num and product_num, the same pair that UserCenterEntity
 * carries and parcels. Here they are plain fields that default to 0.
 */
package com.norreza.welfarepur.android.entity;

public class VideoPicsLimtEntity {
    private int vedio_num;
    private int product_num;

    public int getVedio_num() {
        return vedio_num;
    }

    public void setVedio_num(int vedio_num) {
        this.vedio_num = vedio_num;
    }

    public int getProduct_num() {
        return product_num;
    }

    public void setProduct_num(int product_num) {
        this.product_num = product_num;
    }
}
