/*
 * Robolectric tests of the account tab on HomeActivity, SMS and WeChat login, settings with
 * account deletion, feedback, the about pages, the promotion dialog and the web page screen, all
 * run against the test server whose tables are read back through server.db. Screens are set up
 * through start, which records each controller so close can destroy them after the test.
 * StaticUtil.promoteList is static and is cleared both before and after every test, so only a test
 * that sets it sees a promotion dialog. Most UI steps are followed by idling the main looper or by
 * waitFor, because the screens post their work and server answers arrive later.
 */
package com.obdelia.audio.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gzsll.jsbridge.WVJBWebView;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.WeChatAnswer;
import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.bean.PromoteListBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.model.SmsCodeModel;
import com.obdelia.audio.utils.StaticUtil;
import com.obdelia.audio.view.activity.AboutActivity;
import com.obdelia.audio.view.activity.AudioBookListActivity;
import com.obdelia.audio.view.activity.AudioBuyCoinActivity;
import com.obdelia.audio.view.activity.DestroyAccountActivity;
import com.obdelia.audio.view.activity.FeedBackActivity;
import com.obdelia.audio.view.activity.HomeActivity;
import com.obdelia.audio.view.activity.InviteFriendsActivity;
import com.obdelia.audio.view.activity.LoginActivity;
import com.obdelia.audio.view.activity.ReadHistoryActivity;
import com.obdelia.audio.view.activity.SettingActivity;
import com.obdelia.audio.view.activity.TCJsActivity;
import com.obdelia.audio.view.adapter.MineFragItemAdapter;
import com.obdelia.audio.view.dialog.RecommendsDialog;
import com.obdelia.audio.view.fragment.AccountFragment;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The account tab, login, settings, feedback, about and the web pages. */
public class AccountTest extends BaseAppTest {
    /**
     * Controllers of every screen set up by start, in the order they were started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Running both before and after each test keeps a list set by one test from reaching the next
     * test's account tab, since the field is static and outlives the test instance.
     */
    @Before
    @After
    public void noPromotions() {
        StaticUtil.promoteList = null;
    }

