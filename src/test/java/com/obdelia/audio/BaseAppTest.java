package com.obdelia.audio;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.server.LocalServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.time.Duration;

import java.lang.reflect.Field;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Runs the app under Robolectric against the local server (stubs/server), reset for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseAppTest {
    protected static LocalServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new LocalServer(0);
        }
        server.db.reset();
        server.requests.clear();
        Constant.BASE_URL = server.url();
        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().deleteAll();
        // SPUtils keeps the previous test's preferences (and token) across tests: start as a new guest
        SPUtils.getInstance().clear();
        Constant.TOKEN = "";
        // ButterKnife's static click guard stays shut if a test ends before its re-enable ran
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // the screens of earlier tests are never destroyed: give this test an EventBus of its own
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs the app in as a seeded user, the way the login screen stores the server's token. */
    protected String login(long userId) {
        String token = server.db.tokenFor(userId);
        TCApplication.getInstance().saveToken(token);
        return token;
    }

    /** Waits until the app has asked nothing new for a moment and every answer has been handled. */
    protected void settle() {
        waitFor(() -> {
            int asked = server.requests.size();
            LockSupport.parkNanos(150_000_000);
            shadowOf(getMainLooper()).idle();
            return server.requests.size() == asked;
        });
    }

    /**
     * Runs the step while the app's requests fail as with no network (a closed local port), until
     * the app has shown a toast for the failure; earlier gestures and the failed one settle first.
     */
    protected <T> T failing(Supplier<T> step) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        int toasts = ShadowToast.shownToastCount();
        try (ServerSocket closed = new ServerSocket(0)) {
            Constant.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        T result = step.get();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        Constant.BASE_URL = server.url();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return result;
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
