/*
 * Contract between the search result screen and its data source. The presenter methods load tbk
 * items by keyword, filter or sort, load JD items, and convert a product into a purchase link. The
 * view receives item lists, load failures and the converted link through onBuyClick.
 */
package com.norreza.welfarepur.android.ui.search;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;

import java.util.List;

/**
 * description：查询数据的MVP层交互
 */
public interface SearchDataPresenter extends BaseView {

    void loadTbkByKeyword(int i, String keywords);

    void loadJdByKeyword(int i, String keywords, int sort, String sortBy);

    void loadTbkSorted(int i, String keywords, String sort);

    void loadTbkFilteredByKeyword(int i, String keywords, String voucherPrice, String couponAmount, String volume, String tkrates);

    void resetSearch(int i, String keywords);

    void convertLink(int dataType, String arg0, String arg1);

    interface SearchDataView extends BaseView.ViewActions {
        /**
         * fromSearchAdvice is true when the list is the response's advice list rather than direct
         * keyword matches.
         */
        void showTbkData(List<IndexDataEntity> items, boolean fromSearchAdvice);

        void onItemClick(int position, IndexDataEntity entity);

        void onBuyClick(int type, IndexDataEntity entity);

        void showJdItems(List<JDDataEntity> items);

        void showTbkItems(List<IndexDataEntity> items);

        void onLoadFailed(String msg);
    }
}
