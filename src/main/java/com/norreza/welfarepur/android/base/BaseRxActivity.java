/*
 * Collects Rx subscriptions so that every tracked one is unsubscribed when the activity is
 * destroyed; addSubscription and setRequest simply forward to trackSubscription.
 */
package com.norreza.welfarepur.android.base;

import rx.Subscription;

public abstract class BaseRxActivity extends BaseActivity {

    private rx.subscriptions.CompositeSubscription subscriptions;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
    }


    protected void trackSubscription(Subscription subscription) {
        // An unsubscribed CompositeSubscription would unsubscribe anything added to it at once, so
        // a fresh one is made instead.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }

        subscriptions.add(subscription);
    }

    protected void unsubscribeAll() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }


    public void addSubscription(Subscription subscription) {
        trackSubscription(subscription);
    }

    public void setRequest(Subscription request) {
        addSubscription(request);
    }
}
