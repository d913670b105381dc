/*
 * Base RecyclerView adapter that owns a mutable item list and a LayoutInflater for subclasses. The
 * item count follows the list, and setItems and addItems both end in one full
 * notifyDataSetChanged.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<T> items;
    protected LayoutInflater inflater;
    private Context context;

    public BaseRecyclerAdapter(Context mContext) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        items = new ArrayList<>();
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.addItems(items);
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    protected List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null only when the list is empty; with items present, an out-of-range position still
     * throws from List.get.
     */
    public T getItem(int position) {
        return this.items.size() <= 0 ? null :this.items.get(position);
    }
}
