/*
 * Checks that the splash view built for an app id shows that id in its first child TextView, and
 * that onCloseSplash on the host removes the view again.
 */
package com.obdelia.audio.uni;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySplashViewTest {

    @Test
    public void splashShowsTheAppIdAndCloseRemovesIt() {
        FrameLayout host = new FrameLayout(RuntimeEnvironment.getApplication());
        MySplashView splash = new MySplashView();
        FrameLayout view = (FrameLayout) splash.getSplashView(host.getContext(), "__UNI__A1B2C3");
        host.addView(view);
        assertEquals("__UNI__A1B2C3", ((TextView) view.getChildAt(0)).getText().toString());

        // Closing is handed the host, not the splash view, so the check is that host goes from one
        // child to none.
        splash.onCloseSplash(host);
        assertEquals(0, host.getChildCount());
    }
}
