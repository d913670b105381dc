/*
 * Compresses a video on a background thread and reports either the output file or a failure
 * message to a CompressCallback on the main thread. execute must be given the source video's URI
 * string as its first argument. doInBackground hands it to compressVideo, and the returned path
 * flows through onPostExecute into handleResult. A URISyntaxException or RuntimeException during
 * compression ends as a null path, which handleResult turns into onFailure.
 */
package com.norreza.welfarepur.android.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.caltezo.util.StoragePaths;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.net.URISyntaxException;

public class VideoCompressTask extends AsyncTask {
    CompressCallback callback;

    @Override
    protected Object doInBackground(Object[] objects) {
        return compressVideo((String) objects[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((String) o);
    }

    /**
     * Returns this, so the callback can be set in the same chain as execute.
     */
    public VideoCompressTask setCallback(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    Context context;

    public VideoCompressTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String compressVideo(String... params) {
        String filePath = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The URI is resolved to a file path for the metadata reader, while the compressor
            // itself is given the URI.
            retriever.setDataSource(com.iceteck.silicompressorr.FileUtils.getPath(context, Uri.parse(params[0])));
            // A missing value makes Integer.valueOf throw, which is caught below.
            Integer width = Integer.valueOf(retriever.extractMetadata(18));
            Integer height = Integer.valueOf(retriever.extractMetadata(19));
            // portrait videos keep their orientation by swapping the output size
            if (width < height) {
                // For example, a width of 1080 and a height of 1920 are passed as 1920, 1080 and
                // then 0 to the sized overload; otherwise the overload without sizes is used.
                filePath = SiliCompressor
                        .with(context)
                        .compressVideo(Uri.parse(params[0]), StoragePaths.documentDir, height, width, 0);
            } else {
                filePath = SiliCompressor
                        .with(context)
                        .compressVideo(Uri.parse(params[0]), StoragePaths.documentDir);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // release runs whether or not compression succeeded, and a failure during release is
            // only logged.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when an exception was caught.
        return filePath;
    }

    protected void handleResult(String compressedFilePath) {
        super.onPostExecute(compressedFilePath);
        // A null or empty path counts as failure, and without a callback the result is dropped.
        if (compressedFilePath == null || TextUtils.isEmpty(compressedFilePath)) {
            if (callback != null) {
                callback.onFailure("视频压缩失败");
            }
        } else {
            if (callback != null) {
                callback.onSuccess(new File(compressedFilePath));
            }
        }
    }


    public interface CompressCallback {
        void onSuccess(File finalFile);
        void onFailure(String str);
    }
}
