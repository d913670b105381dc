/*
 * Declares the three requests a presenter issues and the View2 callbacks through which their
 * results and errors come back.
 */
package com.norreza.welfarepur.android.ui.main.me;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.CheckReleaseBean;
import com.norreza.welfarepur.android.entity.UserCenterEntity;

public interface MeContract extends BaseView {
    void requestUserCenter();

    void requestCheckRelease();

    void requestCommon();

    /**
     * Each request method's success or failure ends in one of these callbacks.
     */
    interface View2 extends BaseView.ViewActions {
        void showUserCenter(UserCenterEntity entity);

        void showCheckRelease(CheckReleaseBean checkReleaseBean);

        void onCheckReleaseError(String msg);

        void onCommonSuccess();

        void onUserInfoFailed(String message);
    }
}
