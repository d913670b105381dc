/*
 * Shows the settings screen for the user passed in the launch intent and sends each edit to a
 * SettingPresenter. It fills the name, avatar, masked mobile and the WeChat and Alipay status
 * labels once in initData. Row clicks start the avatar picker, nickname dialog, WeChat
 * authorization, Alipay screen or logout confirm, and the presenter answers through the
 * SettingView callbacks below. Each result callback dismisses the loading dialog and may post a
 * BusEvent. A type 8 BusEvent received on the main thread marks Alipay as bound.
 */
package com.norreza.welfarepur.android.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import cn.jpush.android.api.JPushInterface;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.dialog.NicknameDialog;
import com.norreza.welfarepur.android.entity.UserCenterEntity;
import com.norreza.welfarepur.android.ui.setting.ali.AliInfoActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.DialogUtils;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.LoginHelper2;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvavio.pushunionlib.PushManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseRxActivity implements SettingPresenter.SettingView {

    /**
     * Extra key shared by start, which writes the entity, and initData, which reads it back.
     */
    private static final String EXTRA_ENTITY = "BEAN";

    @BindView(R.id.tv_name)
    TextView mTvNickName;
    @BindView(R.id.iv_avatar)
    GlideImageView mIvAvatar;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_bind_wx_status)
    TextView mTvBindWxStatus;
    @BindView(R.id.tv_bind_ali_status)
    TextView mTvBindAliStatus;
    SettingPresenter presenter;
    UserCenterEntity userEntity;

    /**
     * Puts the entity in the intent as a Parcelable extra, so UserCenterEntity must be Parcelable
     * for initData to get it back.
     */
    public static void start(Context context, UserCenterEntity entity) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("设置");
        EventBusHelper.register(this);
        // Null when the extra is missing; every later use of userEntity checks for null, and the
        // labels then keep their layout text.
        userEntity = getIntent().getParcelableExtra(EXTRA_ENTITY);
        // getInstance gives this activity its own presenter, so callbacks come back here.
        presenter = SettingPresenterImpl.getInstance(this);
        if (null != userEntity) {
            if (!TextUtils.isEmpty(userEntity.getUsername())) {
                mTvNickName.setText(userEntity.getUsername());
            }
            // A null or empty avatar becomes "" so loadWithPlaceholder gets a non-null string and
            // shows the default avatar image.
            if (TextUtils.isEmpty(userEntity.getAvatar())) {
                userEntity.setAvatar("");
            }
            mIvAvatar.loadWithPlaceholder(userEntity.getAvatar(), R.mipmap.ic_default_avatar);
            if (!TextUtils.isEmpty(userEntity.getMobile())) {
                String mobile = userEntity.getMobile();
                // Hides the middle four of eleven digits, e.g. "12345678901" becomes
                // "123****8901"; a value with no run of eleven digits is shown unchanged.
                mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mTvMobile.setText(mobile);
            }
            // Only status 1 counts as bound; any other value shows the unbound label.
            if (userEntity.getWechat_status() == 1) {
                mTvBindWxStatus.setText("已绑定");
            } else {
                mTvBindWxStatus.setText("未绑定");
            }
            if (userEntity.getAlipay_status() == 1) {
                mTvBindAliStatus.setText("已绑定");
            } else {
                mTvBindAliStatus.setText("未绑定");
            }
        }
    }

    @Override
    public void setRequest(Subscription request) {
        // Subscriptions from the presenter are handed to the base activity through
        // addSubscription.
        addSubscription(request);
    }

    /**
     * Failure path for the nickname, avatar and WeChat requests; an empty or null error only
     * dismisses the loading dialog and refreshes the title bar, with no toast.
     */
    @Override
    public void showMessage(String error) {
        dismissLoading();
        DialogUtils.refreshTitleBar(this, getTitleBar());
        if (!TextUtils.isEmpty(error)) {
            showToastIfPresent2(error);
        }
    }

    @Override
    public void onLoggedOut() {
        dismissLoading();
        showToastIfPresent("已退出登录");
        LoginHelper.logout();
        EventBusHelper.post(new BusEvent(3));
        JPushInterface.setAlias(context, 1, "");
        PushManager.miPushManager.registerPush("", "1");
        finishWithAnim(this);
    }


    /**
     * Same effect as onLoggedOut; only the order of the alias resets and the logout differs.
     */
    @Override
    public void onLogoutFailed() {
        dismissLoading();
        showToastIfPresent("已退出登录");
        JPushInterface.setAlias(context, 1, "");
        PushManager.miPushManager.registerPush("", "1");
        LoginHelper.logout();
        EventBusHelper.post(new BusEvent(3));
        finishWithAnim(this);
    }

    @Override
    public void onNicknameUpdated(String nickName) {
        DialogUtils.refreshTitleBar(this, getTitleBar());
        EventBusHelper.post(new BusEvent(4, nickName));
        dismissLoading();
        showToastIfPresent("昵称修改成功");
        mTvNickName.setText(nickName);
    }

    @Override
    public void onAvatarUpdated(String filePath) {
        EventBusHelper.post(new BusEvent(5, filePath));
        dismissLoading();
        showToastIfPresent("头像修改成功");
        mIvAvatar.loadWithPlaceholder(filePath, R.mipmap.ic_default_avatar);
        ClipboardUtils.clear();
    }

    @Override
    public void onWechatBound() {
        showToastIfPresent("微信绑定成功");
        EventBusHelper.post(new BusEvent(12));
        dismissLoading();
        if (null != userEntity) {
            userEntity.setWechat_status(1);
        }
        mTvBindWxStatus.setText("已绑定");
    }


    @OnClick({R.id.layout_avatar, R.id.layout_ali, R.id.layout_nickName, R.id.layout_wx, R.id.loginout})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_avatar:
                PictureHelper.openSingleCropPicker(this,true);
                break;
            case R.id.layout_ali:
                // Needs the entity; the mobile is passed as-is, even when it is null or empty.
                if (null != userEntity) AliInfoActivity.start(context, userEntity.getMobile());
                break;
            case R.id.layout_nickName:
                // Seeds the dialog with the label's current text, which is the layout's text when
                // no username was set.
                final String nickName = mTvNickName.getText().toString();
                NicknameDialog dialog = new NicknameDialog(this);
                dialog.setNickname(nickName);
                showKeyboard(dialog.getInput());
                dialog.setListener(new NicknameDialog.OnNicknameConfirmListener() {
                    @Override
                    public void onNicknameConfirm(String nickName) {
                        presenter.updateNickname(nickName);
                    }
                });
                // Runs whether the dialog was confirmed or cancelled, refreshing the title bar 50
                // ms later.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        refreshUserInfo();
                    }
                });
                break;
            case R.id.layout_wx:
                // Starts authorization only when the entity is present and WeChat is not yet
                // bound.
                if (null != userEntity && userEntity.getWechat_status() != 1) {
                    showWaitDialog();
                    bindWechat();
                }
                break;
            case R.id.loginout:
                CommonAlertDialog alertDialog = new CommonAlertDialog(this);
                alertDialog.showDialog("退出登录", "是否确定退出登录？");
                alertDialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Both the success and the failure of the request end with the user logged
                        // out locally and the screen closed.
                        presenter.logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * Set when WeChat authorization starts and cleared by onResume after it refreshes the title
     * bar.
     */
    private boolean wechatAuthPending = false;

    /**
     * The callback is set after loginWithWeixin is called; its result arrives later through
     * onLoginComplete and the other callback methods.
     */
    private void bindWechat() {
        wechatAuthPending = true;
        LoginHelper2 helper2 = new LoginHelper2();
        helper2.loginWithWeixin(this);
        showWaitDialog();
        helper2.setCallback(new LoginHelper2.LoginCallback() {
            @Override
            public void onLoginComplete(SHARE_MEDIA shareMedia, Map<String, String> map) {
                // 这里是已获取到授权数据的回调
                dismissLoading();
                // Values are read by the keys "openid" and "accessToken" and passed on as they
                // are, null included.
                String openid = map.get("openid");
                String access_token = map.get("accessToken");
                // Skips the bind request when the activity is already finishing, so no callback
                // reaches a closing screen.
                if (!isFinishing()) {
                    showWaitDialog();
                    presenter.bindWechat(openid, access_token);
                }
                // Drops the cached WeChat authorization whether or not the bind request was sent.
                UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, null);
            }

            @Override
            public void onLoginStart() {
                dismissLoading();
            }

            @Override
            public void onLoginCancel() {
                dismissLoading();
            }

            @Override
            public void onLoginError() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, which the WeChat authorization started in
        // bindWechat relies on.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only request code 188 with RESULT_OK is handled, and only the first picked item is used.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result == null || result.size() < 1) {
                return;
            }
            // Uses the compressed file path; when it is empty nothing is uploaded and no loading
            // dialog is shown.
            String photoPath = result.get(0).getCompressPath();
            if (!TextUtils.isEmpty(photoPath)) {
                showWaitDialog();
                presenter.uploadAvatar(photoPath);
            }
        }
    }

    /**
     * Only event type 8 is handled, marking Alipay as bound; other event types are ignored.
     */
    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            case 8:
                if (null != userEntity) {
                    userEntity.setAlipay_status(1);
                }
                mTvBindAliStatus.setText("已绑定");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so events stop reaching this activity once it is
        // destroyed.
        EventBusHelper.unregister(this);
    }


    /**
     * Posts the request 100 ms later on the calling thread's looper rather than asking for the
     * keyboard at once.
     */
    private void showKeyboard(final View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
            }
        }, 100);
    }


    private void refreshUserInfo() {
        // 延时50毫秒刷新标题栏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.refreshTitleBar(SettingActivity.this, getTitleBar());
            }
        }, 50);
    }

    /**
     * 微信授权返回后刷新标题栏。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after an authorization attempt, since the flag is cleared right after the
        // refresh.
        if (wechatAuthPending) {
            DialogUtils.refreshTitleBar(SettingActivity.this, getTitleBar());
            wechatAuthPending = false;
        }
    }
}
