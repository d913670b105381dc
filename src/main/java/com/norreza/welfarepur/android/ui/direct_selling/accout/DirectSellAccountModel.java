package com.norreza.welfarepur.android.ui.direct_selling.accout;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.DirectSellBusinessInfoEntity;

/**
 * Requests of the farmer / merchant account screen: load the business info, create the business
 * (apply) or edit it. Results come back through DirectSellAccountView.
 */
public interface DirectSellAccountModel extends BaseView {

    void loadBusinessInfo();

    /**
     * Creates the business. weixinQrcode and cardImg are local picture paths, sent as files when
     * not empty.
     */
    void submitBusinessInfo(String typeId, String provinces, String cities, String areas, String address,
                            String weixinQrcode, String serviceStarttime, String serviceEndtime, String productType,
                            String applyPhone, String cardImg, String businessName, String servicePhone, String title,
                            String businessExplain, String codeId);

    /**
     * Edits the business. typeId is the user's business status, id the account type (1 farmer, 2
     * merchant).
     */
    void updateBusinessInfo(String provinces, String cities, String areas, String address, String weixinQrcode,
                            String serviceStarttime, String serviceEndtime, String productType, String servicePhone,
                            String title, String businessExplain, int typeId, int id, String businessName,
                            String cardImg);

    interface DirectSellAccountView extends BaseView.ViewActions {

        void showBusinessInfo(DirectSellBusinessInfoEntity entity);

        void onLoadFailed();

        /** A submit or edit failed; message is the server's text. */
        void setRightText(String message);

        void onCreateSuccess();

        void onEditSuccess();
    }
}
