/*
 * Gson wrappers that parse a JSON string into one object by Class or Type, or a JSON array into a
 * list. Each call creates its own Gson instance, and the list helpers return an empty list instead
 * of null when the input parses to null, as an empty string does.
 */
package com.caltezo.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonUtils {

    /**
     * 对象json转换为object
     *
     * @param jsonStr 对象的json
     */
    public static <T> T fromJson3(String jsonStr, Class<T> type) {
        //对objectjson转换为object
        Gson gson = new Gson();
        //fromJson调用转换
        return gson.fromJson(jsonStr, type);
    }

    /**
     * 对象json转换为object
     *
     * @param jsonStr 对象的json
     */
    public static <T> T fromJson2(String jsonStr, Type type) {
        //对objectjson转换为object
        Gson gson = new Gson();
        //fromJson调用转换
        return gson.fromJson(jsonStr, type);
    }

    public static <T> List<T> parseArrayAsList(String jsonStrArray, Class<? extends T[]> clazz) {
        Gson gson = new Gson();
        T[] arr = gson.fromJson(jsonStrArray, clazz);
        if (arr == null) {
            return new ArrayList<T>();
        }
        // Arrays.asList gives a fixed-size list backed by the array, unlike the modifiable
        // ArrayList returned for null input.
        return Arrays.asList(arr);
    }

    /**
     * 泛型数组json转换为泛型数组
     *
     * @param jsonStrArray 泛型数据的json
     * @param clazz        泛型类
     */
    public static <T> ArrayList<T> fromJsonToList(String jsonStrArray, Class<T> clazz) {
        //对数组json转换时使用
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        //fromJson调用转换
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(jsonStrArray, type);
        ArrayList<T> arrayList = new ArrayList<T>();
        if (jsonObjs == null) {
            return arrayList;
        }
        // The array is parsed in two passes: first into generic JsonObjects, so the TypeToken need
        // not know clazz, then each element into clazz; an array element that is not a JSON object
        // makes the first pass fail with a Gson exception.
        for (JsonObject jsonObj : jsonObjs) {
            //对泛型类json进行转换
            T t = new Gson().fromJson(jsonObj, clazz);
            arrayList.add(t);
        }
        return arrayList;
    }

}
