/*
 * Callbacks for removing an item and moving it between positions.
 */
package com.norreza.welfarepur.android.widget.dragpictures.callback;

public interface DragListener {

    void onItemDismiss(int position);

    boolean onItemMove(int fromPosition, int toPosition);

}
