/*
 * Covers app start and the home screen against the test server. launch() runs LoadingActivity with
 * a launcher intent and returns the intent it starts, and startHome() builds HomeActivity from
 * that intent, the same path a phone takes. Tests check the tab sets with and without check mode,
 * the heartbeat schedule, the forced and suggested update dialogs with the download service, the
 * sign-in icon, the logged-out Mine tab, double back to exit and push extras. StaticUtil holds
 * static flags that outlive a test, so resetState() clears them before each one, and config()
 * edits the server's first config row.
 */
package com.obdelia.audio.view.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.EventBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.service.MyIntentService;
import com.obdelia.audio.utils.StaticUtil;
import com.obdelia.audio.view.dialog.ForceUpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeTest extends BaseAppTest {
    /**
     * Filled by onEvent only while this test object is registered on the default EventBus, which
     * only the sign-icon test does.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void resetState() {
        // These static flags would otherwise carry a check mode or a remembered update from one
        // test into the next test's tabs and dialogs.
        StaticUtil.isCheck = false;
        StaticUtil.setUpdate(false);
        StaticUtil.setIsRemmondUpdate(false);
    }

    @Subscribe
    public void onEvent(EventBean event) {
        events.add(event.getType());
    }

    /** Starts the launcher the way a phone does and returns the intent it hands to the home screen. */
    private Intent launch(Intent launcher) {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        // LoadingActivity starts the next screen only after its startup work, so the test waits
        // until a started activity is queued.
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertTrue(loading.isFinishing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class, launch(new Intent(Intent.ACTION_MAIN))).setup().get();
    }

    /** The tab labels, in order (Robolectric's TabHost keeps the indicators as its own children). */
    private static List<String> tabs(View view) {
        List<String> labels = new ArrayList<>();
        // Walks the tree depth-first and collects the text of every view with id textView, so the
        // labels come out in child order.
        if (view.getId() == R.id.textView) {
            labels.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels.addAll(tabs(((ViewGroup) view).getChildAt(i)));
            }
        }
        return labels;
    }

    private void config(String name, int value) {
        // Sets a field on the first config row, which the next startup requests see.
        server.db.table("config").get(0).addProperty(name, value);
    }

    @Test
    public void startOpensHomeOnStoreTabWithBenefitsOutsideCheckMode() {
        HomeActivity home = startHome();
        assertEquals(List.of("书架", "书城", "福利", "我的"), tabs(home.tabhost));
        // Index 1 is the store tab (书城) in both tab sets, since check mode only drops the 福利 tab
        // that comes after it.
        assertEquals(1, home.tabhost.getCurrentTab());
        assertFalse(StaticUtil.isCheck);

        // status 1 in the config turns on check mode at the next start, which removes the 福利 tab.
        config("status", 1);
        home = startHome();
        assertTrue(StaticUtil.isCheck);
        assertEquals(List.of("书架", "书城", "我的"), tabs(home.tabhost));
        assertEquals(1, home.tabhost.getCurrentTab());
    }

    @Test
    public void startGoesOnToHomeWhenTheServerCannotBeReached() {
        // Points the app at an address the test server does not serve, so every startup request
        // fails; launch() still asserts that HomeActivity is started next.
        Constant.BASE_URL = "http://127.0.0.1:9/";
        launch(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void heartbeatAtStartAndEveryThirtySeconds() {
        // Built without launch(), since the heartbeat needs only HomeActivity itself.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> server.db.table("heartbeats").size() == 1);
        // One heartbeat is sent on create and one more after 30 s of looper time; none arrive in
        // the 60 s after destroy, so the timer stops with the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> server.db.table("heartbeats").size() == 2);
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, server.db.table("heartbeats").size());
    }

    @Test
    public void forcedUpdateDialogStartsTheDownloadOnce() {
        // force_update 1 gives a ForceUpdateDialog; the next test uses 2 for a dismissible 版本更新
        // dialog and 0 for no dialog.
        config("force_update", 1);
        HomeActivity home = startHome();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ForceUpdateDialog);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The first positive tap starts MyIntentService with the server's update.apk URL. A second
        // tap starts nothing and shows the please-wait toast, and the forced dialog stays open.
        Intent download = shadowOf(home).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("download_url").endsWith("/files/update.apk"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(home).getNextStartedService());
        assertEquals("正在努力更新，请稍候...", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void updateServiceSavesTheWholeInstallerAndOpensIt() throws IOException {
        // A 2 MiB installer built from a fixed seed is compared byte for byte, which shows the
        // service saves the complete file rather than part of it.
        byte[] installer = new byte[2 * 1024 * 1024];
        new Random(7).nextBytes(installer);
        // Written under the server's files directory so the server serves it at
        // files/large-update.apk; the finally block deletes it even if an assertion fails.
        Path served = Files.write(Paths.get("stubs/server/files/large-update.apk"), installer);
        try {
            Intent download = new Intent().putExtra("download_url", server.url() + "files/large-update.apk");
            // handleIntent runs onHandleIntent on the test thread, so the file is complete when
            // the next line reads it.
            MyIntentService service = Robolectric.buildIntentService(MyIntentService.class, download).create().handleIntent().get();
            // The installer is saved as update.apk in the external cache dir, then an ACTION_VIEW
            // intent with the APK MIME type opens it.
            assertArrayEquals(installer, Files.readAllBytes(new File(service.getExternalCacheDir(), "update.apk").toPath()));
            Intent install = shadowOf(service).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            Files.delete(served);
        }
    }

    @Test
    public void suggestedUpdateIsRememberedWhenPutOffAndDownloadsOnUpdate() {
        config("force_update", 2);
        HomeActivity home = startHome();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        // Putting the update off is remembered in StaticUtil: the next start still makes the
        // second force-update-version request but shows no dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Clears the record of the last dialog so the null check below sees only dialogs shown
        // after this point.
        ShadowAlertDialog.reset();
        startHome();
        waitFor(() -> server.requests.stream().filter(r -> r.path.endsWith("force-update-version")).count() == 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the remembered put-off brings the dialog back at the next start.
        StaticUtil.setIsRemmondUpdate(false);
        home = startHome();
        HomeActivity shown = home;
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MyIntentService.class.getName(), shadowOf(shown).getNextStartedService().getComponent().getClassName());

        // With force_update 0 and StaticUtil's update flag reset, the fourth version request shows
        // no dialog.
        config("force_update", 0);
        ShadowAlertDialog.reset();
        StaticUtil.setUpdate(false);
        startHome();
        waitFor(() -> server.requests.stream().filter(r -> r.path.endsWith("force-update-version")).count() == 4);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signIconShowsUntilSignedAndOpensBenefitsWithSignEvent() {
        login(1);
        HomeActivity home = startHome();
        // The sign icon is visible only while the user has no sign-in for today.
        waitFor(() -> home.ivFlowSign.getVisibility() == View.VISIBLE);
        // Registered only around the tap so this object receives the posted EventBean; the finally
        // block unregisters it so later tests are not left on the default bus.
        EventBus.getDefault().register(this);
        try {
            home.ivFlowSign.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The tap switches to the benefits tab (index 2) and posts an event of type "sign".
        assertEquals(2, home.tabhost.getCurrentTab());
        assertTrue(events.contains("sign"));

        JsonObject signed = new JsonObject();
        signed.addProperty("user_id", 1);
        // A sign-in row for today's local date makes the next start's today_is_sign_in answer hide
        // the icon.
        signed.addProperty("date", LocalDate.now().toString());
        server.db.table("sign_ins").add(signed);
        HomeActivity again = startHome();
        waitFor(() -> server.last("sign_in/sign/today_is_sign_in") != null && again.isTodayIsSigned());
        assertEquals(View.GONE, again.ivFlowSign.getVisibility());
    }

    @Test
    public void mineTabOpensLoginWhileLoggedOut() {
        HomeActivity home = startHome();
        // what tapping a tab does (Robolectric's TabHost doesn't wire its indicators)
        home.tabhost.setCurrentTab(3);
        // A guest selecting Mine (index 3) is sent to LoginActivity, and the tabhost goes back to
        // the store tab.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, home.tabhost.getCurrentTab());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        HomeActivity home = startHome();
        // The first back shows the press-again toast. The real sleep of 2.1 s lets that window
        // lapse, so the second back only starts a new window, and a third back inside it finishes
        // the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        Thread.sleep(2100);
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void pushExtrasOpenTheBookDetailOrTheWebPage() {
        // The JPush extra carries JSON: a bookid key opens DetailsActivity with that id as a long
        // extra, and a url key opens TCJsActivity with the link.
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", "{\"bookid\":\"101\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch(push)).setup().get();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101L, detail.getLongExtra("bookid", 0));

        push = new Intent(Intent.ACTION_MAIN).putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", "{\"url\":\"http://127.0.0.1/h5\"}");
        home = Robolectric.buildActivity(HomeActivity.class, launch(push)).setup().get();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(TCJsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5", page.getStringExtra("link"));
    }
}
