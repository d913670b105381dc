/*
 * View contract that receives index-page data together with a cleanUp flag, or an error message.
 */
package com.norreza.welfarepur.android.view;

import com.norreza.welfarepur.android.entity.IndexDataEntity;

public interface IndexView {
    /**
     * 更新数据
     */
    void showIndexData(IndexDataEntity indexData, boolean cleanUp);
    void showError(String errorMsg);
}
