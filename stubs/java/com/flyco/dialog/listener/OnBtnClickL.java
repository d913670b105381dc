// Stand-in for FlycoDialog (not served by any registry): callback of one button of an alert dialog.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
