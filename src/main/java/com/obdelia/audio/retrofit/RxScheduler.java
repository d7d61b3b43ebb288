/*
 * Provides one reusable transformer that subscribes a request on the RxJava io scheduler and
 * delivers results on the Android main thread. Presenters apply it with compose before
 * subscribing, so views can be updated directly in callbacks.
 */
package com.obdelia.audio.retrofit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description 线程调度：子线程请求，主线程回调
 */
public class RxScheduler {

    public static <T> ObservableTransformer<HttpResultNew<T>, HttpResultNew<T>> Obs_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
