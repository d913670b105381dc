package com.caltezo.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter whose items are texts, each shown in a view inflated from itemResource. The text
 * goes into the TextView with id itemTextResource, or into the item view itself when that id is
 * 0 and the view is a TextView. The item at currentItem is drawn at maxTextSize (sp), the others
 * at minTextSize.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int currentItem;
    protected int maxTextSize;
    protected int minTextSize;

    private final List<DataSetObserver> observers = new ArrayList<>();
    private final ArrayList<View> itemViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * The text of the item at index.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
            itemViews.add(convertView);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            textView.setTextSize(index == currentItem ? maxTextSize : minTextSize);
        }
        return convertView;
    }

    private TextView getTextView(View view) {
        if (itemTextResourceId != 0) {
            View textView = view.findViewById(itemTextResourceId);
            if (textView instanceof TextView) {
                return (TextView) textView;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    /**
     * Every item view this adapter has made; the wheel reuses them as it scrolls.
     */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the wheels showing this adapter that its items changed.
     */
    public void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
