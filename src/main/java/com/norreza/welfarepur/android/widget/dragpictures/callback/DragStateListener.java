/*
 * Notified when a drag on an item begins and when it ends.
 */
package com.norreza.welfarepur.android.widget.dragpictures.callback;

public interface DragStateListener {

    void onDragStart();

    void onDragEnd();
}
