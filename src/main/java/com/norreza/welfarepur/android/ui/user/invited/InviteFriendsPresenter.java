package com.norreza.welfarepur.android.ui.user.invited;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.InviteConfigEntity;

/**
 * loadInviteConfig answers through onInviteConfigLoaded on success or showMessage on failure.
 */
public interface InviteFriendsPresenter extends BaseView {
    interface InviteFriendsView extends ViewActions {

        void onInviteConfigLoaded(InviteConfigEntity items);
    }

    void loadInviteConfig();
}
