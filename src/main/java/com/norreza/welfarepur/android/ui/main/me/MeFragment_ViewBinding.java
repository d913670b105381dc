/*
 * Connects a MeFragment to the views of its inflated layout and routes their clicks. The
 * constructor looks up each required view by id and stores seventeen of them in the fragment's
 * fields. It also gives twenty-four views a debounced click listener that forwards to the
 * fragment's onClickView; six of those views are among the stored fields. Each clickable view is
 * kept in a private field of this class so that unbind can later detach its listener. unbind may
 * run once, after which the fragment's view fields are null and no listener leads back to it.
 */
package com.norreza.welfarepur.android.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the binding as already released, which unbind
     * checks before doing anything.
     */
    private MeFragment target;

    /**
     * Each of these fields holds a view that got a click listener, including the eighteen views
     * that have no fragment field; unbind reads them to clear those listeners.
     */
    private View viewTvLogin;
    private View viewLoginInfo;
    private View viewTvBtnVipUpgrade;
    private View viewIvAvatar;
    private View viewLayoutControll;
    private View viewIvHhr;
    private View viewLayoutNew;
    private View viewLayoutKefu;
    private View viewLayoutAbout;
    private View viewLayoutApply;
    private View viewTvInvite;
    private View viewLayoutGroup;
    private View viewTvAgency;
    private View viewTvRank;
    private View viewLayoutCommission;
    private View viewLayoutEarnings;
    private View viewIvSetting;
    private View viewTvCopy;
    private View viewIvWithDraw;
    private View viewTvJd;
    private View viewTvTaobao;
    private View viewTvPdd;
    private View viewTvGoldenScore;
    private View viewTvMsg;

    /**
     * Must run on the main thread, since it touches views and sets listeners. source is the root
     * searched by id. If any id is missing or has the wrong type, an IllegalStateException stops
     * the constructor, and the fields and listeners already set stay in place.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;
        // topV gets no click handling; findRequiredView throws rather than return null, so once
        // this line passes the field is non-null.
        target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
        View view;
        // The description string appears only in the exception message if the lookup or cast
        // fails; it names both the field and the click method tied to this id.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClickView'");
        // castView checks the found view against TextView and reports a mismatch with the same
        // field name, so the layout must declare tv_login as a TextView or subclass.
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        viewTvLogin = view;
        // The anonymous listener captures the final target parameter, so the fragment stays
        // reachable from the view until the listener is removed, even after this.target is nulled.
        // DebouncingOnClickListener shares one enabled flag across all its instances: an accepted
        // click ignores further clicks on any such view until a posted re-enable runs on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All bound views share this single handler, which receives the clicked view and
                // must tell the cases apart from it.
                target.onClickView(v);
            }
        });
        // login_info must be a LinearLayout; like tv_login it is both a stored field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.login_info, "field 'mLayoutInfo' and method 'onClickView'");
        target.mLayoutInfo = Utils.castView(view, R.id.login_info, "field 'mLayoutInfo'", LinearLayout.class);
        viewLoginInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Views found with findRequiredViewAsType are display-only: they are stored on the
        // fragment but get no listener and no private field here.
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_vip_upgrade, "field 'tvBtnVipUpgrade' and method 'onClickView'");
        target.tvBtnVipUpgrade = Utils.castView(view, R.id.tv_btn_vip_upgrade, "field 'tvBtnVipUpgrade'", TextView.class);
        viewTvBtnVipUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mIvUserTypeFlag = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'mIvUserTypeFlag'", ImageView.class);
        target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
        // iv_avatar must be a GlideImageView, not a plain ImageView, or castView fails; a mismatch
        // in the layout shows up at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickView'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", GlideImageView.class);
        viewIvAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // These text views are only assigned; this class sets no text on them.
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvMonthEarning = Utils.findRequiredViewAsType(source, R.id.tv_month_earnings, "field 'mTvMonthEarning'", TextView.class);
        target.mTvDayEarning = Utils.findRequiredViewAsType(source, R.id.tv_yes_earnings, "field 'mTvDayEarning'", TextView.class);
        target.mTvGroupNums = Utils.findRequiredViewAsType(source, R.id.tv_group_nums, "field 'mTvGroupNums'", TextView.class);
        target.mTvDirectSellLable = Utils.findRequiredViewAsType(source, R.id.tv_direct_sell_lable, "field 'mTvDirectSellLable'", TextView.class);
        target.mTvController = Utils.findRequiredViewAsType(source, R.id.tv_controller, "field 'mTvController'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_controll, "field 'mLayoutControll' and method 'onClickView'");
        target.mLayoutControll = Utils.castView(view, R.id.layout_controll, "field 'mLayoutControll'", LinearLayout.class);
        viewLayoutControll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The id iv_hhr is stored in the field mIvPartner, and failure messages use that field
        // name.
        view = Utils.findRequiredView(source, R.id.iv_hhr, "field 'mIvPartner' and method 'onClickView'");
        target.mIvPartner = Utils.castView(view, R.id.iv_hhr, "field 'mIvPartner'", ImageView.class);
        viewIvHhr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // No refresh listener is attached to the SwipeRefreshLayout here.
        target.mSwipRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipRefreshView'", SwipeRefreshLayout.class);
        // From here on, eighteen views are clickable without any fragment field; each lookup still
        // throws if the id is missing, and the only reference to the view is this class's private
        // field.
        view = Utils.findRequiredView(source, R.id.layout_new, "method 'onClickView'");
        viewLayoutNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_kefu, "method 'onClickView'");
        viewLayoutKefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClickView'");
        viewLayoutAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_apply, "method 'onClickView'");
        viewLayoutApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClickView'");
        viewTvInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_group, "method 'onClickView'");
        viewLayoutGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agency, "method 'onClickView'");
        viewTvAgency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rank, "method 'onClickView'");
        viewTvRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_commission, "method 'onClickView'");
        viewLayoutCommission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_earnings, "method 'onClickView'");
        viewLayoutEarnings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickView'");
        viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClickView'");
        viewTvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_withDraw, "method 'onClickView'");
        viewIvWithDraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The jd, taobao and pdd views each get their own listener instance but the same handler.
        view = Utils.findRequiredView(source, R.id.tv_jd, "method 'onClickView'");
        viewTvJd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_taobao, "method 'onClickView'");
        viewTvTaobao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pdd, "method 'onClickView'");
        viewTvPdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_golden_score, "method 'onClickView'");
        viewTvGoldenScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // If a new clickable view is added, it needs a private field, a listener here and a
        // matching clear in unbind, or unbind will leave its listener attached.
        view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onClickView'");
        viewTvMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the fragment's fields can still be cleared after this.target
        // is set to null.
        MeFragment target = this.target;
        // A second call throws, because the first one nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else is cleared, so the binding counts as released even if a
        // later line throws.
        this.target = null;

        // Nulls every view field the constructor assigned on the fragment, so the fragment no
        // longer holds the old view tree.
        target.topV = null;
        target.mTvLogin = null;
        target.mLayoutInfo = null;
        target.mTvNickName = null;
        target.tvBtnVipUpgrade = null;
        target.mIvUserTypeFlag = null;
        target.mTvInviteCode = null;
        target.mIvAvatar = null;
        target.mTvBalance = null;
        target.mTvMonthEarning = null;
        target.mTvDayEarning = null;
        target.mTvGroupNums = null;
        target.mTvDirectSellLable = null;
        target.mTvController = null;
        target.mLayoutControll = null;
        target.mIvPartner = null;
        target.mSwipRefreshView = null;

        // Removing each listener drops the anonymous class that captured the fragment; nulling
        // this class's field releases the view itself. Every clickable view from the constructor
        // must appear here, in any order.
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewLoginInfo.setOnClickListener(null);
        viewLoginInfo = null;
        viewTvBtnVipUpgrade.setOnClickListener(null);
        viewTvBtnVipUpgrade = null;
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewLayoutControll.setOnClickListener(null);
        viewLayoutControll = null;
        viewIvHhr.setOnClickListener(null);
        viewIvHhr = null;
        viewLayoutNew.setOnClickListener(null);
        viewLayoutNew = null;
        viewLayoutKefu.setOnClickListener(null);
        viewLayoutKefu = null;
        viewLayoutAbout.setOnClickListener(null);
        viewLayoutAbout = null;
        viewLayoutApply.setOnClickListener(null);
        viewLayoutApply = null;
        viewTvInvite.setOnClickListener(null);
        viewTvInvite = null;
        viewLayoutGroup.setOnClickListener(null);
        viewLayoutGroup = null;
        viewTvAgency.setOnClickListener(null);
        viewTvAgency = null;
        viewTvRank.setOnClickListener(null);
        viewTvRank = null;
        viewLayoutCommission.setOnClickListener(null);
        viewLayoutCommission = null;
        viewLayoutEarnings.setOnClickListener(null);
        viewLayoutEarnings = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
        viewIvWithDraw.setOnClickListener(null);
        viewIvWithDraw = null;
        viewTvJd.setOnClickListener(null);
        viewTvJd = null;
        viewTvTaobao.setOnClickListener(null);
        viewTvTaobao = null;
        viewTvPdd.setOnClickListener(null);
        viewTvPdd = null;
        viewTvGoldenScore.setOnClickListener(null);
        viewTvGoldenScore = null;
        // After this line the binding holds no reference to the fragment or its views.
        viewTvMsg.setOnClickListener(null);
        viewTvMsg = null;
    }
}
