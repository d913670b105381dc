/*
 * Loads withdrawal records a page at a time and drives a WithdrawListView with the result.
 * instance keeps a single shared presenter in a static field and points it at the latest view
 * through a weak reference. page is shared state: loadList resets it on refresh, advances it on
 * load-more and steps it back when a load-more fails. A response of pageSize or more rows leaves
 * load-more enabled, and a shorter one marks the end.
 */
package com.norreza.welfarepur.android.ui.user.commission.withDraw;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.MyPutForwardListEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WithdrawListPresenterImpl implements WithdrawListPresenter {
    private static WithdrawListPresenter instance;
    private static WithdrawListView view;
    /**
     * Replaced on every instance call, so only the last registered view is used by new loadList
     * calls.
     */
    private static WeakReference<WithdrawListView> viewRef = new WeakReference<>(null);

    private int page = 1;
    private int pageSize = 20;

    private WithdrawListPresenterImpl() {
    }

    public static WithdrawListPresenter instance(WithdrawListView putForwardView) {
        viewRef = new WeakReference<>(putForwardView);
        if (null == instance) {
            instance = new WithdrawListPresenterImpl();
        }
        return instance;
    }

    @Override
    public void loadList(final boolean refresh) {
        // Captured once here, so the callbacks below report to this view even if a newer one
        // registers before the response arrives.
        final WithdrawListView view = viewRef.get();
        if (null == view) {
            return;
        }
        if (refresh) {
            view.showRefreshing();
            page = 1;
        } else {
            // Advanced before the request so that the next page is the one sent, e.g. page 2
            // becomes 3.
            page++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize) + "");
        params.put("page", String.valueOf(page) + "");
        Subscription request = ApiRequests.getPutForwardList(params, new DataCallback<MyPutForwardListEntity>() {

            @Override
            public void onSuccess(MyPutForwardListEntity res) {
                view.hideRefreshing();
                if (null == res) {
                    if (refresh) {
                        view.showEmpty();
                    } else {
                        view.showNoMoreData();
                    }
                } else {
                    if (refresh) {
                        if ((res.getList() != null) && (res.getList().size() > 0)) {
                            view.showList(res.getList());
                            // With pageSize 20, a first page of 20 rows keeps load-more on, while
                            // 7 rows means there is nothing further.
                            if (res.getList().size() >= pageSize) {
                                view.finishLoadMore();
                            } else {
                                view.showNoMoreData();
                            }
                        } else {
                            view.showEmpty();
                        }
                    } else {
                        if (res.getList() == null) {
                            view.showNoMoreData();
                        } else if (res.getList().size() < pageSize) {
                            // A short page, e.g. 5 of 20 rows, still gets appended but ends
                            // paging.
                            view.showNoMoreData();
                            view.appendList(res.getList());
                        } else {
                            view.finishLoadMore();
                            view.appendList(res.getList());
                        }
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
                view.hideRefreshing();
                view.showMessage(msg);
                if ((!refresh) && (page > 1)) {
                    // Undoes the increment from the failed load-more so the next attempt asks for
                    // the same page; e.g. a failed request for page 3 leaves page at 2.
                    --page;
                }
            }
        });
        view.setRequest(request);
    }
}
