/*
 * Declares the system message screen's view side: page number, pending request, results, and the
 * loading, failure and empty states. SystemMsgLoader declares a single loadNextPage step.
 */
package com.norreza.welfarepur.android.ui.msg;

import rx.Subscription;

import com.norreza.welfarepur.android.entity.SystemMsgEntity;

/**
 *
 * 系统通知消息
 *
 */
public interface SystemMsgContract {
    interface SystemMsgLoader {
        void loadNextPage();
    }

    interface SystemMsgView {

        void setPage(int page);

        void setRequest(Subscription request);

        void showItems(boolean isRefresh, SystemMsgEntity entity);

        void setLoading(boolean isRefresh);

        void onLoadComplete(boolean isRefresh);

        void showEmpty();

    }
}
