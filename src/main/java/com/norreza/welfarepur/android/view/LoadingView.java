/*
 * View contract for showing and hiding a loading state and for reporting errors.
 */
package com.norreza.welfarepur.android.view;

public interface LoadingView {
    void showLoading();
    void showError(String error);
    void hideLoading();
}
