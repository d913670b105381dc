/*
 * Collects free-text feedback, shows its running length and submits it through a presenter. A
 * click on submit rejects empty text, shows a wait dialog and calls submitFeedback. The presenter
 * then calls showMessage on failure or onFeedbackSubmitted on success, and both of these dismiss
 * the dialog. The request's subscription goes into the activity's subscriptions through
 * setRequest.
 */
package com.norreza.welfarepur.android.ui.user.feedBack;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.utils.ToastUtils;

public class FeedBackActivity extends BaseRxActivity implements FeedBackPresenter.FeedBackView{
    @BindView(R.id.et_feed)
    EditText mEtFeed;
    @BindView(R.id.tv_length)
    TextView mTvLength;

    FeedBackPresenter presenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("意见反馈");
        mEtFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().length();
                // The counter shows the current length against 150, e.g. 42/150; the watcher does
                // not shorten the text.
                mTvLength.setText(length + "/150");
            }
        });

        // This screen gets its own presenter, bound to it.
        presenter = FeedBackPresenterImpl.instance(this);


    }

    @OnClick({R.id.tv_sub})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_sub:
                String feed = mEtFeed.getText().toString();
                // isEmpty is true only for null or a zero-length string, so text made only of
                // spaces is still sent.
                if (TextUtils.isEmpty(feed)) {
                    ToastUtils.showToastText("请输入反馈内容");
                    return;
                }
                // The wait dialog stays up until showMessage or onFeedbackSubmitted dismisses it.
                showWaitDialog();
                presenter.submitFeedback(feed);
                break;
        }
    }

    @Override
    public void setRequest(Subscription request) {
        addSubscription(request);
    }

    @Override
    public void showMessage(String msg) {
        dismissLoading();
        showToastIfPresent2(msg);
    }

    @Override
    public void onFeedbackSubmitted() {
        dismissLoading();
        showToastIfPresent("提交成功");
        // The screen closes only after success, so a failure leaves the text in place for another
        // try.
        finishWithAnim(this);
    }
}
