/*
 * Sends feedback text to the server and reports back to the view it was created with. The text
 * goes as a multipart form part named content. Success calls onFeedbackSubmitted, and failure
 * passes the message to showMessage.
 */
package com.norreza.welfarepur.android.ui.user.feedBack;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each instance() call returns a new presenter bound to the view that callbacks report to.
 */
public class FeedBackPresenterImpl implements FeedBackPresenter {
    private static FeedBackPresenter instance;
    private FeedBackView view;

    private FeedBackPresenterImpl(FeedBackView resisterView) {
        view = resisterView;
    }

    public static FeedBackPresenter instance(FeedBackView resisterView) {
        return new FeedBackPresenterImpl(resisterView);
    }

    @Override
    public void submitFeedback(String info) {
        Map<String, RequestBody> params = new HashMap<>();
        // The text is wrapped as a RequestBody with a multipart/form-data media type because the
        // upload call takes a map of bodies rather than strings.
        RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), info);
        params.put("content", req);
        Subscription request = ApiRequests.uploadImages(params, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity res) {
                // The response body is not read.
                view.onFeedbackSubmitted();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }
        });
        view.setRequest(request);
    }
}
