package com.caltezo.util;

import android.os.Environment;

/**
 * File system paths related to storing data on the external storage.
 */
public class StoragePaths {

    /**
     * 项目存储根目录
     */
    public static final String appRootDir = Environment.getExternalStorageDirectory() + "/welfarepur/";

    /**
     * 图片存储的根目录
     */
    public static final String imageDir = appRootDir +"image";

    /**
     * 文件根目录
     */
    public static final String documentDir = appRootDir +"document";

    /**
     * 缓存目录
     */
    public static final String cacheDir = appRootDir +"cache";

}
