/*
 * Holds everything needed to edit an existing ad. It has a url, a PriceBean with a minimum gold
 * amount, and a DetailBean with the ad's check_status, close_reason, shop data, region, content, a
 * list of ShopImageBean images, and its gold and day figures. Only getters are defined, except
 * that ShopImageBean can also be built from an image name alone.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class BusAdDetailUpdateEntity {
    private String url;
    private PriceBean price;
    private DetailBean detail;

    public String getUrl() {
        return url;
    }

    public PriceBean getPrice() {
        return price;
    }

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Its one field, get_min_gold, is a string and has to be parsed before it is compared with the
     * int gold fields of DetailBean.
     */
    public static class PriceBean {
        private String get_min_gold;

        public String getGet_min_gold() {
            return get_min_gold;
        }
    }

    /**
     * Mixes types for money values. total_gold, get_gold, share_gold, left_gold and days are ints,
     * and 0 when unset. gold_price, tech_price and discount are strings. Region appears twice: the
     * province, city and area strings and their _name forms.
     */
    public static class DetailBean {
        private int check_status;
        private String close_reason;
        private int shop_id;
        private String shop_name;
        private String shop_poster;
        private String shop_video;
        private String province;
        private String city;
        private String area;
        private String province_name;
        private String city_name;
        private String area_name;
        private String shop_address;
        private String mobile;
        private String title;
        private int is_activity;
        private String discount;
        private String ad_content;
        /**
         * Returns null, not an empty list, when no images were set.
         */
        private List<ShopImageBean> shop_image;
        private int total_gold;
        private String gold_price;
        private String tech_price;
        private int get_gold;
        private int share_gold;
        private int days;
        private int left_gold;

        public int getCheck_status() {
            return check_status;
        }

        public String getClose_reason() {
            return close_reason;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_poster() {
            return shop_poster;
        }

        public String getShop_video() {
            return shop_video;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_activity() {
            return is_activity;
        }

        public String getDiscount() {
            return discount;
        }

        public String getAd_content() {
            return ad_content;
        }

        public List<ShopImageBean> getShop_image() {
            return shop_image;
        }

        public int getTotal_gold() {
            return total_gold;
        }

        public String getGold_price() {
            return gold_price;
        }

        public String getTech_price() {
            return tech_price;
        }

        public int getGet_gold() {
            return get_gold;
        }

        public int getShare_gold() {
            return share_gold;
        }

        public int getDays() {
            return days;
        }

        public int getLeft_gold() {
            return left_gold;
        }

        /**
         * An image of the shop, named by save_name, with an int id.
         */
        public static class ShopImageBean {
            private int id;
            private String save_name;

            public ShopImageBean() {
            }

            /**
             * Builds an image from its name alone, so id stays 0: new
             * ShopImageBean("a.jpg").getId() returns 0.
             */
            public ShopImageBean(String save_name) {
                this.save_name = save_name;
            }

            public int getId() {
                return id;
            }

            public String getSave_name() {
                return save_name;
            }
        }
    }
}
