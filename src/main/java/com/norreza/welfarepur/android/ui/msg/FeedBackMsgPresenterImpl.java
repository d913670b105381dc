/*
 * Loads one page of feedback messages through ApiRequests and reports to whichever view last
 * called getInstance. One shared instance serves every caller and holds the view only through a
 * static weak reference, so a closed screen is not kept alive. loadPage sends the page number to
 * the view before the request goes out, then passes the view the returned Subscription.
 */
package com.norreza.welfarepur.android.ui.msg;

import java.lang.ref.WeakReference;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.FeedBackMsgEntity;

public class FeedBackMsgPresenterImpl implements FeedBackMsgContract.FeedBackMsgPresenter {

    private static FeedBackMsgPresenterImpl instance;
    private static FeedBackMsgContract.FeedBackMsgView view;
    private static WeakReference<FeedBackMsgContract.FeedBackMsgView> viewRef;

    public static FeedBackMsgPresenterImpl getInstance(FeedBackMsgContract.FeedBackMsgView v) {
        if (instance == null) {
            instance = new FeedBackMsgPresenterImpl();
        }

        viewRef = new WeakReference<FeedBackMsgContract.FeedBackMsgView>(v);
        return instance;
    }


    @Override
    public void loadPage(int page, final boolean isRefresh) {
        final FeedBackMsgContract.FeedBackMsgView view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            return;
        }
        // Refresh ignores the passed page and asks for page 1. Load-more asks for one past the
        // given page, so a view on page 3 requests page 4.
        if (isRefresh) {
            page = 1;
            view.setPage(1);
            view.setLoading(true);
        } else {
            page++;
            view.setPage(page);
        }

        // The page size is sent as the string 20, the size the activity compares against to decide
        // whether another page may exist.
        Subscription request = ApiRequests.getFeedBackMsg(page, "20", new DataCallback<FeedBackMsgEntity>() {
            @Override
            public void onSuccess(FeedBackMsgEntity entity) {
                // The reference is read again because the response can arrive after the view is
                // gone.
                FeedBackMsgContract.FeedBackMsgView current = viewRef.get();
                if (current != null) {
                    current.showItems(isRefresh, entity);
                }
            }

            @Override
            public void onFailure(String msg) {
                FeedBackMsgContract.FeedBackMsgView current = viewRef.get();
                if (current != null) {
                    current.onLoadComplete(isRefresh);
                }
            }
        });

        view.setRequest(request);

    }
}
