/*
 * Declares the version-check call and the callback that receives the loaded version entity;
 * VersionPresenter implements checkVersion.
 */
package com.norreza.welfarepur.android.ui.version;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.VersionEntity;

public interface VersionView extends BaseView {

    void checkVersion();

    interface VersionCallback extends ViewActions {
        void onVersionLoaded(VersionEntity entity);
    }
}
