/*
 * Sends the invite-config request with an empty parameter map and passes the outcome to the bound
 * view. Data goes to onInviteConfigLoaded, and a failure reason goes to showMessage. The returned
 * Subscription is handed to the view through setRequest.
 */
package com.norreza.welfarepur.android.ui.user.invited;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.InviteConfigEntity;

import java.util.HashMap;

public class InviteFriendsPresenterImpl implements InviteFriendsPresenter {

    /**
     * getInstance returns a new presenter bound to the given view on every call. Results go to the
     * view that started the request.
     */
    private InviteFriendsView view;

    private InviteFriendsPresenterImpl(InviteFriendsView inviteViewView) {
        view = inviteViewView;
    }

    public static InviteFriendsPresenter getInstance(InviteFriendsView inviteViewView) {
        return new InviteFriendsPresenterImpl(inviteViewView);
    }

    @Override
    public void loadInviteConfig() {
        // onStart does nothing because the activity sets its loading state itself before calling
        // loadInviteConfig.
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
        // The presenter keeps no reference to the Subscription; the view is the only place it is
        // passed.
        view.setRequest(requestCall);
    }
}
