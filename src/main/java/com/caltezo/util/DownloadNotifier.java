/*
 * Shows and updates a system notification for a download. showStartNotification gets the
 * NotificationManager, creates the channel when needed, builds a custom RemoteViews layout with a
 * progress bar at 0% and posts it under the caller's id. updateProgress then edits that stored
 * Notification's content view and reposts it. showErrorNotification replaces the stored
 * notification with a plain text one, and showDownloadComplete cancels it and hands the file to
 * ApkInstaller.install. showStartNotification must run first, since it is the only place
 * notificationManager is set; before that the other methods either do nothing or fail inside their
 * catch blocks.
 */
package com.caltezo.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.caltezo.R;

import java.io.File;

public class DownloadNotifier {
    private Context context;
    //通知渠道ID
    int notificationId = 888;
    private NotificationManager notificationManager;
    private Notification notification;
    private int iconResId;
    public DownloadNotifier(Context context, int iconResId) {
        this.context = context;
        this.iconResId = iconResId;
    }

    @SuppressWarnings("deprecation")
    public void showStartNotification(String tickerText, int downLoadAppNid) {
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before posting because on Android O and later a notification
        // posted to a channel that does not exist is not shown.
        createChannel(notificationId, "\u798f\u5229\u8d2d");
        final RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        notificationView.setProgressBar(R.id.progressBar, 100, 0, false);
        notificationView.setTextViewText(R.id.title, tickerText + context.getString(R.string.downing) + "0%");
        notificationView.setImageViewResource(R.id.icon, iconResId);
        // The channel id here is the same string createChannel registers, so every notification
        // from this class goes to that one channel.
        NotificationCompat.Builder builder =  new NotificationCompat.Builder(context,notificationId+"");
        builder.setTicker(tickerText + context.getString(R.string.start_down))
                .setContent(notificationView)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(R.drawable.ic_logo);
        // Kept in a field so updateProgress can change its contentView and repost it instead of
        // rebuilding the notification.
        notification = builder.build();

        notificationManager.notify(downLoadAppNid, notification);
    }

    /**
     * 更新进度
     * @param value
     * @param tickerText
     */
    @SuppressWarnings("deprecation")
    public void updateProgress(int value, String tickerText, int downLoadAppNid) {
        try {
        	if( notification!=null && notification.contentView!=null ){
        		// Max is fixed at 100, so value is a percentage; for example value 42 fills the
        		// bar to 42 and sets the title to tickerText, the downing string and "42%".
        		notification.contentView.setProgressBar(R.id.progressBar, 100, value, false);
        		notification.contentView.setTextViewText(R.id.title, tickerText + context.getString(R.string.downing) + value + "%");
        		notification.contentView.setImageViewResource(R.id.icon, iconResId);
        		// Reposting under the same id updates the shown notification in place instead of
        		// adding a new one.
        		notificationManager.notify(downLoadAppNid, notification);	
        	}
		}catch (Exception e) {
			e.printStackTrace();
		}
        
    }
    private void createChannel(int id,String name){
        // NotificationChannel exists only from API 26; on older devices this is skipped and
        // NotificationCompat ignores the builder's channel id.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id + "", name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.enableVibration(false);
            // Lights, badge, vibration and sound are all off so that frequent progress reposts
            // stay silent.
            channel.setSound(null,null);
            notificationManager.createNotificationChannel(channel);
        }
    }
    
    @SuppressWarnings("deprecation")
    public void showErrorNotification(String tickerText, int downLoadAppNid) {
    	try {
	        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationId+"");
	        
	        builder.setContentTitle(tickerText)
	                .setContentText(context.getString(R.string.downerror))
	                .setAutoCancel(true)
	                .setOngoing(false)
	                .setSmallIcon(R.drawable.ic_logo);
            notification = builder.build();
            
            // Posted under the same id as the progress notification, so the error replaces it.
            notificationManager.notify(downLoadAppNid, notification);
		}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /***
     * 下载完毕
     * @param file
     * @param tickerText
     * @param downLoadAppNid
     */
    @SuppressWarnings("deprecation")
    public void showDownloadComplete(File file, String tickerText, int downLoadAppNid) {
        try {
            // Cancels the progress notification before the install is started; tickerText is not
            // used here.
            notificationManager.cancel(downLoadAppNid);
            ApkInstaller.install(context, file);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
