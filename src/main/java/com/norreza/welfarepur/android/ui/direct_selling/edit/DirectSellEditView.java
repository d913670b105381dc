/*
 * Declares the contract between the direct-selling edit presenter and its screen: two request
 * methods the screen calls, and EditListener callbacks through which the presenter returns detail,
 * errors and submit completion.
 */
package com.norreza.welfarepur.android.ui.direct_selling.edit;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;

import java.util.List;

public interface DirectSellEditView extends BaseView {

    void submitEdit(List<DirectSellDetEntity.VediosBean> vediaList, List<DirectSellDetEntity.ImagesBean> imageList);

    void loadDetail(String commodityId);

    interface EditListener extends ViewActions {

        void showDetail(DirectSellDetEntity entity);

        void showLoadError();

        void onEditSubmitted();

        void setRightText(String message);
    }
}
