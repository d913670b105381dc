/*
 * Abstract base for the app's activities. It wraps each subclass layout in a shared title-bar
 * frame, binds views, styles the status bar, and offers toast, loading-dialog, fragment and
 * navigation helpers. onCreate runs a fixed sequence: register with AppManager and lock portrait,
 * run the initViews hook, build the frame and inflate getLayoutId into it, bind views, call
 * initData, then apply the status bar. On most resumes it reads the clipboard and may offer a
 * CouponDialog. A static flag shared by all instances keeps only one such dialog open across
 * activities. onDestroy reverses the registration, dialogs, status bar and binding.
 */
package com.norreza.welfarepur.android.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caltezo.util.AppManager;
import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.LoadingDialog;
import com.caltezo.widget.TitleBarLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.norreza.welfarepur.android.ui.direct_selling.det.DirectSellingDetActivity;
import com.norreza.welfarepur.android.ui.search.SearchResultActivity;
import com.norreza.welfarepur.android.ui.share.OfficialShareCirActivity;
import com.norreza.welfarepur.android.ui.share.SingleShareActivity;
import com.norreza.welfarepur.android.ui.splash.SplashActivity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.ui.voucher.VoucherActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.DialogUtils;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.widget.CouponDialog;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Default page size that subclasses can use for paged lists.
     */
    public int pageSize = 15;

    public Context context;

    /**
     * Inflated into layout_content by initTitleBar rather than passed to setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * Runs after ButterKnife binding, so bound view fields are already set here.
     */
    public abstract void initData(Bundle savedInstanceState);

    public AppPreferences preferences;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        preferences = AppPreferences.getInstance(this);
        // requestWindowFeature inside initWindow must come before any content is set, and
        // initTitleBar sets content just after. Moving this below it makes requestWindowFeature
        // throw.
        initWindow();
        // Runs before the content view exists, so an override cannot find layout views here.
        initViews();
        initTitleBar();
        // Binding happens after the subclass layout is inflated into the frame, so ButterKnife can
        // find its views.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        setupImmersionBar();
    }

    protected void setRightText(String text) {
        getTitleBar().setRightTextString(text);
    }

    public ImmersionBar immersionBar;

    private void setupImmersionBar() {
        // These five screens get immersion without fitsSystemWindows or a status-bar color, so
        // their content draws under the status bar. Every other screen gets a white bar with dark
        // icons, and its content is kept below the bar.
        if (this instanceof MainActivity || this instanceof SplashActivity ||
                this instanceof CommodyDetailActivity || this instanceof DirectSellingDetActivity ||
                this instanceof VoucherActivity) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.keyboardEnable(true).init();
        } else {
            immersionBar = ImmersionBar.with(this);
            immersionBar.keyboardEnable(true);
            immersionBar.fitsSystemWindows(true);//使用该属性,必须指定状态栏颜色
            immersionBar.statusBarColor(R.color.white);
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.init();
        }
    }

    /**
     * Static, so every activity shares it. While one activity shows the coupon dialog, resuming
     * another does not open a second one.
     */
    static boolean couponDialogShowing;//条件弹框是否正在显示

    @Override
    protected void onResume() {
        super.onResume();
        //检测剪贴板内容，弹出领券页面
        if (!couponDialogShowing && !(BaseActivity.this instanceof SplashActivity) &&
                !(BaseActivity.this instanceof OfficialShareCirActivity) &&
                !(BaseActivity.this instanceof SingleShareActivity)) {
            // contains is called on the result directly, so getClipText must return non-null.
            final String text = ClipboardUtils.getClipText();//获取剪贴板文本,可能是淘口令，可能是推广源
            // The dialog only opens when the clipboard text contains "￥" or "领券" and is not the
            // text already offered.
            if ((text.contains("￥") || text.contains("领券")) && !text.equals(preferences.getClipboardText())) {
                // Set before show so a repeat onResume cannot stack a second dialog.
                couponDialogShowing = true;
                // Each activity reuses one dialog, and only its text and listeners are replaced on
                // each show.
                if (couponDialog == null) {
                    couponDialog = new CouponDialog(this);
                }
                // Dismissing saves the text as handled. For example, if the clipboard holds
                // "￥abc￥" and the user dismisses the dialog, the next resume finds the same saved
                // text and skips the dialog.
                couponDialog.withText(text).withDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        couponDialogShowing = false;
                        preferences.setClipboardText(text);
                    }
                }).withCouponListener(new CouponDialog.CouponListener() {
                    @Override
                    public void onSearch(String content) {
                        // The search saves the content the user searched, which may differ from
                        // the clipboard text. It opens results with data_type 1.
                        couponDialogShowing = false;
                        Intent intent = new Intent(context, SearchResultActivity.class);
                        intent.putExtra("keywords", content);
                        intent.putExtra("data_type", 1);
                        IntentUtils.startActivity(context, intent);
                        preferences.setClipboardText(content);
                        // Clearing the clipboard makes the next resume read "", which contains
                        // neither marker, so the dialog stays closed.
                        ClipboardUtils.setClipText("", context);
                    }

                    @Override
                    public void onCancel() {
                        couponDialogShowing = false;
                        // Cancel both saves the text and clears the clipboard, so the same text is
                        // not offered twice.
                        preferences.setClipboardText(text);
                        ClipboardUtils.setClipText("", context);//清空剪贴板，去更换提示

                    }
                }).show();
            }
        }
    }

    private CouponDialog couponDialog;

    TitleBarLayout titleBar;
    FrameLayout contentLayout;

    private void initTitleBar() {
        // Uses the super call so the shared frame, not the subclass layout, becomes the activity
        // content. The subclass layout then goes inside layout_content.
        super.setContentView(R.layout.activity_abstract_title);
        contentLayout = findViewById(R.id.layout_content);
        contentLayout.removeAllViews();
        titleBar = findViewById(R.id.titlebar);
        View.inflate(this, getLayoutId(), contentLayout);
        // Called by hand because inflating into a child view skips the notification that
        // setContentView would normally send.
        onContentChanged();
        // Title-bar clicks are routed to the overridable hooks onLeftClick, onCloseClick and
        // onRightClick.
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClick();
            }
        });
        titleBar.setOnCloseRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });
        getTitleBar().setLeftSideTxtColor(R.color.titlebar_txt_color);
        getTitleBar().setTitleTxtColor(R.color.titlebar_txt_color);
        getTitleBar().setRightSideTxtColor(R.color.titlebar_txt_color);
    }

    public void showToast(String errorMsg) {
        ToastUtils.showToastText(errorMsg);
    }

    public void showToastRes(int strRes) {
        ToastUtils.showToastRes(strRes);
    }

    public void showToastWithDuration(String message, int duration) {
        ToastUtils.showToastTextDuration(message, duration);
    }

    /**
     * Skips null and empty messages, so callers can pass a server message unchecked.
     */
    public void showToastIfPresent(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastText(message);
        }
    }

    public void showToastIfPresent2(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastText(message);
        }
    }

    private Unbinder unbinder;

    private void initWindow() {
        // The matching removeActivity call is in onDestroy.
        App.activityManager.addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void initViews() {

    }

    public void startActivityOf(Class<?> cls) {
        IntentUtils.startActivity(this, cls);
    }

    public void startActivityWith(Intent intent) {
        IntentUtils.startActivity(this, intent);
    }

    public void finishWithAnim(Context context) {
        // Finishes the activity passed in, not necessarily this one, and a non-Activity context
        // throws ClassCastException.
        IntentUtils.finishActivity((Activity) context);
    }

    public void setTitleBarAction(TitleBarLayout.ActionType actionType) {
        // titleBar is null until initTitleBar runs, so calls made from initViews are ignored.
        if (titleBar != null)
            titleBar.setActionType(actionType);
    }

    public void setTitleBarVisible(boolean visible) {
        if (titleBar != null)
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onLeftClick() {
        // Default back action: close any DialogUtils dialog first, then finish. Subclasses
        // override this to change back behavior.
        DialogUtils.dismissDialog(this);
        this.finish();
    }

    public void onCloseClick() {

    }

    public void onRightClick() {

    }

    /**
     * This String overload catches calls that pass a String, instead of
     * Activity.setTitle(CharSequence), and ignores null.
     */
    public void setTitle(String titleTxt) {
        if (titleBar != null && titleTxt != null)
            titleBar.setTitleTxt(titleTxt);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }


    @Override
    protected void onDestroy() {
        // The shared flag is cleared only when this activity's own dialog was open, so another
        // activity can show it later.
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
            couponDialogShowing = false;
        }
        dismissLoading();
        loadingDialog = null;
        AppManager.getInstance().removeActivity(this);
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        super.onDestroy();
        // Unbinding comes after super.onDestroy, so views stay bound through the superclass
        // teardown.
        if (unbinder != null)
            unbinder.unbind();
    }


    public void replaceFragment(int contentLayoutId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(contentLayoutId, fragment);
        // Adding to the back stack means Back pops to the previous fragment instead of finishing
        // the activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }


//    ~~~ loading dialog start ~~~

    private LoadingDialog loadingDialog;

    public void showLoading() {
        showLoadingDialog("加载中...", true);
    }

    public void showWaitDialog() {
        showLoadingDialog("请稍候...", true);
    }

    public void showLoadingWithMessage(String message) {
        showLoadingDialog(message, true);
    }

    /**
     * The dialog is created once, so the cancelable value from the first call wins. The message is
     * updated on every call, even when the dialog is already showing.
     */
    public void showLoadingDialog(String msg, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, msg, cancelable);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.updateMessage(msg);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public Context getActivityContext() {
        return BaseActivity.this;
    }

    //    ~~~ loading dialog end ~~~
}
