/*
 * Finds MsgActivity's two message buttons in its layout and routes their clicks to onViewClicked.
 * Each button is kept so that unbind can remove its listener. The lookups fail if either id is
 * missing from the searched root, which by default is the window's decor view.
 */
package com.norreza.welfarepur.android.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View feedbackButton;

  private View systemButton;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_msg_system, "method 'onViewClicked'");
    systemButton = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_feedback, "method 'onViewClicked'");
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, before any listener is touched. Otherwise the listeners are
    // removed and both button references dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    systemButton.setOnClickListener(null);
    systemButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
  }
}
