/*
 * Enables or disables a refresh container based on both the AppBarLayout offset and whether the
 * RecyclerView can still scroll. Offset callbacks update two cached flags, and both offset and
 * scroll callbacks then run the same decision.
 */
package com.norreza.welfarepur.android.view;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norreza.welfarepur.android.utils.ScrollUtils;

public class ScrollRefreshListener extends RecyclerView.OnScrollListener implements AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    /**
     * Starts true, so a scroll event that arrives before any offset callback treats the app bar as
     * being at the top.
     */
    private boolean atTop = true;
    private boolean expanded;
    private ViewGroup refreshView;

    public ScrollRefreshListener(AppBarLayout appBarLayout, ViewGroup refreshView, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.refreshView = refreshView;
        this.recyclerView = recyclerView;
        bindListeners();
    }

    private void bindListeners() {
        // If any view is null, nothing is registered, so no callback fires and the refresh view is
        // never toggled.
        if (appBarLayout == null || recyclerView == null || refreshView == null) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(this);
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateRefreshEnabled();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        atTop = ScrollUtils.isNonNegative(verticalOffset);
        expanded = ScrollUtils.isAppBarCollapsed(appBarLayout, verticalOffset);
        updateRefreshEnabled();
    }

    private void updateRefreshEnabled() {
        if (recyclerView == null || appBarLayout == null || refreshView == null) {
            return;
        }
        // canScrollVertically(-1) returning false means the list is at its top, and (1) returning
        // false means it is at its bottom. When both are false, the list fits on screen and only
        // atTop decides.
        if (!ViewCompat.canScrollVertically(recyclerView, -1) && !ViewCompat.canScrollVertically(recyclerView, 1)) {
            refreshView.setEnabled(atTop);
        } else {
            if (!atTop && !expanded) {
                refreshView.setEnabled(false);
                return;
            }
            // For example, with atTop true, expanded false and the list scrolled halfway, the
            // guard above is passed, but the list can still scroll up and expanded is false, so
            // the refresh view is disabled.
            if (!ViewCompat.canScrollVertically(recyclerView, -1) && atTop) {
                refreshView.setEnabled(true);
            } else {
                if (expanded && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    refreshView.setEnabled(true);
                    return;
                }
                refreshView.setEnabled(false);
            }
        }
    }
}
