/*
 * Checks the invite screen and the invited-friends list against the test server. After user 1 logs
 * in, the test waits for the code, the QR poster, one notice and the title, and decodes the poster
 * through qrText with ZXing. It then checks copying and each share button, follows the friends
 * button to the list screen and reads its single row.
 */
package com.obdelia.audio.benefits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obdelia.audio.R;
import com.obdelia.audio.view.activity.InviteFriendsActivity;
import com.obdelia.audio.view.activity.InviteFriendsListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The invite page (code, QR poster, notices, sharing) and the invited friends. */
public class InviteFriendsTest extends ScreenTest {

    /**
     * Reads the bitmap's ARGB pixels row by row, lets ZXing turn them into luminance and then
     * black and white, and returns the text the QR reader finds. A drawable that is not a
     * BitmapDrawable, or a code the reader cannot find, makes the call throw.
     */
    private static String qrText(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void invitePageShowsCodeAndQrPosterCopiesTheCodeAndListsFriends() throws Exception {
        login(1);
        InviteFriendsActivity invite = start(InviteFriendsActivity.class, null);
        ImageView qr = invite.findViewById(R.id.iv_poster_qr_code);
        ViewFlipper notices = invite.findViewById(R.id.vf);
        // Code, poster and notices load through separate requests, so all of them are waited for
        // together.
        waitFor(() -> qr.getDrawable() != null && notices.getChildCount() == 1 && "A10001".equals(text(invite, R.id.tv_poster_code))
                && !text(invite, R.id.tv_show).isEmpty());
        // The poster's QR code holds the server's invite page with the user's code as
        // inviter_code.
        assertEquals(server.url() + "h5/invite?inviter_code=A10001", qrText(qr));
        assertEquals("A10001", text(invite, R.id.tv_invite_code));
        assertEquals("1", text(invite, R.id.tv_invite_sum));
        assertEquals("3.50", text(invite, R.id.tv_invite_money));
        assertEquals("书友10002成功提现1元", text(notices.getChildAt(0), R.id.tv));
        assertEquals("邀请好友赚现金", text(invite, R.id.tv_show));
        // The invite progress list has three steps.
        assertEquals(3, ((RecyclerView) invite.findViewById(R.id.rv_invite_progress)).getAdapter().getItemCount());

        invite.findViewById(R.id.tv_popy).performClick();
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Each share button needs WeChat, which is not installed here, so each gives the same
        // toast; resetting toasts and idling first keeps an earlier click's toast from passing the
        // check.
        for (int share : new int[]{R.id.tv_share_friends, R.id.tv_share_friends_circle, R.id.tv_now_invite_friend}) {
            ShadowToast.reset();
            shadowOf(getMainLooper()).idle();
            invite.findViewById(share).performClick();
            assertEquals("请先安装微信后重试", ShadowToast.getTextOfLatestToast());
        }

        shadowOf(getMainLooper()).idle();
        invite.findViewById(R.id.bltv_look_friends).performClick();
        // next checks the class of the started intent and starts that screen with the same intent.
        InviteFriendsListActivity friends = next(invite, InviteFriendsListActivity.class);
        RecyclerView list = friends.findViewById(R.id.rv_invite_friends);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("书友10002", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
        assertEquals("2026-02-11 20:20:00", ((TextView) row(list, 0, R.id.tv_time)).getText().toString());
    }
}
