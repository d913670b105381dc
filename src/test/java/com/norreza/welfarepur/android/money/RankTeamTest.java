/*
 * Checks the rank list and team screens against the ApiServer returned by login. The rank screen
 * must request both ranking endpoints, and its second fragment must list rows carrying order-count
 * and commission text. The team screen must request levels 1 and 2 and show rows with the counts.
 * A user without a team gets an invite prompt that starts InviteFriendsActivity. Each test logs in
 * by mobile and starts its screen through Screens, and tearDown destroys it.
 */
package com.norreza.welfarepur.android.money;

import static com.norreza.welfarepur.android.money.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.ui.user.group.MyGroupActivity;
import com.norreza.welfarepur.android.ui.user.invited.InviteFriendsActivity;
import com.norreza.welfarepur.android.ui.user.rank.RankListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.ApiServer;

/** The rankings of yesterday and of seven days, and the team by level with its counts. */
@RunWith(RobolectricTestRunner.class)
public class RankTeamTest {

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void rankingsOfYesterdayAndOfSevenDays() {
        ApiServer server = login("13800000001");
        RankListActivity screen = start(RankListActivity.class, intent(RankListActivity.class));
        // Both ranking requests must be on record before the pages are inspected, so the
        // assertions don't run before any data was asked for.
        await(() -> server.lastRequest("api/finance/yesterdayRank") != null
                && server.lastRequest("api/finance/sevenDaysRank") != null);
        // Index 1 of the fragment manager's list is taken as the seven-day page.
        Fragment sevenDays = page(screen, 1);
        RecyclerView list = list(sevenDays.getView(), R.id.recycler_view);
        // Waits for more than one adapter item before laying rows out, so the first child is a
        // data row.
        await(() -> list.getAdapter().getItemCount() > 1);
        // rows lays the list out and joins each child's texts with "|", so the first entry holds
        // every text of the first row.
        String first = rows(list).get(0);
        assertTrue(first, first.contains("订单数:") && first.contains("预计抽佣:￥"));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Moving the pager to index 1 must switch the label to the seven-day string resource.
        assertEquals(screen.getString(R.string.rank_7_day), text(screen, R.id.tv_lable));
    }

    @Test
    public void teamListsLevelOneWithTheCounts() {
        ApiServer server = login("13800000001");
        MyGroupActivity screen = start(MyGroupActivity.class, intent(MyGroupActivity.class).putExtra("invite_code", "INV001"));
        RecyclerView list = list(page(screen, 0).getView(), R.id.recycler_view);
        // Both the list and the fans count must be filled before reading, because they can arrive
        // from separate requests.
        await(() -> list.getAdapter().getItemCount() > 0 && !text(screen, R.id.tv_fans).isEmpty());
        // Requests for both levels must have been sent, even though only the level-one list is
        // read below.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/user/getMyTeam") && r.p("level").equals("1")));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/user/getMyTeam") && r.p("level").equals("2")));
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.size() > 0 && !rows.get(0).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_info).getVisibility());
    }

    @Test
    public void anEmptyTeamOffersToInvite() {
        // The data for this mobile yields an empty team, which is what makes the invite prompt and
        // bottom layout visible.
        login("13800000005");
        MyGroupActivity screen = start(MyGroupActivity.class, intent(MyGroupActivity.class).putExtra("invite_code", "INV005"));
        await(() -> screen.findViewById(R.id.tv_invite).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        click(screen, R.id.tv_invite);
        // getNextStartedActivity consumes the pending intent, so it can be read only once.
        assertEquals(InviteFriendsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
