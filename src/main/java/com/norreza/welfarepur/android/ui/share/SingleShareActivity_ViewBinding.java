/*
 * Binds SingleShareActivity's views in the way Butter Knife does. The constructor looks up each
 * view by id under a root, assigns it to the activity's package-visible field and gives the three
 * clickable views debouncing listeners that call onViewClicked. unbind undoes this: it clears the
 * fields and removes the listeners.
 */
package com.norreza.welfarepur.android.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;

public class SingleShareActivity_ViewBinding implements Unbinder {
    private SingleShareActivity target;

    /**
     * Kept so that unbind can remove the click listeners from these views.
     */
    private View descView;
    private View posterShareView;
    private View posterWebShareView;

    @UiThread
    public SingleShareActivity_ViewBinding(SingleShareActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleShareActivity_ViewBinding(final SingleShareActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has the wrong type, with a message naming the
        // field.
        target.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
        target.rly_share_money = Utils.findRequiredViewAsType(source, R.id.rly_share_money, "field 'rly_share_money'", RelativeLayout.class);

        // tv_desc is looked up once and serves as both a field and a click target, which is why
        // its description names both.
        View view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onViewClicked'");
        target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        descView = view;
        // The listener ignores further clicks until it re-enables itself on the next main-thread
        // post, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
        target.tvKouling = Utils.findRequiredViewAsType(source, R.id.tv_kouling, "field 'tvKouling'", TextView.class);
        target.recyPics = Utils.findRequiredViewAsType(source, R.id.recy_pics, "field 'recyPics'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);

        // These buttons have no field; the binding keeps them only to detach their listeners.
        view = Utils.findRequiredView(source, R.id.tv_btn_poster_share, "method 'onViewClicked'");
        posterShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_poster_web_share, "method 'onViewClicked'");
        posterWebShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShareMoney = null;
        target.rly_share_money = null;
        target.tvDesc = null;
        target.tvTitle = null;
        target.tvOriginPrice = null;
        target.tvFinalPrice = null;
        target.tvKouling = null;
        target.recyPics = null;
        target.loadDataLayout = null;

        descView.setOnClickListener(null);
        descView = null;
        posterShareView.setOnClickListener(null);
        posterShareView = null;
        posterWebShareView.setOnClickListener(null);
        posterWebShareView = null;
    }
}
