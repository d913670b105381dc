/*
 * Holds the answer to a payment request: a recharge id and a SignBean with the values the payment
 * client needs, including the sign.
 */
package com.norreza.welfarepur.android.entity;

import com.google.gson.annotations.SerializedName;

public class ApPayEntity {
    private int recharge_id;
    private SignBean sign;

    public int getRecharge_id() {
        return recharge_id;
    }

    public SignBean getSign() {
        return sign;
    }

    public static class SignBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * "package" is a Java keyword and can't be a field name, so Gson maps that JSON key onto
         * packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        /**
         * sign is the only field of SignBean that can be changed after the bean is filled.
         */
        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
