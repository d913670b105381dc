/*
 * Carries a username and a real name as two strings with plain getters and setters; nothing is
 * checked, so null or empty values pass through unchanged.
 */
package com.norreza.welfarepur.android.entity;

public class AliPayInfoEntity {

    private String alipay_username;
    private String alipay_realname;

    public String getAlipay_username() {
        return alipay_username;
    }

    public void setAlipay_username(String alipay_username) {
        this.alipay_username = alipay_username;
    }

    public String getAlipay_realname() {
        return alipay_realname;
    }

    public void setAlipay_realname(String alipay_realname) {
        this.alipay_realname = alipay_realname;
    }


}
