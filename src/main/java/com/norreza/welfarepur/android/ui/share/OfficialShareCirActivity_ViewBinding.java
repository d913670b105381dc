/*
 * Binds OfficialShareCirActivity's list view and wires its share button to onViewClicked, then
 * undoes both in unbind.
 */
package com.norreza.welfarepur.android.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class OfficialShareCirActivity_ViewBinding implements Unbinder {
    private OfficialShareCirActivity target;

    private View viewShare;

    @UiThread
    public OfficialShareCirActivity_ViewBinding(OfficialShareCirActivity target) {
        // Uses the window's decor view as the root searched for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficialShareCirActivity_ViewBinding(final OfficialShareCirActivity target, View source) {
        this.target = target;

        View view;
        target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerViewWithFooter.class);
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        viewShare = view;
        // The debouncing listener drops rapid repeat taps, so one press starts one poster build.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficialShareCirActivity target = this.target;
        // A second unbind throws because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyList = null;

        // The listener is removed so the button no longer references the activity after unbinding.
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
