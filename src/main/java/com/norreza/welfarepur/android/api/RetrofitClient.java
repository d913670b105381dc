/*
 * Builds Retrofit instances backed by OkHttp, with header and logging interceptors, Gson
 * conversion and RxJava Observable call adaptation. getInstance() shares one lazily built client
 * for the default server, while getInstance(String) builds a fresh client on each call.
 */
package com.norreza.welfarepur.android.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit客户端
 */
public class RetrofitClient {

    /**
     * Applies only to connecting; read and write timeouts keep OkHttp's defaults.
     */
    private static final long TIMEOUT_SECONDS = 15;                 //超时时长（秒）

    /**
     * Retrofit rejects a base URL without a trailing "/". The same applies to URLs passed to
     * getInstance(String). The system property api.base.url, when set, points it at another server.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://www.app-host.example/");

    private Retrofit retrofit;

    /**
     * Uses BASE_URL, whose system property is read once when this class initialises, so setting
     * the property afterwards has no effect.
     */
    private RetrofitClient() {
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);          //连接超时时间
        // HeaderInterceptor is added before LogInterceptor, so the logger receives the request
        // with the added headers.
        builder.addInterceptor(headerInterceptor);                            //设置拦截添加头信息
        LogInterceptor logInterceptor = new LogInterceptor("===", true);       //Log拦截器
        builder.addInterceptor(logInterceptor);
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())          //添加Json转换器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())    //添加返回结果是Observable的工厂类
                .baseUrl(BASE_URL)
                .build();
    }

    public RetrofitClient(String baseUrl) {
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);          //连接超时时间
        builder.addInterceptor(headerInterceptor);                            //设置拦截添加头信息
        LogInterceptor logInterceptor = new LogInterceptor("===", true);       //Log拦截器
        builder.addInterceptor(logInterceptor);
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())          //添加Json转换器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())    //添加返回结果是Observable的工厂类
                .baseUrl(baseUrl)
                .build();
    }

    public static RetrofitClient getInstance() {
        return ClientHolder.INSTANCE;
    }

    /**
     * The result is not cached, so each call builds a new OkHttpClient and Retrofit. The first
     * call also initialises ClientHolder, which constructs the default singleton as a side effect.
     */
    public static RetrofitClient getInstance(String BaseUrl) {
        return ClientHolder.create(BaseUrl);
    }

    public <T> T create(Class<T> clz) {
        return retrofit.create(clz);
    }

    //使用静态内部类实现单例模式
    private static class ClientHolder {
        /**
         * Created on first access to ClientHolder; JVM class initialisation runs this exactly
         * once, even when several threads reach it.
         */
        private static final RetrofitClient INSTANCE = new RetrofitClient();

        public static RetrofitClient create(String BaseUrl) {
            RetrofitClient retrofitClient = new RetrofitClient(BaseUrl);
            return retrofitClient;
        }
    }
}
