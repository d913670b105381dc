// Stand-in for luck PictureSelector 2.x (com.luck.picture.lib, not served by any registry): one picked
// file: its path and, when the picker compressed it, the compressed copy's path.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
