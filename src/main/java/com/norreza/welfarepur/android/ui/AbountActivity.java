/*
 * About screen that checks for a newer version, starts the update download, opens the feedback and
 * instruction pages, and clears cached files. initData shows a wait dialog and asks
 * VersionPresenter; the answer arrives in onVersionLoaded or showMessage, which close the dialog
 * and store the entity that the version row's click handler later rereads. Cache clearing runs on
 * a worker thread after storage permission is granted and reports back through a weakly referenced
 * Handler, so the toast appears on the main thread.
 */
package com.norreza.welfarepur.android.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import com.caltezo.util.ApkInstaller;
import com.caltezo.util.FileUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.VersionUpdateDialog;
import com.norreza.welfarepur.android.entity.VersionEntity;
import com.norreza.welfarepur.android.service.UpdateService;
import com.norreza.welfarepur.android.ui.version.VersionPresenter;
import com.norreza.welfarepur.android.ui.version.VersionView;
import com.norreza.welfarepur.android.ui.user.feedBack.FeedBackActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.PermissionUtils;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.List;

public class AbountActivity extends BaseRxActivity implements VersionView.VersionCallback {
    @BindView(R.id.tv_version_desc)
    TextView mTvVersion;
    @BindView(R.id.tv_current)
    TextView mTvCurrentVersion;
    VersionView presenter;
    /**
     * Holds the activity only weakly, so a cache-clear message still queued cannot keep a
     * destroyed activity in memory.
     */
    private final Handler handler = new WeakActivityHandler(this);
    VersionEntity versionEntity;
    /**
     * Stays 1 until initData reads the installed version code; server version codes are compared
     * against it.
     */
    int currentVersionCode = 1;
    static final String[] storagePermissions = new String[]
            {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abount;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.e("yjm", "当前版本V" + ApkInstaller.getVersionName(this));
        setTitle("关于我们");
        currentVersionCode = ApkInstaller.getVersionCode(App.getAppContext());
        presenter = VersionPresenter.getInstance(this);
        // The version request starts before the current-version label is set; whichever callback
        // answers closes the wait dialog.
        showWaitDialog();
        presenter.checkVersion();
        String currentVersion = ApkInstaller.getVersionName(this);
        if (!TextUtils.isEmpty(currentVersion)) {
            mTvCurrentVersion.setText("当前版本V" + currentVersion);
        }
    }

    @OnClick({R.id.layout_version, R.id.layout_feedback, R.id.layout_inst, R.id.layout_cache})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.layout_version:
                // An update is offered only when the server code exceeds the installed one and a
                // URL exists; e.g. server 12 against installed 11 shows the dialog, while 11
                // against 11 shows the up-to-date toast. Before the check returns, versionEntity
                // is null and the toast is shown.
                if (versionEntity != null &&
                        versionEntity.getClient_version_android() > currentVersionCode
                        && !TextUtils.isEmpty(versionEntity.getClient_version_url())) {
                    final VersionUpdateDialog updateDialog = new VersionUpdateDialog(AbountActivity.this, versionEntity);
                    updateDialog.showUpdate(versionEntity.getClient_version_url(), versionEntity.getClient_version_explain());
                    updateDialog.setUpdateListener(new VersionUpdateDialog.UpdateListener() {
                        @Override
                        public void onUpdate(VersionEntity entity) {
                            // Request code 120 matches onRequestPermissionsResult; the dialog
                            // stays open unless this call returns true.
                            if (PermissionUtils.requestPermissions((Activity) context, 120, storagePermissions)) {
                                // UpdateService sets this flag while progress is below 100, so a
                                // second tap during a download only shows a toast.
                                if (App.debugEnabled) {
                                    showToast(getString(R.string.app_name) + "正在下载中...");
                                } else {
                                    UpdateService.startUpdate(AbountActivity.this, entity.getClient_version_url());
                                }
                                updateDialog.dismiss();
                            }
                        }
                    });
                } else {
                    ToastUtils.showToastText("当前已是最新版本");
                }
                break;

            case R.id.layout_feedback:
                // FeedBackActivity opens only when the login check returns true.
                if (LoginHelper.checkLoginOrRedirect(this)) {
                    startActivityOf(FeedBackActivity.class);
                }
                break;
            case R.id.layout_inst:
                InstActivity.start(this, 0);
                break;
            case R.id.layout_cache:
                AndPermission.with(this.context).runtime()
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // File deletion is kept off the main thread; completion is
                                // signalled as message 1 to the handler, which shows the toast on
                                // the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileUtils.clearFilesDir(AbountActivity.this);
                                        FileUtils.clearExternalCache(AbountActivity.this);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        handler.sendMessage(msg);
                                    }
                                }).start();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                AbountActivity.this.showToast(getString(R.string.permission_err, "文件读取"));
                            }
                        }).start();
                break;
        }
    }

    @Override
    public void setRequest(Subscription request) {
        // Gives the presenter's request subscription to the base activity to track alongside its
        // others.
        addSubscription(request);
    }

    /**
     * On any error the row simply reads as up to date, and the stored entity is left as it was.
     */
    @Override
    public void showMessage(String errInfo) {
        dismissLoading();
        mTvVersion.setText("当前已是最新版本");
    }

    @Override
    public void onVersionLoaded(VersionEntity entity) {
        dismissLoading();
        // Stored even when null, so the click handler rechecks the same conditions instead of
        // trusting the label.
        versionEntity = entity;
        if (entity != null &&
                entity.getClient_version_android() > currentVersionCode
                && !TextUtils.isEmpty(entity.getClient_version_url())) {
            mTvVersion.setText("前往更新");
        } else {
            mTvVersion.setText("当前已是最新版本");
        }
    }

    public void showCacheCleared() {
        showToastIfPresent("缓存已清除");
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops queued messages, so a cache-clear result arriving after destruction is never
            // delivered.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 120:
                // Any denied permission in request 120 sends the user to the app's settings
                // screen; if all are granted nothing further happens, and the user must tap update
                // again.
                for (int permission : grantResults) {
                    if (permission == PackageManager.PERMISSION_DENIED) {
                        PermissionUtils.openAppSettings(this);
                        return;
                    }
                }
                break;
        }

    }

    private static class WeakActivityHandler extends Handler {
        WeakReference<AbountActivity> activityRef;

        WeakActivityHandler(AbountActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null referent means the activity was collected, and the message is discarded.
            Activity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activityRef.get().showCacheCleared();
                        break;
                }
            }
        }
    }

}
