/*
 * Drives the login screen and the screens it opens under Robolectric by typing into fields and
 * tapping views, then checks toasts, the saved preferences, the push alias, the posted event
 * numbers and what the server object recorded. Each test opens its own LoginActivity, and the tab
 * helper reaches the fragment views of its two pages. Outcomes that depend on a network reply are
 * waited for with StandIn.await before asserting, because the reply lands after the click returns.
 * Later assertions read back shared state that earlier steps change: the system property used for
 * WeChat authorisation, and the users held by the server.
 */
package com.norreza.welfarepur.android.user;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.flyco.tablayout.CommonTabLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.ui.RegistrationPolicyActivity;
import com.norreza.welfarepur.android.ui.user.BindMobileActivity;
import com.norreza.welfarepur.android.ui.user.forgetPass.ForgetPassActivity;
import com.norreza.welfarepur.android.ui.user.login.LoginActivity;
import com.norreza.welfarepur.android.ui.user.regist.RegistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in (password, SMS code, WeChat with binding a mobile), registering, resetting the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends UserScreens {

    /**
     * Returns the root view of the fragment at the given position in the activity's fragment list.
     * The tests treat 0 as the password page and 1 as the SMS page. It is called only after open,
     * since a fragment has no view until one is created.
     */
    private View tab(LoginActivity login, int index) {
        return login.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void passwordLoginSavesSessionPostsEvent2AndCloses() {
        LoginActivity login = open(LoginActivity.class, null);
        View page = tab(login, 0);
        EditText mobile = page.findViewById(R.id.et_account), pass = page.findViewById(R.id.et_pass);
        mobile.setText("13800000001");
        pass.setText("12345");
        // A five-character password fails the local length check before any request is sent, so
        // its toast can be read at once without waiting.
        click(page.findViewById(R.id.btn_login));
        assertEquals("密码至少需要6位", toast());
        // A long enough but wrong password goes to the server, so its error toast has to be
        // awaited; after that failed reply the loading dialog must be closed and the screen must
        // stay open.
        pass.setText("wrong-password");
        click(page.findViewById(R.id.btn_login));
        awaitToast("手机号或密码错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());

        pass.setText("123456");
        click(page.findViewById(R.id.btn_login));
        // Only the correct password closes the screen. The user id 1, role 3 and push alias "1"
        // stored afterwards must belong to this account, and event 2 must have been posted.
        StandIn.await(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(1, prefs.getUserId());
        assertEquals(3, prefs.getUserRole());
        assertEquals("1", JPushInterface.getAlias());
        assertTrue(events.contains(2));
    }

    @Test
    public void passwordLoginChecksEmptyFields() {
        View page = tab(open(LoginActivity.class, null), 0);
        View button = page.findViewById(R.id.btn_login);
        ((EditText) page.findViewById(R.id.et_pass)).setText("123456");
        // With one field empty the button is disabled, yet a click is still made to check that the
        // matching prompt appears: the phone prompt first, then the password prompt once the
        // password is cleared again.
        assertFalse(button.isEnabled());
        click(button);
        assertEquals("请输入电话号码", toast());
        ((EditText) page.findViewById(R.id.et_account)).setText("13800000001");
        assertTrue(button.isEnabled());
        ((EditText) page.findViewById(R.id.et_pass)).setText("");
        assertFalse(button.isEnabled());
        click(button);
        assertEquals("请输入密码", toast());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        View page = tab(login, 1);
        EditText mobile = page.findViewById(R.id.et_account), code = page.findViewById(R.id.et_pass);
        mobile.setText("123");
        code.setText("123456");
        click(page.findViewById(R.id.btn_login));
        // A three-digit number fails with one combined prompt. getLatestDialog is null if no
        // dialog was ever created, so no loading dialog may be showing in either case.
        assertEquals("请输入正确的手机号和验证码", toast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());

        mobile.setText("13800000002");
        code.setText("");
        // Asking for a code makes the countdown visible when the reply arrives, and while it runs
        // the code button is disabled.
        click(page.findViewById(R.id.layout_ver_code));
        StandIn.await(() -> page.findViewById(R.id.countdownView).getVisibility() == View.VISIBLE);
        assertFalse(page.findViewById(R.id.layout_ver_code).isEnabled()); // no second code during the wait
        // The code typed is the one the server recorded for this number, so the login succeeds as
        // user 2 with alias "2".
        code.setText(server.lastSmsCode("13800000002"));
        click(page.findViewById(R.id.btn_login));
        StandIn.await(login::isFinishing);
        assertEquals(2, prefs.getUserId());
        assertEquals("2", JPushInterface.getAlias());
        assertTrue(events.contains(2));
    }

    /** From the password page and from the SMS page, which hands its tap to the same login. */
    @Test
    public void wechatLoginOfAKnownUserFromEitherPage() {
        // The property sets what WeChat authorisation returns. This openid already belongs to user
        // 1, so the oauth login finishes without asking to bind a mobile.
        System.setProperty("umeng.auth.WEIXIN", "openid=wx-openid-0001;accessToken=t1");
        for (int page = 0; page < 2; page++) {
            // The user id and alias are cleared before each pass, so the second pass must log in
            // from the SMS page on its own rather than pass on values left by the first.
            prefs.setUserId(0);
            JPushInterface.setAlias(App.getAppContext(), 0, "");
            LoginActivity login = open(LoginActivity.class, null);
            click(tab(login, page).findViewById(R.id.tv_wechat));
            StandIn.await(login::isFinishing);
            assertEquals("wx-openid-0001", server.lastRequest("api/user/oauthUserLogin").params.get("openid"));
            assertEquals(1, prefs.getUserId());
            assertEquals("1", JPushInterface.getAlias());
        }
        assertTrue(events.contains(2));
    }

    @Test
    public void loginTabsAreReadableAndTellTheSelectedApart() {
        LoginActivity login = open(LoginActivity.class, null);
        CommonTabLayout tabs = login.findViewById(R.id.tabLayout);
        int theme = login.getResources().getColor(R.color.theme_color), grey = login.getResources().getColor(R.color.text_color_464d5d);
        // Both colours are joined into one string so that a failure shows the pair together: the
        // selected tab uses the theme colour and the other the grey.
        assertEquals(theme + " " + grey, tabs.getTitleView(0).getCurrentTextColor() + " " + tabs.getTitleView(1).getCurrentTextColor());
        ((ViewPager) login.findViewById(R.id.viewpager)).setCurrentItem(1); // a swipe to the SMS page
        // Moving the pager to the SMS page swaps the two colours, so the tab bar follows the
        // pager.
        assertEquals(grey + " " + theme, tabs.getTitleView(0).getCurrentTextColor() + " " + tabs.getTitleView(1).getCurrentTextColor());
    }

    @Test
    public void wechatUserWithoutMobileBindsOne() {
        // An openid the server does not know leads to BindMobileActivity instead of closing the
        // login screen, and no token is saved at that point.
        System.setProperty("umeng.auth.WEIXIN", "openid=wx-new-9;accessToken=t9");
        LoginActivity login = open(LoginActivity.class, null);
        click(tab(login, 0).findViewById(R.id.tv_wechat));
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(prefs.getUserToken().isEmpty());
        Activity bind = started(login, BindMobileActivity.class);
        assertEquals("请输入邀请码（选填）", ((EditText) bind.findViewById(R.id.et_vcode)).getHint().toString());
        type(bind, R.id.et_account, "13755556666");
        click(bind.findViewById(R.id.tv_getCode));
        // Once a code has been sent, the get-code button hides and the password row appears.
        StandIn.await(() -> bind.findViewById(R.id.tv_getCode).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.layout_pass).getVisibility());
        // Submitting checks the missing code first, then a password shorter than six characters.
        click(bind.findViewById(R.id.btn_sub));
        assertEquals("请输入验证码", toast());
        type(bind, R.id.et_code, server.lastSmsCode("13755556666"));
        type(bind, R.id.et_pass, "12345");
        click(bind.findViewById(R.id.btn_sub));
        assertEquals("密码至少需6位", toast());
        type(bind, R.id.et_pass, "pass1234");
        click(bind.findViewById(R.id.btn_sub));
        StandIn.await(bind::isFinishing);
        // Finishing the bind also closes the login screen. The saved token and the openid now
        // stored on the new mobile's record show the two accounts were joined.
        assertTrue(login.isFinishing()); // BusEvent 10
        assertFalse(prefs.getUserToken().isEmpty());
        assertEquals("wx-new-9", server.user("13755556666").get("openid").getAsString());
        assertTrue(events.contains(2));
    }

    @Test
    public void registerFromTheLoginScreenAndItsTerms() {
        LoginActivity login = open(LoginActivity.class, null);
        // The title bar's right text opens registration, and its policy link opens the terms page,
        // whose text must contain the registration_policy string resource.
        click(login.findViewById(R.id.titlebar_right_txt));
        Activity reg = started(login, RegistActivity.class);
        click(reg.findViewById(R.id.tv_policy));
        Activity terms = started(reg, RegistrationPolicyActivity.class);
        assertEquals("服务条款", text(terms, R.id.titlebar_title));
        assertTrue(ShadowView.innerText(terms.getWindow().getDecorView()).contains(terms.getString(R.string.registration_policy)));

        type(reg, R.id.et_account, "13911112222");
        click(reg.findViewById(R.id.tv_getCode));
        // Here the test waits for the server to record the code rather than for a view to change.
        StandIn.await(() -> server.lastSmsCode("13911112222") != null);
        type(reg, R.id.et_sms_code, server.lastSmsCode("13911112222"));
        type(reg, R.id.et_pass, "abc");
        click(reg.findViewById(R.id.btn_regist));
        assertEquals("密码至少需要6位", toast());
        type(reg, R.id.et_pass, "abcdef");
        assertEquals("请输入邀请码（选填）", ((EditText) reg.findViewById(R.id.et_vcode)).getHint().toString());
        // The optional invitation code, named in the hint, must reach the smsRegister request.
        type(reg, R.id.et_vcode, "FL0001");
        click(reg.findViewById(R.id.btn_regist));
        StandIn.await(reg::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals("abcdef", server.user("13911112222").get("password").getAsString());
        assertEquals("FL0001", server.lastRequest("api/user/smsRegister").p("invitation_code"));
    }

    @Test
    public void resetAForgottenPassword() {
        keep("13800000005");
        LoginActivity login = open(LoginActivity.class, null);
        click(tab(login, 0).findViewById(R.id.tv_forget));
        Activity reset = started(login, ForgetPassActivity.class);
        type(reset, R.id.et_account, "13800000005");
        click(reset.findViewById(R.id.tv_getCode));
        StandIn.await(() -> reset.findViewById(R.id.tv_getCode).getVisibility() == View.GONE);
        // A seven-character code containing a letter cannot match, so the wrong-code reply is
        // awaited before the recorded code is entered. The new password 654321 must then replace
        // the stored one.
        type(reset, R.id.et_code, "000000x");
        type(reset, R.id.et_pass, "654321");
        click(reset.findViewById(R.id.btn_check));
        awaitToast("验证码错误");
        type(reset, R.id.et_code, server.lastSmsCode("13800000005"));
        click(reset.findViewById(R.id.btn_check));
        StandIn.await(reset::isFinishing);
        assertEquals("密码重置成功", toast());
        assertEquals("654321", server.user("13800000005").get("password").getAsString());
    }
}
