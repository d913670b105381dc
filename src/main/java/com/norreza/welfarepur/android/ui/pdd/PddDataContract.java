/*
 * Declares three loads (banners, a product page by page number, sort type and keyword, and a link
 * for one goods sign) and the View2 callbacks that take their results.
 */
package com.norreza.welfarepur.android.ui.pdd;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.PddTransChain;

import java.util.List;

/**
 * pdd商品列表访问
 */
public interface PddDataContract extends BaseView {

	interface View2 extends ViewActions {

		void showProducts(List<IndexDataEntity> data);

		void showTransChain(PddTransChain transChain);

		void showBanners(List<BannerEntity.ItemBean> banners);

		/**
		 * PddDataPresenter sends the failure message of any of the three loads here.
		 */
		void setRightText(String text);
	}

	//加载品牌广告
	void loadBanners();

	//加载拼多多商品推荐
	void loadProducts(int pageNo,String type, String key);

	void loadTransChain(String goodsSign);
}
