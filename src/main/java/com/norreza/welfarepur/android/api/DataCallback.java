/*
 * Abstract callback that delivers either a typed result or an error message, with an optional
 * onStart hook.
 */
package com.norreza.welfarepur.android.api;

public abstract class DataCallback<T> {
    public abstract void onSuccess(T result);
    public void onStart(){}
    public abstract void onFailure(String errorMsg);
}
