/*
 * Wraps the caller's adapter in FooterAdapter, which adds one row at position inner.getItemCount()
 * whenever footerState is not FOOTER_NONE and passes every other position, view type, id and view
 * callback to that adapter unchanged. The public setters clear the loading flag and go through
 * setFooterState, which tells RecyclerView whether the footer row was inserted, removed or
 * changed. Each scroll runs checkLoadMore, which calls the OnLoadMoreListener once the last row is
 * visible and then sets loading. The flag clears again when the inner adapter reports a full
 * change or inserted items, or when a setter runs. The wrapper stops observing its adapter on
 * detach and starts again on attach, and grid layouts get a span lookup that widens the footer to
 * a full row.
 */
package com.caltezo.widget.recyclerviewwithfooter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltezo.R;

import java.util.List;

/**
 * A RecyclerView with a footer row after the items that tells the state of paging:
 * <ul>
 * <li>load-more enabled: the footer shows a spinner, and scrolling it into view calls
 * OnLoadMoreListener.onLoadMore once, until the page has arrived or the caller sets another
 * state;</li>
 * <li>end: the footer shows a text (e.g. "没有更多数据了", or none) and nothing more loads;</li>
 * <li>failed: the footer shows a retry text, tapping it loads again;</li>
 * <li>no footer: load-more disabled, or stopped after a load.</li>
 * </ul>
 * The adapter given to setAdapter is wrapped, so the footer spans the whole width in grid
 * layouts.
 */
public class RecyclerViewWithFooter extends RecyclerView {

    /**
     * Footer states: FOOTER_NONE means the wrapper adds no row, and any other value adds exactly
     * one row after the caller's items.
     */
    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_END = 2;
    private static final int FOOTER_FAILED = 3;

    /**
     * Serves as both the footer's view type and its item id; an inner adapter view type equal to
     * this value would be given a footer holder instead of its own.
     */
    private static final int TYPE_FOOTER = 0x7f0fff01;

    private int footerState = FOOTER_NONE;
    /**
     * Shown by the footer in any state that bindFooter does not single out; setEnd turns null into
     * "", so it is never null.
     */
    private String endText = "";
    /**
     * True from the moment onLoadMore is called until a setter runs or the inner adapter reports
     * changed or inserted data; while it is true checkLoadMore stays quiet, so one scroll to the
     * end asks for one page.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Null while no adapter is set; each method that reaches the footer checks for this first.
     */
    private FooterAdapter footerAdapter;

    public RecyclerViewWithFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewWithFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewWithFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A vertical list unless the layout or the caller sets another layout manager.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        // RecyclerView also calls onScrolled after a layout changes the visible range, so a short
        // list whose footer is on screen from the start asks for a page without any dragging.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * true: more pages may follow, the footer shows the spinner and the end of the list loads the
     * next one. false: no footer and no loading.
     */
    public void setLoadMoreEnable(boolean enable) {
        // Setting the spinner state does not ask for a page by itself; the next scroll or layout
        // pass does, through checkLoadMore.
        loading = false;
        setFooterState(enable ? FOOTER_LOADING : FOOTER_NONE);
    }

    /**
     * A load has finished without telling whether more follow: the footer goes away until the
     * caller sets a state again.
     */
    public void stopLoadMore() {
        loading = false;
        setFooterState(FOOTER_NONE);
    }

    /**
     * No more pages: the footer shows the text ("" for an empty footer).
     */
    public void setEnd(String text) {
        loading = false;
        endText = text == null ? "" : text;
        setFooterState(FOOTER_END);
    }

    /**
     * The last load failed: the footer offers to retry.
     */
    public void setLoadMoreFailed() {
        loading = false;
        setFooterState(FOOTER_FAILED);
    }

    public void setStaggeredGridLayoutManager(int spanCount) {
        setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The previous inner adapter stops reaching this view, so its later changes cannot shift
        // the new rows.
        if (footerAdapter != null) {
            footerAdapter.unobserve();
        }
        // A new wrapper starts observing its adapter at once, in its constructor.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Changes that the inner adapter made while the view was detached were not forwarded, so
        // after observing again the whole list is refreshed.
        if (footerAdapter != null && !footerAdapter.observing) {
            footerAdapter.observe();
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering drops the inner adapter's reference to the observer, and through it to
        // this view, while the view is off screen.
        if (footerAdapter != null) {
            footerAdapter.unobserve();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Every layout manager set on this view passes through here, so a grid gets the footer
        // lookup whoever sets it.
        spanFooter(layout);
    }

    /**
     * In a grid the footer takes a whole row; other rows keep the span sizes already set.
     */
    private void spanFooter(LayoutManager layout) {
        // The instanceof check keeps the lookup from being wrapped twice when this runs again for
        // the same grid, as it does from onAttachedToRecyclerView.
        if (layout instanceof GridLayoutManager
                && !(((GridLayoutManager) layout).getSpanSizeLookup() instanceof FooterSpanLookup)) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new FooterSpanLookup(grid, grid.getSpanSizeLookup()));
        }
    }

    /**
     * Gives the footer position the whole span count and asks the earlier lookup for every other
     * position; with 3 spans and 10 items the footer at position 10 gets 3 while the items keep
     * their own sizes.
     */
    private class FooterSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup inner;

        FooterSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (footerAdapter != null && footerAdapter.isFooter(position)) {
                return grid.getSpanCount();
            }
            return inner.getSpanSize(position);
        }
    }

    private void setFooterState(final int state) {
        // RecyclerView rejects adapter notifications while it computes a layout, which is the case
        // when a setter is called from a bind or layout callback, so the change is posted to run
        // after that pass.
        if (isComputingLayout()) {
            post(new Runnable() {
                @Override
                public void run() {
                    applyFooterState(state);
                }
            });
        } else {
            applyFooterState(state);
        }
    }

    private void applyFooterState(int state) {
        // The old state picks the notification: with 20 items the footer sits at position 20, so
        // NONE to LOADING inserts row 20, LOADING to NONE removes it and LOADING to FAILED rebinds
        // it.
        int old = footerState;
        // The state changes before the notification, so getItemCount already counts the new row
        // when RecyclerView asks for it.
        footerState = state;
        // Without an adapter only the state is kept; the next wrapper reads it when it counts its
        // rows.
        if (footerAdapter == null) {
            return;
        }
        int position = footerAdapter.inner.getItemCount();
        if (old == FOOTER_NONE && state != FOOTER_NONE) {
            footerAdapter.notifyItemInserted(position);
        } else if (old != FOOTER_NONE && state == FOOTER_NONE) {
            footerAdapter.notifyItemRemoved(position);
        } else if (state != FOOTER_NONE) {
            footerAdapter.notifyItemChanged(position);
        }
    }

    private void checkLoadMore() {
        // Only the spinner state asks for pages, and only once until loading is cleared.
        if (footerState != FOOTER_LOADING || loading || onLoadMoreListener == null || footerAdapter == null) {
            return;
        }
        // Passes when the last row is on screen: 20 items plus the footer make 21 rows, so it
        // passes once position 20 is visible. Because loading is set before the call, a listener
        // that sets a state at once has its reset kept.
        if (lastVisiblePosition() >= footerAdapter.getItemCount() - 1) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * GridLayoutManager is a LinearLayoutManager and takes the first branch; any other layout
     * manager gives -1, so the end is never reached and no page is asked for.
     */
    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, and the largest of them is the
            // last row shown.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return -1;
    }

    /**
     * Runs when the failed footer is tapped; loading is set first so that the spinner row that
     * appears does not make checkLoadMore ask for the same page a second time. Without a listener
     * the tap does nothing.
     */
    private void retry() {
        if (onLoadMoreListener != null) {
            loading = true;
            setFooterState(FOOTER_LOADING);
            onLoadMoreListener.onLoadMore();
        }
    }

    private void bindFooter(FooterHolder holder) {
        // The same holder is bound again on every state change, so each branch sets the text and
        // the click listener itself rather than relying on what an earlier state left.
        holder.progressBar.setVisibility(footerState == FOOTER_LOADING ? View.VISIBLE : View.GONE);
        switch (footerState) {
            case FOOTER_LOADING:
                holder.textView.setText(R.string.footer_loading);
                holder.itemView.setOnClickListener(null);
                break;
            case FOOTER_FAILED:
                holder.textView.setText(R.string.footer_failed);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry();
                    }
                });
                break;
            default:
                holder.textView.setText(endText);
                holder.itemView.setOnClickListener(null);
                break;
        }
        // In a staggered grid the footer spans all columns; GridLayoutManager is handled by
        // FooterSpanLookup instead.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    /**
     * Holds the footer's spinner and text; the wrapper tells footer rows from the caller's rows by
     * this class.
     */
    private static class FooterHolder extends ViewHolder {
        final ProgressBar progressBar;
        final TextView textView;

        FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.footer_progress);
            textView = itemView.findViewById(R.id.footer_text);
        }
    }

    /**
     * The caller's adapter plus one footer row when a footer state is set.
     */
    private class FooterAdapter extends Adapter<ViewHolder> {

        /**
         * Positions below inner.getItemCount() go to the inner adapter unchanged, because the
         * footer is the only added row and comes after them.
         */
        final Adapter inner;
        private final AdapterDataObserver observer;
        /**
         * Guards both registering and unregistering, so the observer is never registered twice
         * across attach, detach and setAdapter.
         */
        private boolean observing;

        FooterAdapter(Adapter adapter) {
            this.inner = adapter;
            // Stable ids follow the inner adapter; the footer's id is TYPE_FOOTER.
            setHasStableIds(adapter.hasStableIds());
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A full change or an insertion means a page may have arrived, so the end of
                    // the list may ask again.
                    loading = false;
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    loading = false;
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Adapter has only single-item move notifications, so a moved range is
                    // forwarded as itemCount moves, one per item in order.
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            };
            // Observes from creation, even before the view is attached; the detach and attach
            // callbacks later stop it and start it again.
            observe();
        }

        @SuppressWarnings("unchecked")
        private void observe() {
            if (!observing) {
                inner.registerAdapterDataObserver(observer);
                observing = true;
            }
        }

        @SuppressWarnings("unchecked")
        private void unobserve() {
            if (observing) {
                inner.unregisterAdapterDataObserver(observer);
                observing = false;
            }
        }

        boolean isFooter(int position) {
            // Only position inner.getItemCount() can be the footer, and only while a footer state
            // is set.
            return footerState != FOOTER_NONE && position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footerState != FOOTER_NONE ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemId(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FooterHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_recycler_footer, parent, false));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footer rows are told apart by holder class, not by position, so a footer holder
            // always reaches bindFooter.
            if (holder instanceof FooterHolder) {
                bindFooter((FooterHolder) holder);
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof FooterHolder) {
                bindFooter((FooterHolder) holder);
            } else {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // The inner adapter did not create the footer holder, so its view callbacks never see
            // it.
            if (!(holder instanceof FooterHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            // The inner adapter may have installed its own span lookup; the footer still spans.
            spanFooter(getLayoutManager());
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
