/*
 * Assigns the activity's view fields from views found by id in its layout and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root. Each
 * lookup is required: ButterKnife's findRequiredViewAsType throws if the id is not found or the
 * view has a different type. The string argument names the field in that error message.
 */
package com.norreza.welfarepur.android.ui.taobaoke.taoshopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.widget.SortView;

public class TaoShoppingActivity_ViewBinding implements Unbinder {
    private TaoShoppingActivity target;

    @UiThread
    public TaoShoppingActivity_ViewBinding(TaoShoppingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaoShoppingActivity_ViewBinding(TaoShoppingActivity target, View source) {
        this.target = target;

        // Binding happens in this constructor, so the fields are null until it has run.
        target.sort_view = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sort_view'", SortView.class);
        target.rcyTime = Utils.findRequiredViewAsType(source, R.id.rcy_time, "field 'rcyTime'", RecyclerView.class);
        target.rcyTaoList = Utils.findRequiredViewAsType(source, R.id.rcy_tao_list, "field 'rcyTaoList'", RecyclerViewWithFooter.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        target.llyCountDown = Utils.findRequiredViewAsType(source, R.id.lly_count_down, "field 'llyCountDown'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaoShoppingActivity target = this.target;
        // A binding can be cleared only once, and a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference to the activity is dropped before the fields are cleared.
        this.target = null;

        // Clearing the fields means the activity no longer holds its views after unbind.
        target.sort_view = null;
        target.rcyTime = null;
        target.rcyTaoList = null;
        target.swipeRefreshLayout = null;
        target.loadDataLayout = null;
        target.countdownView = null;
        target.llyCountDown = null;
    }
}
