/*
 * Describes the data for placing an ad, in three parts. DetailBean holds the business name, its
 * address and region, and a service phone. PriceBean holds two double rates, two minimum gold
 * amounts stored as strings, and a list of SettingBean steps. SettingBean alone is Parcelable; it
 * writes and reads its two strings in one fixed order. The outer class adds a url beside the
 * detail and price.
 */
package com.norreza.welfarepur.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class AdInfoEntity {
    private DetailBean detail;
    private String url;
    private PriceBean price;

    public DetailBean getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }

    public PriceBean getPrice() {
        return price;
    }

    /**
     * Region is stored twice: the province, city and area names, and the separate strings
     * provinces, cities and areas, all as text.
     */
    public static class DetailBean {
        private String business_name;
        private String address;
        private String province_name;
        private String city_name;
        private String area_name;
        private String provinces;
        private String cities;
        private String areas;
        private String service_phone;

        public String getBusiness_name() {
            return business_name;
        }

        public String getAddress() {
            return address;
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

        public String getProvinces() {
            return provinces;
        }

        public String getCities() {
            return cities;
        }

        public String getAreas() {
            return areas;
        }

        public String getService_phone() {
            return service_phone;
        }
    }

    /**
     * exchange_rate and rate are doubles and are 0.0 when unset. The minimum gold amounts are
     * strings and must be parsed before any arithmetic.
     */
    public static class PriceBean {
        private double exchange_rate;
        private double rate;
        private String buy_min_gold;
        private String get_min_gold;
        private ArrayList<SettingBean> setting;

        public double getExchange_rate() {
            return exchange_rate;
        }

        public double getRate() {
            return rate;
        }

        public String getBuy_min_gold() {
            return buy_min_gold;
        }

        public String getGet_min_gold() {
            return get_min_gold;
        }

        /**
         * Returns the list itself, not a copy, and returns null when no list was set.
         */
        public ArrayList<SettingBean> getSetting() {
            return setting;
        }
    }

    /**
     * One price step of an ad: up to gold coins it may run day days. Parcelable because the list
     * travels to AdPayActivity.
     */
    public static class SettingBean implements Parcelable {
        private String gold;
        private String day;

        public SettingBean() {
        }

        /**
         * Reads gold and then day, the same order writeToParcel writes them; changing the order in
         * only one of them would swap the two values.
         */
        protected SettingBean(Parcel in) {
            gold = in.readString();
            day = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gold);
            dest.writeString(day);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean carries only two strings and no file descriptors.
            return 0;
        }

        /**
         * Android finds this public static field by name to rebuild SettingBean objects, and
         * arrays of them, from a Parcel.
         */
        public static final Creator<SettingBean> CREATOR = new Creator<SettingBean>() {
            @Override
            public SettingBean createFromParcel(Parcel in) {
                return new SettingBean(in);
            }

            @Override
            public SettingBean[] newArray(int size) {
                return new SettingBean[size];
            }
        };

        public String getGold() {
            return gold;
        }

        public String getDay() {
            return day;
        }
    }
}
