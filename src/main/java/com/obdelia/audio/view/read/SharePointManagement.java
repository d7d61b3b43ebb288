/*
 * Reports a share to the server: one shared instance puts the content type and book id into a
 * request map and sends it through the app's API service, using the scheduling that
 * RxScheduler.Obs_io_main applies.
 */
package com.obdelia.audio.view.read;

import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享统计：分享后上报服务器
 */
public class SharePointManagement {
    private static final SharePointManagement instance = new SharePointManagement();

    public static SharePointManagement getInstance() {
        return instance;
    }

    /**
     * @param type 1 小说 2 有声书 3 漫画
     */
    public void setReadTime(int type, long bookId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("book_id", bookId);
        // The anonymous observer overrides nothing, so the reply and any error are left to
        // HttpObserverNew's own handling.
        RetrofitUtilsNew.getApiService().sharePoint(map)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<Object>() {
                });
    }
}
