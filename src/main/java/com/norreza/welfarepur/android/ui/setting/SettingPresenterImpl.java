/*
 * Turns each settings action into one ApiRequests call and reports the outcome to the SettingView
 * given at creation. Each method builds a parameter map, starts the request with a DataCallback,
 * and passes the returned Subscription to view.setRequest. Success calls the matching SettingView
 * callback; failure calls showMessage, except for logout, which calls onLogoutFailed. onStart is
 * empty in every callback.
 */
package com.norreza.welfarepur.android.ui.setting;

import android.text.TextUtils;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each getInstance call returns a new presenter bound to the view passed in.
 */
public class SettingPresenterImpl implements SettingPresenter {



    /**
     * Set once in the constructor and never replaced; callbacks run whenever ApiRequests calls
     * them back.
     */
    private SettingView view;

    private SettingPresenterImpl(SettingView activity){
        view = activity;
    }

    /**
     * Callbacks go to the view passed in, not to one passed by a later call.
     */
    public static SettingPresenter getInstance(SettingView activity) {
        return new SettingPresenterImpl(activity);
    }

    @Override
    public void logout() {
        // Sends the request built by ApiRequests.changePassword with an empty parameter map; its
        // result decides which of the two logout callbacks runs.
        Subscription call = ApiRequests.changePassword(new HashMap<String, String>(), new DataCallback<CommonEntity>() {

            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onLoggedOut();
            }

            @Override
            public void onFailure(String error) {
                view.onLogoutFailed();
            }

            @Override
            public void onStart() {
            }
        });
        view.setRequest(call);
    }

    @Override
    public void updateNickname(final String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("username", nickName);
        // Sends the new name under the key "username" through ApiRequests.saveAddress; on success
        // the view gets the name that was sent.
        Subscription call = ApiRequests.saveAddress(params, new DataCallback<CommonEntity>() {

            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onNicknameUpdated(nickName);
            }

            @Override
            public void onFailure(String error) {
                view.showMessage(error);
            }

            @Override
            public void onStart() {
            }
        });
        view.setRequest(call);
    }


    @Override
    public void uploadAvatar(final String filePath) {
        // An empty path returns at once, with no request and no callback to the view.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        Map<String, RequestBody> params = new HashMap<>();
        // 表单字段名中拼入文件名，作为上传的 filename
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // For a file named a.jpg the key becomes pic"; filename="a.jpg, so the file name travels
        // inside the part's field name.
        params.put("pic\"; filename=\"" + file.getName(), requestBody);
        Subscription call = ApiRequests.uploadForm(params, new DataCallback<CommonEntity>() {

            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onAvatarUpdated(filePath);
            }

            @Override
            public void onFailure(String error) {
                view.showMessage(error);
            }

            @Override
            public void onStart() {
            }
        });
        view.setRequest(call);
    }

    @Override
    public void bindWechat(String openId, String accessToken) {
        Map<String, String> params = new HashMap<>();
        // Both values are put in the map as given, even when they are null.
        params.put("openid", openId);
        params.put("access_token", accessToken);
        Subscription call = ApiRequests.bindAccount(params, new DataCallback<CommonEntity>() {

            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onWechatBound();
            }

            @Override
            public void onFailure(String error) {
                view.showMessage(error);
            }

            @Override
            public void onStart() {
            }
        });
        view.setRequest(call);
    }
}
