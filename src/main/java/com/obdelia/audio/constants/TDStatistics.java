/*
 * Static wrappers that pass events and page start and end marks to TCAgent along with the
 * application object, so callers need no Context of their own. They rely on TCApplication.onCreate
 * having already run, because getInstance returns null before that.
 */
package com.obdelia.audio.constants;

import com.obdelia.audio.application.TCApplication;
import com.tendcloud.tenddata.TCAgent;

/**
 * Description 统计事件，交给统计SDK
 */
public class TDStatistics {

    public static void onEvent(String eventId) {
        TCAgent.onEvent(TCApplication.getInstance(), eventId);
    }

    public static void onPageStart(String pageName) {
        TCAgent.onPageStart(TCApplication.getInstance(), pageName);
    }

    public static void onPageEnd(String pageName) {
        TCAgent.onPageEnd(TCApplication.getInstance(), pageName);
    }
}
