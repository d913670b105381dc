/*
 * Holds twenty string fields, each with one getter and one setter and no other logic. The Gson
 * SerializedName annotation maps the key "package" to packageX, because package is a reserved word
 * in Java and cannot name a field. The other fields carry no annotation, so under Gson's default
 * naming each is filled only from a key that equals its field name exactly, odd spellings
 * included.
 */
package com.norreza.welfarepur.android.entity;

import com.google.gson.annotations.SerializedName;

public class IndxFraIconsEntity {


    /**
     * Each field holds the icon image URL of one category.
     */

    private String women_clothing;
    private String men_clothing;
    private String underwear;
    private String beauty_makeup;
    private String food;
    private String naternal_and_infant;
    private String household;
    private String digital_home_appliances;
    /**
     * The annotation keeps the wire name while the Java field uses packageX; without it, packageX
     * would be filled only by a key spelled packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String others;
    /**
     * The fields from here to offical follow the same pattern: each is a separate string, and a
     * key missing from the input leaves its field null.
     */
    private String ju_tu_buy;
    private String rush_tu_buy;
    private String cabbage;
    private String local_special;
    private String jd_choice;
    private String vip;
    private String pdd;
    private String batch_share;
    private String lachine;
    private String offical;

    /**
     * Accessors store and return the string unchanged. No format check is made, so an empty or
     * malformed value passes straight through to whoever displays it.
     */
    public String getWomen_clothing() {
        return women_clothing;
    }

    public void setWomen_clothing(String women_clothing) {
        this.women_clothing = women_clothing;
    }

    public String getMen_clothing() {
        return men_clothing;
    }

    public void setMen_clothing(String men_clothing) {
        this.men_clothing = men_clothing;
    }

    public String getUnderwear() {
        return underwear;
    }

    public void setUnderwear(String underwear) {
        this.underwear = underwear;
    }

    public String getBeauty_makeup() {
        return beauty_makeup;
    }

    public void setBeauty_makeup(String beauty_makeup) {
        this.beauty_makeup = beauty_makeup;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getNaternal_and_infant() {
        return naternal_and_infant;
    }

    public void setNaternal_and_infant(String naternal_and_infant) {
        this.naternal_and_infant = naternal_and_infant;
    }

    public String getHousehold() {
        return household;
    }

    public void setHousehold(String household) {
        this.household = household;
    }

    public String getDigital_home_appliances() {
        return digital_home_appliances;
    }

    public void setDigital_home_appliances(String digital_home_appliances) {
        this.digital_home_appliances = digital_home_appliances;
    }

    /**
     * The getter and setter follow the Java field name packageX, not the serialized key.
     */
    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getJu_tu_buy() {
        return ju_tu_buy;
    }

    public void setJu_tu_buy(String ju_tu_buy) {
        this.ju_tu_buy = ju_tu_buy;
    }

    public String getRush_tu_buy() {
        return rush_tu_buy;
    }

    public void setRush_tu_buy(String rush_tu_buy) {
        this.rush_tu_buy = rush_tu_buy;
    }

    public String getCabbage() {
        return cabbage;
    }

    public void setCabbage(String cabbage) {
        this.cabbage = cabbage;
    }

    public String getLocal_special() {
        return local_special;
    }

    public void setLocal_special(String local_special) {
        this.local_special = local_special;
    }

    public String getJd_choice() {
        return jd_choice;
    }

    public void setJd_choice(String jd_choice) {
        this.jd_choice = jd_choice;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPdd() {
        return pdd;
    }

    public void setPdd(String pdd) {
        this.pdd = pdd;
    }

    public String getBatch_share() {
        return batch_share;
    }

    public void setBatch_share(String batch_share) {
        this.batch_share = batch_share;
    }

    public String getLachine() {
        return lachine;
    }

    public void setLachine(String lachine) {
        this.lachine = lachine;
    }

    public String getOffical() {
        return offical;
    }

    public void setOffical(String offical) {
        this.offical = offical;
    }
}
