// Stand-in for luck PictureSelector 2.x (not served by any registry): the gallery picker. Picking is
// a device service, so this answers at once with nothing picked (RESULT_CANCELED). The activity must
// be declared in the manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_MAX_SELECT_NUM = "max_select_num";
    static final String EXTRA_MIN_SELECT_NUM = "min_select_num";
    static final String EXTRA_SELECTION_MODE = "selection_mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
