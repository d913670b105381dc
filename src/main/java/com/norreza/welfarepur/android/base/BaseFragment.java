/*
 * Gives fragments a shared base: the layout from getLayoutId is inflated once, bound with
 * ButterKnife and handed to initView, and later onCreateView calls return that same view. The
 * context saved in onAttach and the preferences fetched in onCreate back the toast, navigation and
 * loading helpers, so those need the fragment attached and created. A status bar set up through
 * initImmersionBar is re-applied whenever the fragment is shown again, and it is released in
 * onDestroy together with the ButterKnife binding. One loading dialog is made lazily and reused by
 * every show and hide call.
 */
package com.norreza.welfarepur.android.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.LoadingDialog;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseFragment extends Fragment {
    public View rootView;
    protected Context context;
    protected ImmersionBar immersionBar;
    protected AppPreferences helper;

    /** 加载对话框显示 */
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflation, toasts and navigation; it stays null until the fragment is attached.
        this.context = context;
    }

    public int pageSize = 15;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = AppPreferences.getInstance(getActivity());
    }

    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across calls, so initView and the ButterKnife bind run only once per
        // fragment instance, even when the system asks for the view again.
        if (null == rootView){
            // A subclass must return a real layout resource; zero aborts with an exception instead
            // of inflating.
            if (getLayoutId()==0){
                throw new RuntimeException("");
            }
            rootView = LayoutInflater.from(context).inflate(getLayoutId(),container,false);

            unbinder = ButterKnife.bind(this, rootView);

            initView(rootView);
        }
        return rootView;
    }


    protected abstract void initView(View rootView);

    public abstract int getLayoutId();

    protected void initImmersionBar(){
        immersionBar = ImmersionBar.with(this);
        //设置状态栏字体为深色
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (immersionBar != null){
            immersionBar.destroy();
        }

        if (unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Show and hide do not recreate the fragment, so the status bar settings are applied again
        // when it becomes visible.
        if (!hidden && immersionBar != null){
            immersionBar.init();
        }
    }
    /** 显示Toast 消息*/
    public void showToast(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastText(msg);
        }
    }

    /** 显示自定义Toast提示(来自String) **/
    protected void showToastWithIcon(String text, int resId) {
        ToastUtils.showCustomToast(context, text, resId);
    }

    /** 显示自定义图标Toast提示(成功) **/
    protected void showSuccessToast() {
        ToastUtils.showCustomToast(context, ConstantStrings.placeholderA, R.mipmap.ic_toast_success);
    }

    /** 显示自定义图标Toast提示(分享) **/
    protected void showShareToast() {
        ToastUtils.showCustomToast(context, ConstantStrings.placeholderA, R.mipmap.btn_top_share_w);
    }

    /** 跳转到下个页面 */
    public void navigateTo(Class<?> clz) {
        IntentUtils.startActivity(context, clz);
    }

    public void navigateTo(Class<?> clz,Bundle bundle) {
        Intent intent = new Intent(context, clz);
        intent.putExtras(bundle);
        IntentUtils.startActivity(context, intent);
    }

    public void showLoading() {
        this.showLoadingDialog(ConstantStrings.placeholderA, true);
    }

    public void showLoading(String loadingMsg) {
        this.showLoadingDialog(loadingMsg, true);
    }

    public void showDefaultLoading() {
        this.showLoadingDialog(ConstantStrings.placeholderA, true);
    }

    public void showLoadingDialog(String loadingMsg, boolean cancelable) {
        // Created only on the first call, so the cancelable flag passed then is the one that
        // sticks; later calls reuse this dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this.getActivity(), loadingMsg, cancelable);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The text is refreshed on every call, so a reused dialog shows the latest message.
        loadingDialog.updateMessage(loadingMsg);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call from the fragment, including plain ones, is routed through
        // IntentUtils with the host activity.
        IntentUtils.startActivity(getActivity(), intent);
    }
}