    /**
     * Walks the list from the end, so the most recently started screen is destroyed first.
     */
    @After
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).destroy();
        }
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so
     * callers get a resumed screen; adding the controller to started is what lets close tear it
     * down.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller;
    }

    /** Home with its account tab (我的) selected, the way the tab bar switches (logged in only). */
    private ActivityController<HomeActivity> openAccountTab() {
        ActivityController<HomeActivity> home = start(HomeActivity.class, null);
        tabs(home.get()).setCurrentTabByTag("我的");
        // Runs the work the tab switch posted to the main thread, so the account fragment and its
        // views exist before callers look them up.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private static TabHost tabs(HomeActivity home) {
        return home.findViewById(R.id.tab_bottom_ftabhost_layout);
    }

    /**
     * The fragment is found by the same tag string that selects the tab.
     */
    private static AccountFragment account(HomeActivity home) {
        return (AccountFragment) home.getSupportFragmentManager().findFragmentByTag("我的");
    }

    /**
     * The option labels of the grid, in display order, compared against the AccountFragment
     * constants.
     */
    private static List<String> grid(HomeActivity home) {
        return ((MineFragItemAdapter) ((RecyclerView) home.findViewById(R.id.rv_option_items)).getAdapter()).getData();
    }

    /**
     * A RecyclerView has no view holders until it is laid out, so the list is measured 1080 px
     * wide with unbounded height and laid out at that height, binding every row before the
     * option's holder is clicked; an option missing from the grid gives index -1, no holder, and a
     * NullPointerException.
     */
    private static void clickGrid(HomeActivity home, String option) {
        RecyclerView list = home.findViewById(R.id.rv_option_items);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(grid(home).indexOf(option)).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A guest record as the detail and reading screens store it (kind: 1 audio, 0 novel). */
    private static void saveLocal(long bookId, int kind, int chapter, int inShelf) {
        BookReadRecordBean record = new BookReadRecordBean();
        record.setBookId(String.valueOf(bookId));
        record.setIsAudioBook(kind);
        record.setChapterId(chapter);
        record.setChapterTitle("第" + chapter + "章");
        record.setInBookShelf(inShelf);
        // The record goes straight into the local database, which the logout test later expects to
        // be empty.
        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insert(record);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row report two
     * different screens; with nothing started it returns null and getComponent throws.
     */
    private static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static View dialogView(HomeActivity home, String tag) {
        // Idling first lets the dialog fragment shown under this tag be committed to the account
        // fragment's child manager before the lookup.
        shadowOf(getMainLooper()).idle();
        return ((DialogFragment) account(home).getChildFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static void assertLoggedOutTab(HomeActivity home) {
        // A tab without a user shows the login row, zero balances with their unit suffixes, and no
        // exit option.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_to_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_my_info).getVisibility());
        assertEquals("0", text(home, R.id.tv_my_coin));
        assertEquals("0元", text(home, R.id.tv_my_money));
        assertEquals("0枚", text(home, R.id.tv_audio_coin));
        assertFalse(grid(home).contains(AccountFragment.UserExit));
    }

    /** WeChat hands its sign-in answer to the entry activity. */
    private WXEntryActivity answerSignIn(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The response with the given error code and auth code is packed into an intent for
        // WXEntryActivity, which is set up like any other screen and returned so callers can check
        // whether it finished.
        return start(WXEntryActivity.class, WeChatAnswer.intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class, resp)).get();
    }

    /**
     * Without a package named com.tencent.mm the login button only shows the install-first toast
     * (see cancelledOrUninstalledWechatSignsNobodyIn), so it is registered with the shadow package
     * manager.
     */
    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * find returns null for an unknown token, so a token the server never issued fails here with a
     * NullPointerException.
     */
    private static long userOfToken(String token) {
        return server.db.find("tokens", "token", token).get("user_id").getAsLong();
    }

    /**
     * Counts the rows of a table that match user, book and type; shelf and read-record rows of the
     * audio books in these tests carry type 2.
     */
    private static int rows(String table, long user, long book, int type) {
        return server.db.where(table, r -> r.get("user_id").getAsLong() == user && r.get("book_id").getAsLong() == book
                && r.get("type").getAsInt() == type).size();
    }

    /**
     * Formats the current local time as yyyy-MM-dd HH:mm:ss, the shape of users.created_at, so a
     * user stamped with it counts as a new account that is still offered the invite code.
     */
    private static String justNow() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void expiredSessionShowsLoggedOutTabAndWechatLoginMergesGuestShelfAndShowsTheUser() {
        // Guest data: audio books 301 and 302 on the local shelf at chapters 3 and 1, and novel
        // 103 read to chapter 2 but not shelved.
        saveLocal(301, 1, 3, 1);
        saveLocal(302, 1, 1, 1);
        saveLocal(103, 0, 2, 0);
        // The server does not know this token, so the first authenticated request ends the
        // session.
        TCApplication.getInstance().saveToken("expired");
        ActivityController<HomeActivity> controller = start(HomeActivity.class, null);
        HomeActivity home = controller.get();
        // home asks for today's sign state first: its answer logs the expired session out
        waitFor(() -> server.last("sign_in/sign/today_is_sign_in") != null && Constant.TOKEN.isEmpty());
        tabs(home).setCurrentTabByTag("我的");
        shadowOf(getMainLooper()).idle();
        assertLoggedOutTab(home);

        home.findViewById(R.id.ll_to_login).performClick();
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        // Home is paused and stopped while the login screen covers it, so the later restart and
        // resume make the tab load the freshly signed-in user.
        controller.pause().stop();
        LoginActivity login = start(LoginActivity.class, toLogin).get();
        // Registered before the tap, otherwise the login screen would only show the install toast.
        installWechat();
        login.findViewById(R.id.bltv_wechat_login).performClick();
        // The server answers auth code 10001 as user 1, which the next assertion checks through
        // the saved token.
        answerSignIn(BaseResp.ErrCode.ERR_OK, "10001");
        waitFor(login::isFinishing);

        assertEquals(1, userOfToken(Constant.TOKEN));
        // 301 was on the user's shelf already (seed): merged once
        assertEquals(1, rows("shelf", 1, 301, 2));
        assertEquals(1, rows("shelf", 1, 302, 2));
        // Book 103 was only read, never shelved (inShelf 0), so it gets no shelf row, yet its read
        // record still reaches the server at chapter 2.
        assertEquals(0, rows("shelf", 1, 103, 1));
        assertEquals(1, rows("read_records", 1, 301, 2));
        assertEquals(1, rows("read_records", 1, 302, 2));
        assertEquals(2, server.db.find("read_records", "book_id", 103).get("chapter_id").getAsInt());

        controller.restart().resume();
        waitFor(() -> "书友10001".equals(text(home, R.id.tv_nickname_account_fragment)));
        assertEquals(View.GONE, home.findViewById(R.id.ll_to_login).getVisibility());
        assertEquals("1200", text(home, R.id.tv_my_coin));
        assertEquals("3.50元", text(home, R.id.tv_my_money));
        assertEquals("100枚", text(home, R.id.tv_audio_coin));
        // an account older than three days no longer offers the invite code
        assertEquals(Arrays.asList(AccountFragment.ReadRecord, AccountFragment.InviteFriend, AccountFragment.UserFeedback,
                AccountFragment.UserExit, AccountFragment.AboutOur, AccountFragment.BuyAudioCoin), grid(home));
    }

    @Test
    public void wechatSignInCreatesANewUserAndBindsThePhoneWithItsSmsCode() {
        LoginActivity login = start(LoginActivity.class, null).get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("123");
        // A three-digit number is refused with a toast before any code is requested.
        login.findViewById(R.id.bt_msg_code).performClick();
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) login.findViewById(R.id.et_phone)).setText("13912345678");
        login.findViewById(R.id.bt_msg_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code the server really issued is read from its sms_codes table; the wrong code 0000
        // is tried first.
        String code = server.db.find("sms_codes", "phone", "13912345678").get("code").getAsString();
        ((TextView) login.findViewById(R.id.et_msg_code)).setText("0000");
        // With a wrong code typed in, the WeChat answer is rejected: the token stays empty and the
        // login screen stays open.
        answerSignIn(BaseResp.ErrCode.ERR_OK, "fresh");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Constant.TOKEN);
        assertFalse(login.isFinishing());

        ((TextView) login.findViewById(R.id.et_msg_code)).setText(code);
        answerSignIn(BaseResp.ErrCode.ERR_OK, "fresh");
        waitFor(login::isFinishing);
        // Auth code fresh creates a new user whose unionid is wx-union-fresh; the number 10003
        // appears in both its nickname and its inviter code.
        JsonObject user = server.db.find("users", "unionid", "wx-union-fresh");
        assertEquals(user.get("id").getAsLong(), userOfToken(Constant.TOKEN));
        assertEquals("13912345678", user.get("phone").getAsString());
        assertEquals("书友10003", user.get("nick_name").getAsString());
        assertEquals("A10003", user.get("inviter_code").getAsString());
        // This test saved no guest records, so the shelf merge request is never made.
        assertNull(server.last("user/book-shelf/marge-data"));
    }

    @Test
    public void phoneLoginOfTheSmsCodeModelNeedsTheCodeSentAndFindsTheUser() {
        SmsCodeModel model = new SmsCodeModel();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000001");
        // blockingFirst waits for the first emission, so each model call here finishes before the
        // next line runs.
        assertEquals(200, model.getSmsCode(params).blockingFirst().getCode());
        params.put("auth_code", "0000");
        assertEquals("验证码错误", model.login(params).blockingFirst().getMsg());
        params.put("auth_code", server.db.find("sms_codes", "phone", "13800000001").get("code").getAsString());
        assertEquals(1, userOfToken(model.login(params).blockingFirst().getData().getToken()));
    }

    @Test
    public void cancelledOrUninstalledWechatSignsNobodyIn() {
        LoginActivity login = start(LoginActivity.class, null).get();
        // WeChat is not installed here, so the tap only toasts; the cancelled answer then finishes
        // the entry activity at once, sends no set-code request and leaves login open.
        login.findViewById(R.id.bltv_wechat_login).performClick();
        assertEquals("请先安装微信后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(answerSignIn(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        shadowOf(getMainLooper()).idle();
        assertNull(server.last("user/login/set-code"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void gridOpensHistoryCoinsAboutAndInviteScreens() {
        login(1);
        HomeActivity home = openAccountTab().get();
        waitFor(() -> grid(home).contains(AccountFragment.UserExit));

        clickGrid(home, AccountFragment.ReadRecord);
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadHistoryActivity.class.getName(), history.getComponent().getClassName());
        // Answering the history screen with RESULT_OK switches home to tab index 1.
        shadowOf(home).receiveResult(history, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, tabs(home).getCurrentTab());

        clickGrid(home, AccountFragment.BuyAudioCoin);
        assertEquals(AudioBuyCoinActivity.class.getName(), nextScreen(home));
        clickGrid(home, AccountFragment.InviteFriend);
        assertEquals(InviteFriendsActivity.class.getName(), nextScreen(home));
        clickGrid(home, AccountFragment.AboutOur);
        AboutActivity about = start(AboutActivity.class, shadowOf(home).getNextStartedActivity()).get();
        assertEquals("关于我们", text(about, R.id.tv_name_title_layout));
        assertEquals(about.getString(R.string.about_ours), text(about, R.id.tv_about_content));
    }

    @Test
    public void aboutPagesShowTheRulesOfTheirType() {
        // The type extra picks the page: invite_rule and get_money each get their own title.
        for (String[] page : new String[][]{{"invite_rule", "邀请规则"}, {"get_money", "金币说明"}}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("type", page[0]);
            assertEquals(page[1], text(start(AboutActivity.class, intent).get(), R.id.tv_name_title_layout));
        }
    }

    @Test
    public void feedbackIsSentAndAcknowledged() {
        login(1);
        HomeActivity home = openAccountTab().get();
        waitFor(() -> grid(home).contains(AccountFragment.UserExit));
        clickGrid(home, AccountFragment.UserFeedback);
        FeedBackActivity feedback = start(FeedBackActivity.class, shadowOf(home).getNextStartedActivity()).get();

        // An empty submission is refused with a toast and the screen stays open.
        feedback.findViewById(R.id.bltv_commit).performClick();
        waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("1+1倍速好用，音量只有50%太小");
        feedback.findViewById(R.id.bltv_commit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject row = server.db.table("feedbacks").get(0);
        assertEquals(1, row.get("user_id").getAsLong());
        assertEquals("1+1倍速好用，音量只有50%太小", row.get("content").getAsString());
    }

    @Test
    public void inviteCodeBindsTheInviterAndTheItemGoesAway() {
        // Stamping user 1 as created just now keeps the invite-code option in the grid.
        server.db.find("users", "id", 1).addProperty("created_at", justNow());
        login(1);
        HomeActivity home = openAccountTab().get();
        waitFor(() -> grid(home).contains(AccountFragment.UserExit));

        // NOPE and A10001 are refused and leave the option in the grid; only A10002, which the
        // last assertions tie to user 2, binds, after which the option goes away.
        for (String code : new String[]{"NOPE", "A10001", "A10002"}) {
            // Clearing toasts lets waitFor see this round's toast rather than the one left by the
            // previous round.
            ShadowToast.reset();
            clickGrid(home, AccountFragment.InputInviteCode);
            View dialog = dialogView(home, "inviteCode");
            ((TextView) dialog.findViewById(R.id.et_invite_code)).setText(code);
            dialog.findViewById(R.id.tv_confirm).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            boolean valid = code.equals("A10002");
            assertEquals(valid ? "邀请码填写成功" : "邀请码无效", ShadowToast.getTextOfLatestToast());
            assertEquals(valid, !grid(home).contains(AccountFragment.InputInviteCode));
        }
        assertEquals(2, server.db.find("users", "id", 1).get("inviter_user_id").getAsLong());
        assertEquals(1, server.db.find("users", "id", 2).get("invit_count").getAsInt());
    }

    @Test
    public void logOutClearsTheTokenTheLocalRecordsAndTheTab() {
        login(1);
        // A local record is saved so the test can show that logging out deletes it.
        saveLocal(301, 1, 3, 1);
        HomeActivity home = openAccountTab().get();
        waitFor(() -> grid(home).contains(AccountFragment.UserExit));
        // the tab may ask for the user more than once: let every answer land before logging out
        settle();

        clickGrid(home, AccountFragment.UserExit);
        // The confirm button of the exit dialog logs out; idling lets the work it posts finish
        // before the checks.
        dialogView(home, "exitLogin").findViewById(R.id.tv_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("", Constant.TOKEN);
        assertEquals(0, DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().count());
        assertLoggedOutTab(home);
        assertTrue(grid(home).contains(AccountFragment.InputInviteCode));
    }

    @Test
    public void settingsDeleteAccountDeletesTheUserAndLogsOut() {
        // Without a token the delete entry leads to the login screen instead.
        SettingActivity guest = start(SettingActivity.class, null).get();
        guest.findViewById(R.id.tv_destroy_account).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(guest));

        login(1);
        SettingActivity settings = start(SettingActivity.class, null).get();
        settings.findViewById(R.id.tv_destroy_account).performClick();
        DestroyAccountActivity destroy = start(DestroyAccountActivity.class, shadowOf(settings).getNextStartedActivity()).get();
        destroy.findViewById(R.id.bltv_destroy).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Deletion only proceeds after the positive button of the confirmation dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(destroy::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.db.find("users", "id", 1));
        assertEquals("", Constant.TOKEN);
    }

    @Test
    public void promotionDialogOfIndex5OpensAndItsListenListRouteOpensTheAudioBookList() throws Exception {
        login(2);
        // The page is served by the test server; the index 3 entry beside it must not add a
        // dialog, since exactly one RecommendsDialog appears and it loads the index 5 link.
        String link = server.url() + "files/promote.html";
        Gson gson = new Gson();
        StaticUtil.promoteList = Arrays.asList(gson.fromJson("{\"index\":3,\"link\":\"x\"}", PromoteListBean.class),
                gson.fromJson("{\"index\":5,\"link\":\"" + link + "\"}", PromoteListBean.class));
        HomeActivity home = openAccountTab().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RecommendsDialog);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RecommendsDialog).count());
        WVJBWebView page = find(dialog.getWindow().getDecorView(), WVJBWebView.class);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        // the page fails to load: tapping the error page loads it again
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(link) : method.getReturnType() == boolean.class ? true : null);
        // The error goes through the client the page itself registered, as the web view would
        // report a refused connection.
        shadowOf(page).getWebViewClient().onReceivedError(page, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        // find returns the first TextView in depth order, which here must be the error text.
        TextView error = find(dialog.getWindow().getDecorView(), TextView.class);
        assertEquals("加载失败，点击重试", error.getText().toString());
        error.performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // WVJBInterface is the JavaScript interface on the page; sending a ToApp skip message to
        // route listen-list plays the page's part, and setAccessible lets reflection call send
        // even when the interface's class is not public.
        Object bridge = shadowOf(page).getJavascriptInterface("WVJBInterface");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"ToApp\",\"data\":{\"type\":\"skip\",\"param\":{\"route\":\"listen-list\"}}}");
        shadowOf(getMainLooper()).idle();
        assertEquals(AudioBookListActivity.class.getName(), nextScreen(home));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aGuestSeesThePromotionOnceHoweverOftenTheAccountTabStarts() {
        StaticUtil.promoteList = Arrays.asList(new Gson().fromJson("{\"index\":5,\"link\":\"" + server.url() + "files/promote.html\"}", PromoteListBean.class));
        ActivityController<HomeActivity> home = openAccountTab();
        // A full pause, stop, restart, start and resume reruns the tab's lifecycle callbacks, yet
        // the dialog must still have been shown only once.
        home.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RecommendsDialog).count());
    }

    @Test
    public void webPageScreenLoadsItsLinkAndInjectsTheBridgeOnceLoaded() {
        String link = server.url() + "files/notice.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCJsActivity.class).putExtra("link", link);
        TCJsActivity screen = start(TCJsActivity.class, intent).get();
        WVJBWebView page = find(screen.getWindow().getDecorView(), WVJBWebView.class);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        // onPageStarted hides the web view and onPageFinished shows it again and evaluates the
        // bridge script.
        shadowOf(page).getWebViewClient().onPageStarted(page, link, null);
        assertEquals(View.GONE, page.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, link);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("WebViewJavascriptBridge"));
    }

    /**
     * Depth-first search from root, root itself included, returning the first view of the type or
     * null when none exists.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
