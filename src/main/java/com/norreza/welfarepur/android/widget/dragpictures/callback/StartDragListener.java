/*
 * Callback asking to begin dragging the given view holder.
 */
package com.norreza.welfarepur.android.widget.dragpictures.callback;

import android.support.v7.widget.RecyclerView;

public interface StartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
