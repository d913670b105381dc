package com.norreza.welfarepur.android.base;

import c.o;

public abstract class BaseRxFragment extends BaseFragment {

    private c.l.b_2 subscriptions;

    @Override
    public void onDestroy() {
        super.onDestroy();

        unsubscribeAll();
    }
    protected void trackSubscription(o subscription) {
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new c.l.b_2();
        }

        subscriptions.a(subscription);
    }

    protected void unsubscribeAll() {
        if (subscriptions != null && subscriptions.b()) {
            subscriptions.unsubscribe();
        }
    }

    public void addSubscription(o subscription) {
        trackSubscription(subscription);
    }
}
