package com.norreza.welfarepur.android.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

/**
 * Finds MsgListActivity's two buttons in its layout and sends their clicks to onViewClicked. Each
 * button is kept so that unbind can detach its listener. The lookups fail if either id is missing
 * from the searched root, which by default is the window's decor view.
 */
public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  private View sysMsgButton;

  private View febMsgButton;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btna_sys_msg, "method 'onViewClicked'");
    sysMsgButton = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so
    // rapid taps do not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btna_feb_msg, "method 'onViewClicked'");
    febMsgButton = view;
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
    // A second unbind throws here, before any listener is touched. Otherwise both listeners are
    // removed and the button references dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sysMsgButton.setOnClickListener(null);
    sysMsgButton = null;
    febMsgButton.setOnClickListener(null);
    febMsgButton = null;
  }
}
