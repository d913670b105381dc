/*
 * Connects the view fields of EditMyProjActivity to views under a root view, sends clicks on four
 * of those views to the activity's onViewClicked(View), and undoes all of it in unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor accepts any root. Each required lookup throws at once if the id is absent or the
 * view has a different type, so the layout and the field types must stay in step. unbind can run
 * only once, because it clears target and throws on a second call.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;

public class EditMyProjActivity_ViewBinding implements Unbinder {
  private EditMyProjActivity target;

  /**
   * This holds the clicked view apart from the activity's typed field, so unbind can still detach
   * its listener after that field is nulled. The three fields below work the same way for their
   * views.
   */
  private View btnDoView;

  private View btnCancleView;

  private View btnDelView;

  private View rlyBtnVideoItemView;

  @UiThread
  public EditMyProjActivity_ViewBinding(EditMyProjActivity target) {
    // The decor view is the top of the window hierarchy, so the lookups cover the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyProjActivity_ViewBinding(final EditMyProjActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception message when the view is missing or has
    // the wrong type.
    target.etProjTitle = Utils.findRequiredViewAsType(source, R.id.et_proj_title, "field 'etProjTitle'", EditText.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
    target.tvVideoMaxDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_max_desc, "field 'tvVideoMaxDesc'", TextView.class);
    target.imgVideoEmpty = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideoEmpty'", GlideImageView.class);
    target.ivIsVideo = Utils.findRequiredViewAsType(source, R.id.iv_isVideo, "field 'ivIsVideo'", ImageView.class);
    target.tvPicsLimtDesc = Utils.findRequiredViewAsType(source, R.id.tv_pics_limt_desc, "field 'tvPicsLimtDesc'", TextView.class);
    target.recyclerViewPics = Utils.findRequiredViewAsType(source, R.id.recyclerView_pics, "field 'recyclerViewPics'", RecyclerView.class);
    target.etProjDesc = Utils.findRequiredViewAsType(source, R.id.et_proj_desc, "field 'etProjDesc'", EditText.class);
    target.cbSpread = Utils.findRequiredViewAsType(source, R.id.cb_spread, "field 'cbSpread'", CheckBox.class);
    // For a clickable view, the view is found once and then cast separately, so the same instance
    // serves as the typed field, the retained view and the listener host.
    view = Utils.findRequiredView(source, R.id.btn_do, "field 'btnDo' and method 'onViewClicked'");
    target.btnDo = Utils.castView(view, R.id.btn_do, "field 'btnDo'", Button.class);
    btnDoView = view;
    // Each of the four listeners passes the clicked view on, so onViewClicked can tell them apart
    // by id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    // This one is cast to LinearLayout, not Button, so the element with this id in the layout must
    // be a LinearLayout or castView throws.
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", LinearLayout.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
    target.tvAuthMsg = Utils.findRequiredViewAsType(source, R.id.tv_auth_msg, "field 'tvAuthMsg'", TextView.class);
    target.cslAuthContainer = Utils.findRequiredViewAsType(source, R.id.csl_auth_container, "field 'cslAuthContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_btn_video_item, "field 'rlyBtnVideoItem' and method 'onViewClicked'");
    target.rlyBtnVideoItem = Utils.castView(view, R.id.rly_btn_video_item, "field 'rlyBtnVideoItem'", RelativeLayout.class);
    rlyBtnVideoItemView = view;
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
    EditMyProjActivity target = this.target;
    // A second call to unbind reaches this check with target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the state is already marked unbound if
    // anything below throws.
    this.target = null;

    target.etProjTitle = null;
    target.tvInputNum = null;
    target.tvVideoMaxDesc = null;
    target.imgVideoEmpty = null;
    target.ivIsVideo = null;
    target.tvPicsLimtDesc = null;
    target.recyclerViewPics = null;
    target.etProjDesc = null;
    target.cbSpread = null;
    target.btnDo = null;
    target.btnCancle = null;
    target.btnDel = null;
    target.tvAuthState = null;
    target.tvAuthMsg = null;
    target.cslAuthContainer = null;
    target.rlyBtnVideoItem = null;

    // The listeners are removed through the retained views because the activity's own fields were
    // just set to null. Removing them drops each anonymous listener's reference to the activity.
    btnDoView.setOnClickListener(null);
    btnDoView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    rlyBtnVideoItemView.setOnClickListener(null);
    rlyBtnVideoItemView = null;
  }
}
