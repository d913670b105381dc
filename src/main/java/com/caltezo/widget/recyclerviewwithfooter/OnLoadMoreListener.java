package com.caltezo.widget.recyclerviewwithfooter;

/**
 * Called when a RecyclerViewWithFooter with load-more enabled is scrolled to its end, or when
 * its failed footer is tapped.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
