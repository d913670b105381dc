/*
 * Bottom sheet with two wheels for picking a start and an end time from one shared list, which
 * reports the pair to OnTimeSelectedListener on confirm. onCreateView finds the views.
 * setUiBeforShow copies the time list into allTimes, derives startTimes (all but the last entry)
 * and endTimes (all but the first), and binds each list to a TimeWheelAdapter. Turning the start
 * wheel rebuilds endTimes in place so that only later entries can be picked. The end adapter holds
 * that same list object, so notifying it is enough to refresh the end wheel.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltezo.widget.wheel.OnWheelChangedListener;
import com.caltezo.widget.wheel.WheelView;
import com.caltezo.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CallTimeDialog extends BottomBaseDialog<CallTimeDialog> {

    WheelView startWheel;
    WheelView endWheel;
    TextView confirmView;

    /**
     * Full ordered list from ClipboardUtils.getTimeList(); both wheel lists are slices of it.
     */
    private List<String> allTimes = new ArrayList<>();
    private List<String> startTimes = new ArrayList<>();
    private List<String> endTimes = new ArrayList<>();

    public CallTimeDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_call_time, null);
        startWheel = view.findViewById(R.id.wheelStart);
        endWheel = view.findViewById(R.id.wheelEnd);
        confirmView = view.findViewById(R.id.tv_check);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    OnTimeSelectedListener listener;
    @Override
    public void setUiBeforShow() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size checks guard against a wheel index that no longer fits its list, as can
                // happen after the start wheel shrinks endTimes. If either check fails, or no
                // listener is set, the tap does nothing and the dialog stays open.
                if (null != listener && startTimes.size() > startWheel.getCurrentItem()) {
                    String start = startTimes.get(startWheel.getCurrentItem());
                    if (endTimes.size() > endWheel.getCurrentItem()) {
                        String end = endTimes.get(endWheel.getCurrentItem());
                        listener.onTimeSelected(start, end);
                        dismiss();
                    }
                }
            }
        });
        // All three lists are cleared and refilled each time this runs, so the wheels follow the
        // current contents of the time list.
        allTimes.clear();
        allTimes.addAll(ClipboardUtils.getTimeList());
        startTimes.clear();
        startTimes.addAll(allTimes);
        // Drops the last entry from the starts, since a start needs at least one later end.
        // allTimes must hold at least one entry, or this index is -1; for example, [a, b, c, d]
        // gives starts [a, b, c].
        startTimes.remove(allTimes.size() - 1);

        endTimes.clear();
        endTimes.addAll(allTimes);
        // Drops the first entry from the ends, which matches start index 0: [a, b, c, d] gives
        // ends [b, c, d].
        endTimes.remove(0);

        TimeWheelAdapter startAdapter = new TimeWheelAdapter(mContext, startTimes, 0, 16, 14);
        startWheel.setVisibleItems(5);
        startWheel.setViewAdapter(startAdapter);

        // Declared final so that the start wheel's change listener below can notify it.
        final TimeWheelAdapter endAdapter = new TimeWheelAdapter(mContext, endTimes, 0, 16, 14);
        endWheel.setVisibleItems(5);
        endWheel.setViewAdapter(endAdapter);
        startWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The end list runs to the end of allTimes, whatever its size.
                // Example: with 49 entries, start index 10 leaves allTimes[11..48], 38 end entries.
                endTimes.clear();
                // end times only offer entries after the selected start time
                endTimes.addAll(allTimes.subList(newValue + 1, allTimes.size()));
                // endTimes was changed in place and the adapter shares it, so this notification
                // redraws the end wheel; with start index 1 on [a, b, c, d] the wheel now offers
                // [c, d].
                endAdapter.notifyDataChangedEvent();
            }
        });
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Text adapter over a list owned by the caller. It keeps the reference rather than a copy, so
     * clearing and refilling that list, then calling notifyDataChangedEvent, updates the wheel.
     */
    private class TimeWheelAdapter extends AbstractWheelTextAdapter {

        protected TimeWheelAdapter(Context context, final List<String> items, int cur, int maxsize, int minsize) {
            // The text resource passed here is 0; the id of the text view is supplied by
            // setItemTextResource on the next line.
            super(context, R.layout.item_city, 0, cur, maxsize, minsize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        List<String> items;

        @Override
        protected CharSequence getItemText(int index) {
            // The concatenation turns the entry into a String; a null entry would display as
            // "null".
            return items.get(index) + "";
        }
    }

    /**
     * start comes from startTimes and end from endTimes, each at its wheel's current position when
     * confirm is tapped.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String start, String end);
    }
}
