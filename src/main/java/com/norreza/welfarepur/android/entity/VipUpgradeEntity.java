/*
 * Plain holder for two price values kept as strings, each with a getter and setter; nothing here
 * parses, validates or converts them.
 */
package com.norreza.welfarepur.android.entity;

public class VipUpgradeEntity {

    private String super_price;
    private String partner_price;

    public String getSuper_price() {
        return super_price;
    }

    public void setSuper_price(String super_price) {
        this.super_price = super_price;
    }

    public String getPartner_price() {
        return partner_price;
    }

    public void setPartner_price(String partner_price) {
        this.partner_price = partner_price;
    }
}
