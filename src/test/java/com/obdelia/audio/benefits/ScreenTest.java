package com.obdelia.audio.benefits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.obdelia.audio.BaseAppTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the screens of the benefits tests and closes them (and their EventBus subscriptions) after each test. */
abstract class ScreenTest extends BaseAppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).destroy();
        }
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Recreates a started screen the way a rotation does, and returns the new instance. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T recreate(T screen) {
        return (T) started.stream().filter(c -> c.get() == screen).findFirst().get().recreate().get();
    }

    /** Starts the screen the given one asked for, with its intent, after checking its class. */
    <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A view of a list row, after laying the whole list out. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Wallet log rows of a user, the way the server's gold and cash changes write them. */
    static void walletLogs(long user, int currency, int income, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject log = new JsonObject();
            log.addProperty("user_id", user);
            log.addProperty("currency", currency);
            log.addProperty("income", income);
            log.addProperty("amount", "1");
            log.addProperty("type_msg", "记录" + i);
            log.addProperty("created_at", "2026-03-01 08:00:00");
            server.db.insert("wallet_logs", log);
        }
    }

    /** The wallet log's next page fails once with no network; the retry asks for page 2 again. */
    void failedPageIsAskedForAgain(Activity screen, int refreshId, int listId) {
        SmartRefreshLayout refresh = screen.findViewById(refreshId);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(listId)).getAdapter();
        waitFor(() -> rows.getData().size() == 10);
        failing(refresh::autoLoadMore);
        refresh.autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows.getData().size() == 12);
        assertEquals("2", server.last("user/wallet/log").params.get("page"));
    }

    static JsonObject user(long id) {
        return server.db.find("users", "id", id);
    }

    static String code(String purpose) {
        return server.db.where("auth_codes", r -> purpose.equals(r.get("purpose").getAsString())).get(0).get("code").getAsString();
    }
}
