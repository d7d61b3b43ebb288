/*
 * Drives the home screen's benefits tab against the test server. Each test logs in a user or stays
 * a guest, opens the tab, and taps its sign-in button, floating icon or task rows. It then checks
 * both the views and the server's tables. The fields are filled by openBenefits and read by
 * taskState, while signedDaysAgo seeds sign-in history before any screen starts. Sign-in is
 * checked for its reward, its once-a-day rule and its streak count, and tasks for their gold,
 * their ad gate and where they lead.
 */
package com.obdelia.audio.benefits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.obdelia.audio.R;
import com.obdelia.audio.utils.AdUtils;
import com.obdelia.audio.view.activity.HomeActivity;
import com.obdelia.audio.view.activity.InviteFriendsActivity;
import com.obdelia.audio.view.activity.LoginActivity;
import com.obdelia.audio.view.activity.MyGoldActivity;
import com.obdelia.audio.view.adapter.MyTaskAdapter;
import com.obdelia.audio.view.fragment.BenefitsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;

/** The 福利 tab of the home screen: gold, sign-in, tasks. */
public class BenefitsTabTest extends ScreenTest {
    /**
     * Set by openBenefits or directly by a test; recreate hands back a new instance, so tests
     * reassign it afterwards.
     */
    private HomeActivity home;
    private BenefitsFragment benefits;
    /**
     * Root view of the tab fragment; the text helper finds the gold, streak and sign labels below
     * it.
     */
    private View tab;
    /**
     * Task list; once loaded its adapter holds four tasks, of which rows 0, 1 and 3 are tapped
     * below.
     */
    private RecyclerView tasks;

    /** Home, switched to the 福利 tab the way the app does, with its tasks loaded. */
    private void openBenefits() {
        // With a null intent home opens on its default tab, and the benefits tab is reached the
        // way the app reaches it: by posting the string on the default EventBus.
        home = start(HomeActivity.class, null);
        EventBus.getDefault().post("benefits");
        // The fragment is looked up by its tag, which is the tab's title.
        benefits = (BenefitsFragment) home.getSupportFragmentManager().findFragmentByTag("福利");
        tab = benefits.getView();
        tasks = tab.findViewById(R.id.rv_task);
        // Tasks arrive from the server asynchronously, and the row helper finds no view holder
        // until the adapter holds all four.
        waitFor(() -> ((MyTaskAdapter) tasks.getAdapter()).getData().size() == 4);
    }

    private String taskState(int position) {
        // The row helper lays the list out first, so a view holder exists even for a row that is
        // not yet on screen.
        return ((TextView) row(tasks, position, R.id.bltv_withdraw)).getText().toString();
    }

    /**
     * Each argument is a number of days before today and gives one sign_ins row for user 1; a gap
     * in the numbers breaks the streak.
     */
    private static void signedDaysAgo(int... days) {
        for (int day : days) {
            JsonObject sign = new JsonObject();
            sign.addProperty("user_id", 1);
            // LocalDate prints ISO-8601 text relative to the real today, so the seeded rows move
            // with the calendar.
            sign.addProperty("date", LocalDate.now().minusDays(day).toString());
            server.db.insert("sign_ins", sign);
        }
    }

