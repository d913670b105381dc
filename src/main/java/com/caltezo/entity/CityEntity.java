package com.caltezo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the area list read from assets/address.json:
 * {"province":"..","provinceid":"..","cities":[{"city":"..","cityid":"..",
 * "district":[{"area":"..","areaid":".."}]}]}
 */
public class CityEntity {

    private String province;
    private String provinceid;
    private List<CitiesBean> cities;

    public String getProvince() {
        return province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    /**
     * Never null: a province without cities gives an empty list.
     */
    public List<CitiesBean> getCities() {
        if (cities == null) {
            cities = new ArrayList<>();
        }
        return cities;
    }

    public static class CitiesBean {

        private String city;
        private String cityid;
        private List<DistrictBean> district;

        public String getCity() {
            return city;
        }

        public String getCityid() {
            return cityid;
        }

        /**
         * Never null: a city without districts gives an empty list.
         */
        public List<DistrictBean> getDistrict() {
            if (district == null) {
                district = new ArrayList<>();
            }
            return district;
        }

        public static class DistrictBean {

            private String area;
            private String areaid;

            public String getArea() {
                return area;
            }

            public String getAreaid() {
                return areaid;
            }
        }
    }
}
