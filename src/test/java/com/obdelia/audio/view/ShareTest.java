/*
 * Drives the audiobook detail screen for book 301 as user 1, opens the share sheet from the share
 * icon and picks the friends option. It then checks that exactly one share_stats row reaches the
 * test server, holding that user, that book and type 2.
 */
package com.obdelia.audio.view;

import static com.obdelia.audio.view.BookDetailTest.click;
import static com.obdelia.audio.view.BookDetailTest.start;
import static com.obdelia.audio.view.BookDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.R;
import com.obdelia.audio.view.activity.AudioDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShareTest extends BaseAppTest {

    @Test
    public void sharingAnAudioBookReportsTheShare() {
        login(1);
        AudioDetailActivity detail = start(AudioDetailActivity.class, new Intent().putExtra("bookId", 301L));
        // Waits for the title so the share icon is tapped only after the book's details have
        // loaded.
        waitFor(() -> text(detail, R.id.tv_title_audio_detail).equals("夜读三国"));
        click(detail, R.id.iv_share);
        // The share options sit in a popup window, not in the activity's view tree, so the latest
        // popup is fetched from the application's shadow to reach the friends entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_friends).performClick();
        waitFor(() -> server.db.table("share_stats").size() == 1);
        JsonObject share = server.db.table("share_stats").get(0);
        assertEquals(1, share.get("user_id").getAsLong());
        assertEquals(301, share.get("book_id").getAsLong());
        assertEquals(2, share.get("type").getAsInt());
    }
}
