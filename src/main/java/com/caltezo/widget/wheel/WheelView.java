/*
 * Keeps a private LinearLayout of item views that buildItems rebuilds around currentItem and
 * measures and lays out by hand; onDraw translates the canvas and draws that layout so the current
 * item lands between two lines in the middle. Touch moves feed doScroll, which adds to
 * scrollingOffset and turns each whole item height passed into a new currentItem, telling the
 * changing listeners. On release a fast drag starts a Scroller fling, and a slow one calls
 * justify, which scrolls briefly to the nearest item. computeScroll replays the Scroller through
 * doScroll frame by frame and, when it stops, settles through justify and then ends the scroll
 * with finishScrolling. itemsDirty marks the rows for rebuilding on the next draw.
 */
package com.caltezo.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.caltezo.R;
import com.caltezo.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows visibleItems items of its adapter with the current one in the
 * middle between two lines. Dragging or flinging scrolls it; it comes to rest on an item.
 * Changing listeners hear every change of the current item, scrolling listeners hear when a
 * scroll starts and when it has settled.
 */
public class WheelView extends View {

    /**
     * Length in ms of the scroll that settles on an item.
     */
    private static final int JUSTIFY_DURATION = 300;

    /**
     * Rows that the measured height makes room for; buildItems builds visibleItems / 2 + 1 rows on
     * each side of the current one.
     */
    private int visibleItems = 5;
    private int currentItem = 0;
    private WheelViewAdapter viewAdapter;

    /** Height of one item in px, taken from the first measured item view. */
    private int itemHeight = 0;
    /** How far the items are moved off their resting place, in px; positive means down. */
    private int scrollingOffset = 0;

    /**
     * Never attached to a window: buildItems measures and lays it out and onDraw draws it onto
     * this view's canvas, so its children get no touches of their own.
     */
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of itemsLayout's first child; it is negative near the start, where blank rows
     * fill the places before item 0.
     */
    private int firstItem;
    /**
     * Adapter views from the last build, handed back to the adapter as convert views; blank rows
     * never go here.
     */
    private final List<View> recycledViews = new ArrayList<>();
    /**
     * Set when the current item, the adapter or the visible count changes; onDraw rebuilds the
     * rows while it is set.
     */
    private boolean itemsDirty = true;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private float lastTouchY;
    /**
     * The Scroller's y at the previous frame; the Scroller starts at 0 and computeScroll scrolls
     * by the change since this value.
     */
    private int lastScrollerY;
    /**
     * True from the first movement until the wheel has settled, so each scrolling listener hears
     * one start and one finish per scroll.
     */
    private boolean scrolling;
    /**
     * True while a fling drives the Scroller rather than a settling scroll; computeScroll stops a
     * fling at the ends and settles after it.
     */
    private boolean flinging;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Old item views may not fit the new data, so none is reused.
            recycledViews.clear();
            // When items were removed past the current one, the last item becomes current; with no
            // items left, setCurrentItem returns at once and currentItem keeps its old value.
            if (currentItem >= itemsCount()) {
                setCurrentItem(itemsCount() - 1);
            }
            itemsDirty = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        linePaint.setColor(ContextCompat.getColor(context, R.color.line_color));
        // The lines are as many px thick as the screen density, never under 1px: 3px at density 3,
        // 1px at density 0.75.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter stops calling dataObserver, so its changes no longer rebuild this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Views made by another adapter are not reused.
        recycledViews.clear();
        itemsLayout.removeAllViews();
        // Any partial scroll of the old items is dropped.
        scrollingOffset = 0;
        if (currentItem >= itemsCount()) {
            setCurrentItem(itemsCount() - 1);
        }
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to the item (kept within the adapter's items) and tells the changing
     * listeners when it differs from the current one.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Clamped to the items: with 10 items an index of 15 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        // A jump drops any partial scroll, so the item rests in the middle.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, currentItem);
        }
        // Only redrawn, not measured again: onDraw sees itemsDirty and rebuilds the rows around
        // the new item.
        itemsDirty = true;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Iterates over a copy so that a listener may add listeners during the call.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    // ---- items ----

