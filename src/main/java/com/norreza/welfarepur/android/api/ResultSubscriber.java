/*
 * Adapts an Rx Subscriber to a ResultListener by forwarding each lifecycle event and translating
 * any error into a user-facing Chinese message. A null listener silently drops all events.
 */
package com.norreza.welfarepur.android.api;

import rx.Subscriber;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class ResultSubscriber<T> extends Subscriber<T> {

    private ResultListener listener;

    public ResultSubscriber(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onCompleted() {
        if (listener != null) {
            listener.onCompleted();
        }
    }

    @Override
    public void onNext(T entity) {
        if (listener != null) {
            listener.onNext(entity);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The checks run in order, and ApiException comes first so its own message is passed on.
        // For example, OkHttp's 15-second connect timeout surfaces as SocketTimeoutException and
        // yields the slow-network text. Any type that matches no branch gets the generic
        // system-error text.
        if (e instanceof ApiException) {
            if (this.listener != null) {
                listener.onError(e.getMessage());
            }
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            if (this.listener != null) {
                listener.onError("网络异常，请检查网络");
            }
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            if (this.listener != null) {
                listener.onError("网络不畅，请稍后再试！");
            }
        } else if (e instanceof JsonSyntaxException) {
            if (this.listener != null) {
                listener.onError("数据解析异常");
            }
        } else {
            if (this.listener != null) {
                listener.onError("系统异常");
            }
        }
        // The stack trace is printed for every error, even when no listener is set.
        e.printStackTrace();
    }
}
