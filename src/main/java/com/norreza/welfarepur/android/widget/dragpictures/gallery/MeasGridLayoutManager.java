/*
 * Grid layout manager whose measured height is the sum of its row heights, ignoring the height the
 * parent spec offers, so the grid wraps its content. Each item is measured, and the first item of
 * each row sets that row's height plus 10dp above and below. The width comes straight from the
 * width spec.
 */
package com.norreza.welfarepur.android.widget.dragpictures.gallery;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MeasGridLayoutManager extends GridLayoutManager {
    public MeasGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MeasGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MeasGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int itemCount = getItemCount();
        int maxHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            final View itemView = recycler.getViewForPosition(i);
            measureChild(itemView, widthSpec, heightSpec);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    itemView.getResources().getDisplayMetrics());
            // E.g. span 4, six items 200 pixels tall and a 30-pixel margin: rows start at items 0
            // and 4, giving 2 * (200 + 60) = 520.
            if (i % getSpanCount() == 0) {
                maxHeight += itemView.getMeasuredHeight() + (margin * 2);
            }
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), maxHeight);
    }
}
