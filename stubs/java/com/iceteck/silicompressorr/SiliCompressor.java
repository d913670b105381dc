// Stand-in for SiliCompressor (not served by any registry): video compression is not done here; the
// input video is copied unchanged into the destination folder and the copy's path is returned (null
// when it cannot be read or written).
package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private final Context mContext;

    private SiliCompressor(Context context) {
        mContext = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    public String compressVideo(Uri videoUri, String destinationDir) throws URISyntaxException {
        return compressVideo(videoUri, destinationDir, 0, 0, 0);
    }

    /** outWidth, outHeight and bitrate would shape a real compression; the copy keeps the original. */
    public String compressVideo(Uri videoUri, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        File dir = new File(destinationDir);
        dir.mkdirs();
        String name = videoUri.getLastPathSegment();
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + "_" + (name == null ? "video.mp4" : new File(name).getName()));
        InputStream in = null;
        OutputStream os = null;
        try {
            if (videoUri.getScheme() == null || "file".equalsIgnoreCase(videoUri.getScheme())) {
                in = new FileInputStream(videoUri.getPath());
            } else {
                in = mContext.getContentResolver().openInputStream(videoUri);
            }
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
                // the copy is already complete or already failed
            }
        }
    }
}
