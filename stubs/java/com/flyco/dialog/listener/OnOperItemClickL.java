// Stand-in for FlycoDialog (not served by any registry): callback of an item row of an ActionSheetDialog.
package com.flyco.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