    /**
     * Fills itemsLayout with the items around the current one: half the visible count above and
     * below, plus one more on each side for the items partly shown while scrolling.
     */
    private void buildItems(int width) {
        // Children that came from the adapter go back to the pool before the layout is cleared;
        // blank rows carry the tag and are dropped.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (child.getTag(R.id.wheel_empty_item) == null) {
                recycledViews.add(child);
            }
        }
        itemsLayout.removeAllViews();
        // With 5 visible items and current item 7, half is 3, so rows 4 to 10 are built, 7 in all,
        // and the current item is always child number half.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        int count = itemsCount();
        List<View> empties = new ArrayList<>();
        for (int index = firstItem; index <= currentItem + half; index++) {
            View view = null;
            // Indexes outside the adapter, and items the adapter returns null for, become blank
            // rows so the current item keeps its place.
            if (viewAdapter != null && index >= 0 && index < count) {
                // Takes the view pooled last, or none when the pool is empty.
                View convert = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
                view = viewAdapter.getItem(index, convert, itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
                view.setTag(R.id.wheel_empty_item, Boolean.TRUE);
                empties.add(view);
            }
            // An adapter may return a view that still sits in another parent, and addView needs it
            // detached.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The first measure finds itemHeight from real items; the blank rows then get that height,
        // and the layout is measured again so all rows are equal.
        measureItems(width);
        int height = itemHeight;
        for (View empty : empties) {
            empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        measureItems(width);
        // Laid out at the origin; onDraw moves it into place with a canvas translation.
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        itemsDirty = false;
    }

    private void measureItems(int width) {
        // A width of 0 or less measures the items at their natural width, which onMeasure uses
        // when its own width is not exact.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            // The first real item with a height sets itemHeight for all rows; if none has one, the
            // earlier value stays.
            if (child.getTag(R.id.wheel_empty_item) == null && child.getMeasuredHeight() > 0) {
                itemHeight = child.getMeasuredHeight();
                return;
            }
        }
        if (itemHeight == 0) {
            // Used only while no item has ever had a height: 40 dp, e.g. 80px at density 2.
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();

        // First pass: only an exact width is known here; otherwise the items measure at their
        // natural width, which sizes the view.
        buildItems(widthMode == MeasureSpec.EXACTLY ? widthSize - horizontalPadding : 0);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = itemsLayout.getMeasuredWidth() + horizontalPadding;
            width = Math.max(width, getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        // Room for visibleItems rows: itemHeight 80 and 5 items give 400px plus padding.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
        // Second pass at the final inner width, so the items are laid out as they will be drawn.
        buildItems(width - horizontalPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rebuilds also when the width differs from the last build, as after a layout with a new
        // size.
        if (itemsDirty || itemsLayout.getMeasuredWidth() != innerWidth) {
            buildItems(innerWidth);
        }
        // Top of the middle row, where the two lines are drawn: height 400 and itemHeight 80 give
        // 160.
        int centerTop = (getHeight() - itemHeight) / 2;
        if (itemsCount() > 0) {
            canvas.save();
            // Shifts the layout so that child currentItem - firstItem lands at centerTop: with 3
            // rows above it, top is 160 - 240 = -80 plus scrollingOffset, and the rows beyond the
            // padding are clipped.
            int top = centerTop - (currentItem - firstItem) * itemHeight + scrollingOffset;
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
            canvas.translate(getPaddingLeft(), top);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        // The lines are drawn even when there are no items.
        canvas.drawLine(getPaddingLeft(), centerTop, getWidth() - getPaddingRight(), centerTop, linePaint);
        canvas.drawLine(getPaddingLeft(), centerTop + itemHeight, getWidth() - getPaddingRight(),
                centerTop + itemHeight, linePaint);
    }

    // ---- scrolling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, even when nothing can scroll, so the gesture stays with this
        // view.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps parents such as scroll views from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch stops any fling or settling scroll, and no settling follows until the
                // finger lifts.
                scroller.forceFinished(true);
                flinging = false;
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Truncated to whole px; lastTouchY moves only when at least one px was used, so
                // slow movements add up instead of being lost.
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    lastTouchY = event.getY();
                    startScrolling();
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second; positive is downward, the same sign as
                // scrollingOffset.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    startScrolling();
                    flinging = true;
                    lastScrollerY = 0;
                    // The fling range is practically unbounded; doScroll and computeScroll keep
                    // the wheel at its ends.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Redraws even when no scroll was running, so the final position is shown.
     */
    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Moves the items by delta px; every whole item passed makes the next one current.
     */
    private void doScroll(int delta) {
        if (itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        int count = itemsCount();
        // Integer division rounds toward zero: itemHeight 80, offset 0 and delta +170 give 2
        // steps, the item 2 places earlier becomes current and the offset left is 10.
        int steps = scrollingOffset / itemHeight;
        int position = currentItem - steps;
        // Steps stop at the ends: from item 1 the same drag makes item 0 current with one step,
        // leaving 90, which the cap below cuts to 40.
        if (position < 0) {
            steps = currentItem;
            position = 0;
        } else if (position >= count) {
            steps = currentItem - count + 1;
            position = count - 1;
        }
        // Kept before the listeners run, because a listener calling setCurrentItem would set
        // scrollingOffset to 0.
        int offset = scrollingOffset;
        if (position != currentItem) {
            int old = currentItem;
            currentItem = position;
            itemsDirty = true;
            // Listeners hear once per call, with the items before and after, even when several
            // items were passed.
            notifyChanged(old, currentItem);
        }
        scrollingOffset = offset - steps * itemHeight;
        // At either end the items move at most half an item beyond the last one.
        if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
            scrollingOffset = itemHeight / 2;
        } else if (currentItem == count - 1 && scrollingOffset < -itemHeight / 2) {
            scrollingOffset = -itemHeight / 2;
        }
        invalidate();
    }

    /**
     * Settles on the item nearest to the middle.
     */
    private void justify() {
        // By default the wheel returns to the current item; an offset more than half an item
        // toward a neighbour moves on to that neighbour. With itemHeight 80 and offset 50 the
        // distance is 30, and doScroll then makes the previous item current with offset 0.
        int distance = -scrollingOffset;
        if (scrollingOffset > itemHeight / 2 && currentItem > 0) {
            distance = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2 && currentItem < itemsCount() - 1) {
            distance = -itemHeight - scrollingOffset;
        }
        // Already at rest, so the scroll ends here.
        if (distance == 0) {
            finishScrolling();
            return;
        }
        flinging = false;
        lastScrollerY = 0;
        // Starts from y 0 like a fling, so the deltas in computeScroll add up to distance.
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // False once the Scroller has finished or a touch has stopped it, so nothing more happens
        // until the next fling or justify.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // The Scroller gives a total from 0; only the change since the last frame goes to
            // doScroll.
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // A fling that has run into an end stops there.
            boolean atEnd = flinging && ((currentItem == 0 && scrollingOffset >= itemHeight / 2)
                    || (currentItem == itemsCount() - 1 && scrollingOffset <= -itemHeight / 2));
            if (atEnd) {
                scroller.forceFinished(true);
            }
            // After a fling, or after a settling scroll that left an offset, justify settles
            // again; the scroll ends only at offset 0.
            if (scroller.isFinished()) {
                if (flinging) {
                    flinging = false;
                    justify();
                } else if (scrollingOffset != 0) {
                    justify();
                } else {
                    finishScrolling();
                }
            } else {
                // Asks for another frame, which calls computeScroll again.
                postInvalidate();
            }
        }
    }
}
