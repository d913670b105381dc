/*
 * Holds a direct-sell business's profile and the product types it can pick from. BusinessInfoBean
 * carries the business's texts, card image, region, address, QR code image, service phone and
 * service hours. It also has its own product_type list of strings. ProductTypeBean entries, each
 * an id and a type name, form the outer product_type list and also carry a client-side check flag.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class DirectSellBusinessInfoEntity {
    private BusinessInfoBean businessInfo;
    private List<ProductTypeBean> product_type;

    public BusinessInfoBean getBusinessInfo() {
        return businessInfo;
    }

    /**
     * Shares its name with BusinessInfoBean.getProduct_type, which returns strings and not
     * ProductTypeBean objects.
     */
    public List<ProductTypeBean> getProduct_type() {
        return product_type;
    }

    public static class BusinessInfoBean {
        private int type_id;
        private String title;
        private String business_name;
        private String business_explain;
        private String card_img;
        private String provinces;
        private String cities;
        private String areas;
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;
        private String weixin_qrcode;
        private String service_phone;
        /**
         * Service start and end times are plain strings; nothing here parses or checks them.
         */
        private String service_starttime;
        private String service_endtime;
        /**
         * A list of strings, separate from the outer list of ProductTypeBean.
         */
        private List<String> product_type;

        public int getType_id() {
            return type_id;
        }

        public String getTitle() {
            return title;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public String getBusiness_explain() {
            return business_explain;
        }

        public String getCard_img() {
            return card_img;
        }

        public String getProvinces() {
            return provinces;
        }

        public String getCities() {
            return cities;
        }

        public String getAreas() {
            return areas;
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

        public String getAddress() {
            return address;
        }

        public String getWeixin_qrcode() {
            return weixin_qrcode;
        }

        public String getService_phone() {
            return service_phone;
        }

        public String getService_starttime() {
            return service_starttime;
        }

        public String getService_endtime() {
            return service_endtime;
        }

        public List<String> getProduct_type() {
            return product_type;
        }
    }

    /**
     * isCheck is a public field, false by default, and is set directly rather than through a
     * setter.
     */
    public static class ProductTypeBean {
        private int id;
        private String type_name;

        // Selection state of the product type picker; not sent by the server.
        public boolean isCheck;

        public int getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
