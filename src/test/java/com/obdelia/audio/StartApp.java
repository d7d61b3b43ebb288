/*
 * Starts the app the way a launcher tap would and prints the home screen's text. It builds the
 * loading activity, waits until it starts another activity, checks that the target is the home
 * screen and builds that screen from the same intent. It then waits for the heartbeat request to
 * reach the local server and two more seconds, walks the visible view tree printing every
 * non-empty text, and in native graphics mode draws the decor view into a PNG.
 */
package com.obdelia.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdelia.audio.view.activity.HomeActivity;
import com.obdelia.audio.view.activity.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * README's start command (start.sh): starts the local server, then the app the way a phone does
 * (the launcher activity), lets it run into the home screen and prints what the screen shows;
 * writes target/screenshot.png where the machine can draw (robolectric.graphicsMode=NATIVE).
 */
public class StartApp extends BaseAppTest {

    @Test
    public void start() throws IOException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        // Robolectric records started activities instead of launching them, so the test reads the
        // intent and builds the next activity itself.
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Waits until the home screen has called the server's heartbeat endpoint, then two more
        // seconds while waitFor keeps running the main looper so that later replies are shown.
        waitFor(() -> server.last("common/heartbeat") != null);
        long settle = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > settle);

        View screen = home.getWindow().getDecorView();
        System.out.println("== " + home.getClass().getSimpleName() + " ==");
        print(screen);
        // Only native graphics mode renders real pixels, so the screenshot is written only there.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screenshot.png");
        }
    }

    private static void print(View view) {
        // A view that is not shown, itself or through an ancestor, is skipped along with its whole
        // subtree, so only what is on screen is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
