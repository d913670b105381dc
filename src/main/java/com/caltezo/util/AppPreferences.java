/*
 * Keeps app settings in one private SharedPreferences file behind a lazily created singleton, with
 * a getter and setter per key for the login token, user id and role, business values, search
 * state, the ad-editing draft fields, clipboard text and the HW token. Every setter puts its value
 * through the one shared Editor and commits at once, so the value is on disk before the setter
 * returns. The plain getters read straight from the preferences object and fall back to "" for
 * strings and 0 for ints. Search history is kept as one comma-joined string, newest entry first,
 * and getPushAlias derives its result from the stored user id.
 */
package com.caltezo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppPreferences {

    /**
     * Name of the backing file; changing it points every getter at a new, empty file, so all of
     * them return their defaults until values are written again.
     */
    private static final String PREFS_NAME = "renrensp.info";
    private SharedPreferences preferences;

    /**
     * Created once in the constructor and shared by every setter; each setter commits right after
     * its single put, so no change is left pending for another setter to flush.
     */
    private SharedPreferences.Editor editor;
    /**
     * Set by the first getInstance call and never replaced, so the Context passed on that first
     * call decides which preferences are used for the rest of the process.
     */
    private static AppPreferences instance = null;


    /**
     * Each key string below is the name a value is stored under; renaming one makes values already
     * saved under the old name unreachable, and its getter then returns the default.
     */
    private static final String SPLASH_AD_PATH = "SPLASHAD_LOCALPATH";
    
    //服务器配置信息
    private static final String CUSTOMER_SERVICE_PHONE = "CUSTOMER_SERVICE_MOBILE";
    private static final String CUSTOMER_SERVICE_WECHAT = "CUSTOMER_SERVICE_WX";
    private static final String MEMBER_MIN_PERSON = "MEMBERMINPERSON";
    private static final String DEPOSIT_PRICE_KEY = "DEPOSIT_PRICE";

    //用户信息
    private static final String USER_TOKEN_KEY = "USER_TOKEN";
    private static final String USER_ID_KEY = "USER_ID";
    private static final String USER_ROLE_KEY = "USER_ROLE";
    private static final String BUSINESS_STATUS = "bussiness_status";
    private static final String BUSINESS_DEPOSIT = "bussiness_deposit";
    private static final String SEARCH_DIRECT_SELL = "search_direct_sell";
    private static final String SEARCH_HISTORY_GOODS = "SEARCH_HISTORY_GOODS";
    private static final String SERVICE_INFO = "SERVICE_INFO";
    private static final String TO_RELEASE = "TORELEASE";
    //广告编辑信息
    private static final String AD_EDIT_SHOP_NAME = "ADEDITSHOPNAME";
    private static final String AD_EDIT_TEL = "ADEDITTEL";
    private static final String AD_EDIT_SHOP_ADDRESS = "ADEDITSHOPADDRESS";
    private static final String AD_EDIT_SHOP_ADDRESS_ID = "ADEDITSHOPADDRESSID";
    private static final String AD_EDIT_SHOP_ADDRESS_DETAIL = "ADEDITSHOPADDRESSDET";
    private static final String AD_EDIT_AD_TITLE = "ADEDITADTITLE";
    private static final String AD_EDIT_LOGO_PATH = "ADEDITLOGOPATH";
    private static final String AD_EDIT_YH = "ADEDITYH";
    private static final String AD_EDIT_DETAIL = "ADEDITADDET";
    private static final String AD_EDIT_VIDEO_PATH = "ADEDITVIDEOPATH";
    private static final String AD_EDIT_PICS = "ADEDITPICS";
    private static final String CLIPBOARD_TEXT = "COPY_CLIPBORD_TEXT";
    //接收token配置
    private static final String HW_TOKEN_KEY = "HW_TOKEN";

    /**
     * Private so instances come only from getInstance; MODE_PRIVATE limits the file to this app.
     */
    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public static AppPreferences getInstance(Context context) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test keeps two threads that both saw null from building two instances.
        if (instance == null)
            synchronized (AppPreferences.class) {
                if (instance == null)
                    instance = new AppPreferences(context);
            }
        return instance;
    }

    public void setSplashAdPath(String localPath) {
        editor.putString(SPLASH_AD_PATH, localPath);
        // commit writes synchronously, blocking the caller until the file is written, and its
        // boolean result is not checked.
        editor.commit();
    }

    public String getSplashAdPath() {
        return preferences.getString(SPLASH_AD_PATH, "");
    }

    public void setUserToken(String value) {
        editor.putString(USER_TOKEN_KEY, value);
        editor.commit();
    }

    public String getUserToken() {
        String token = "";
        try {
            // getString throws ClassCastException if the key holds a non-string value; the catch
            // turns that, or any other exception, into an empty token.
            token = preferences.getString(USER_TOKEN_KEY, "");
        } catch (Exception ex) {
            token = "";
        }
        return token;
    }

    public void setUserId(int value) {
        editor.putInt(USER_ID_KEY, value);
        editor.commit();
    }

    public int getUserId() {
        // 0 means no user is stored; getPushAlias relies on this.
        return preferences.getInt(USER_ID_KEY, 0);
    }

    public int getUserRole() {
        return preferences.getInt(USER_ROLE_KEY, 0);
    }

    public void setUserRole(int value) {
        editor.putInt(USER_ROLE_KEY, value);
        editor.commit();
    }

    public void setBusinessStatus(int value) {
        editor.putInt(BUSINESS_STATUS, value);
        editor.commit();
    }

    public int getBusinessStatus() {
        return preferences.getInt(BUSINESS_STATUS, 0);
    }

    public void setBusinessDeposit(int value) {
        editor.putInt(BUSINESS_DEPOSIT, value);
        editor.commit();
    }

    public int getBusinessDeposit() {
        return preferences.getInt(BUSINESS_DEPOSIT, 0);
    }

    public void setSearchDirectSell(String value) {
        editor.putString(SEARCH_DIRECT_SELL, value);
        editor.commit();
    }

    public String getSearchDirectSell() {
        String token = "";
        try {
            // Same guard as getUserToken: a stored non-string value or any read error gives "".
            token = preferences.getString(SEARCH_DIRECT_SELL, "");
        } catch (Exception ex) {
            token = "";
        }
        return token;
    }

    public void setMemberMinPerson(String value) {
        editor.putString(MEMBER_MIN_PERSON, value);
        editor.commit();
    }

    public String getMemberMinPerson() {
        return preferences.getString(MEMBER_MIN_PERSON, "");
    }

    public List<String> getSearchHistoryGoods() {
        List<String> data = new ArrayList<>();
        // With history present the result is the fixed-size list from Arrays.asList, so callers
        // cannot add or remove entries; with none it is a fresh modifiable ArrayList. split drops
        // trailing empty strings, so the trailing comma that addSearchHistoryGoods leaves adds no
        // blank entry.
        String str = preferences.getString(SEARCH_HISTORY_GOODS, "");
        if (!TextUtils.isEmpty(str)) {
            return Arrays.asList(str.split(","));
        }
        return data;
    }

    /**
     * Moves value to the front and removes its earlier copies. Example: stored "b,a," and value
     * "a": "a" is skipped, str becomes "b,", and "a,b," is stored. With nothing stored, value is
     * saved alone with no comma.
     */
    public void addSearchHistoryGoods(String value) {
        String str = preferences.getString(SEARCH_HISTORY_GOODS, "");
        if (!TextUtils.isEmpty(str)) {
            // 去掉已有的相同记录，再把新记录放到最前面
            StringBuffer stringBuffer = new StringBuffer();
            String[] split = str.split(",");
            for (String string : split) {
                if (!string.equals(value)) {
                    stringBuffer.append(string).append(",");
                }
            }
            str = stringBuffer.toString();
            value = value + "," + str;
        }
        // A value that contains a comma is stored as is and later comes back from
        // getSearchHistoryGoods as several entries; the string grows with each new distinct value.
        editor.putString(SEARCH_HISTORY_GOODS, value);
        editor.commit();
    }

    public void clearSearchHistoryGoods() {
        // Stores "" instead of removing the key; getSearchHistoryGoods returns an empty list in
        // both cases.
        editor.putString(SEARCH_HISTORY_GOODS, "");
        editor.commit();
    }

    public void setServiceInfo(String value) {
        editor.putString(SERVICE_INFO, value);
        editor.commit();
    }

    public String getServiceInfo() {
        return preferences.getString(SERVICE_INFO, "");
    }

    public int getToRelease() {
        return preferences.getInt(TO_RELEASE, 0);
    }

    public void setToRelease(int value) {
        editor.putInt(TO_RELEASE, value);
        editor.commit();
    }

    /**
     * Each ad-edit getter and setter pair below maps one draft field to its own key, returning ""
     * when the field was never saved.
     */
    public String getAdEditShopName() {
        return preferences.getString(AD_EDIT_SHOP_NAME, "");
    }

    public void setAdEditShopName(String value) {
        editor.putString(AD_EDIT_SHOP_NAME, value);
        editor.commit();
    }

    public String getAdEditTel() {
        return preferences.getString(AD_EDIT_TEL, "");
    }

    public void setAdEditTel(String value) {
        editor.putString(AD_EDIT_TEL, value);
        editor.commit();
    }

    public String getAdEditShopAddress() {
        return preferences.getString(AD_EDIT_SHOP_ADDRESS, "");
    }

    public void setAdEditShopAddress(String value) {
        editor.putString(AD_EDIT_SHOP_ADDRESS, value);
        editor.commit();
    }

    public String getAdEditShopAddressId() {
        return preferences.getString(AD_EDIT_SHOP_ADDRESS_ID, "");
    }

    public void setAdEditShopAddressId(String value) {
        editor.putString(AD_EDIT_SHOP_ADDRESS_ID, value);
        editor.commit();
    }

    public String getAdEditShopAddressDetail() {
        return preferences.getString(AD_EDIT_SHOP_ADDRESS_DETAIL, "");
    }

    public void setAdEditShopAddressDetail(String value) {
        editor.putString(AD_EDIT_SHOP_ADDRESS_DETAIL, value);
        editor.commit();
    }

    public String getAdEditAdTitle() {
        return preferences.getString(AD_EDIT_AD_TITLE, "");
    }

    public void setAdEditAdTitle(String value) {
        editor.putString(AD_EDIT_AD_TITLE, value);
        editor.commit();
    }

    public String getAdEditLogoPath() {
        return preferences.getString(AD_EDIT_LOGO_PATH, "");
    }

    public void setAdEditLogoPath(String value) {
        editor.putString(AD_EDIT_LOGO_PATH, value);
        editor.commit();
    }

    public String getAdEditYh() {
        return preferences.getString(AD_EDIT_YH, "");
    }

    public void setAdEditYh(String value) {
        editor.putString(AD_EDIT_YH, value);
        editor.commit();
    }

    public String getAdEditAdDetail() {
        return preferences.getString(AD_EDIT_DETAIL, "");
    }

    public void setAdEditAdDetail(String value) {
        editor.putString(AD_EDIT_DETAIL, value);
        editor.commit();
    }

    public String getAdEditVideoPath() {
        return preferences.getString(AD_EDIT_VIDEO_PATH, "");
    }

    public void setAdEditVideoPath(String value) {
        editor.putString(AD_EDIT_VIDEO_PATH, value);
        editor.commit();
    }

    public String getAdEditPics() {
        return preferences.getString(AD_EDIT_PICS, "");
    }

    public void setAdEditPics(String value) {
        editor.putString(AD_EDIT_PICS, value);
        editor.commit();
    }

    public String getClipboardText() {
        return preferences.getString(CLIPBOARD_TEXT, "");
    }

    public void setClipboardText(String value) {
        editor.putString(CLIPBOARD_TEXT, value);
        editor.commit();
    }

    public void setHwToken(String value) {
        editor.putString(HW_TOKEN_KEY, value);
        editor.commit();
    }

    public String getHwToken() {
        return preferences.getString(HW_TOKEN_KEY, "");
    }

    /**
     * The push alias is the logged-in user's id; "" when no user is logged in (id 0).
     */
    public String getPushAlias() {
        int userId = getUserId();
        // Tests > 0 rather than != 0, so a negative stored id also gives an empty alias.
        return userId > 0 ? String.valueOf(userId) : "";
    }
}
