/*
 * Holds two non-static inner parameter classes, for a video and a picture, so creating either
 * needs an enclosing DirectSellReleaseParamsEntity instance.
 */
package com.norreza.welfarepur.android.entity;

public class DirectSellReleaseParamsEntity {

    public class VideoParams{
        public String vedioPath;
        public int vedio_id_ = 0;
        public String vedio_title;
        public int is_index_ = 0;
    }

    public class PicParams{
        public String picturePath;
        public int picture_id_ = 0;
        public String picture_title;
    }

}
