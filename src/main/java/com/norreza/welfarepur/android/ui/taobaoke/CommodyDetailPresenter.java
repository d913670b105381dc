/*
 * Contract between the detail screen and its data side. The outer interface holds the requests the
 * activity sends, and CommodyDetailView holds the callbacks through which the activity receives
 * items, coupon links, images, messages and errors.
 */
package com.norreza.welfarepur.android.ui.taobaoke;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.CommodyEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.entity.JDTransferCatEntity;
import com.norreza.welfarepur.android.entity.PddTransChain;

import java.util.List;

public interface CommodyDetailPresenter extends BaseView {

    void loadCommody(String numIid);

    /**
     * The activity passes the JD entity's sku id and coupon list here.
     */
    void loadJdCoupon(String positionId, String couponList);

    void loadCouponById(String numIid);

    void loadWlCommody(String skuId);

    void loadJdDetail(String value);

    void loadPddDetail(String numIid);

    void loadPddCoupon(String numIid);

    /**
     * Implemented by CommodyDetailActivity. setRightText is its error path and puts the page in
     * ERROR.
     */
    interface CommodyDetailView extends BaseView.ViewActions {

        void setupImmersionBar();

        void showCommody(CommodyEntity result);

        void showPddCoupon(IndexDataEntity result);

        void showJdDetail(JDDataEntity result);

        void showJdTransfer(JDTransferCatEntity result);

        void showPddTransfer(PddTransChain data);

        void showImages(List<String> imageUrls);

        void showFallbackImages(String numIid);

        void setRightText(String text);
    }
}
