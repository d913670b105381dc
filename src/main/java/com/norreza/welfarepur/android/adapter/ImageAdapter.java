/*
 * Binds a list of image URL strings to rows that each load one picture, and tracks one selected
 * index. Only the row at that index shows its root view, and every other row hides it. Calling
 * setSelectedPosition rebinds every row.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.view.View;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ImageAdapter extends CommonAdapter {

    /**
     * Index of the one row whose root view stays visible. It starts at the first row, and a value
     * outside the list range leaves every row hidden.
     */
    private int selectedPosition = 0;

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        // Items are cast to String, so the data list must hold only URL strings; any other type
        // throws ClassCastException here.
        bindItem(holder, (String)item, position);
    }

    public ImageAdapter(Context context, List datas) {
        super(context, R.layout.item_imge, datas);
    }

    protected void bindItem(ViewHolder holder, String item, int position) {
        GlideImageView imageView = holder.getView(R.id.aiv_pic);
        imageView.loadImage(item);
        View rootView = holder.getView(R.id.rootView);
        if (selectedPosition == position) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind is needed because both the old and the new selected row must switch their
        // visibility.
        notifyDataSetChanged();
    }
}
