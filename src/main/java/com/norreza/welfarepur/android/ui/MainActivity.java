/*
 * Hosts the home screen with bottom navigation and does the app's startup work. initData reads
 * optional deep-link extras and sets up the navigation fragment, the event bus and the push alias.
 * It opens a browser page or a message screen when the intent asks for one, then asks
 * VersionPresenter to check for a newer version. onVersionLoaded shows an update dialog whose
 * button needs storage permission before UpdateService downloads; a denied request sends the user
 * to the app settings. The activity also handles bus events, slides the navigation bar in and out,
 * and needs two back presses to exit.
 */
package com.norreza.welfarepur.android.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import com.caltezo.util.AppManager;
import com.caltezo.util.ApkInstaller;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.TitleBarLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.callback.Refreshable;
import com.norreza.welfarepur.android.dialog.VersionUpdateDialog;
import com.norreza.welfarepur.android.entity.JpushEntity;
import com.norreza.welfarepur.android.entity.VersionEntity;
import com.norreza.welfarepur.android.service.UpdateService;
import com.norreza.welfarepur.android.ui.main.NavFragment;
import com.norreza.welfarepur.android.ui.msg.FeedBackMsgActivity;
import com.norreza.welfarepur.android.ui.msg.SystemMsgActivity;
import com.norreza.welfarepur.android.ui.user.login.LoginActivity;
import com.norreza.welfarepur.android.ui.version.VersionPresenter;
import com.norreza.welfarepur.android.ui.version.VersionView;
import com.norreza.welfarepur.android.utils.LocationHelper;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.PermissionUtils;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.widget.NavigationButton;
import com.google.gson.Gson;
import com.selvavio.pushunionlib.PushManager;

public class MainActivity extends BaseRxActivity implements VersionView.VersionCallback, NavFragment.OnTabSelectedListener {

