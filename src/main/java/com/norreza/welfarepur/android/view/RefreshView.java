package com.norreza.welfarepur.android.view;

/**
 * <p>
 * 含有刷新动作接口
 */
public interface RefreshView {
    /**
     * 刷新数据
     */
    void onRefresh();
}
