/*
 * Follows withdrawal through its screens against the test server. openWithdrawal waits for the
 * four amount options and the balance. An option leads either to binding a receiving WeChat
 * account or to the commit screen, and both need an SMS code read back from the server's
 * auth_codes table. click idles the main looper after each tap so that toasts and started screens
 * exist before the checks, and each child screen's result is handed back to the withdrawal screen
 * by the test.
 */
package com.obdelia.audio.benefits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.audio.R;
import com.obdelia.audio.WeChatAnswer;
import com.obdelia.audio.view.activity.BindWechatAccountActivity;
import com.obdelia.audio.view.activity.WithdrawalActivity;
import com.obdelia.audio.view.activity.WithdrawalCommitActivity;
import com.obdelia.audio.view.activity.WithdrawalRecordActivity;
import com.obdelia.audio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Withdrawal: its options, binding the receiving WeChat account, confirming with the SMS code, the records. */
public class WithdrawalTest extends ScreenTest {

    /**
     * Options and balance come from a request, so the screen is returned only once four options
     * exist and the balance label equals the given text.
     */
    private WithdrawalActivity openWithdrawal(String balance) {
        WithdrawalActivity screen = start(WithdrawalActivity.class, null);
        LinearLayout options = screen.findViewById(R.id.ll_options);
        waitFor(() -> options.getChildCount() == 4 && balance.equals(text(screen, R.id.tv_balance)));
        return screen;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void withoutABoundAccountTheOptionLeadsToBinding() {
        login(2);
        WithdrawalActivity withdrawal = openWithdrawal("0.00");
        assertEquals("未绑定收款微信", text(withdrawal, R.id.tv_account));
        // The fourth option, at index 3, reads 20 yuan.
        assertEquals("20元", ((TextView) ((LinearLayout) withdrawal.findViewById(R.id.ll_options)).getChildAt(3)).getText().toString());
        ((LinearLayout) withdrawal.findViewById(R.id.ll_options)).getChildAt(0).performClick();
        // User 2 has no bound account, so the first option opens the bind screen instead of the
        // commit screen.
        BindWechatAccountActivity bind = next(withdrawal, BindWechatAccountActivity.class);

        // Input is checked in order, the name first and then the code, each with its own toast and
        // no bind.
        click(bind, R.id.bltv_bind_wechat);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_name, "李四");
        click(bind, R.id.bltv_bind_wechat);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code button turns disabled once the server has issued a code.
        click(bind, R.id.bt_msg_code);
        waitFor(() -> !bind.findViewById(R.id.bt_msg_code).isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // code reads the first auth_codes row for the given purpose, so the typed value is the one
        // the server stored.
        type(bind, R.id.et_msg_code, code("bind"));
        click(bind, R.id.bltv_bind_wechat);
        // WeChat's part: the user authorises the app.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The server turns this authorisation code into the withdraw_unionid checked below,
        // wx-union-li-si.
        resp.code = "li-si";
        // Starting WXEntryActivity with the response delivers WeChat's answer, after which the
        // bind screen finishes with RESULT_OK.
        start(WXEntryActivity.class, WeChatAnswer.intent(bind, WXEntryActivity.class, resp));
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("李四", user(2).get("real_name").getAsString());
        assertEquals("wx-union-li-si", user(2).get("withdraw_unionid").getAsString());

        // The test hands the finished screen's result to the withdrawal screen itself, which then
        // shows the bound name.
        shadowOf(withdrawal).receiveResult(bind.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> "收款微信：李四".equals(text(withdrawal, R.id.tv_account)));
    }

    @Test
    public void confirmingWithTheSmsCodeLowersTheBalanceAndShowsInRecords() {
        login(1);
        // User 1 already has a bound account and a 3.50 balance, and option 0 is 1 yuan.
        WithdrawalActivity withdrawal = openWithdrawal("3.50");
        ((LinearLayout) withdrawal.findViewById(R.id.ll_options)).getChildAt(0).performClick();
        WithdrawalCommitActivity commit = next(withdrawal, WithdrawalCommitActivity.class);
        assertEquals("张三", text(commit, R.id.tv_account));
        assertEquals("1元", text(commit, R.id.tv_withdrawal_money));

        // Without a code the commit is refused in the app and no withdraw request is sent.
        click(commit, R.id.bltv_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/wallet/withdraw"));
        click(commit, R.id.bt_msg_code);
        waitFor(() -> !commit.findViewById(R.id.bt_msg_code).isEnabled());
        String code = code("withdraw");
        // Picks a code that cannot equal the stored one: 1001 if the stored code is 1000,
        // otherwise 1000.
        type(commit, R.id.et_msg_code, code.equals("1000") ? "1001" : "1000");
        click(commit, R.id.bltv_commit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(commit, R.id.et_msg_code, code);
        click(commit, R.id.bltv_commit);
        // The right code withdraws 1 yuan (3.50 to 2.50), uses up the code so auth_codes is empty,
        // and closes the commit screen.
        waitFor(commit::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2.50", user(1).get("balance").getAsString());
        assertTrue(server.db.table("auth_codes").isEmpty());

        // With the result handed back, the withdrawal screen reloads the balance and sets its own
        // RESULT_OK.
        shadowOf(withdrawal).receiveResult(commit.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> "2.50".equals(text(withdrawal, R.id.tv_balance)));
        assertEquals(Activity.RESULT_OK, shadowOf(withdrawal).getResultCode());
        // The title bar's right item opens the records, where the withdrawal is a single row of -1
        // yuan.
        click(withdrawal, R.id.tv_next_title_layout);
        WithdrawalRecordActivity records = next(withdrawal, WithdrawalRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_withdrawal_history_activity);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("提现", ((TextView) row(list, 0, R.id.tv_desc)).getText().toString());
        assertEquals("-1元", ((TextView) row(list, 0, R.id.tv_gold_sum)).getText().toString());
    }

    @Test
    public void moreThanTheBalanceIsRefusedAndKeepsTheCode() {
        login(1);
        WithdrawalActivity withdrawal = openWithdrawal("3.50");
        ((LinearLayout) withdrawal.findViewById(R.id.ll_options)).getChildAt(1).performClick();
        WithdrawalCommitActivity commit = next(withdrawal, WithdrawalCommitActivity.class);
        click(commit, R.id.bt_msg_code);
        waitFor(() -> !server.db.table("auth_codes").isEmpty());
        type(commit, R.id.et_msg_code, code("withdraw"));
        click(commit, R.id.bltv_commit);
        // The server refuses for lack of balance; the commit screen stays open and the code is
        // kept for another try.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(commit.isFinishing());
        assertEquals("3.50", user(1).get("balance").getAsString());
        assertEquals(1, server.db.table("auth_codes").size());
    }

    @Test
    public void aRecordsPageThatFailedIsAskedForAgain() {
        // Twelve rows for user 1 with currency 2 and income 2, so page one has 10 and page 2
        // brings 2.
        walletLogs(1, 2, 2, 12);
        login(1);
        failedPageIsAskedForAgain(start(WithdrawalRecordActivity.class, null), R.id.refresh_withdrawal_history_activity, R.id.rv_withdrawal_history_activity);
    }
}
