/*
 * Wraps a list of order rows, each a ListBean of order, product and commission values with one
 * getter and setter per field. The outer list is stored and returned by reference and stays null
 * until setList is called. Amounts are mixed in type: cos_price, commission and total_money are
 * strings, while balance and commission_user are doubles, so code that adds them must parse the
 * strings first.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

public class JDOrderListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Because this is a static nested class, rows can be created without an outer
     * JDOrderListEntity instance.
     */
    public static class ListBean {
        private String good_img;
        /**
         * order_id and sku_id are long, so values above 2147483647 fit without overflow.
         */
        private long order_id;
        private String cos_price;//	佣金比例(百分比)
        private String commission;//	佣金
        private String total_money;//	下单金额
        private double balance;//	余额
        private long sku_id;//	商品itemId,创建推广位按此ID生成推广链接
        private String sku_name;//	商品名称
        private int sku_num;//	数量
        /**
         * order_time stays text and is never parsed into a date, so sorting by it compares
         * characters, and it orders correctly only when every value keeps the same zero-padded
         * pattern.
         */
        private String order_time;//	下单时间 yyyy-MM-dd HH:mm:ss
        private int yn;//标签	收益时间标签
        /**
         * commission_user is a double while commission is a string, so the two cannot be compared
         * or added without parsing.
         */
        private double commission_user;//用户分享赚直属用户佣金
        private String balance_str;                //用户分享赚佣金有效预计到账日期

        public String getGood_img() {
            return good_img;
        }

        public void setGood_img(String good_img) {
            this.good_img = good_img;
        }

        public long getOrder_id() {
            return order_id;
        }

        public void setOrder_id(long order_id) {
            this.order_id = order_id;
        }

        public String getCos_price() {
            return cos_price;
        }

        public void setCos_price(String cos_price) {
            this.cos_price = cos_price;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public long getSku_id() {
            return sku_id;
        }

        public void setSku_id(long sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public int getSku_num() {
            return sku_num;
        }

        public void setSku_num(int sku_num) {
            this.sku_num = sku_num;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public int getYn() {
            return yn;
        }

        public void setYn(int yn) {
            this.yn = yn;
        }

        public double getCommission_user() {
            return commission_user;
        }

        public void setCommission_user(double commission_user) {
            this.commission_user = commission_user;
        }

        public String getBalance_str() {
            return balance_str;
        }

        public void setBalance_str(String balance_str) {
            this.balance_str = balance_str;
        }
    }
}
