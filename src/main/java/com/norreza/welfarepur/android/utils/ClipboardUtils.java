package com.norreza.welfarepur.android.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.StoragePaths;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.entity.StartParamsEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Clipboard, phone and system-share helpers, and the values the app keeps from the start
 * parameters (customer services, member threshold).
 */
public class ClipboardUtils {

    /**
     * Where posters and shared pictures are saved.
     */
    public static final String IMAGE_DIR = StoragePaths.imageDir;

    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_QZONE = "com.qzone";
    private static final String PACKAGE_WEIBO = "com.sina.weibo";

    /**
     * The clipboard's current text, or "" when it holds none.
     */
    public static String getClipText() {
        ClipboardManager manager = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(App.getAppContext());
        return text == null ? "" : text.toString();
    }

    /**
     * Puts text on the clipboard; "" empties it.
     */
    public static void setClipText(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Copies text to the clipboard. Callers show their own "复制成功".
     */
    public static void copyText(Context context, String text) {
        setClipText(text, context);
    }

    /**
     * The customer services from the start parameters the splash screen stored; empty before the
     * first start answer or when it named none.
     */
    public static List<StartParamsEntity.ServiceBean> getCustomerServices() {
        List<StartParamsEntity.ServiceBean> services = new ArrayList<>();
        StartParamsEntity params = readStartParams();
        if (params != null && params.getService() != null) {
            services.addAll(params.getService());
        }
        return services;
    }

    /**
     * How many invited members a fan needs for the member upgrade (start parameter
     * member_min_person); 0 when unknown.
     */
    public static int getMemberUpgradeCount() {
        String value = AppPreferences.getInstance(App.getAppContext()).getMemberMinPerson();
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static StartParamsEntity readStartParams() {
        String json = AppPreferences.getInstance(App.getAppContext()).getServiceInfo();
        if (TextUtils.isEmpty(json)) {
            json = App.deviceId;
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, StartParamsEntity.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * The day in half-hour steps, "00:00" to "24:00" (49 entries), for picking service hours.
     */
    public static List<String> getTimeList() {
        List<String> times = new ArrayList<>();
        for (int halfHours = 0; halfHours <= 48; halfHours++) {
            times.add(String.format(Locale.US, "%02d:%02d", halfHours / 2, (halfHours % 2) * 30));
        }
        return times;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Deletes the temporary copies made for uploads (compressed videos and cached pictures) once
     * an upload has gone through.
     */
    public static void clear() {
        deleteFilesIn(new File(StoragePaths.documentDir));
        deleteFilesIn(new File(StoragePaths.cacheDir));
    }

    private static void deleteFilesIn(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFilesIn(file);
            }
            file.delete();
        }
    }

    /**
     * Makes a downloaded video show up in the gallery.
     */
    public static void saveVideoToAlbum(String videoPath, Context context) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{videoPath},
                new String[]{"video/mp4"}, null);
    }

    /**
     * Opens the platform's app, where the user posts what was saved or copied before.
     */
    public static void shareToPlatform(Context context, SHARE_MEDIA media) {
        String packageName = packageOf(media);
        Intent intent = packageName == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.showToastText("未安装该应用");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands several pictures to the platform's share screen.
     */
    public static void shareImages(SHARE_MEDIA media, Context context, List<Uri> uris) {
        shareWithText(media, context, null, uris);
    }

    /**
     * Hands several pictures and a text to the platform's share screen. The text is also put on
     * the clipboard, since some platforms drop it from a picture share.
     */
    public static void shareWithText(SHARE_MEDIA media, Context context, String text, List<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(uris));
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra("Kdescription", text);
            copyText(context, text);
        }
        String packageName = packageOf(media);
        if (packageName != null) {
            if (!isAppInstalled(context, packageName)) {
                ToastUtils.showToastText("未安装该应用");
                return;
            }
            ComponentName component = wechatComponentOf(media);
            if (component != null) {
                intent.setComponent(component);
            } else {
                intent.setPackage(packageName);
            }
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent target = packageName == null ? Intent.createChooser(intent, "分享") : intent;
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(target);
    }

    private static String packageOf(SHARE_MEDIA media) {
        if (media == null) {
            return null;
        }
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return PACKAGE_WECHAT;
            case QQ:
                return PACKAGE_QQ;
            case QZONE:
                return PACKAGE_QZONE;
            case SINA:
                return PACKAGE_WEIBO;
            default:
                return null;
        }
    }

    /**
     * WeChat takes pictures for a chat and for Moments in two different screens.
     */
    private static ComponentName wechatComponentOf(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN) {
            return new ComponentName(PACKAGE_WECHAT, "com.tencent.mm.ui.tools.ShareImgUI");
        }
        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return new ComponentName(PACKAGE_WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        }
        return null;
    }
}
