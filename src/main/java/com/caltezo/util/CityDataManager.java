/*
 * Lazily creates a singleton holding a city list that loadCities fills by reading the address.json
 * asset as text and mapping each array element to a CityEntity through JsonUtils.fromJsonToList.
 * Until loadCities runs, or when the asset yields no text, cities stays the empty list set at
 * construction.
 */
package com.caltezo.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.caltezo.entity.CityEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityDataManager {
    private static CityDataManager instance;
    public List<CityEntity> cities = new ArrayList<CityEntity>();

    private CityDataManager() {
    }

    /**
     * The constructor does no loading, so callers must call loadCities before reading cities.
     */
    public static CityDataManager getInstance(){
        if(instance == null){
            instance = new CityDataManager();
        }
        return instance;
    }

    public void loadCities(Context context){
        String addressJson = readAssetText(context, "address.json");
        // An unreadable or empty asset gives "", which leaves the previous list in place instead
        // of clearing it.
        if(!TextUtils.isEmpty(addressJson)){
            cities = JsonUtils.fromJsonToList(addressJson, CityEntity.class);
        }
    }


    /**
     * 从asset读取文本内容
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return 文本内容
     */
    public static String readAssetText(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        String line = "";
        BufferedReader bf = null;
        try {
            // Decoded as UTF-8 and joined without line breaks; an IOException from opening or
            // reading is printed, and whatever was read so far is returned.
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"));
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
