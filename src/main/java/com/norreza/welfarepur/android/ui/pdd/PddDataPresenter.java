package com.norreza.welfarepur.android.ui.pdd;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataTbk;
import com.norreza.welfarepur.android.entity.PddTransChain;

import java.util.HashMap;

/**
 * One instance for the whole process. Each request replies to the static view that was set by
 * the most recent getInstance call when that request was made.
 */
public class PddDataPresenter implements PddDataContract {
	public static final int		PAGE_SIZE	= 20;
	private static			View2	view;
	private static PddDataContract instance;

	public static PddDataContract getInstance(View2 v) {
		if (instance == null) {
			instance = new PddDataPresenter();
		}
		// Replaced on every call, even when the instance already exists, so later requests
		// reply to the newest screen.
		view = v;
		return instance;
	}

	@Override
	public void loadBanners() {
		final View2 current = view;
		Subscription request = ApiRequests.getBanner("4", new DataCallback<BannerEntity>() {
			@Override
			public void onSuccess(BannerEntity data) {
				current.showBanners(data.getItem());
			}

			@Override
			public void onFailure(String msg) {
				current.setRightText(msg);
			}
		});
		// Each request object is handed to the current view.
		current.setRequest(request);
	}

	@Override
	public void loadProducts(int pageIndex, String type, String key) {
		HashMap<String, String> map = new HashMap<>();
		// The server receives page size, page index, sort code and keyword, all as strings.
		map.put("pageSize", String.valueOf(PAGE_SIZE));
		map.put("page", String.valueOf(pageIndex));
		map.put("sort", type);
		map.put("key", key);
		final View2 current = view;
		Subscription request = ApiRequests.getIndexTbkByMap(map, new DataCallback<IndexDataTbk>() {
			@Override
			public void onSuccess(IndexDataTbk tbk) {
				// A null or empty item list is passed on as is, and showProducts handles both.
				current.showProducts(tbk.getItem());
			}

			@Override
			public void onFailure(String msg) {
				current.setRightText(msg);
			}
		});
		current.setRequest(request);
	}

	@Override
	public void loadTransChain(String goodsSign) {
		final View2 current = view;
		Subscription request = ApiRequests.getPddTransChain(goodsSign, new DataCallback<PddTransChain>() {
			@Override
			public void onSuccess(PddTransChain chain) {
				current.showTransChain(chain);
			}

			@Override
			public void onFailure(String msg) {
				current.setRightText(msg);
			}
		});
		current.setRequest(request);
	}
}
