/*
 * Shows a bubble popup with an all option, a nearby option and an optional location row. Each
 * option forwards its click to LocationFilterListener when one is set and then dismisses.
 * setUiBeforShow shows or hides the location row from a flag, so setLocationVisible must be called
 * before the popup is shown.
 */
package com.caltezo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltezo.R;
import com.flyco.dialog.widget.popup.base.BaseBubblePopup;

public class LocationFilterPopup extends BaseBubblePopup<LocationFilterPopup> {

    /**
     * May be null; every click handler checks it before calling.
     */
    LocationFilterListener listener;
    private TextView locationView;
    /**
     * False by default, so the location row stays hidden unless setLocationVisible(true) is
     * called.
     */
    private boolean locationVisible;

    public LocationFilterPopup(Context context) {
        super(context);
    }

    public LocationFilterPopup setLocationVisible(boolean locationVisible) {
        this.locationVisible = locationVisible;
        return this;
    }

    @Override
    public View onCreateBubbleView() {
        View inflate = View.inflate(mContext, R.layout.popup_bubble_list, null);
        locationView = inflate.findViewById(R.id.tv_location);
        inflate.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all option reports "0" for each of the three ids, together with isNearby
                // true.
                if (listener != null)
                    listener.onFilterSelected("0", "0", "0", true);
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_zb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onNearbySelected();
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Runs on each show, so the row's visibility follows the latest flag and its click handler
        // is installed again.
        super.setUiBeforShow();
        locationView.setVisibility(locationVisible ? View.VISIBLE : View.GONE);
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onLocationClick();
                dismiss();
            }
        });
    }

    public void setLocationText(String text) {
        // Does nothing before onCreateView has created the row, or for null or empty text, so the
        // previous text stays.
        if (locationView != null && !TextUtils.isEmpty(text)) {
            locationView.setText(text);
        }
    }

    public void setLocationListener(LocationFilterListener listener) {
        this.listener = listener;
    }

    public interface LocationFilterListener {
        void onFilterSelected(String provinceId, String cityId, String districtId, boolean isNearby);

        void onLocationClick();

        void onNearbySelected();
    }
}
