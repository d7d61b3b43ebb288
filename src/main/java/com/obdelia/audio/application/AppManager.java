/*
 * Keeps one process-wide stack of open activities, reached through getAppManager. Screens are
 * added with addActivity and removed with removeActivity. AppExit finishes every activity still in
 * the stack and then empties it.
 */
package com.obdelia.audio.application;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Description Activity栈管理
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：结束所有Activity，进程留给系统回收
     */
    public void AppExit(Context context, boolean isBackground) {
        // Loops over a copy, so the stack can change while activities are finishing without
        // breaking the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
