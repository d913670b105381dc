// Stand-in for the Baidu location SDK (not served by any registry): a position as LocationClient
// reports it, with the administrative area code, city and district.
package com.baidu.location;

public class BDLocation {
    private final String adCode;
    private final String city;
    private final String district;

    BDLocation(String adCode, String city, String district) {
        this.adCode = adCode;
        this.city = city;
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
