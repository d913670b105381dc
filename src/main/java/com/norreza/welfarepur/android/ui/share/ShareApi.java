/*
 * Declares the share request, whose outcome comes back through ShareCallback as a ShareEntity or
 * through its inherited view actions.
 */
package com.norreza.welfarepur.android.ui.share;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.ShareEntity;

public interface ShareApi extends BaseView {

    interface ShareCallback extends ViewActions {
        void onResult(ShareEntity entity);
    }

    void share(String splitUrlOrId, int shareType, String params);
}
