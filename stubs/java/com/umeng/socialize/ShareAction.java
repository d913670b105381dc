// Stand-in for the UMeng share SDK (not served by any registry): the share host as the app sees
// it. share() records the request (platform, title, text, url, description, images) in the static
// list RECORDS a test can read, then answers the callback with onStart and onResult on the main
// thread, after the call returns. Nothing leaves the device.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    /** One share request as the host got it. */
    public static class Record {
        public final SHARE_MEDIA platform;
        /** The web page's title; null unless a web page is shared. */
        public final String title;
        public final String text;
        /** The web page's url; null unless a web page is shared. */
        public final String url;
        public final String description;
        /** Sources (url String, Bitmap or resource id Integer) of the shared image and its thumbnail, or of the web page's thumbnail. */
        public final List<Object> images;

        Record(SHARE_MEDIA platform, String title, String text, String url, String description, List<Object> images) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.url = url;
            this.description = description;
            this.images = Collections.unmodifiableList(images);
        }
    }

    public static final List<Record> RECORDS = Collections.synchronizedList(new ArrayList<Record>());

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private UMImage image;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        List<Object> images = new ArrayList<>();
        if (image != null) {
            addImage(images, image);
        }
        if (web != null && web.getThumb() != null) {
            addImage(images, web.getThumb());
        }
        RECORDS.add(new Record(platform,
                web == null ? null : web.getTitle(),
                text,
                web == null ? null : web.getUrl(),
                web == null ? null : web.getDescription(),
                images));
        final UMShareListener listener = callback;
        final SHARE_MEDIA sharedTo = platform;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(sharedTo);
                    listener.onResult(sharedTo);
                }
            });
        }
    }

    private static void addImage(List<Object> images, UMImage image) {
        images.add(image.getSource());
        if (image.getThumb() != null) {
            images.add(image.getThumb().getSource());
        }
    }
}
