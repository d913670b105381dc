/*
 * View contract that receives plain messages and error messages as strings.
 */
package com.norreza.welfarepur.android.view;

/**
 * 显示提示和错误信息
 */
public interface MessageView {
    void showMessage(String message);
    void showError(String message);
}
