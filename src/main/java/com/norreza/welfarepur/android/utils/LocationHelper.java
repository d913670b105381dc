/*
 * Wraps the Baidu location SDK as a shared object that reports fixes to one registered
 * LocationCallback. start builds a fresh LocationClient on the application context, registers this
 * object as its listener, sets options and begins locating. The SDK then calls onReceiveLocation,
 * which forwards the fix or a failure to the callback. stop unregisters and releases the client,
 * and start calls it first so repeated starts leave one active client.
 */
package com.norreza.welfarepur.android.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norreza.welfarepur.android.base.App;

public class LocationHelper implements BDLocationListener {

    /**
     * Created when the class loads, so getInstance returns this object.
     */
    private static LocationHelper instance = new LocationHelper();

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public LocationClient locationClient = null;
    LocationClientOption locationOption = null;
    /**
     * Set with setCallback; stop does not clear it, and while it is null results are dropped.
     */
    private LocationCallback callback;

    public void start() {
        stop();
        locationClient = new LocationClient(App.getAppContext()); //声明LocationClient类
        locationClient.registerLocationListener(this); //注册监听函数
        locationOption = new LocationClientOption();
        //设置定位模式：高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
        locationOption.setCoorType("bd09ll");

        //设置发起定位请求的间隔，单位ms
        locationOption.setScanSpan(20000);

        //设置是否使用gps
        locationOption.setOpenGps(false);

        //设置是否当GPS有效时输出GPS结果
        locationOption.setLocationNotify(true);

        //设置是否在stop的时候杀死定位SDK的进程
        locationOption.setIgnoreKillProcess(false);

        locationOption.setIsNeedLocationPoiList(true);//需要POI列表
        //设置是否需要地址信息
        locationOption.setIsNeedAddress(true);
        //设置是否需要位置描述
        locationOption.setIsNeedLocationDescribe(true);

        //设置是否允许GPS仿真结果
        locationOption.setEnableSimulateGps(false);

        // Options are applied before restart, so the request uses high-accuracy mode, bd09ll
        // coordinates and a 20000 ms (20 s) request interval with GPS off, and asks for address,
        // description and POI data.
        locationClient.setLocOption(locationOption);

        // restart begins locating on the new client.
        locationClient.restart();
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null location is reported as onLocationFailed; a non-null one is passed on unchanged,
        // since its result type is not inspected here.
        if (bdLocation != null) {
            if (callback != null) {
                callback.onLocationReceived(bdLocation);
            }
        } else {
            if (callback != null) {
                callback.onLocationFailed();
            }
        }

    }

    public interface LocationCallback {
        void onLocationReceived(BDLocation bdLocation);

        void onLocationFailed();
    }

    public void stop() {
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();

            // Clearing the fields makes a second stop do nothing.
            locationClient = null;
            locationOption = null;
        }
    }


}
