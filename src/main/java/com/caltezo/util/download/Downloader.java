package com.caltezo.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a url over HTTP into saveDir/fileName on a background thread. Progress in percent
 * and the outcome are reported to the listener on the main thread; the last progress report is
 * 100, with the path of the finished file.
 */
public class Downloader {

    private static Downloader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private Downloader() {
    }

    /**
     * One downloader for the app; the context is not kept.
     */
    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    /**
     * @param tag handed back unchanged in every report, so a listener can tell downloads apart
     */
    public void startDownload(final String url, final String saveDir, final String fileName, final String tag,
                              final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(url, saveDir, fileName, tag, listener);
            }
        });
    }

    private void download(String url, String saveDir, final String fileName, final String tag,
                          final DownloadListener listener) {
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        final File file = new File(saveDir, fileName);
        try {
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    // 100 is only sent once the file is complete and closed.
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        postProgress(listener, percent, file.getAbsolutePath(), fileName, tag);
                    }
                }
            }
            out.flush();
            out.close();
            out = null;
            postProgress(listener, 100, file.getAbsolutePath(), fileName, tag);
        } catch (final Exception e) {
            e.printStackTrace();
            file.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure("下载失败：" + e.getMessage(), fileName, tag);
                    }
                }
            });
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress(final DownloadListener listener, final int progress, final String filePath,
                              final String fileName, final String tag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(progress, filePath, fileName, tag);
                }
            }
        });
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface DownloadListener {
        /**
         * @param progress 0..100; 100 means filePath is complete
         */
        void onProgress(int progress, String filePath, String fileName, String tag);

        void onFailure(String error, String fileName, String tag);
    }
}
