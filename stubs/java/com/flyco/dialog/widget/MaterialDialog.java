// Stand-in for FlycoDialog (not served by any registry): the Material-looking alert dialog (title at
// the start, buttons at the end of the row).
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        mLlBtns.setGravity(Gravity.END);
    }
}
