package com.norreza.welfarepur.android.ui.user.invited;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.InviteConfigEntity;

import java.util.HashMap;

public class InviteFriendsPresenterImpl implements InviteFriendsPresenter {

    /**
     * Both fields are static and getInstance replaces the view on every call. Results, including
     * those of a request started earlier, go to whichever view registered last.
     */
    private static InviteFriendsView view;
    private static InviteFriendsPresenter instance;

    private InviteFriendsPresenterImpl() {
    }

    public static InviteFriendsPresenter getInstance(InviteFriendsView inviteViewView) {
        view = inviteViewView;
        if (instance == null) {
            instance = new InviteFriendsPresenterImpl();
        }
        return instance;
    }

    @Override
    public void loadInviteConfig() {
        // The request is sent with an empty parameter map.
        Subscription requestCall = ApiRequests.getInviteConfig(new HashMap<String, String>(), new DataCallback<InviteConfigEntity>() {

            @Override
            public void onSuccess(InviteConfigEntity data) {
                view.onInviteConfigLoaded(data);
            }

            @Override
            public void onFailure(String reason) {
                view.showMessage(reason);
            }

            @Override
            public void onStart() {

            }
        });
        view.setRequest(requestCall);
    }
}