    @Test
    public void tabShowsGoldSignDaysAndTasksAndSignsInOncePerDay() {
        login(1);
        openBenefits();
        // The gold sum and the rule text come from separate requests, so both are waited for
        // before anything is asserted.
        waitFor(() -> "1200".equals(text(tab, R.id.tv_gold_sum)) && !text(tab, R.id.tv_sign_rule).isEmpty());
        assertEquals("已连续签到0天", text(tab, R.id.tv_sign_days));
        assertEquals("观看视频", ((MyTaskAdapter) tasks.getAdapter()).getData().get(1).getName());
        assertEquals("去完成", taskState(1));

        // Signing in adds 10 gold (1200 to 1210), turns the button to the already-signed label and
        // sets the streak to 1.
        tab.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "1210".equals(text(tab, R.id.tv_gold_sum)) && "今日已签到".equals(text(tab, R.id.tv_sign)));
        assertEquals("已连续签到1天", text(tab, R.id.tv_sign_days));
        // The reward dialog is a child of the fragment under the tag sign_in; idling the main
        // looper after the click lets the dismissal finish before the tag is checked again.
        DialogFragment dialog = (DialogFragment) benefits.getChildFragmentManager().findFragmentByTag("sign_in");
        dialog.getDialog().findViewById(R.id.bltv_isee).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(benefits.getChildFragmentManager().findFragmentByTag("sign_in"));
        // The activity keeps its own signed-today flag and hides the floating sign icon, so both
        // must agree with the tab.
        assertTrue(home.isTodayIsSigned());
        assertEquals(View.GONE, home.findViewById(R.id.iv_flow_sign).getVisibility());
        // The newest wallet_logs row is this reward, named for day 1 of the streak.
        assertEquals("签到第1天", server.db.table("wallet_logs").get(server.db.table("wallet_logs").size() - 1).get("type_msg").getAsString());

