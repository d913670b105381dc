/*
 * Opens the settings, Alipay, feedback, About and member pages with the same helpers as the login
 * tests, and builds several dialogs directly on a plain Activity. That activity is created again
 * before each test and serves as the launching context for pages that take arguments through their
 * static start methods; started then picks up the activity that was opened. Tests that change the
 * server's config do it through editConfig and restore it in a finally block, so later tests see
 * the usual values even when an assertion fails. startParams fetches the start parameters and
 * saves them into preferences, and the two tests that need those values call it first.
 */
package com.norreza.welfarepur.android.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.caltezo.widget.wheel.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.dialog.CallTimeDialog;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.dialog.CustomerServiceDialog;
import com.norreza.welfarepur.android.dialog.ListDialog;
import com.norreza.welfarepur.android.dialog.VersionUpdateDialog;
import com.norreza.welfarepur.android.entity.StartParamsEntity;
import com.norreza.welfarepur.android.entity.UserCenterEntity;
import com.norreza.welfarepur.android.ui.AbountActivity;
import com.norreza.welfarepur.android.ui.setting.SettingActivity;
import com.norreza.welfarepur.android.ui.setting.ali.AliInfoActivity;
import com.norreza.welfarepur.android.ui.user.MemberEquityActivity;
import com.norreza.welfarepur.android.ui.user.MemberUpgradeActivity;
import com.norreza.welfarepur.android.ui.user.feedBack.FeedBackActivity;
import com.norreza.welfarepur.android.ui.user.invited.InviteFriendsActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, the Alipay account, feedback, About, the member pages and the shared dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends UserScreens {

    /**
     * Launching context for start methods and owner of the dialogs built in sharedDialogs.
     */
    private Activity host;

    @Before
    public void openHost() {
        host = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Passes the "config" object inside the server's data to change, through server.edit.
     */
    private void editConfig(Consumer<JsonObject> change) {
        server.edit(db -> change.accept(db.getAsJsonObject("config")));
    }

    @Test
    public void settingsChangeNicknameAvatarAndBindWechat() throws IOException {
        logIn("13800000002");
        UserCenterEntity me = new UserCenterEntity();
        me.setUsername("阿明");
        me.setMobile("13800000002");
        SettingActivity.start(host, me);
        SettingActivity s = started(host, SettingActivity.class);
        // The mobile is shown masked, keeping the first three and last four digits, and an account
        // with no openid reads as not bound.
        assertEquals("138****0002", text(s, R.id.tv_mobile));
        assertEquals("未绑定", text(s, R.id.tv_bind_wx_status));

        click(s.findViewById(R.id.layout_nickName));
        // The nickname dialog opens filled in with the current name. Confirming must update the
        // label and the server record and post event 4.
        Dialog nick = ShadowDialog.getLatestDialog();
        assertEquals("阿明", ((EditText) nick.findViewById(R.id.et_nick)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_nick)).setText("新昵称");
        click(nick.findViewById(R.id.tv_check));
        StandIn.await(() -> text(s, R.id.tv_name).equals("新昵称"));
        assertEquals("新昵称", server.user("13800000002").get("username").getAsString());
        assertTrue(events.contains(4));

        // The avatar row starts a picker. The test writes a three-byte file and returns it as that
        // intent's result, with the compressed path set to the same file, so the upload must carry
        // a.jpg in the "pic" field.
        click(s.findViewById(R.id.layout_avatar));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia media = new LocalMedia(picked.getPath());
        media.setCompressPath(picked.getPath());
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        awaitToast("头像修改成功");
        assertEquals("a.jpg", server.lastRequest("api/user/changeAvatar").files.get("pic").filename);

        // WeChat binding reads the same property as login. Success must turn the status to bound
        // and store the openid on this user.
        System.setProperty("umeng.auth.WEIXIN", "openid=wx-bind-2;accessToken=t2");
        click(s.findViewById(R.id.layout_wx));
        StandIn.await(() -> text(s, R.id.tv_bind_wx_status).equals("已绑定"));
        assertEquals("wx-bind-2", server.user("13800000002").get("openid").getAsString());
    }

    @Test
    public void settingsWithoutUserDataLogsOut() {
        logIn("13800000003");
        String token = prefs.getUserToken();
        // With null user data, tapping the Alipay and WeChat rows must start no activity, but
        // logging out must still work.
        SettingActivity.start(host, null); // MeFragment before its user data arrived
        SettingActivity s = started(host, SettingActivity.class);
        click(s.findViewById(R.id.layout_ali));
        click(s.findViewById(R.id.layout_wx));
        assertNull(shadowOf(s).getNextStartedActivity());
        click(s.findViewById(R.id.loginout));
        // Confirming logout must send the old token in the access-token header, then clear the
        // token and user id and post event 3.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_check));
        StandIn.await(s::isFinishing);
        assertEquals(token, server.lastRequest("api/user/logout").headers.get("access-token"));
        assertEquals("", prefs.getUserToken());
        assertEquals(0, prefs.getUserId());
        assertTrue(events.contains(3));
    }

    @Test
    public void alipayAccountShownThenChanged() {
        logIn("13800000001");
        AliInfoActivity.start(host, "13800000001");
        AliInfoActivity ali = started(host, AliInfoActivity.class);
        // The info layout appears once the account has loaded. The update link then opens the edit
        // layout, filled in with the current account.
        StandIn.await(() -> ali.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE);
        assertEquals("zhangfuli@example.com", text(ali, R.id.tv_account));
        click(ali.findViewById(R.id.tv_update));
        assertEquals(View.VISIBLE, ali.findViewById(R.id.layout_sub).getVisibility());
        assertEquals("zhangfuli@example.com", text(ali, R.id.et_ali_account));
        // An empty account is rejected before anything is sent.
        type(ali, R.id.et_ali_account, "");
        click(ali.findViewById(R.id.btn_check));
        assertEquals("请输入支付宝帐号", toast());

        // A code is requested for the logged-in mobile. Submitting the new account with that code
        // must store it as alipay_username and post event 8.
        click(ali.findViewById(R.id.tv_getCode));
        StandIn.await(() -> ali.findViewById(R.id.tv_getCode).getVisibility() == View.GONE);
        type(ali, R.id.et_ali_account, "new@ali.com");
        type(ali, R.id.et_code, server.lastSmsCode("13800000001"));
        click(ali.findViewById(R.id.btn_check));
        StandIn.await(ali::isFinishing);
        assertEquals("new@ali.com", server.user("13800000001").get("alipay_username").getAsString());
        assertTrue(events.contains(8));
    }

    @Test
    public void feedbackFromAbout() {
        logIn("13800000004");
        AbountActivity about = open(AbountActivity.class, null);
        click(about.findViewById(R.id.layout_feedback));
        FeedBackActivity fb = started(about, FeedBackActivity.class);
        click(fb.findViewById(R.id.tv_sub));
        assertEquals("请输入反馈内容", toast());
        type(fb, R.id.et_feed, "很好用");
        // The counter shows the typed length over a limit of 150: three characters give "3/150".
        assertEquals("3/150", text(fb, R.id.tv_length));
        click(fb.findViewById(R.id.tv_sub));
        StandIn.await(fb::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("很好用", server.lastRequest("api/user/subAdvise").params.get("content"));
    }

    @Test
    public void aboutShowsVersionOffersUpdateAndClearsCache() throws IOException {
        AbountActivity about = open(AbountActivity.class, null);
        // With the server's Android client version at its usual 12, which the finally block below
        // restores, the page reports it is up to date and a tap only shows a toast.
        assertEquals("当前版本V1.0.9", text(about, R.id.tv_current));
        StandIn.await(() -> text(about, R.id.tv_version_desc).equals("当前已是最新版本"));
        click(about.findViewById(R.id.layout_version));
        assertEquals("当前已是最新版本", toast());

        // Raising the version to 13 makes a newly opened page offer an update, and a tap then
        // shows VersionUpdateDialog.
        editConfig(c -> c.getAsJsonObject("version").addProperty("client_version_android", 13));
        try {
            AbountActivity newer = open(AbountActivity.class, null);
            StandIn.await(() -> text(newer, R.id.tv_version_desc).equals("前往更新"));
            click(newer.findViewById(R.id.layout_version));
            assertTrue(ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            editConfig(c -> c.getAsJsonObject("version").addProperty("client_version_android", 12));
        }

        // Storage permissions are granted so that clearing the cache can run. A file created in
        // the files directory must be gone once the toast appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File old = new File(about.getFilesDir(), "old.tmp");
        assertTrue(old.createNewFile());
        click(about.findViewById(R.id.layout_cache));
        awaitToast("缓存已清除");
        assertFalse(old.exists());
    }

    @Test
    public void failedVersionCheckClosesTheWaitDialog() {
        // A one-element array lets the lambda pass the removed element out, so the finally block
        // can put it back.
        JsonElement[] version = new JsonElement[1];
        editConfig(c -> version[0] = c.remove("version"));
        try {
            AbountActivity about = open(AbountActivity.class, null);
            // Opening the page shows a wait dialog. With no version in the config the check fails,
            // yet the dialog must close and the label must fall back to up to date.
            Dialog wait = ShadowDialog.getLatestDialog();
            StandIn.await(() -> !wait.isShowing());
            assertEquals("当前已是最新版本", text(about, R.id.tv_version_desc));
        } finally {
            editConfig(c -> c.add("version", version[0]));
        }
    }

    @Test
    public void memberRightsPageLoadsTheServersUrl() {
        logIn("13800000003");
        MemberEquityActivity page = open(MemberEquityActivity.class, null);
        WebView web = page.findViewById(R.id.webView);
        StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The web view loads the server's base URL followed by "page/equity".
        assertEquals(server.baseUrl() + "page/equity", shadowOf(web).getLastLoadedUrl());
    }

    /** Stores the start parameters as SplashActivity does with api/start's answer. */
    private void startParams() {
        // The array holds the result for the anonymous callback. A failure leaves it null, so the
        // await below keeps waiting.
        StartParamsEntity[] params = new StartParamsEntity[1];
        ApiRequests.getStartParams(new HashMap<>(), new DataCallback<StartParamsEntity>() {
            @Override
            public void onSuccess(StartParamsEntity data) {
                params[0] = data;
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
        StandIn.await(() -> params[0] != null);
        // Saves the answer as JSON service info and stores its member minimum count separately,
        // which the javadoc says matches what SplashActivity does.
        prefs.setServiceInfo(new Gson().toJson(params[0]));
        prefs.setMemberMinPerson(params[0].getMember_min_person());
    }

    @Test
    public void memberUpgradePageOpensInviteFriends() {
        startParams();
        // Three invited, member mode, invite code FL0003. The threshold of 10 in the total label
        // is expected after the start parameters were stored just before.
        MemberUpgradeActivity.start(host, 3, true, "FL0003");
        MemberUpgradeActivity fan = started(host, MemberUpgradeActivity.class);
        assertEquals("已邀请3人", text(fan, R.id.tv_invited));
        assertEquals("会员(满10人)", text(fan, R.id.tv_total));
        assertEquals(2, ((RecyclerView) fan.findViewById(R.id.rv)).getAdapter().getItemCount());
        // Submitting must open InviteFriendsActivity with the invite code passed as "invite_code".
        click(fan.findViewById(R.id.btn_sub));
        assertEquals("FL0003", next(fan, InviteFriendsActivity.class).getStringExtra("invite_code"));

        // With false the page becomes the partner upgrade: its title changes and the member layout
        // is hidden.
        MemberUpgradeActivity.start(host, 5, false, "FL0002");
        MemberUpgradeActivity partner = started(host, MemberUpgradeActivity.class);
        assertEquals("升级合伙人", text(partner, R.id.titlebar_title));
        assertEquals(View.GONE, partner.findViewById(R.id.layout_member).getVisibility());
    }

    @Test
    public void sharedDialogs() {
        startParams();
        CustomerServiceDialog service = new CustomerServiceDialog(host);
        // Once the start parameters are stored, the customer service list must show two rows.
        service.showServices(ClipboardUtils.getCustomerServices());
        assertEquals(2, ((RecyclerView) service.findViewById(R.id.rv)).getAdapter().getItemCount());

        String[] picked = new String[2];
        CallTimeDialog time = new CallTimeDialog(host);
        // The listener puts start in picked[0] and "start-end" in picked[1], so one assertion
        // checks both ends.
        time.setListener((start, end) -> picked[1] = (picked[0] = start) + "-" + end);
        time.show();
        ((WheelView) time.findViewById(R.id.wheelStart)).setCurrentItem(10);
        ((WheelView) time.findViewById(R.id.wheelEnd)).setCurrentItem(99);
        click(time.findViewById(R.id.tv_check));
        // Wheel positions 10 and 99 must give 05:00 to 24:00, and confirming closes the dialog.
        assertEquals("05:00-24:00", picked[1]);
        assertFalse(time.isShowing());

        Map<Integer, String> row = new HashMap<>();
        // row::put records the tapped position and its text, so tapping the second row must store
        // 1 with "二" and close the list.
        ListDialog list = new ListDialog(host).setItems(Arrays.asList("一", "二")).setListener(row::put);
        list.show();
        // The recycler must lay out both rows before getChildAt(1) can return the second one.
        StandIn.await(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() == 2);
        click(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.tv_item_content));
        assertEquals("二", row.get(1));
        assertFalse(list.isShowing());

        CommonAlertDialog alert = new CommonAlertDialog(host);
        // An empty title hides the title view, and cancel dismisses the alert.
        alert.showDialog("", "内容");
        assertEquals(View.GONE, alert.findViewById(R.id.tv_title).getVisibility());
        click(alert.findViewById(R.id.tv_cancel));
        assertFalse(alert.isShowing());
    }
}
