package com.caltezo.widget.wheel;

/**
 * Told each time the current item of a WheelView changes, also while it is still scrolling.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
