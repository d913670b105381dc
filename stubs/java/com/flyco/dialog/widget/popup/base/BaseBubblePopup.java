// Stand-in for FlycoDialog (not served by any registry): an undimmed popup window placed below
// (Gravity.BOTTOM) or above (Gravity.TOP) an anchor view: a white rounded bubble holding the
// subclass's onCreateBubbleView(), with a triangle pointing at the anchor's centre, kept within the
// left/right margins (dp) of the screen.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends BaseDialog<T> {

    private View mAnchorView;
    private int mGravity = Gravity.BOTTOM;
    private float mTriangleWidth = 12;
    private float mTriangleHeight = 6;
    private float mMarginLeft;
    private float mMarginRight;
    private int mTriangleCenterX;
    private TriangleView mTriangleView;

    public BaseBubblePopup(Context context) {
        super(context);
    }

    /** Builds the bubble's content; called once, on the first show. */
    public abstract View onCreateBubbleView();

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mTriangleView = new TriangleView(mContext);
        FrameLayout bubble = new FrameLayout(mContext);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        bubble.setBackground(bg);
        bubble.addView(onCreateBubbleView());
        LinearLayout.LayoutParams triangleLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(mTriangleHeight));
        if (mGravity == Gravity.TOP) {
            root.addView(bubble);
            root.addView(mTriangleView, triangleLp);
        } else {
            root.addView(mTriangleView, triangleLp);
            root.addView(bubble);
        }
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // The bubble's own content is set up by subclasses; placement happens in layoutWindow.
    }

    @Override
    protected void layoutWindow(Window window) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int left = (int) dp(mMarginLeft);
        int right = screenWidth - (int) dp(mMarginRight);
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, right - left), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int[] loc = new int[2];
        int anchorCenter = screenWidth / 2;
        int y = 0;
        if (mAnchorView != null) {
            mAnchorView.getLocationOnScreen(loc);
            anchorCenter = loc[0] + mAnchorView.getWidth() / 2;
            y = mGravity == Gravity.TOP ? loc[1] - height : loc[1] + mAnchorView.getHeight();
        }
        int x = Math.max(left, Math.min(anchorCenter - width / 2, right - width));
        mTriangleCenterX = anchorCenter - x;
        mTriangleView.invalidate();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = x;
        lp.y = y;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    /** Gravity.BOTTOM shows the bubble below the anchor, Gravity.TOP above it. */
    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T triangleWidth(float triangleWidth) {
        mTriangleWidth = triangleWidth;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T triangleHeight(float triangleHeight) {
        mTriangleHeight = triangleHeight;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T margin(float marginLeft, float marginRight) {
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
        return (T) this;
    }

    private float dp(float dp) {
        return dp * mContext.getResources().getDisplayMetrics().density;
    }

    private class TriangleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        TriangleView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float half = dp(mTriangleWidth) / 2;
            float h = getHeight();
            path.reset();
            if (mGravity == Gravity.TOP) {
                path.moveTo(mTriangleCenterX - half, 0);
                path.lineTo(mTriangleCenterX + half, 0);
                path.lineTo(mTriangleCenterX, h);
            } else {
                path.moveTo(mTriangleCenterX - half, h);
                path.lineTo(mTriangleCenterX + half, h);
                path.lineTo(mTriangleCenterX, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
