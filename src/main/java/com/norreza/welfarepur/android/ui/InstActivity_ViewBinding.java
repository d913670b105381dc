/*
 * Binds InstActivity's three image views by id and clears them on unbind. Without a source view it
 * searches the window's decor view.
 */
package com.norreza.welfarepur.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class InstActivity_ViewBinding implements Unbinder {
  private InstActivity target;

  @UiThread
  public InstActivity_ViewBinding(InstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstActivity_ViewBinding(InstActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or is not an ImageView, so all three
    // views must exist even when a page shows only one.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'mIvBg2'", ImageView.class);
    target.mIvBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg3, "field 'mIvBg3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.mIvBg = null;
    target.mIvBg2 = null;
    target.mIvBg3 = null;
  }
}
