/*
 * Binds the tab bar and the ViewPager of OrderRecordsActivity to its fields, and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view. Each lookup
 * fails when its id is absent or the view has another type, and the quoted field name appears in
 * the message.
 */
package com.norreza.welfarepur.android.ui.user.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;
import com.flyco.tablayout.CommonTabLayout;

public class OrderRecordsActivity_ViewBinding implements Unbinder {

    private OrderRecordsActivity target;

    @UiThread
    public OrderRecordsActivity_ViewBinding(OrderRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRecordsActivity_ViewBinding(OrderRecordsActivity target, View source) {
        this.target = target;

        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRecordsActivity target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTabLayout = null;
        target.mViewPager = null;
    }
}