        // A second tap on the same day only brings a toast; gold and the single sign_ins row show
        // that no second reward was paid.
        tab.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1210", user(1).get("gold_coin").getAsString());
        assertEquals(1, server.db.table("sign_ins").size());
    }

    @Test
    public void floatingIconSignsInAndTheSeventhDayInARowBringsAGift() {
        // Days 1 to 6 before today are in a row and day 8 lies past a gap at day 7, so today's
        // sign-in is the seventh day in a row and the older row does not count.
        signedDaysAgo(1, 2, 3, 4, 5, 6, 8);
        SPUtils.getInstance().put("guide_app_new", true);
        login(1);
        home = start(HomeActivity.class, null);
        // The floating icon shows only after a server reply tells home that today is unsigned.
        waitFor(() -> home.findViewById(R.id.iv_flow_sign).getVisibility() == View.VISIBLE);

        // One tap both switches to the tab at index 2 and signs in, so the gift dialog appears
        // without the tab being touched.
        home.findViewById(R.id.iv_flow_sign).performClick();
        benefits = (BenefitsFragment) home.getSupportFragmentManager().findFragmentByTag("福利");
        assertEquals(2, ((TabHost) home.findViewById(R.id.tab_bottom_ftabhost_layout)).getCurrentTab());
        waitFor(() -> benefits.getChildFragmentManager().findFragmentByTag("sign_in") != null);
        // On this seventh day gold rises from 1200 to 1270, and book coins rise by the amount the
        // info dialog below states.
        assertEquals("1270", user(1).get("gold_coin").getAsString());
        assertEquals(110, user(1).get("book_coin").getAsInt());
        // both dialogs come back as they were when the screen is recreated (a rotation)
        benefits = (BenefitsFragment) recreate(home).getSupportFragmentManager().findFragmentByTag("福利");
        DialogFragment gift = (DialogFragment) benefits.getChildFragmentManager().findFragmentByTag("sign_in");
        // Closing the gift dialog opens a second one, tagged sign_gift_info, which must also
        // survive the next recreation.
        gift.getDialog().findViewById(R.id.iv_close_dialog_sign_gift).performClick();
        shadowOf(getMainLooper()).idle();
        home = recreate((HomeActivity) benefits.requireActivity());
        benefits = (BenefitsFragment) home.getSupportFragmentManager().findFragmentByTag("福利");
        DialogFragment info = (DialogFragment) benefits.getChildFragmentManager().findFragmentByTag("sign_gift_info");
        assertEquals("连续签到7天，获得10听书币", text(info.getDialog().getWindow().getDecorView(), R.id.tv_gift_content));
        waitFor(() -> "已连续签到7天".equals(text(benefits.getView(), R.id.tv_sign_days)));
        assertEquals(View.GONE, home.findViewById(R.id.iv_flow_sign).getVisibility());
    }

    @Test
    public void aBrokenStreakStartsAgainFromTheFirstDay() {
        // Rows for two and three days ago leave yesterday empty, so the streak shows 0 and today's
        // sign-in counts as day 1.
        signedDaysAgo(2, 3);
        login(1);
        openBenefits();
        // Waiting for the sign task request makes sure the streak label holds the server's value
        // and not its initial text.
        waitFor(() -> "1200".equals(text(tab, R.id.tv_gold_sum)) && server.last("sign_in/sign/sign_task") != null);
        waitFor(() -> "已连续签到0天".equals(text(tab, R.id.tv_sign_days)));

        tab.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "1210".equals(text(tab, R.id.tv_gold_sum)) && "已连续签到1天".equals(text(tab, R.id.tv_sign_days)));
    }

    @Test
    public void completingATaskAddsItsGoldAndAVideoWithNoAdAddsNothing() throws Exception {
        login(1);
        openBenefits();
        // Row 1 is the video task; with no ad to show it only toasts and sends no do_task request,
        // so gold stays at 1200.
        row(tasks, 1, R.id.bltv_withdraw).performClick();
        waitFor(() -> "暂无广告".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("task/task/do_task"));
        assertEquals("1200", user(1).get("gold_coin").getAsString());

        // The ad SDK's part: the rewarded video was watched to the end.
        Field callback = AdUtils.class.getDeclaredField("videoCompleteCallBack");
        callback.setAccessible(true);
        ((AdUtils.VideoCompleteCallBack) callback.get(AdUtils.getInstance())).onVideoComplete(true);
        // The finished video completes task id 2 for 50 gold (1200 to 1250), while row 0 keeps its
        // open state.
        waitFor(() -> "已完成".equals(taskState(1)) && "1250".equals(text(tab, R.id.tv_gold_sum)));
        assertEquals("任务完成，获得50金币", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.last("task/task/do_task").params.get("task_id"));
        assertEquals("去完成", taskState(0));

        // Tapping a finished task again does nothing, so task_done keeps a single row.
        row(tasks, 1, R.id.bltv_withdraw).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, server.db.table("task_done").size());
    }

    @Test
    public void tasksAndGoldLeadToTheirScreensAndGuestsToLogin() {
        // Nobody is logged in, so gold shows 0 and both the sign button and a task row open the
        // login screen.
        openBenefits();
        assertEquals("0", text(tab, R.id.tv_gold_sum));
        tab.findViewById(R.id.tv_sign).performClick();
        row(tasks, 0, R.id.bltv_withdraw).performClick();
        // getNextStartedActivity takes queued intents one at a time, so the two identical checks
        // read the sign click and then the task click.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login(1);
        // Row 3 opens the invite screen and the gold header opens My Gold, while row 0 switches
        // home to tab index 1 instead of starting a screen.
        row(tasks, 3, R.id.bltv_withdraw).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.rl_my_gold).performClick();
        assertEquals(MyGoldActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        row(tasks, 0, R.id.bltv_withdraw).performClick();
        assertEquals(1, ((TabHost) home.findViewById(R.id.tab_bottom_ftabhost_layout)).getCurrentTab());
    }

    @Test
    public void taskGuideShowsOverTheFirstTaskAndBackDismissesIt() {
        login(1);
        openBenefits();
        View tabBar = home.findViewById(R.id.tab_bottom_ftabhost_layout);
        // The returned view is unused; the call only lays out the list before two seconds of main
        // looper time pass, during which the guide hides the bottom tab bar.
        row(tasks, 0, R.id.rl_task);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, tabBar.getVisibility());

        // Releasing the back key closes the guide, shows the tab bar again and stores
        // guide_task_app_new as true.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        assertTrue(SPUtils.getInstance().getBoolean("guide_task_app_new"));
    }
}
