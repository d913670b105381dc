/*
 * Holds a list of order records, each with an id, goods name, image, order time, a status string,
 * order amount and the user's commission, all kept as strings.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class PddOrderRecordEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String order_id;
        private String goods_name;
        private String good_img;
        private String order_time;
        /**
         * The status arrives as text, so there is no status code here to branch on.
         */
        private String order_status_str;
        private String order_amount;
        private String commission_user;

        public String getOrder_id() {
            return order_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGood_img() {
            return good_img;
        }

        /**
         * The only setter, so the image string is the one value callers may replace after parsing.
         */
        public void setGood_img(String good_img) {
            this.good_img = good_img;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getOrder_status_str() {
            return order_status_str;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getCommission_user() {
            return commission_user;
        }
    }
}
