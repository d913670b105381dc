/*
 * Adapts a ScrollListener to the ItemChangedListener interface. Only scroll progress is forwarded,
 * and selection changes are ignored.
 */
package com.norreza.welfarepur.android.widget.discretescrollview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.norreza.welfarepur.android.widget.discretescrollview.DiscreteScrollView;

public class ItemChangedAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ItemChangedListener<T> {

    private DiscreteScrollView.ScrollListener<T> scrollListener;

    public ItemChangedAdapter(@NonNull DiscreteScrollView.ScrollListener<T> listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onItemSelected(@NonNull T currentItemHolder, int adapterPosition) {

    }

    @Override
    public void onItemDeselected(@NonNull T currentHolder, int adapterPosition) {

    }

    /**
     * Passes every argument through unchanged; either holder may be null while scrolling.
     */
    @Override
    public void onScroll(float position, int currentIndex, int newIndex,
                         @Nullable T currentHolder, @Nullable T newCurrent) {
        scrollListener.onScroll(position, currentIndex, newIndex, currentHolder, newCurrent);
    }

    /**
     * Two wrappers around the same listener compare equal, so a new wrapper built from a listener
     * matches one created earlier from it. Against any other type this falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ItemChangedAdapter) {
            return scrollListener.equals((((ItemChangedAdapter) o).scrollListener));
        }

        return super.equals(o);
    }
}
