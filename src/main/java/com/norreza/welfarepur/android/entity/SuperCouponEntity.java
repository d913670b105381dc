/*
 * Holds coupon goods two levels deep: the outer item list holds ItemBeanX groups with an id,
 * title, url and shop picture, and each group holds its own item list of ItemBean goods.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class SuperCouponEntity {
    /**
     * Both levels use the name item, so getItem on this class and getItem on ItemBeanX return
     * lists of different element types.
     */
    private List<ItemBeanX> item;

    public List<ItemBeanX> getItem() {
        return item;
    }

    public static class ItemBeanX {
        private String favorites_id;
        private String title;
        private String url;
        private String shop_pic;
        private List<ItemBean> item;

        public String getFavorites_id() {
            return favorites_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getShop_pic() {
            return shop_pic;
        }

        /**
         * The only setter at either level, letting a caller replace the shop picture after
         * parsing.
         */
        public void setShop_pic(String shop_pic) {
            this.shop_pic = shop_pic;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String num_iid;
            private String pict_url;
            /**
             * Prices, coupon text and commission are strings and must be parsed before any
             * arithmetic.
             */
            private String zk_final_price;
            private String voucher_price;
            private String coupon_info;
            private String commission_price;

            public String getNum_iid() {
                return num_iid;
            }

            public String getPict_url() {
                return pict_url;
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
        }
    }
}
