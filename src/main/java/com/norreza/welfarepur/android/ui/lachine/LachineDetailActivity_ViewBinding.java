/*
 * Connects LachineDetailActivity's invite button and progress bar to their views by id. The
 * WebView is not bound here, because the activity looks it up itself. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.norreza.welfarepur.android.ui.lachine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class LachineDetailActivity_ViewBinding implements Unbinder {
    private LachineDetailActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set when this runs.
     */
    @UiThread
    public LachineDetailActivity_ViewBinding(LachineDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LachineDetailActivity_ViewBinding(LachineDetailActivity target, View source) {
        this.target = target;

        target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LachineDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnInvite = null;
        target.mProgressBar = null;
    }
}
