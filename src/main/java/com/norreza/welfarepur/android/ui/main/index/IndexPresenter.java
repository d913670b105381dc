/*
 * Contract for the home page: presenter methods start data requests, and IndexView methods receive
 * either the loaded entities or an error message.
 */
package com.norreza.welfarepur.android.ui.main.index;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.IndxFraIconsEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;

import java.util.List;

/**
 * 首页数据presenter
 */

public interface IndexPresenter extends BaseView {
    void loadBanner();

    /**
     * The four sort values are passed through as strings. The page number and these values
     * together select one page of items.
     */
    void loadTbkItems(int page, String voucherPrice, String coupon, String volume, String tkRates);

    void loadShareInfo(String shareType);

    void loadIndexData(int page, String type);

    void loadIcons();

    /**
     * Callbacks the presenter invokes with results. Item-list failures go to showTbkError, and
     * other failures go to showError.
     */
    interface IndexView extends ViewActions{
        void showBanner(BannerEntity banner);

        void showTbkItems(List<IndexDataEntity> tbkItems);

        void showTbkError(String error);

        void showError(String error);

        void showShare(ShareEntity shareEntity);

        void showIndexData(IndexDataEntity indexData);

        void showIcons(IndxFraIconsEntity iconsData);
    }
}
