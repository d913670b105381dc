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
 * A shared singleton whose instance() call replaces the static view that callbacks report to.
 */
public class FeedBackPresenterImpl implements FeedBackPresenter {
    private static FeedBackPresenter instance;
    private static FeedBackView view;

    private FeedBackPresenterImpl() {
    }

    public static FeedBackPresenter instance(FeedBackView resisterView) {
        view = resisterView;
        if (null == instance) {
            instance = new FeedBackPresenterImpl();
        }
        return instance;
    }

    @Override
    public void submitFeedback(String info) {
        Map<String, RequestBody> params = new HashMap<>();
        // The text is sent as a multipart part named content, because the upload call takes a map
        // of RequestBody parts.
        RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), info);
        params.put("content", req);
        // Feedback goes through the image upload request and carries only the text part.
        Subscription request = ApiRequests.uploadImages(params, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity res) {
                view.setupImmersionBar();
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
