package com.norreza.welfarepur.android.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 完全展开的网格View管理者(used by {@link android.support.v7.widget.RecyclerView} inside a scroll
 * view): the measured height covers every row, not just the visible ones.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private int[] tempSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * The size comes from onMeasure below, not from the list's own measuring of laid-out children.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /**
     * Each row takes the height of its tallest item; the rows are summed. The width is the
     * parent's width when given, else one row of items side by side.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final int spanCount = getSpanCount();
        // Each item gets an equal share of the width, as the grid lays it out.
        final int childWidthSpec = widthMode == View.MeasureSpec.UNSPECIFIED
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(
                (widthSize - getPaddingLeft() - getPaddingRight()) / spanCount, View.MeasureSpec.EXACTLY);
        final int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int width = 0;
        int height = 0;
        int rowHeight = 0;
        int rowWidth = 0;
        for (int i = 0; i < getItemCount(); i++) {
            tempSize[0] = 0;
            tempSize[1] = 0;
            measureChild(recycler, i, childWidthSpec, childHeightSpec, tempSize);
            rowWidth += tempSize[0];
            rowHeight = Math.max(rowHeight, tempSize[1]);
            if (i % spanCount == spanCount - 1 || i == getItemCount() - 1) {
                height += rowHeight;
                width = Math.max(width, rowWidth);
                rowHeight = 0;
                rowWidth = 0;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        if (widthMode == View.MeasureSpec.EXACTLY || widthMode == View.MeasureSpec.AT_MOST) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Writes the item size plus margins into dims and hands the view back to the recycler for the
     * real layout pass.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dims) {
        try {
            View view = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, p.leftMargin + p.rightMargin, p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, p.topMargin + p.bottomMargin, p.height);
            view.measure(childWidthSpec, childHeightSpec);
            dims[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            dims[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
            recycler.recycleView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
