/*
 * Declares the three requests the detail screen can make (load by id, remove by id, release check)
 * and, nested, the callback through which each one reports its result.
 */
package com.norreza.welfarepur.android.ui.direct_selling.det;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.CheckReleaseBean;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;

public interface DirectSellingDetModel extends BaseView {

    /**
     * 数据加载
     * @param id
     */
    void loadDetail(String id);

    void removeBusiness(String id);

    /**
     * isModify is not sent; the implementation only echoes it back in showCheckResult.
     */
    void checkRelease(boolean isModify);

    interface DirectSellingDetCallback extends BaseView.ViewActions {
        void onRemoveSuccess();

        void showDetail(DirectSellDetEntity entity);

        void showCheckResult(boolean isModify, CheckReleaseBean entity);

        void onRemoveFailed(String message);

        void onCheckFailed(String message);

        void onLoadFailed(String message);

    }


}
