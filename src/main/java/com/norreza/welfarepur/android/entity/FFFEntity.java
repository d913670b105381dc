/*
 * Holds a shop icon three levels deep, data then seller then shopIcon, so reaching it means
 * checking getData and getSeller for null first.
 */
package com.norreza.welfarepur.android.entity;

public class FFFEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SellerBean seller;

        public SellerBean getSeller() {
            return seller;
        }

        public static class SellerBean {
            private String shopIcon;

            public String getShopIcon() {
                return shopIcon;
            }
        }
    }
}
