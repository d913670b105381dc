/*
 * Loads one page of system messages through ApiRequests.getSystemMsg for whichever view last
 * called getInstance. A single shared instance holds that view only through a static weak
 * reference and checks it again when the response arrives, so a destroyed screen is skipped.
 * loadPage writes the new page number back to the view before the request goes out, then passes
 * the view the returned Subscription.
 */
package com.norreza.welfarepur.android.ui.msg;

import java.lang.ref.WeakReference;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.SystemMsgEntity;

public class SystemMsgPresenterImpl implements FeedBackMsgContract.FeedBackMsgPresenter {

    private static SystemMsgPresenterImpl instance;
    private static WeakReference<SystemMsgContract.SystemMsgView> view;

    public static SystemMsgPresenterImpl getInstance(SystemMsgContract.SystemMsgView v) {
        if (instance == null) {
            instance = new SystemMsgPresenterImpl();
        }

        view = new WeakReference<SystemMsgContract.SystemMsgView>(v);
        return instance;
    }

    @Override
    public void loadPage(int page, final boolean isRefresh) {
        // getInstance must have run first, because the reference itself is read here without a
        // null check.
        SystemMsgContract.SystemMsgView current = view.get();
        if (current == null) {
            return;
        }
        // Refresh ignores the passed page and asks for page 1. Load-more requests one past it, so
        // a view on page 1 asks for page 2.
        if (isRefresh) {
            page = 1;
            current.setPage(1);
            current.setLoading(true);
        } else {
            page++;
            current.setPage(page);
        }

        // The page size is sent as the string 20, the size the activity compares against to decide
        // whether another page may exist.
        Subscription request = ApiRequests.getSystemMsg(page, "20", new DataCallback<SystemMsgEntity>() {
            @Override
            public void onSuccess(SystemMsgEntity entity) {
                SystemMsgContract.SystemMsgView target = view.get();
                if (target != null) {
                    target.showItems(isRefresh, entity);
                }
            }

            @Override
            public void onFailure(String msg) {
                SystemMsgContract.SystemMsgView target = view.get();
                if (target != null) {
                    target.onLoadComplete(isRefresh);
                }
            }
        });

        current.setRequest(request);
    }
}
