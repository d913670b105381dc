/*
 * Downloads an update APK in the background with progress notifications. startUpdate packs the
 * URL, logo, app name and folder name into an intent; onStartCommand assigns a notification id,
 * records it per URL in downloadIds and hands the job to the shared Downloader with this service
 * as listener. The progress and failure callbacks look the id up by URL, update the notification,
 * flip the global App.debugEnabled flag that AbountActivity reads as download-in-progress, and
 * drop the URL once finished or failed.
 */
package com.norreza.welfarepur.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.caltezo.util.ApkInstaller;
import com.caltezo.util.DownloadNotifier;
import com.caltezo.util.FileUtils;
import com.caltezo.util.download.Downloader;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.App;

import java.io.File;
import java.util.HashMap;

public class UpdateService extends Service implements Downloader.DownloadListener {
    /**
     * Zero means no id yet; the first request seeds it from the clock, and each later request adds
     * one.
     */
    private int notifyId = 0;
    private DownloadNotifier notifier;
    /**
     * Maps each APK URL being downloaded to its notification id; an entry lives from start until
     * completion or failure.
     */
    private HashMap<String, Integer> downloadIds;

    public UpdateService() {
    }

    public static void startUpdate(Context context, String apkUrl) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("appurl", apkUrl);
        intent.putExtra("logo", R.mipmap.ic_logo);
        intent.putExtra("appname", ApkInstaller.getAppName(context));
        intent.putExtra("dirname", "welfarepurApp");
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadIds = new HashMap<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (FileUtils.isExternalStorageMounted() && intent != null) {
            String appName = intent.getStringExtra("appname");
            String apkUrl = intent.getStringExtra("appurl");
            String dirName = intent.getStringExtra("dirname");
            int logoId = intent.getIntExtra("logo", R.mipmap.ic_logo);
            // A new notifier replaces the field on every start command, so callbacks for earlier
            // downloads also report through the newest one.
            notifier = new DownloadNotifier(this, logoId);

            if (notifyId == 0) {
                notifyId = generateNotifyId();
            } else {
                notifyId = notifyId + 1;
            }

            // A URL already downloading is ignored, though notifyId was still advanced above.
            if (!downloadIds.containsKey(apkUrl)) {
                downloadIds.put(apkUrl, notifyId);
                notifier.showStartNotification(appName, notifyId);
                startDownload(apkUrl, getDownloadDir(dirName), appName, apkUrl, this);
            }
        }
        // The system does not recreate the service after killing it unless new start intents are
        // pending.
        return Service.START_NOT_STICKY;
    }

    public static void startDownload(String url, String saveDir, String fileName, String apkUrl, Downloader
            .DownloadListener downloadListener) {
        Downloader.getInstance(App.getAppContext()).startDownload(url, saveDir, fileName, apkUrl, downloadListener);
    }

    private String getDownloadDir(String dirName) {
        return FileUtils.resolveAppDir(this, dirName, true).getPath();
    }

    private int generateNotifyId() {
        // Example: a clock reading ending in 98765432 gives 65432; ids always fall in 0 to 99999.
        return (int) (System.currentTimeMillis() % 100000);
    }

    @Override
    public void onProgress(int progress, String filePath, String fileName, String apkUrl) {
        try {
            if (progress < 100) {
                App.debugEnabled = true;
                notifier.updateProgress(progress, fileName, downloadIds.get((apkUrl)));
            } else if (progress >= 100) {
                App.debugEnabled = false;
                File file = new File(filePath);
                notifier.showDownloadComplete(file, fileName, downloadIds.get((apkUrl)));
                downloadIds.remove(apkUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.debugEnabled = false;
        }

    }

    @Override
    public void onFailure(String filePath, String fileName, String apkUrl) {
        App.debugEnabled = false;
        notifier.showErrorNotification(fileName, downloadIds.get(apkUrl));
        try {
            downloadIds.remove(apkUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
