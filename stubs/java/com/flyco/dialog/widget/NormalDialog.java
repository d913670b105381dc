// Stand-in for FlycoDialog (not served by any registry): the plain alert dialog; style(STYLE_TWO)
// centres the title, STYLE_ONE keeps it at the start.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        mTitleCentered = style == STYLE_TWO;
        return this;
    }
}
