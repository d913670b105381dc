/*
 * Small checks on scroll position for an AppBarLayout and a vertical RecyclerView, based on the
 * offsets and ranges those widgets report.
 */
package com.norreza.welfarepur.android.utils;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;

public class ScrollUtils {

    public static boolean isNonNegative(int i) {
        return 0 <= i;
    }

    public static boolean isAppBarCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when expanded to minus the total scroll range when collapsed,
        // so equal magnitudes mean fully collapsed; a bar with no scroll range counts as collapsed
        // at offset 0.
        final int max = appBarLayout.getTotalScrollRange();
        final int min = Math.abs(verticalOffset);
        return max == min;
    }

    /**
     * 判断RecycleView是否到底部
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // The visible extent plus the scrolled offset reaching the total range means the end
            // of the content is on screen; a null view counts as not at the bottom.
            return (recyclerView.computeVerticalScrollExtent()
                    + recyclerView.computeVerticalScrollOffset()
                    >= recyclerView.computeVerticalScrollRange());
        } else {
            return false;
        }
    }

    /**
     * 判断RecycleView是否到顶部
     */
    public static boolean isAtTop(RecyclerView recyclerView) {
        // An offset of 0 means the content's top is showing.
        return (recyclerView.computeVerticalScrollOffset() <= 0);
    }


}
