/*
 * Listener that mirrors a subscriber's lifecycle, with errors reduced to a message string.
 */
package com.norreza.welfarepur.android.api;

public abstract class ResultListener<T> {
    public void onStart(){}
    public void onCompleted(){}
    public abstract void onNext(T result);
    public abstract void onError(String errorMsg);
}
