/*
 * Shared string constants; BaseFragment uses placeholderA as its toast and loading text.
 */
package com.norreza.welfarepur.android.base;

/**
 * 常量
 */
public interface ConstantStrings {
    /**空字符*/
    String placeholderA = "";
    String placeholderB = "";
    String placeholderC = "";
    String placeholderD = "";
}
