package com.norreza.welfarepur.android.directsell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.wheel.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.ui.direct_selling.accout.DirectSellFarmerAccoutActivity;
import com.norreza.welfarepur.android.ui.direct_selling.edit.DirectSellEditActivity;
import com.norreza.welfarepur.android.ui.direct_selling.edit.UpgradeActivity;
import com.norreza.welfarepur.android.ui.direct_selling.release.ReleaseLetterActivity;
import com.norreza.welfarepur.android.ui.user.apply.ApplyDirectSellActivity;
import com.norreza.welfarepur.android.wxapi.WXPayEntryActivity;
import com.norreza.welfarepur.android.wxapi.WeChatStandIn;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying, the farmer / merchant account, the deposit and publishing videos and pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatStandIn.class)
public class DirectSellApplyTest extends DirectSellBase {

    /** The picker the screen opened answers with a file holding the text; gives its path. */
    private String pick(Activity screen, String name, String content) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        Intent asked = next();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, PictureSelector.putIntentResult(List.of(new LocalMedia(file.getPath()))));
        return file.getPath();
    }

    private static String params(ApiServer.Req r, String... keys) {
        StringBuilder sent = new StringBuilder();
        for (String k : keys) sent.append(sent.length() == 0 ? "" : "|").append(r.p(k));
        return sent.toString();
    }

    private static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    @Test
    public void applyChecksTheCodeThenTheAccountCreatesTheBusiness() throws Exception {
        login("13800000005", 0);
        Activity apply = open(ApplyDirectSellActivity.class, null);
        click(apply.findViewById(R.id.tv_getCode));
        assertEquals("请输入手机号码", toast());
        type(apply, R.id.et_account, "13800000005");
        click(apply.findViewById(R.id.tv_getCode));
        StandIn.await(() -> "获取验证码成功".equals(toast()));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.countdownView).getVisibility());
        click(apply.findViewById(R.id.tv_next));
        assertEquals("请输入真实姓名", toast());
        type(apply, R.id.et_name, "李四");
        click(apply.findViewById(R.id.tv_next));
        assertEquals("请上传身份证正面照", toast());
        click(apply.findViewById(R.id.layout_pic));
        String card = pick(apply, "card.png", "card");
        type(apply, R.id.et_code, "x");
        click(apply.findViewById(R.id.tv_next));
        StandIn.await(() -> "验证码错误".equals(toast()));
        type(apply, R.id.et_code, server.lastSmsCode("13800000005"));
        click(apply.findViewById(R.id.tv_next));
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent account = next();
        assertEquals("true 李四 " + card + " 13800000005 true", account.getBooleanExtra("is_new", false) + " " + account.getStringExtra("NAME")
                + " " + account.getStringExtra("account_pic") + " " + account.getStringExtra("linkMobile") + " " + account.getBooleanExtra("isFarmer", false));

        Activity form = open(DirectSellFarmerAccoutActivity.class, account);
        RecyclerView types = form.findViewById(R.id.rv_classfy);
        StandIn.await(() -> lay(types).getChildCount() == 5);
        assertEquals("李四 13800000005", text(form, R.id.et_apply_name) + " " + text(form, R.id.et_mobile));
        for (int i = 0; i < 4; i++) click(lay(types).getChildAt(i));
        assertEquals("支持最多选择3个分类", toast());
        type(form, R.id.et_name, "李四果园");
        type(form, R.id.et_desc, "自家果园");
        click(form.findViewById(R.id.tv_sub));
        click(form.findViewById(R.id.layout_address));
        ((WheelView) dialog().findViewById(R.id.wheelProvince)).setCurrentItem(3);
        click(dialog().findViewById(R.id.tv_ok));
        assertEquals("云南省昆明市五华区", text(form, R.id.tv_area));
        click(form.findViewById(R.id.tv_sub));
        assertEquals("请输入详细地址", toast());
        type(form, R.id.et_link_address, "果园路1号");
        int applied = requests("api/business/apply");
        click(form.findViewById(R.id.tv_sub));
        assertEquals("no QR: nothing sent", applied, requests("api/business/apply"));
        click(form.findViewById(R.id.iv_wx_zcode));
        pick(form, "qr.png", "qr");
        click(form.findViewById(R.id.tv_sub));
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(nextName(next()).endsWith("ReleaseLetterActivity"));
        ApiServer.Req r = server.lastRequest("api/business/apply");
        assertEquals("1|530000|530100|530102|果园路1号|1,2,3|13800000005|李四|李四果园|自家果园|13800000005", params(r, "type_id",
                "provinces", "cities", "areas", "address", "product_type", "apply_phone", "business_name", "title", "business_explain", "service_phone"));
        assertEquals("card qr", new String(r.files.get("card_img").bytes) + " " + new String(r.files.get("weixin_qrcode").bytes));
        assertEquals(1, server.user("13800000005").get("is_business").getAsInt());
    }

    @Test
    public void accountEditLoadsTheBusinessAndSendsItsChecks() {
        login("13800000001", 3);
        DirectSellFarmerAccoutActivity.start(open(Activity.class, null), false);
        Activity form = open(DirectSellFarmerAccoutActivity.class, next());
        StandIn.await(() -> text(form, R.id.et_link_address).length() > 0);
        assertEquals("福利优品店|福利优品 精选茶叶与特产|云南省昆明市五华区|茶城路88号|13800000001|09:00-21:00", text(form, R.id.et_apply_name) + "|"
                + text(form, R.id.et_name) + "|" + text(form, R.id.tv_area) + "|" + text(form, R.id.et_link_address) + "|"
                + text(form, R.id.et_mobile) + "|" + text(form, R.id.tv_time));
        assertFalse(form.findViewById(R.id.et_apply_name).isEnabled());
        type(form, R.id.et_link_address, "");
        click(form.findViewById(R.id.tv_sub));
        assertEquals("请输入联系地址", toast());
        type(form, R.id.et_link_address, "茶城路99号");
        click(form.findViewById(R.id.tv_sub));
        StandIn.await(form::isFinishing);
        assertEquals("资料提交成功", toast());
        ApiServer.Req r = server.lastRequest("api/business/editInfo");
        assertEquals("茶城路99号|4,5|福利优品店|530000||", params(r, "address", "product_type", "business_name", "provinces", "type_id") + "|" + String.join(",", r.files.keySet()));
        assertEquals("茶城路99号", server.table("businesses").get(0).getAsJsonObject().get("address").getAsString());
    }

    public static class PayResults {
        final List<Integer> events = new ArrayList<>();

        public void onEventMainThread(BusEvent event) {
            events.add(event.getEventType());
        }
    }

    @Test
    public void depositIsPaidAndConfirmedOnlyWhenPaid() {
        login("13800000002", 0);
        AppPreferences.getInstance(app).setBusinessDeposit(0);
        Activity letter = open(ReleaseLetterActivity.class, null);
        click(letter.findViewById(R.id.titlebar_right_txt));
        assertEquals("农/商户升级说明", text(open(UpgradeActivity.class, next()), R.id.titlebar_title));
        RecyclerView levels = letter.findViewById(R.id.rv);
        StandIn.await(() -> lay(levels).getChildCount() == 3);
        assertEquals("200", text(letter, R.id.tv_deposit_price));
        click(levels.getChildAt(1));
        assertEquals("500", text(letter, R.id.tv_deposit_price));
        int asked = requests("api/wechatpay/getMsg"), confirmed = requests("api/wechatpay/searchOrder");
        click(letter.findViewById(R.id.btn_pay));
        assertEquals("  请确认“我已阅读并同意以上条款", text(dialog(), R.id.tv_content));
        assertEquals(asked, requests("api/wechatpay/getMsg"));
        ((CheckBox) letter.findViewById(R.id.mCheckBox)).setChecked(true);

        PayResults results = new PayResults();
        EventBusHelper.register(results);
        String sn;
        try {
            click(letter.findViewById(R.id.layout_ali));
            click(letter.findViewById(R.id.btn_pay));
            StandIn.await(() -> results.events.contains(1));
            assertEquals("2", server.lastRequest("api/wechatpay/getMsg").p("grade_id"));
            assertEquals("unpaid: nothing confirmed", confirmed, requests("api/wechatpay/searchOrder"));

            click(letter.findViewById(R.id.layout_wx));
            WeChatStandIn.setPayResult(BaseResp.ErrCode.ERR_OK);
            click(letter.findViewById(R.id.btn_pay));
            StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            JsonArray orders = server.table("pay_orders");
            sn = orders.get(orders.size() - 1).getAsJsonObject().get("order_sn").getAsString();
            server.markPaid(sn);
            open(WXPayEntryActivity.class, next());
            StandIn.await(letter::isFinishing);
        } finally {
            EventBusHelper.unregister(results);
        }
        assertEquals(sn + "|1", params(server.lastRequest("api/wechatpay/searchOrder"), "order_sn", "type"));
        assertEquals(1, AppPreferences.getInstance(app).getBusinessDeposit());
        JsonObject user = server.user("13800000002");
        assertEquals("1 Lv2 商户", user.get("is_deposit") + " " + user.get("grade_name").getAsString());
    }

    @Test
    public void publishSendsTheVideosAndPicturesForReview() throws Exception {
        login("13800000001", 3);
        click(openPage("1").findViewById(R.id.tv_edit));
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity edit = open(DirectSellEditActivity.class, next());
        RecyclerView videos = edit.findViewById(R.id.rv_video);
        RecyclerView pics = edit.findViewById(R.id.rv_pic);
        assertEquals(List.of("茶园实拍"), texts(videos, R.id.tv_title));
        assertEquals(2, lay(pics).getChildCount());
        click(lay(videos).getChildAt(0).findViewById(R.id.tv_delete));
        click(edit.findViewById(R.id.tv_submit));
        assertEquals("请添加视频介绍", toast());

        click(edit.findViewById(R.id.iv_upload_pic));
        Dialog picture = dialog();
        click(picture.findViewById(R.id.tv_check));
        assertEquals("请上传图片", toast());
        click(picture.findViewById(R.id.iv_upload));
        pick(edit, "tea.png", "tea");
        type(picture, R.id.et_title, "新茶");
        click(picture.findViewById(R.id.tv_check));
        assertEquals(3, lay(pics).getChildCount());

        click(edit.findViewById(R.id.iv_uploadVideo));
        Dialog video = dialog();
        click(video.findViewById(R.id.iv_upload));
        String clip = pick(edit, "clip.mp4", "video");
        ShadowMediaMetadataRetriever.addMetadata(clip, 18, "720");
        ShadowMediaMetadataRetriever.addMetadata(clip, 19, "1280");
        type(video, R.id.et_title, "采茶");
        click(video.findViewById(R.id.tv_check));
        StandIn.await(() -> texts(videos, R.id.tv_title).equals(List.of("采茶")));

        click(edit.findViewById(R.id.tv_submit));
        StandIn.await(edit::isFinishing);
        assertEquals("已提交审核", toast());
        ApiServer.Req r = server.lastRequest("api/business/release");
        assertEquals("0|采茶|1|2|0|新茶", params(r, "vedio_id_1", "vedio_explain_1", "picture_id_1", "picture_id_2", "picture_id_3", "picture_explain_3"));
        assertEquals("[picture_3, vedio_1] video", new TreeSet<>(r.files.keySet()) + " " + new String(r.files.get("vedio_1").bytes));
        JsonArray works = server.table("works");
        JsonObject work = works.get(works.size() - 1).getAsJsonObject();
        assertEquals("1 1 3", work.get("status") + " " + work.getAsJsonArray("vedio").size() + " " + work.getAsJsonArray("pic").size());
        assertEquals("the page keeps its video until review", 1, server.table("businesses").get(0).getAsJsonObject().getAsJsonArray("vedios").size());
    }
}
