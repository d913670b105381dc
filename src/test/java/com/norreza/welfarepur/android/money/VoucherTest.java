/*
 * Drives VoucherActivity for a logged-in user. The coupon count must equal the number of rows in
 * the server's goods table, and the list must be requested 20 per page. Tapping the first coupon's
 * button starts CouponActivity with a URL that contains the item id the app sent to transferChain.
 * Category tabs start CommodyListActivity with the tapped index, and the guide button starts
 * VoucherGuidActivity, whose right action shows a toast.
 */
package com.norreza.welfarepur.android.money;

import static com.norreza.welfarepur.android.money.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.taobaoke.lists.CommodyListActivity;
import com.norreza.welfarepur.android.ui.voucher.VoucherActivity;
import com.norreza.welfarepur.android.ui.voucher.VoucherGuidActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/** The coupons home: the coupon count and list, a coupon link, the categories, the guide. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void listsCouponsAndOpensACouponLink() {
        ApiServer server = login("13800000001");
        VoucherActivity screen = start(VoucherActivity.class, intent(VoucherActivity.class));
        RecyclerView list = list(screen.getWindow().getDecorView(), R.id.rcyv_vouchjer_ges_like);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(String.valueOf(server.table("goods").size()), text(screen, R.id.tv_quan_num));
        assertEquals("20", server.lastRequest("api/taobaoke/searchCoupons").p("pageSize"));
        // Called only to lay the list out so that getChildAt(0) exists; the returned texts are not
        // used.
        rows(list);
        click(list.getChildAt(0).findViewById(R.id.lly_btn_quan));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent coupon = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupon.getComponent().getClassName());
        // The id sent in the transfer request ties the opened URL to the tapped item.
        String numIid = server.lastRequest("api/taobaoke/transferChain").p("num_iid");
        assertTrue(coupon.getStringExtra("coupon_url").contains(numIid));
    }

    @Test
    public void categoriesAndGuide() {
        login("13800000001");
        VoucherActivity screen = start(VoucherActivity.class, intent(VoucherActivity.class));
        RecyclerView tabs = list(screen.getWindow().getDecorView(), R.id.rcy_comdy_list);
        // Lays the tabs out; child 2 is the third tab, so the intent must carry index 2.
        rows(tabs);
        click(tabs.getChildAt(2).findViewById(R.id.root));
        // No wait is needed, because click already idled after the tap.
        Intent category = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodyListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra("index", -1));
        click(screen, R.id.image_btn_quan_guid);
        assertEquals(VoucherGuidActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not launch started intents, so the guide screen is built directly to
        // test its right action.
        VoucherGuidActivity guide = start(VoucherGuidActivity.class, intent(VoucherGuidActivity.class));
        guide.onRightClick();
        assertEquals("刷新成功", toast());
    }
}
