/*
 * Contract for the withdrawal form: the presenter loads withdrawal info and submits a request, and
 * WithdrawView receives the info, a load failure or a success signal.
 */
package com.norreza.welfarepur.android.ui.user.commission.withDraw;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.WithDrawEntity;

public interface WithdrawPresenter extends BaseView {
    void loadWithdrawInfo();
    void submitWithdraw(String price, int payId);

    interface WithdrawView extends ViewActions {
        void onWithdrawSuccess();

        void onLoadInfoFailed();

        void showWithdrawInfo(WithDrawEntity entity);
    }
}
