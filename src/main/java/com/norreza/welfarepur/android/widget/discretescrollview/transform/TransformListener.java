/*
 * Contract for adjusting an item view from its scroll position offset.
 */
package com.norreza.welfarepur.android.widget.discretescrollview.transform;

import android.view.View;

public interface TransformListener {

    void transformView(View itemView, float position);
}
