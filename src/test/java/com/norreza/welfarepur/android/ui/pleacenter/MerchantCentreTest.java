/*
 * Runs the merchant centre screens under Robolectric against the ApiServer. These are
 * SaleEditActivity with its MyProjFragment and MyAdFragment lists, EditMyProjActivity,
 * EditMyAdUpdateActivity, AdPayActivity and EditMyAdUpdateAuthEdActivity. setUp logs in as
 * 13800000001, and tests that need another user replace the token before building their activity.
 * Tests change the server's JSON tables through server.edit, drive the screens with click and
 * pick, then check lastRequest, table contents and the toast text read from ToastUtils. Tests that
 * append to or reseed the works table put it back afterwards.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.ui.direct_selling.det.DirectSellingDetActivity;
import com.norreza.welfarepur.android.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The farmer / merchant centre against the server stand-in, each job opened the way the
 * app opens it: the centre and its two lists (pages of 15), publishing and cancelling a work (with
 * the picker and compressor stand-ins), drafting and paying for an ad (the Alipay stand-in answers
 * unpaid; a paid answer is marked on the server and announced as BusEvent 0, as the pay host
 * does), and changing, closing and refunding a submitted ad.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantCentreTest {
    ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        // The tests treat this login as user_id 1, whose works and release count they edit through
        // the server.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserToken(server.tokenFor("13800000001"));
    }

    /** The text of the app's shared toast (ToastUtils keeps one Toast and changes its text). */
    static String toast() {
        try {
            // The private static field "toast" of ToastUtils is read by reflection. It stays null
            // until the first toast, in which case null is returned.
            java.lang.reflect.Field f = com.norreza.welfarepur.android.utils.ToastUtils.class.getDeclaredField("toast");
            f.setAccessible(true);
            Object t = f.get(null);
            if (t == null) return null;
            // Shadow.extract gives the Robolectric shadow of that Toast, and its private "text"
            // field holds the last text set on it.
            Object sh = org.robolectric.shadow.api.Shadow.extract(t);
            java.lang.reflect.Field m = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            m.setAccessible(true);
            return (String) m.get(sh);
        } catch (Exception e) {
            // Any reflection failure, such as a renamed field, is rethrown unchecked so the test
            // fails at once.
            throw new RuntimeException(e);
        }
    }

    /** ButterKnife's click debounce is re-armed by a post to the main looper: idle around clicks. */
    static void click(View v) {
        // This only idles the main looper, so tests that depend on a server answer wait for it
        // themselves with StandIn.await.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void layout(View v) {
        // The layout covers one screen of 1080 by 1920 pixels, so only rows inside that height get
        // view holders. That covers position 0 and the first-screen rows the tests use.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    File file(String name) throws Exception {
        // Files go in the app's files directory and are overwritten on each call. The fixed bytes
        // only make the file exist and be non-empty.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return f;
    }

    /** Answers the picker the screen has just opened (request 188) with one file. */
    void pick(Activity a, File f) {
        ShadowActivity sa = shadowOf(a);
        // The screen must have just started an activity for a result, or the assert fails. The
        // request is taken from the queue, so each call to pick answers one open request.
        ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
        assertNotNull(req);
        List<LocalMedia> list = new ArrayList<>();
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        list.add(m);
        // One LocalMedia holding the file's absolute path is wrapped by
        // PictureSelector.putIntentResult and delivered as RESULT_OK to the request's intent.
        sa.receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    @Test
    public void centreOpensAtPageAndLoadsHeaderAndWorks() {
        // page_index 1 opens the centre on its second page.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SaleEditActivity.class).putExtra("page_index", 1);
        final SaleEditActivity a = Robolectric.buildActivity(SaleEditActivity.class, i).setup().get();
        assertEquals(1, a.viewPager.getCurrentItem());
        // The header texts come from the server, so the level is awaited before the type is
        // checked.
        StandIn.await(() -> "Lv2 商户".equals(a.tvLevel.getText().toString()));
        assertEquals("商户直销", a.tvType.getText().toString());
        assertTrue(a.getCurrentTab() > 0);
        // Switching to page 0 brings up the works list, and its fragment is found by type among
        // the activity's fragments.
        a.viewPager.setCurrentItem(0);
        MyProjFragment found = null;
        for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof MyProjFragment) found = (MyProjFragment) x;
        final MyProjFragment f = found;
        // The logged-in user's seeded works fill at least three rows, requested with page_size 15.
        StandIn.await(() -> f.recyclerView.getAdapter() != null && f.recyclerView.getAdapter().getItemCount() >= 3);
        assertEquals("15", server.lastRequest("api/business/work_list").p("page_size"));
        // With releases left, the publish button opens EditMyProjActivity.
        click(f.btnDo);
        assertEquals(EditMyProjActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anApprovedWorkOpensItsOwnPage() {
        // User 13800000004 owns the approved work whose title is matched below.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserToken(server.tokenFor("13800000004"));
        SaleEditActivity a = Robolectric.buildActivity(SaleEditActivity.class).setup().get();
        MyProjFragment found = null;
        for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof MyProjFragment) found = (MyProjFragment) x;
        final MyProjFragment f = found;
        StandIn.await(() -> f.recyclerView.getAdapter() != null && f.recyclerView.getAdapter().getItemCount() > 0);
        layout(f.recyclerView);
        for (int i = 0; i < f.recyclerView.getChildCount(); i++) {
            View row = f.recyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_time);
            // Rows are matched by the text of tv_time, which shows the work's title, and the
            // matching row's lly_root is clicked.
            if (name != null && name.getText().toString().equals("农家散养土鸡蛋上市")) click(row.findViewById(R.id.lly_root));
        }
        Intent opened = shadowOf(a).getNextStartedActivity();
        // The work id travels as the string extra "det_id". The same intent then builds the detail
        // page, which must show the title and the owner's mobile.
        assertEquals("4", opened.getStringExtra("det_id"));
        ActivityController<DirectSellingDetActivity> page = Robolectric.buildActivity(DirectSellingDetActivity.class, opened).setup();
        try {
            TextView title = page.get().findViewById(R.id.tv_title), mobile = page.get().findViewById(R.id.tv_mobile);
            StandIn.await(() -> title.getText().toString().equals("农家散养土鸡蛋上市"));
            assertEquals("联系电话:13800000004", mobile.getText().toString());
        } finally {
            page.pause().stop().destroy(); // off the event bus
        }
    }

    @Test
    public void noReleasesLeftOpensTheDepositPage() {
        // This account's releases are used up, so publishing must be refused.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserToken(server.tokenFor("13800000003"));
        final SaleEditActivity a = Robolectric.buildActivity(SaleEditActivity.class).setup().get();
        // Waiting for the type text makes sure the user's data has arrived before the tap.
        StandIn.await(() -> "农户直销".equals(a.tvType.getText().toString()));
        MyProjFragment f = null;
        for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof MyProjFragment) f = (MyProjFragment) x;
        click(f.btnDo);
        // The refusal toast is read right after the click, and the deposit page must be the next
        // activity started.
        assertEquals("发布次数已用完", toast());
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("ReleaseLetterActivity"));
    }

    @Test
    public void worksLoadMoreAfterAFullPage() {
        // The works table is read before seeding so that the test's last step can set it back as
        // the works table.
        JsonArray seeded = server.table("works");
        server.edit(db -> {
            JsonArray works = db.getAsJsonArray("works");
            int n = 0;
            // Counts user 4's works, then adds copies of the first work until that user has 17.
            // For example, with 2 seeded works, k runs from 2 to 16 and adds 15. Each copy gets
            // work_id 500 + k, so the ids differ.
            for (JsonElement w : works) if (w.getAsJsonObject().get("user_id").getAsInt() == 4) n++;
            for (int k = n; k < 17; k++) {
                JsonObject w = works.get(0).getAsJsonObject().deepCopy();
                w.addProperty("work_id", 500 + k);
                w.addProperty("user_id", 4);
                works.add(w);
            }
        });
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserToken(server.tokenFor("13800000004"));
        final SaleEditActivity a = Robolectric.buildActivity(SaleEditActivity.class).setup().get();
        MyProjFragment found = null;
        for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof MyProjFragment) found = (MyProjFragment) x;
        final MyProjFragment f = found;
        // Waits for the first page of 15; the adapter then reports 16.
        StandIn.await(() -> f.recyclerView.getAdapter() != null && f.recyclerView.getAdapter().getItemCount() >= 15);
        assertEquals(16, f.recyclerView.getAdapter().getItemCount());
        // onLoadMore is called directly and must request page 2, after which the count is 17.
        f.onLoadMore();
        StandIn.await(() -> f.recyclerView.getAdapter().getItemCount() == 17);
        assertEquals("2", server.lastRequest("api/business/work_list").p("page"));
        server.edit(db -> db.add("works", seeded));
    }

    @Test
    public void publishWork() throws Exception {
        final EditMyProjActivity a = Robolectric.buildActivity(EditMyProjActivity.class).setup().get();
        // Validation runs in order, title first and then picture, each with its own toast.
        click(a.findViewById(R.id.btn_do));
        assertEquals("请填写标题", toast());
        ((EditText) a.findViewById(R.id.et_proj_title)).setText("新作品");
        click(a.findViewById(R.id.btn_do));
        assertEquals("请选择作品图片", toast());
        RecyclerView rv = a.findViewById(R.id.recyclerView_pics);
        layout(rv);
        // Tapping the add cell at position 0 opens the picker that pick then answers.
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_video));
        pick(a, file("w1.png"));
        // The size is taken before the submit, so the publish must add exactly one row.
        int before = server.table("works").size();
        click(a.findViewById(R.id.btn_do));
        StandIn.await(a::isFinishing);
        ApiServer.Req r = server.lastRequest("api/business/release_new");
        assertEquals("新作品", r.p("title"));
        // pic_file_id must be the numeric id returned by the picture upload.
        assertTrue(r.p("pic_file_id").matches("\\d+"));
        assertEquals(before + 1, server.table("works").size());
        Intent next = shadowOf(a).getNextStartedActivity();
        // After publishing, the screen finishes and opens the centre.
        assertEquals(SaleEditActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void publishWorkWithVideo() throws Exception {
        final EditMyProjActivity a = Robolectric.buildActivity(EditMyProjActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_proj_title)).setText("带视频的作品");
        // The video cell opens the picker before the picture cell does, so the first pick answers
        // with the video.
        click(a.findViewById(R.id.rly_btn_video_item));
        File v = file("v1.mp4");
        // Metadata for the file's path is registered before the pick, so the retriever has values
        // for it when the screen reads the video.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(v.getAbsolutePath(), 18, "720");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(v.getAbsolutePath(), 19, "1280");
        pick(a, v);
        RecyclerView rv = a.findViewById(R.id.recyclerView_pics);
        layout(rv);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_video));
        pick(a, file("w2.png"));
        // a refused publish after the uploads: the next submit uploads and publishes again
        row("users", "user_id", 1, "release_last_times", 0);
        click(a.findViewById(R.id.btn_do));
        StandIn.await(() -> "发布次数已用完".equals(toast()));
        row("users", "user_id", 1, "release_last_times", 5);
        click(a.findViewById(R.id.btn_do));
        StandIn.await(a::isFinishing);
        ApiServer.Req r = server.lastRequest("api/business/release_new");
        // The accepted publish carries a numeric video id.
        assertTrue(r.p("vedio_file_id").matches("\\d+"));
    }

    /** Sets a property of the live row whose key has the value. */
    void row(String table, String key, int value, String property, int to) {
        // Every row whose key matches gets the property, not only the first. A row that lacks the
        // key makes the lookup throw.
        server.edit(db -> {
            for (JsonElement e : db.getAsJsonArray(table)) {
                if (e.getAsJsonObject().get(key).getAsInt() == value) e.getAsJsonObject().addProperty(property, to);
            }
        });
    }

    @Test
    public void resubmitRefusedWorkKeepsItsVideoUntilDeleted() {
        // Work 90 belongs to user 1, has status 2, and already has picture 804 and video 809 on
        // the server. It is appended last, which the cleanup relies on.
        server.edit(db -> db.getAsJsonArray("works").add(new com.google.gson.JsonParser().parse("{\"work_id\": 90, \"user_id\": 1,"
                + " \"title\": \"重拍\", \"status\": 2, \"pic\": [{\"id\": 804, \"save_name\": \"p.png\"}], \"vedio\": [{\"id\": 809, \"save_name\": \"v.png\"}]}")));
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), EditMyProjActivity.class).putExtra("workId", 90);
            final EditMyProjActivity a = Robolectric.buildActivity(EditMyProjActivity.class, i).setup().get();
            // Status 2 shows as 审核失败, which means the screen has loaded the work.
            StandIn.await(() -> "审核失败".equals(a.tvAuthState.getText().toString()));
            // Giving the work to user 4 makes the server answer 作品不存在 to user 1's resubmit, and
            // giving it back lets the next submit through.
            row("works", "work_id", 90, "user_id", 4);
            click(a.findViewById(R.id.btn_do));
            StandIn.await(() -> "作品不存在".equals(toast()));
            row("works", "work_id", 90, "user_id", 1);
            click(a.findViewById(R.id.btn_do));
            StandIn.await(a::isFinishing);
            // The resubmit sends the existing video id 809 without a new pick.
            assertEquals("809", server.lastRequest("api/business/release_new").p("vedio_file_id"));

            // Status goes back to 2 so that a reopened screen shows the refused work again.
            row("works", "work_id", 90, "status", 2);
            final EditMyProjActivity again = Robolectric.buildActivity(EditMyProjActivity.class, i).setup().get();
            StandIn.await(() -> "审核失败".equals(again.tvAuthState.getText().toString()));
            // Deleting the video before resubmitting makes the request's vedio_file_id empty.
            click(again.findViewById(R.id.btn_del));
            click(again.findViewById(R.id.btn_do));
            StandIn.await(again::isFinishing);
            assertEquals("", server.lastRequest("api/business/release_new").p("vedio_file_id"));
        } finally {
            // Removes the last row of works, which is work 90 as long as nothing else was
            // appended.
            server.edit(db -> db.getAsJsonArray("works").remove(db.getAsJsonArray("works").size() - 1));
        }
    }

    @Test
    public void cancelRefusedWork() {
        // Work 3 loads as a refused work of the logged-in user, and cancelling it finishes the
        // screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditMyProjActivity.class).putExtra("workId", 3);
        final EditMyProjActivity a = Robolectric.buildActivity(EditMyProjActivity.class, i).setup().get();
        StandIn.await(() -> "审核失败".equals(a.tvAuthState.getText().toString()));
        click(a.findViewById(R.id.btn_cancle));
        StandIn.await(a::isFinishing);
    }

    @Test
    public void draftAndPayAd() throws Exception {
        // Clearing UserPrefs starts the test with no saved draft.
        UserPrefs.getInstance().clear();
        final EditMyAdUpdateActivity a = Robolectric.buildActivity(EditMyAdUpdateActivity.class).setup().get();
        // The shop name is filled in from the server before any check runs.
        StandIn.await(() -> a.etShopName.getText().length() > 0);
        click(a.findViewById(R.id.btn_next));
        assertEquals("请选择海报", toast());
        // The default logo satisfies the poster check, so the next error is the missing title.
        click(a.findViewById(R.id.tv_default_logo));
        click(a.findViewById(R.id.btn_next));
        assertEquals("请输入广告标题", toast());
        a.etAdTitle.setText("开业大酬宾");
        a.etAdDet.setText("全场八折");
        // Saving stores a draft, and a newly built editor shows that draft again before any
        // picture is chosen.
        click(a.findViewById(R.id.btn_save));
        assertEquals("保存成功", toast());
        final EditMyAdUpdateActivity again = Robolectric.buildActivity(EditMyAdUpdateActivity.class).setup().get();
        assertEquals("开业大酬宾", again.etAdTitle.getText().toString());
        // The picture is added on the first editor, which then goes on to the pay screen.
        layout(a.rcyAddPic);
        click(a.rcyAddPic.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_video));
        pick(a, file("ad1.png"));
        click(a.findViewById(R.id.btn_next));
        Intent payIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(AdPayActivity.class.getName(), payIntent.getComponent().getClassName());

        final AdPayActivity p = Robolectric.buildActivity(AdPayActivity.class, payIntent).setup().get();
        // An amount under 1000 gold is refused, while 2000 gives a shown price of ￥21.20.
        p.tvBitCorn.setText("500");
        click(p.btnPay);
        assertEquals("购买的金币数，不得小于1000金币", toast());
        p.tvBitCorn.setText("2000");
        assertEquals("￥21.20", p.tvPayPrice.getText().toString());
        // A read reward of 3 is raised to the minimum of 5 as it is set.
        p.tvPerReadCoin.setText("3");
        assertEquals("5", p.tvPerReadCoin.getText().toString());
        click(p.btnPay);
        assertEquals("请设置分享赚金币", toast());
        // Share reward and days are checked in that order, one toast per tap.
        p.tvPerShareCoin.setText("8");
        click(p.btnPay);
        assertEquals("请设置周期", toast());
        p.tvShowDays.setText("7");
        click(p.btnPay);
        StandIn.await(() -> "支付失败".equals(toast()));
        // Paying applies the banner with the uploaded picture's numeric id and creates an alipay
        // order before the payment reports 支付失败.
        ApiServer.Req apply = server.lastRequest("api/business/apply_banner");
        assertEquals("开业大酬宾", apply.p("title"));
        assertTrue(apply.p("shop_image").matches("\\d+"));
        assertEquals("alipay", server.lastRequest("api/business/create_order").p("pay_way"));

        // The newest pay order is marked paid on the server and BusEvent 0 is posted, after which
        // the screen finishes with 广告发布成功.
        JsonArray orders = server.table("pay_orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        server.markPaid(order.get("recharge_id").getAsString());
        EventBusHelper.post(new BusEvent(0));
        StandIn.await(p::isFinishing);
        assertEquals("广告发布成功", toast());
        assertEquals("", UserPrefs.getInstance().getEmail());
        Intent centre = shadowOf(p).getNextStartedActivity();
        // The centre opens on page 1, the ad list.
        assertEquals(1, centre.getIntExtra("page_index", 0));
        int status = -1;
        for (JsonElement e : server.table("ads")) {
            if ("开业大酬宾".equals(e.getAsJsonObject().get("title").getAsString())) status = e.getAsJsonObject().get("check_status").getAsInt();
        }
        // The new ad ends at check_status 3, the value shown as 审核中 in refundAdUnderReview.
        assertEquals(3, status);
    }

    @Test
    public void adPictureGoneAtPayTimeIsReportedAndNothingIsApplied() throws Exception {
        UserPrefs.getInstance().clear();
        final EditMyAdUpdateActivity a = Robolectric.buildActivity(EditMyAdUpdateActivity.class).setup().get();
        StandIn.await(() -> a.etShopName.getText().length() > 0);
        click(a.findViewById(R.id.tv_default_logo));
        a.etAdTitle.setText("清仓特卖");
        a.etAdDet.setText("全场五折");
        layout(a.rcyAddPic);
        click(a.rcyAddPic.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_video));
        File picture = file("ad2.png");
        pick(a, picture);
        click(a.findViewById(R.id.btn_next));
        ActivityController<AdPayActivity> pay = Robolectric.buildActivity(AdPayActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        final AdPayActivity p = pay.get();
        // The picture is deleted only after the pay screen is open, so the upload at pay time
        // finds it gone.
        assertTrue(picture.delete());
        p.tvBitCorn.setText("2000");
        p.tvPerReadCoin.setText("5");
        p.tvPerShareCoin.setText("8");
        p.tvShowDays.setText("7");
        // This is the last banner request before paying, and assertSame then shows that no new
        // apply was recorded.
        ApiServer.Req applied = server.lastRequest("api/business/apply_banner");
        click(p.btnPay);
        try {
            StandIn.await(() -> "文件不存在，请重新选择".equals(toast()));
            assertSame(applied, server.lastRequest("api/business/apply_banner"));
        } finally {
            // Without the mend the upload thread retries the missing file forever: stop it.
            java.lang.reflect.Field failed = AdPayActivity.class.getDeclaredField("uploadFailed");
            failed.setAccessible(true);
            failed.setBoolean(p, true);
            pay.pause().stop().destroy(); // off the event bus
            // Clearing UserPrefs keeps this draft from reaching later tests.
            UserPrefs.getInstance().clear();
        }
    }

    static MyAdFragment.AdAdapter adapterOf(MyAdFragment f) {
        try {
            // The fragment keeps its adapter in a private field, read by reflection to get the
            // entity at position 0; failures are rethrown unchecked.
            java.lang.reflect.Field a = MyAdFragment.class.getDeclaredField("adapter");
            a.setAccessible(true);
            return (MyAdFragment.AdAdapter) a.get(f);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void adListOpensDetailOrEditor() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SaleEditActivity.class).putExtra("page_index", 1);
        final SaleEditActivity a = Robolectric.buildActivity(SaleEditActivity.class, i).setup().get();
        MyAdFragment found = null;
        for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof MyAdFragment) found = (MyAdFragment) x;
        final MyAdFragment f = found;
        StandIn.await(() -> f.recyclerView.getAdapter() != null && f.recyclerView.getAdapter().getItemCount() > 0);
        layout(f.recyclerView);
        com.norreza.welfarepur.android.entity.PleasnaAdEntity first =
                (com.norreza.welfarepur.android.entity.PleasnaAdEntity) adapterOf(f).getItem(0);
        click(f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root));
        Intent next = shadowOf(a).getNextStartedActivity();
        // An ad with check_status 1 opens the public detail with "adadid", and any other status
        // opens the editor with "AD_ID"; both carry the ad id.
        if (first.getCheck_status() == 1) {
            assertTrue(next.getComponent().getClassName().endsWith("AdSpreadDetaiActivity"));
            assertEquals(first.getAd_id(), next.getIntExtra("adadid", 0));
        } else {
            assertEquals(EditMyAdUpdateAuthEdActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(first.getAd_id(), next.getIntExtra("AD_ID", 0));
        }
        // The button opens a blank ad editor.
        click(f.btnDo);
        assertEquals(EditMyAdUpdateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeGoldThenClose() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditMyAdUpdateAuthEdActivity.class).putExtra("AD_ID", 1);
        final EditMyAdUpdateAuthEdActivity a = Robolectric.buildActivity(EditMyAdUpdateAuthEdActivity.class, i).setup().get();
        // Waiting for ad 1's shop name makes sure the form is loaded before it is edited.
        StandIn.await(() -> "福利优品店".equals(a.etShopName.getText().toString()));
        // A read reward below 5 is refused with a toast, and 12 is then sent as gold "12".
        a.tvPerReadCoin.setText("3");
        click(a.btnSave);
        assertEquals("最小阅读赚金币不能少于5", toast());
        a.tvPerReadCoin.setText("12");
        click(a.btnSave);
        StandIn.await(() -> "提交成功".equals(toast()));
        assertEquals("12", server.lastRequest("api/extension/chengeGold").p("gold"));
        // Cancelling closes the ad, sent as shop_id 1, and finishes the screen.
        click(a.btnCancle);
        StandIn.await(a::isFinishing);
        assertEquals("1", server.lastRequest("api/extension/closeAd").p("shop_id"));
    }

    @Test
    public void refundAdUnderReview() {
        server.edit(db -> {
            // A copy of the first ad gets shop id 99 and check_status 3, which shows as 审核中.
            // Cancelling it requests a refund with ad_id 99.
            JsonObject ad = db.getAsJsonArray("ads").get(0).getAsJsonObject().deepCopy();
            ad.addProperty("shop_id", 99);
            ad.addProperty("check_status", 3);
            db.getAsJsonArray("ads").add(ad);
        });
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditMyAdUpdateAuthEdActivity.class).putExtra("AD_ID", 99);
        final EditMyAdUpdateAuthEdActivity a = Robolectric.buildActivity(EditMyAdUpdateAuthEdActivity.class, i).setup().get();
        StandIn.await(() -> "审核中".equals(a.tvAuthState.getText().toString()));
        click(a.btnCancle);
        StandIn.await(a::isFinishing);
        assertEquals("广告取消成功", toast());
        assertEquals("99", server.lastRequest("api/business/ad_refund").p("ad_id"));
    }
}
