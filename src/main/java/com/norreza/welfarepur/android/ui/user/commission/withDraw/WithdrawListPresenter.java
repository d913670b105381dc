/*
 * Contract for the paged withdrawal list. The presenter side has loadList, and WithdrawListView
 * holds the callbacks the presenter drives: the refresh indicator, the load-more footer, the empty
 * state, and replacing or appending rows.
 */
package com.norreza.welfarepur.android.ui.user.commission.withDraw;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.MyPutForwardListEntity;

import java.util.List;

public interface WithdrawListPresenter extends BaseView {
    void loadList(boolean isRefresh);

    interface WithdrawListView extends ViewActions {
        void showRefreshing();
        void hideRefreshing();
        void finishLoadMore();
        void showEmpty();
        void showNoMoreData();
        void showList(List<MyPutForwardListEntity.ListBean> list);
        void appendList(List<MyPutForwardListEntity.ListBean> list);
    }
}
