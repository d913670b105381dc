/*
 * Contract between the special-sale screen and its loader: loadPage requests one page of a given
 * size, and the Callback receives the resulting entries.
 */
package com.norreza.welfarepur.android.ui.lachine;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.ZhuanTiEntity;

import java.util.List;

public interface SpecialSaleListLoader extends BaseView {

    void loadPage(int page, int limit);

    interface Callback extends ViewActions {
        void showList(List<ZhuanTiEntity> list);

    }
}
