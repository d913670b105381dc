/*
 * Plain holder for three int counters, fans, member and partner, each with a getter and setter. It
 * carries the same fields as UserCenterEntity.TeamCountBean but is not Parcelable.
 */
package com.norreza.welfarepur.android.entity;

public class TeamCount {
    private int fans;
    private int member;
    private int partner;
    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }
    public int getPartner() {
        return partner;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }
}
