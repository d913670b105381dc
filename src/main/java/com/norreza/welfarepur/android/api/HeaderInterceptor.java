/*
 * OkHttp interceptor that adds to every outgoing request headers for client version and device
 * data, a push token, the user's access token and a signature computed over the version fields.
 */
package com.norreza.welfarepur.android.api;

import android.os.Build;

import com.caltezo.util.ApkInstaller;
import com.caltezo.util.AppPreferences;
import com.caltezo.util.Signer;
import com.norreza.welfarepur.android.base.App;
import com.selvavio.pushunionlib.PushManager.HmsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        // The signed string joins app-ver, device-os, device-ver and os-ver as key=value pairs
        // separated by '&', in that order, using the same values sent as headers below, so
        // changing any key, order or value changes the signature.
        StringBuilder params = new StringBuilder();
        //构建参数
        params.append("app-ver=" + ApkInstaller.getVersionName(App.getAppContext()))
                .append("&")
                .append("device-os=" + "android")
                .append("&")
                .append("device-ver=" + ApkInstaller.getDeviceVersion())
                .append("&")
                .append("os-ver=" + ApkInstaller.getOsVersion());
        // If signing throws, the stack trace is printed and the request still proceeds with the
        // empty initial sign value rather than failing.
        String sign = "";
        try {
            sign = new Signer().sign(params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every value is read again on each request, so a changed user token or push token takes
        // effect on the next call without rebuilding the client.
        Request request = chain.request()
                .newBuilder()
                .addHeader("app-ver", ApkInstaller.getVersionName(App.getAppContext()))
                .addHeader("device-os", "android")
                .addHeader("os-ver", ApkInstaller.getOsVersion())
                .addHeader("device-ver", ApkInstaller.getDeviceVersion())
                .addHeader("sign", sign)
                .addHeader("device", Build.BRAND)
                .addHeader("device-token", HmsManager.getToken())
                .addHeader("access-token", AppPreferences.getInstance(App.getAppContext()).getUserToken())
                .build();
        return chain.proceed(request);
    }

}
