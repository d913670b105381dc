package com.norreza.welfarepur.android.callback;

/**
 * A tab page that reloads its content when its tab is tapped again while already selected.
 */
public interface Refreshable {
    void onRefresh();
}
