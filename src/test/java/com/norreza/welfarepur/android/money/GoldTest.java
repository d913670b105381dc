/*
 * Robolectric tests of the gold screens against the stub ApiServer, each test logging in through
 * the Screens helpers and tearDown calling finish. The first checks that the exchange input is
 * capped at the user's gold, that a confirmed exchange sends the amount and reloads the count, and
 * that the right action opens the records. The second adds records so the list spans more than one
 * page of 15, makes the page-2 load fail on an unparseable gold value, then repairs that value and
 * checks that a retry asks for page 2 again and grows the list.
 */
package com.norreza.welfarepur.android.money;

import static com.norreza.welfarepur.android.money.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.ui.records.GoldenRecordActivity;
import com.norreza.welfarepur.android.ui.records.MyGoldenScoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/** Exchanging gold for balance, and the gold records page by page. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest {

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void exchangeReloadsTheGoldCount() {
        ApiServer server = login("13800000001");
        int gold = server.user("13800000001").get("gold_num").getAsInt();
        MyGoldenScoreActivity screen = start(MyGoldenScoreActivity.class, intent(MyGoldenScoreActivity.class));
        await(() -> text(screen, R.id.tv_score_num).equals(String.valueOf(gold)));
        EditText input = screen.findViewById(R.id.et_input_num);
        // Typing one more than the user holds is replaced by the user's gold count.
        input.setText(String.valueOf(gold + 1));
        assertEquals(String.valueOf(gold), input.getText().toString());
        input.setText("100");
        assertTrue(screen.findViewById(R.id.btn_recharge).isEnabled());
        click(screen, R.id.btn_recharge);
        clickInDialog(R.id.tv_check);
        // The count shown is reloaded from the server, so it must drop by exactly the 100
        // exchanged.
        await(() -> text(screen, R.id.tv_score_num).equals(String.valueOf(gold - 100)));
        assertEquals("100", server.lastRequest("api/user/exchange_gold").p("gold"));
        screen.onRightClick();
        assertEquals(GoldenRecordActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsLoadTheNextPageAtTheEndOfTheList() {
        ApiServer server = login("13800000002");
        // The oldest record, on page 2, first with a gold count the app cannot read.
        JsonObject unreadable = new JsonObject();
        unreadable.addProperty("user_id", 2);
        unreadable.addProperty("type", 1);
        unreadable.addProperty("gold", "十");
        unreadable.addProperty("create_time", "2000-01-01 10:00:00");
        server.edit(db -> {
            // Twenty added records plus the user's existing ones exceed one page of 15, so
            // reaching the end of the list requests page 2, where the oldest record sits.
            for (int i = 0; i < 20; i++) {
                JsonObject record = new JsonObject();
                record.addProperty("user_id", 2);
                record.addProperty("type", 1 + i % 4);
                record.addProperty("gold", 10 + i);
                record.addProperty("create_time", String.format("2026-10-%02d 10:00:00", 1 + i));
                db.getAsJsonArray("gold_records").add(record);
            }
            db.getAsJsonArray("gold_records").add(unreadable);
        });
        try {
            GoldenRecordActivity screen = start(GoldenRecordActivity.class, intent(GoldenRecordActivity.class));
            RecyclerView list = list(screen.getWindow().getDecorView(), R.id.rcy_list);
            await(() -> list.getAdapter().getItemCount() > 0);
            int firstPage = list.getAdapter().getItemCount();
            assertEquals("15", server.lastRequest("api/user/gold_record").p("pageSize"));
            rows(list);
            // Scrolling far past the end reaches the last row and triggers the next page load.
            list.scrollBy(0, 100000);
            await(() -> "数据解析异常".equals(toast()));
            ApiServer.Req failed = server.lastRequest("api/user/gold_record");
            assertEquals("2", failed.p("page"));

            // The same object is in the server data, so changing it repairs the stored record.
            server.edit(db -> unreadable.addProperty("gold", 10));
            screen.onLoadMore();
            // A new request object shows the retry reached the server; its page must still be 2
            // because the failed load did not advance the page.
            await(() -> server.lastRequest("api/user/gold_record") != failed);
            assertEquals("2", server.lastRequest("api/user/gold_record").p("page"));
            await(() -> list.getAdapter().getItemCount() > firstPage);
        } finally {
            // Removes the unreadable record even when an assertion fails.
            server.edit(db -> db.getAsJsonArray("gold_records").remove(unreadable));
        }
    }
}
