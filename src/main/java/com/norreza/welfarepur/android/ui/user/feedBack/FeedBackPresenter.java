/*
 * Contract for submitting feedback text: submitFeedback on the presenter side and
 * onFeedbackSubmitted on the view for success.
 */
package com.norreza.welfarepur.android.ui.user.feedBack;

import com.norreza.welfarepur.android.base.BaseView;

public interface FeedBackPresenter extends BaseView {
    void submitFeedback(String info);

    interface FeedBackView extends ViewActions {
        void onFeedbackSubmitted();
    }
}
