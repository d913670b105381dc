// Stand-in for lzy NineGridView (not served by any registry): one image to preview: its URL and the
// size and window position of the view it is shown from.
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
