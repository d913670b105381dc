/*
 * Extends PairView with a separate method for warning text.
 */
package com.norreza.welfarepur.android.view;

public interface PairActionView extends PairView {
    void showWarning(String warning);
}
