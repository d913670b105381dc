// Stand-in for luck PictureSelector 2.x (not served by any registry). The picker is a device service:
// openGallery(..).forResult(code) starts the stand-in PictureSelectorActivity, which answers nothing
// picked (RESULT_CANCELED); a test hands media by answering that request with putIntentResult(list).
// obtainMultipleResult reads the picked media from a result Intent. openExternalPreview and
// externalPictureVideo open the preview and video stand-in activities.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(mActivity, 0).themeStyle(themeStyleId);
    }

    public void externalPictureVideo(String path) {
        Intent intent = new Intent(mActivity, PictureVideoPlayActivity.class);
        intent.putExtra(PictureVideoPlayActivity.EXTRA_VIDEO_PATH, path);
        mActivity.startActivity(intent);
    }

    /** The media picked, from the picker's result Intent; empty when nothing was picked. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            List<LocalMedia> picked = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (picked != null) {
                result.addAll(picked);
            }
        }
        return result;
    }

    /** A result Intent carrying the given media, as the picker answers. */
    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(data));
    }
}
