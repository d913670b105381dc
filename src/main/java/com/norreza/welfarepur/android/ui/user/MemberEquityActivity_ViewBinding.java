/*
 * Attaches MemberEquityActivity's WebView and load layout fields to their views by id, and clears
 * both in unbind.
 */
package com.norreza.welfarepur.android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;

public class MemberEquityActivity_ViewBinding implements Unbinder {
    private MemberEquityActivity target;

    @UiThread
    public MemberEquityActivity_ViewBinding(MemberEquityActivity target) {
        // Searches from the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberEquityActivity_ViewBinding(MemberEquityActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberEquityActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.loadDataLayout = null;
    }
}
