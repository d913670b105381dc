/*
 * Holds an ad's detail for its business: a DetailBean with the business name, address, content,
 * picture, file id, chosen price and an int check_status with close_reason. It also holds a list
 * of prices as strings.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class BusAdDetailEntity {
    private DetailBean detail;
    private List<String> price;

    public DetailBean getDetail() {
        return detail;
    }

    public List<String> getPrice() {
        return price;
    }

    /**
     * choose_price is a string, while check_status is an int, so the two are compared differently.
     */
    public static class DetailBean {
        private String business_name;
        private String shop_address;
        private String content;
        private String pic;
        private String file_id;
        private String choose_price;
        private int check_status;
        private String close_reason;

        public String getBusiness_name() {
            return business_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public String getFile_id() {
            return file_id;
        }

        public String getChoose_price() {
            return choose_price;
        }

        public int getCheck_status() {
            return check_status;
        }

        public String getClose_reason() {
            return close_reason;
        }
    }
}
