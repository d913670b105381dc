/*
 * Declares the contract between a share screen and the code that feeds it. The view side receives
 * share details and error, warning and success text. The nested presenter interface extends
 * ViewActions and receives index data, share-web data, lists and error messages.
 */
package com.norreza.welfarepur.android.ui.share;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.entity.ShareWeb;

import java.util.List;

public interface ShareInfoView extends BaseView {
    void showShareInfo(int type, String numId, String couponLink, String couponInfo, String target, String couponImg);

    public interface ShareInfoPresenter extends ViewActions {
        void showIndexData(IndexDataEntity indexData);

        void showShareWeb(ShareWeb shareWeb);

        void showIndexDataList(List<IndexDataEntity> indexDataEntities);

        void showShareList(List<ShareEntity> shareList);

        void showErrorMessage(String errorMessage);
    }

    void showError(String errorMessage);

    void showWarning(String warning);

    void showSuccess(String success);

}
