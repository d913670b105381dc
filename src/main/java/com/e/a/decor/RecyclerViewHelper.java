/*
 * Helpers that let chosen item view types fill a whole row in grid and staggered-grid RecyclerView
 * layouts.
 */
package com.e.a.decor;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * 对RecyclerView灵活设置时，用得到的方法放到一块
 */

public class RecyclerViewHelper {
    /**
     * Does nothing unless the layout manager is a GridLayoutManager, so it must be called after
     * one is set. The new lookup wraps the previous one: with span count 3, items of viewType take
     * 3 spans, and others keep the old lookup's size, or 1 if it was null.
     */
    public static void setGridSpanForViewType(RecyclerView recyclerView, RecyclerView.Adapter adapter, final int viewType) {
        RecyclerView.LayoutManager managerRoot = recyclerView.getLayoutManager();
        if (!(managerRoot instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) managerRoot;
        final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == viewType) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return originalLookup != null ? originalLookup.getSpanSize(position) : 1;
                }
            }
        });
    }

    /**
     * Sets full span to true or false on every call, so a recycled holder loses a full span it had
     * for another view type.
     */
    public static void setFullSpanForViewType(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int viewType) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(adapter.getItemViewType(holder.getLayoutPosition()) == viewType);
        }
    }
}
