/*
 * Pairs the coupon screen with its presenter: the screen calls loadPage or search, and answers
 * come back through VoucherCallback.
 */
package com.norreza.welfarepur.android.ui.voucher;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;

import java.util.List;

public interface VoucherContract extends BaseView {
    interface VoucherCallback extends ViewActions {
        void onListLoaded(List<IndexDataEntity> list, int total);

        void onItemLoaded(IndexDataEntity IndexDataEntity);

        void onError(String message);
    }

    /**
     * page counts from 1, as the screen uses it.
     */
    void loadPage(int page, String searchKey);

    void search(String key);
}