    /**
     * Intent extra keys read in initData. EXTRA_GOTO_OTHER equal to 1, together with a non-empty
     * EXTRA_GOTO_URL, opens that url in BrowserActivity.
     */
    public static final String EXTRA_GOTO_OTHER = "gotoOther";
    public static final String EXTRA_GOTO_URL = "gotoUrl";
    public static final String EXTRA_GOTO_TITLE = "gototitle";
    public static final String EXTRA_MSG_DATA = "msgData";
    /**
     * Requested before an update download; onRequestPermissionsResult checks the same request
     * code, 120.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private NavFragment navFragment;

    VersionView presenter;

    private int gotoOtherType = 0;
    private String gotoUrl = "";
    private String gotoTitle = "";

    Gson gson;
    VersionEntity versionEntity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        gotoUrl = getIntent().getStringExtra(EXTRA_GOTO_URL);
        gotoTitle = getIntent().getStringExtra(EXTRA_GOTO_TITLE);
        gotoOtherType = getIntent().getIntExtra(EXTRA_GOTO_OTHER, 0);
        // Runs before the deep-link and message handling, so the home screen is set up before any
        // other screen is started on top of it.
        setupMainScreen();
        if (gotoOtherType == 1 && !TextUtils.isEmpty(gotoUrl)) {
            // TextUtils.isEmpty is also true for null, so a missing title becomes an empty string.
            if (TextUtils.isEmpty(gotoTitle)) {
                gotoTitle = "";
            }
            openBrowser(gotoUrl, gotoTitle);
        }
        // The message payload arrives as a JSON string under EXTRA_MSG_DATA, inside the bundle
        // extra stored under the key EXTRA_BUNDLE. Without that bundle no message screen is
        // opened.
        Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
        if (bundle != null) {
            String data = bundle.getString(EXTRA_MSG_DATA);
            handleJpushMessage(data);
        }
        presenter = VersionPresenter.getInstance(this);
        presenter.checkVersion();
    }

    private void setupMainScreen() {
        App.getInstance().initSdks();
        // Registering lets onEventMainThread receive bus events; onDestroy undoes it.
        EventBusHelper.register(this);
        setTitleBarVisible(false);
        FragmentManager manager = getSupportFragmentManager();
        navFragment = (NavFragment) manager.findFragmentById(R.id.fag_nav);
        navFragment.setup(this, manager, R.id.main_container, this);
        // An empty stored alias clears any alias held by the push service; otherwise the stored
        // alias is set. This keeps the push target in step with preferences.
        if (TextUtils.isEmpty(preferences.getPushAlias())) {
            PushManager.hmsManager.deleteAlias();
        } else {
            PushManager.hmsManager.setAlias(preferences.getPushAlias());
        }
    }

    private void openBrowser(String url, String title) {
        BrowserActivity.start(this, title, url);
    }

    /**
     * Parses the payload with a lazily created Gson. Type 1 opens the feedback messages and type 2
     * the system messages; empty data, a null result or any other type opens nothing. Gson throws
     * on malformed JSON, and nothing here catches it.
     */
    public void handleJpushMessage(String data) {
        if (!TextUtils.isEmpty(data)) {
            if (gson == null) {
                gson = new Gson();
            }
            JpushEntity entity = gson.fromJson(data, JpushEntity.class);
            if (entity != null) {
                int type = entity.getType();
                switch (type) {
                    case 1:
                        startActivityOf(FeedBackMsgActivity.class);
                        break;
                    case 2:
                        startActivityOf(SystemMsgActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onTabSelected(NavigationButton oldNavigationButton) {
        // Only fragments that implement Refreshable are refreshed; others are left as they are.
        Fragment fragment = oldNavigationButton.getFragment();
        if (fragment != null && fragment instanceof Refreshable) {
            ((Refreshable) fragment).onRefresh();
        }
    }

    /**
     * Slides the navigation fragment's view down by its own height, or back to offset 0, over 180
     * ms with a linear interpolator.
     */
    public void setNavVisible(boolean isVisible) {
        final View view = navFragment.getView();
        if (view != null) {
            // Set visible first so that a hidden bar can be seen while it slides back in, and so
            // that a hide starts from a visible bar.
            view.setVisibility(View.VISIBLE);
            if (!isVisible) {
                ViewPropertyAnimator animator = view.animate();
                animator.translationY(view.getHeight())
                        .setDuration(180)
                        .setInterpolator(new LinearInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // After sliding out, the view is fixed at its full-height offset
                                // and set GONE, so it stops taking layout space.
                                view.setTranslationY(view.getHeight());
                                view.setVisibility(View.GONE);
                            }
                        });
            } else {
                ViewPropertyAnimator animator = view.animate();
                animator.translationY(0)
                        .setDuration(180)
                        .setInterpolator(new LinearInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Ends with the view visible at offset 0, its normal position.
                                view.setVisibility(View.VISIBLE);
                                view.setTranslationY(0);
                            }
                        });
            }
        }
    }

    @Override
    public void setTitleBarAction(TitleBarLayout.ActionType customAction) {
        super.setTitleBarAction(customAction);
    }

    @Override
    public void setRightText(String text) {
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Set by the first back press and reset 2500 ms later; a second press while it is true exits.
     */
    private boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            ToastUtils.showToastText("再按一次退出程序");
            // Example: presses at 0 ms and 1000 ms exit; presses at 0 ms and 3000 ms only show the
            // toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2500);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and drops the event-bus registration made in setupMainScreen.
        LocationHelper.getInstance().stop();
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            // Session ended: log out and return to the login screen
            case 10003:
                LoginHelper.logout();
                EventBusHelper.post(new BusEvent(3));
                AppManager.getInstance().finishActivity(MainActivity.class);
                startActivityOf(LoginActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onVersionLoaded(VersionEntity entity) {
        // Stored even when null, replacing any earlier result.
        versionEntity = entity;
        if (entity != null) {
            // Example: a server code of 12 against an installed code of 11, with a non-empty url,
            // shows the dialog. An equal or lower code, or an empty url, shows nothing.
            int localVersion = ApkInstaller.getVersionCode(App.getAppContext());
            if (entity.getClient_version_android() > localVersion && !TextUtils.isEmpty
                    (entity.getClient_version_url())) {
                final VersionUpdateDialog dialog = new VersionUpdateDialog(this, entity);
                dialog.showUpdate(entity.getClient_version_url(), entity.getClient_version_explain());
                dialog.setUpdateListener(new VersionUpdateDialog.UpdateListener() {
                    @Override
                    public void onUpdate(VersionEntity entity) {
                        // Request code 120 must match the check in onRequestPermissionsResult. The
                        // dialog is dismissed only when this call returns true;
                        // while UpdateService downloads (it sets App.debugEnabled) a tap only announces it by a toast.
                        if (PermissionUtils.requestPermissions((Activity)MainActivity.this.context, 120, MainActivity.PERMISSIONS)){
                            if (App.debugEnabled) {
                                showToast(getString(R.string.app_name) + "正在下载中...");
                            } else {
                                UpdateService.startUpdate(MainActivity.this,entity.getClient_version_url());
                            }
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 120, from the update button, is handled. Any denied permission opens
        // the app settings and ends the loop. When all are granted nothing more happens here, so
        // the download starts only when the update button is tapped again.
        if (requestCode == 120) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED){
                    PermissionUtils.openAppSettings(this);
                    return;
                }
            }
        }
    }
}
