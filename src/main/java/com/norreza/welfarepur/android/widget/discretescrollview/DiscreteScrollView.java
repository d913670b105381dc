package com.norreza.welfarepur.android.widget.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.norreza.welfarepur.android.widget.discretescrollview.adapter.ItemChangedAdapter;
import com.norreza.welfarepur.android.widget.discretescrollview.transform.TransformListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that always comes to rest with one item centred, the current item. While it
 * scrolls, the transformer (if any) is applied to every visible item with its distance from the
 * centre in item widths (0 = centred), and scroll listeners hear how far the move between the
 * current item and the next has got. When it comes to rest on another item, item-changed
 * listeners hear of the deselected and the newly selected holder.
 */
public class DiscreteScrollView extends RecyclerView {

    private static final int NO_POSITION = RecyclerView.NO_POSITION;

    private final List<ItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<OnItemChangedListener<ViewHolder>> onItemChangedListeners = new ArrayList<>();
    private TransformListener itemTransformer;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onItemsScrolled();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformation();
        if (currentPosition == NO_POSITION) {
            updateCurrentItem();
        }
    }

    /**
     * The adapter position of the centred item, or RecyclerView.NO_POSITION while empty.
     */
    public int getCurrentItem() {
        return currentPosition;
    }

    @Nullable
    public ViewHolder getViewHolder(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public void setItemTransformer(TransformListener transformer) {
        this.itemTransformer = transformer;
        applyTransformation();
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addItemChangedListener(@NonNull ItemChangedListener<T> listener) {
        itemChangedListeners.add((ItemChangedListener<ViewHolder>) listener);
    }

    public <T extends ViewHolder> void removeItemChangedListener(@NonNull ItemChangedListener<T> listener) {
        itemChangedListeners.remove(listener);
    }

    /**
     * Scroll listeners are kept as ItemChangedAdapter wrappers; removing one finds its wrapper by
     * the wrapped listener.
     */
    public <T extends ViewHolder> void addScrollListener(@NonNull ScrollListener<T> listener) {
        addItemChangedListener(new ItemChangedAdapter<T>(listener));
    }

    public <T extends ViewHolder> void removeScrollListener(@NonNull ScrollListener<T> listener) {
        removeItemChangedListener(new ItemChangedAdapter<T>(listener));
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addOnItemChangedListener(@NonNull OnItemChangedListener<T> listener) {
        onItemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    public <T extends ViewHolder> void removeOnItemChangedListener(@NonNull OnItemChangedListener<T> listener) {
        onItemChangedListeners.remove(listener);
    }

    /**
     * The child nearest the centre, or null with no children.
     */
    @Nullable
    private View findCenterChild() {
        int center = getWidth() / 2;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - center);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private int childCenter(View child) {
        return (child.getLeft() + child.getRight()) / 2;
    }

    /**
     * Distance of the child's centre from the list's centre in child widths: negative left of
     * it, positive right of it.
     */
    private float distanceFromCenter(View child) {
        int width = child.getWidth();
        if (width == 0) {
            return 0;
        }
        return (childCenter(child) - getWidth() / 2f) / width;
    }

    private void applyTransformation() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformView(child, distanceFromCenter(child));
        }
    }

    private void onItemsScrolled() {
        applyTransformation();
        if (itemChangedListeners.isEmpty() || currentPosition == NO_POSITION) {
            return;
        }
        ViewHolder currentHolder = getViewHolder(currentPosition);
        if (currentHolder == null) {
            return;
        }
        // Position runs from -1 (the next item on the right is centred) to 1 (the one on the
        // left is), through 0 with the current item centred.
        float position = distanceFromCenter(currentHolder.itemView);
        position = Math.max(-1f, Math.min(1f, position));
        int newIndex = position < 0 ? currentPosition + 1 : currentPosition - 1;
        ViewHolder newHolder = newIndex >= 0 && getAdapter() != null && newIndex < getAdapter().getItemCount()
                ? getViewHolder(newIndex) : null;
        for (ItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            listener.onScroll(position, currentPosition, newIndex, currentHolder, newHolder);
        }
    }

    private void updateCurrentItem() {
        View center = findCenterChild();
        if (center == null) {
            return;
        }
        ViewHolder newHolder = getChildViewHolder(center);
        int newPosition = newHolder.getAdapterPosition();
        if (newPosition == NO_POSITION || newPosition == currentPosition) {
            return;
        }
        ViewHolder oldHolder = currentPosition == NO_POSITION ? null : getViewHolder(currentPosition);
        int oldPosition = currentPosition;
        currentPosition = newPosition;
        for (ItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            if (oldHolder != null) {
                listener.onItemDeselected(oldHolder, oldPosition);
            }
            listener.onItemSelected(newHolder, newPosition);
        }
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(onItemChangedListeners)) {
            listener.onItemChanged(newHolder, newPosition);
        }
    }

    public interface ItemChangedListener<T extends ViewHolder> {
        void onItemSelected(@NonNull T currentItemHolder, int adapterPosition);

        void onItemDeselected(@NonNull T currentHolder, int adapterPosition);

        void onScroll(float position, int currentIndex, int newIndex,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float position, int currentIndex, int newIndex,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        /**
         * The holder is null only when the list is empty.
         */
        void onItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
