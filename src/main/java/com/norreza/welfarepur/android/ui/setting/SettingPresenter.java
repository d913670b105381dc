/*
 * Declares the settings actions a presenter runs and the SettingView callbacks through which it
 * reports each result back to the screen.
 */
package com.norreza.welfarepur.android.ui.setting;

import com.norreza.welfarepur.android.base.BaseView;

public interface SettingPresenter extends BaseView {
    void logout();

    void updateNickname(String nickName);

    void uploadAvatar(String path);

    void bindWechat(String openId,String accessToken);

    /**
     * Each request method leads to one of these callbacks on success, or to a BaseView callback on
     * failure.
     */
    interface  SettingView extends BaseView.ViewActions {
        void onLoggedOut();

        void onLogoutFailed();

        void onNicknameUpdated(String nickName);

        void onAvatarUpdated(String filePath);

        void onWechatBound();
    }
}
