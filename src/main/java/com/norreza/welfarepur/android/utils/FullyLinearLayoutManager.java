/*
 * Measures a RecyclerView's list so it reports a size covering all of its items rather than only
 * the visible window. onMeasure loops over every adapter position and calls the private
 * measureChild, which fills the shared tempSize array with a view's size plus margins. It adds
 * sizes along the orientation axis and takes the cross-axis size from the first pass. The result
 * is overridden by any EXACTLY spec and handed to setMeasuredDimension.
 */
package com.norreza.welfarepur.android.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 完全展开的线性View管理者(used by {@link android.support.v7.widget.RecyclerView})
 *
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();

    /**
     * Scratch buffer of width then height, reused on every measureChild call; if a measurement
     * throws, it keeps its previous values.
     */
    private int[] tempSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        for (int i = 0; i < getItemCount(); i++) {
            // Because measureChild measures position 0 each time, the sum is the item count times
            // the first item's size, e.g. 5 items 120 px high give 600 px for a vertical list. The
            // spec size passed is the loop index and the mode is UNSPECIFIED.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), tempSize);
            if (getOrientation() == HORIZONTAL) {
                width = width + tempSize[0];
                if (i == 0) {
                    height = tempSize[1];
                }
            } else {
                height = height + tempSize[1];
                if (i == 0) {
                    width = tempSize[0];
                }
            }
        }

        // Only EXACTLY replaces the summed size; that case falls through into empty cases, so
        // AT_MOST and UNSPECIFIED keep the content size even when it is larger than the given
        // size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        // With zero items both sizes stay 0 unless the specs are EXACTLY.
        setMeasuredDimension(width, height);

    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dims) {
        View view = null;
        try {
            // 始终测量第一个item
            view = recycler.getViewForPosition(0);

            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec combines the given spec, the manager's padding and the
                // child's layout size; under the UNSPECIFIED specs, a child with a fixed size is
                // measured exactly at it, and MATCH_PARENT or WRAP_CONTENT children pick their own
                // size.
                final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                dims[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dims[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view goes back to the recycler after measuring so later layout can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            // Any failure, including a cast error on the layout params, is only printed and leaves
            // dims unchanged.
            e.printStackTrace();
        }

    }
}
