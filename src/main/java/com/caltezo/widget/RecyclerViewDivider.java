package com.caltezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caltezo.R;

/**
 * Draws a line of the given thickness (px) in line_color after every item of a list: below each
 * item for a vertical list, to the right of each item for a horizontal one.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDivider(Context context, int orientation, int dividerSize) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint.setColor(ContextCompat.getColor(context, R.color.line_color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerSize, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop(), left + dividerSize,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
