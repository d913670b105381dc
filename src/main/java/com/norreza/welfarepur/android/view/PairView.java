/*
 * View contract that takes a message together with its result string.
 */
package com.norreza.welfarepur.android.view;

/**
 * 带有提示信息和结果的UI
 */
public interface PairView {
    void showResult(String msg, String result);
}
