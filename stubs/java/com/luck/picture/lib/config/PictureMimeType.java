// Stand-in for luck PictureSelector 2.x (not served by any registry): which kind of media the gallery
// offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    private PictureMimeType() {
    }
}
