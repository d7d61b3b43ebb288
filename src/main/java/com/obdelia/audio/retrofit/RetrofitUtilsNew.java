/*
 * Lazily builds and caches the Retrofit ApiService that every model uses. It rebuilds the service
 * whenever Constant.BASE_URL differs from the URL used last time, so a changed server address
 * takes effect on the next call. The method is synchronized, so concurrent first calls build one
 * instance.
 */
package com.obdelia.audio.retrofit;

import com.obdelia.audio.constants.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description Retrofit请求入口
 */
public class RetrofitUtilsNew {
    /**
     * apiService and baseUrl form a pair: baseUrl records which address the cached service was
     * built for.
     */
    private static ApiService apiService;
    private static String baseUrl;

    /**
     * 服务器地址变化时重新创建
     */
    public static synchronized ApiService getApiService() {
        // For example, the first call finds apiService null and builds one; later calls reuse it;
        // if BASE_URL is later reassigned, the next call sees a mismatch and rebuilds.
        if (apiService == null || !Constant.BASE_URL.equals(baseUrl)) {
            baseUrl = Constant.BASE_URL;
            // Each rebuild creates a new OkHttpClient with a 15-second connect timeout, a
            // 30-second read timeout and a UserAgentInterceptor on every request.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new UserAgentInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // The Gson converter parses bodies into HttpResultNew, and the RxJava2 adapter lets
            // service methods return Observable.
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
