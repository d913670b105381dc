/*
 * Shows the launch screen, requests start parameters through the presenter, then opens
 * MainActivity after a timed wait or a tap. initData creates the presenter and starts the request.
 * The presenter answers through onStartParams on success or setRightText on failure, and each path
 * schedules a jump on the shared Handler. The skipped flag and the gotoOther, gotoUrl and
 * gotoTitle fields are shared between the timers, the click handler and gotoMain, which packs them
 * into the Intent. onDestroy clears every pending Handler post.
 */
package com.norreza.welfarepur.android.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideLoader;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.StartParamsEntity;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.google.gson.Gson;

public class SplashActivity extends BaseRxActivity implements SplashPresenter.SplashView {

    @BindView(R.id.image_welcome)
    ImageView imageWelcome;
    @BindView(R.id.jump_tv)
    TextView jumpTv;
    @BindView(R.id.layout_ad)
    RelativeLayout mLayoutAd;
    @BindView(R.id.title)
    TextView mTvTitle;
    /**
     * Wait in milliseconds before the plain jump, used when no countdown is shown.
     */
    private final int adDelay = 2000;
    /**
     * Seconds left on the skip countdown. The runnable takes one off each second and jumps at
     * zero, so starting from 3 the label reads 3, 2, 1 and the jump comes about three seconds
     * after scheduling.
     */
    private int countdown = 3;
    /**
     * Set by either tap so that a timer firing later does not call gotoMain a second time.
     */
    private boolean skipped = false;
    /**
     * Becomes 1 when the welcome image is tapped, which tells gotoMain to forward the start page
     * link; it stays 0 otherwise.
     */
    private int gotoOther = 0;
    private Handler handler = new Handler();

    private String gotoUrl = "";
    private String gotoTitle = "";
    SplashPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        presenter = SplashPresenterImpl.getInstance(this);
        presenter.loadStartParams();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending runnable, so no countdown or delayed jump runs
            // after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * With withCountdown true, it shows the counter on jumpTv and the runnable reposts itself each
     * second. With false, it makes a single jump after adDelay. Both runnables check skipped
     * before they act.
     */
    private void scheduleJump(boolean withCountdown) {
        if (withCountdown) {
            jumpTv.setText("跳过" + countdown);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!skipped) {
                        countdown -= 1;
                        if (countdown > 0) {
                            jumpTv.setText("跳过" + countdown);
                            handler.postDelayed(this, 1000);
                        } else {
                            gotoMain();
                        }
                    }
                }
            }, 1000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!skipped) {
                        gotoMain();
                    }
                }
            }, adDelay);
        }
    }

    private void gotoMain() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("gotoOther", gotoOther);
        // The link is added only after a tap on the image, and only when the start params gave a
        // non-empty click URL.
        if (gotoOther == 1 && !TextUtils.isEmpty(gotoUrl)) {
            intent.putExtra("gotoUrl", gotoUrl);
            intent.putExtra("gototitle", gotoTitle);
        }
        // Passes on any bundle that launched this screen, so MainActivity still receives it.
        if (getIntent().getBundleExtra("EXTRA_BUNDLE") != null) {
            intent.putExtra("EXTRA_BUNDLE", getIntent().getBundleExtra("EXTRA_BUNDLE"));
        }
        IntentUtils.startActivity(this, intent);
        finishWithAnim(context);
    }

    @OnClick({R.id.image_welcome, R.id.jump_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the image cancels the timers and also asks MainActivity to open the start
            // page link.
            case R.id.image_welcome:
                skipped = true;
                gotoOther = 1;
                gotoMain();
                break;
            case R.id.jump_tv:
                skipped = true;
                gotoMain();
                break;
            default:
                break;
        }

    }

    @Override
    public void setRightText(String rightText) {
        // Called when the request fails. The error text is ignored, and the app moves on after the
        // plain delay.
        scheduleJump(false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onStartParams(StartParamsEntity params) {
        // With no start block there is nothing to show, so the plain delay is used. A start block
        // schedules its own jump below, so each outcome schedules exactly one.
        if (params == null || params.getStart() == null) {
            scheduleJump(false);
        }
        if (params != null) {
            // The whole entity is stored as JSON, both in App.deviceId and in preferences.
            String paramsStr = new Gson().toJson(params);
            if (!TextUtils.isEmpty(paramsStr)) {
                App.deviceId = paramsStr;
                AppPreferences.getInstance(App.getAppContext()).setServiceInfo(paramsStr);
            }
            if (!TextUtils.isEmpty(params.getMember_min_person())) {
                App.appKey = params.getMember_min_person();
                AppPreferences.getInstance(App.getAppContext()).setMemberMinPerson(params.getMember_min_person());
            }

            if (params.getStart() != null) {
                gotoUrl = params.getStart().getClick_url();
                gotoTitle = params.getStart().getTitle();

                if (!TextUtils.isEmpty(params.getStart().getTitle())) {
                    mTvTitle.setText(params.getStart().getTitle());
                }

                // A logo hides the ad layout, shows the skip text and runs the countdown; without
                // a logo the plain delay applies.
                if (!TextUtils.isEmpty(params.getStart().getLogo())) {
                    GlideLoader.with(imageWelcome).load(params.getStart().getLogo());
                    mLayoutAd.setVisibility(View.GONE);
                    jumpTv.setVisibility(View.VISIBLE);
                    scheduleJump(true);
                } else {
                    scheduleJump(false);
                }
            }

        }
    }
}
