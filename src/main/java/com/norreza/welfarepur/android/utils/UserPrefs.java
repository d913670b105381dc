/*
 * Lazily created single instance that stores user profile strings in AppPreferences on the
 * application context. Each getter and setter pair reads and writes one AppPreferences entry
 * through an accessor with a different name, for example the token through getAdEditShopName and
 * setAdEditShopName. Changing a mapping here changes which entry a field lands in.
 */
package com.norreza.welfarepur.android.utils;

import com.caltezo.util.AppPreferences;
import com.norreza.welfarepur.android.base.App;

public class UserPrefs {
    private AppPreferences prefs;
    private static UserPrefs instance;

    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    private UserPrefs() {
        // AppPreferences is fetched once, on the first getInstance call, so that call must come
        // after App.getAppContext can supply a context.
        prefs = AppPreferences.getInstance(App.getAppContext());
    }


    public String getToken() {
        return prefs.getAdEditShopName();
    }

    public void setToken(String token) {
        prefs.setAdEditShopName(token);
    }

    public String getUserName() {
        return prefs.getAdEditTel();
    }

    public void setUserName(String username) {
        prefs.setAdEditTel(username);
    }

    public String getAvatar() {
        return prefs.getAdEditShopAddress();
    }

    public void setAvatar(String avatar) {
        prefs.setAdEditShopAddress(avatar);
    }

    public String getNickname() {
        return prefs.getAdEditShopAddressId();
    }

    public void setNickname(String nickname) {
        prefs.setAdEditShopAddressId(nickname);
    }

    public String getMobile() {
        return prefs.getAdEditShopAddressDetail();
    }

    public void setMobile(String mobile) {
        prefs.setAdEditShopAddressDetail(mobile);
}

    public String getEmail() {
        return prefs.getAdEditAdTitle();
    }

    public void setEmail(String email) {
        prefs.setAdEditAdTitle(email);
    }

    public String getGender() {
        return prefs.getAdEditLogoPath();
    }

    public void setGender(String gender) {
        prefs.setAdEditLogoPath(gender);
    }

    public String getBirthday() {
        return prefs.getAdEditYh();
    }

    public void setBirthday(String birthday) {
        prefs.setAdEditYh(birthday);
    }

    public String getAddress() {
        return prefs.getAdEditAdDetail();
    }

    public void setAddress(String address) {
        prefs.setAdEditAdDetail(address);
    }

    public String getRealName() {
        return prefs.getAdEditVideoPath();
    }

    public void setRealName(String realName) {
        prefs.setAdEditVideoPath(realName);
    }

    public String getCity() {
        return prefs.getAdEditPics();
    }

    public void setCity(String city) {
        prefs.setAdEditPics(city);
    }

    /**
     * Every field is reset to an empty string.
     */
    public void clear() {
        // The token reset here goes through setAdEditShopName, a different accessor from the
        // getUserToken that LoginHelper.isLoggedIn reads and the setUserToken that
        // LoginHelper.logout clears.
        setToken("");
        setUserName("");
        setAvatar("");
        setNickname("");
        setMobile("");
        setEmail("");
        setGender("");
        setBirthday("");
        setAddress("");
        setRealName("");
        setCity("");
    }
}
