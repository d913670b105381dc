/*
 * Declares both sides of the feedback message screen. The presenter loads a page, and the view
 * receives the page number, the pending request, the results, and the loading, failure and empty
 * states.
 */
package com.norreza.welfarepur.android.ui.msg;

import rx.Subscription;

import com.norreza.welfarepur.android.entity.FeedBackMsgEntity;

/**
 *
 * 反馈消息
 *
 */
public interface FeedBackMsgContract {
    interface FeedBackMsgPresenter {
        void loadPage(int page, boolean isRefresh);
    }

    interface FeedBackMsgView {

        void setPage(int page);

        void setRequest(Subscription request);

        void showItems(boolean isRefresh, FeedBackMsgEntity entity);

        void setLoading(boolean isRefresh);

        void onLoadComplete(boolean isRefresh);

        void showEmpty();
    }
}
