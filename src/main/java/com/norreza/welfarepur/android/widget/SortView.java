package com.norreza.welfarepur.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;

/**
 * A row of sort columns over a goods list. The columns stand, in this order, for the plain order
 * ("综合"), the price after coupon, the coupon amount, the sales and the commission; a caller may
 * show fewer. Tapping the plain column calls onReset; tapping another column calls its listener
 * method with true on the first tap and with the flipped value on each further tap of the same
 * column. The selected column is highlighted and shows its direction.
 */
public class SortView extends LinearLayout {

    private static final String[] DEFAULT_TITLES = {"综合", "券后价", "券金额", "销量", "佣金比例"};
    private static final int[] COLUMN_IDS = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5};

    private final TextView[] columns = new TextView[COLUMN_IDS.length];
    private String[] titles = DEFAULT_TITLES;
    private int selectedIndex = 0;
    private boolean selectedValue = true;
    private SortListener sortListener;

    public SortView(Context context) {
        this(context, null);
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_sort_view, this);
        for (int i = 0; i < COLUMN_IDS.length; i++) {
            final int index = i;
            columns[i] = findViewById(COLUMN_IDS[i]);
            columns[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColumnClick(index);
                }
            });
        }
        setTitles(DEFAULT_TITLES);
    }

    /**
     * Shows one column per title, in the order described above, and selects the plain order.
     */
    public SortView setTitles(String... titles) {
        this.titles = titles;
        for (int i = 0; i < columns.length; i++) {
            columns[i].setVisibility(i < titles.length ? VISIBLE : GONE);
        }
        selectedIndex = 0;
        selectedValue = true;
        refreshColumns();
        return this;
    }

    public SortView setOnSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
        return this;
    }

    /**
     * Selects the column with the given id, with the first-tap value, without telling the
     * listener; used when the caller reloads by itself.
     */
    public void check(int id) {
        for (int i = 0; i < COLUMN_IDS.length; i++) {
            if (COLUMN_IDS[i] == id) {
                selectedIndex = i;
                selectedValue = true;
                refreshColumns();
                return;
            }
        }
    }

    private void onColumnClick(int index) {
        if (index == selectedIndex && index != 0) {
            selectedValue = !selectedValue;
        } else {
            selectedValue = true;
        }
        selectedIndex = index;
        refreshColumns();
        if (sortListener == null) {
            return;
        }
        switch (index) {
            case 0:
                sortListener.onReset();
                break;
            case 1:
                sortListener.onPriceSortChanged(selectedValue);
                break;
            case 2:
                sortListener.onCouponSortChanged(selectedValue);
                break;
            case 3:
                sortListener.onSalesSortChanged(selectedValue);
                break;
            case 4:
                sortListener.onCommissionSortChanged(selectedValue);
                break;
        }
    }

    private void refreshColumns() {
        for (int i = 0; i < columns.length && i < titles.length; i++) {
            boolean selected = i == selectedIndex;
            String title = titles[i] == null ? "" : titles[i];
            if (selected && i != 0) {
                title = title + (selectedValue ? " ▼" : " ▲");
            }
            columns[i].setText(title);
            columns[i].setSelected(selected);
        }
    }

    public interface SortListener {
        /** The plain order ("综合") was chosen. */
        void onReset();

        void onPriceSortChanged(boolean value);

        void onCouponSortChanged(boolean value);

        void onSalesSortChanged(boolean value);

        void onCommissionSortChanged(boolean value);
    }
}
