/*
 * Checks the request pipeline against the test server: the shared fields added to every GET and
 * form POST, the server's signature check, and how HttpObserverNew sorts replies into success,
 * failure and logout. Tests log in, call the Retrofit service, then read what the server recorded
 * through server.last and server.db. Observer cases run through RxScheduler's io-to-main
 * composition and wait until their callback fills one shared map under its own key.
 */
package com.obdelia.audio.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.bean.TodaySignBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.utils.MD5;
import com.obdelia.server.Api;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

public class NetworkTest extends BaseAppTest {

    @Test
    public void getAndFormPostCarrySharedFieldsAndAcceptedSignature() throws Exception {
        String token = login(1);
        // blockingFirst waits on the test thread for the single reply.
        assertEquals(200, RetrofitUtilsNew.getApiService().setHeart(new HashMap<>()).blockingFirst().getCode());
        Api get = server.last("common/heartbeat");
        assertEquals("android", get.params.get("device_type"));
        assertEquals("1.0.0", get.params.get("version"));
        assertEquals("official", get.params.get("platform"));
        assertFalse(get.params.get("device_id").isEmpty());
        // The token returned by login travels as user_token.
        assertEquals(token, get.params.get("user_token"));

        Map<String, Object> form = new HashMap<>();
        form.put("content", "很好听");
        HttpResultNew<String> result = RetrofitUtilsNew.getApiService().feedBack(form).blockingFirst();
        assertEquals(200, result.getCode());
        Api post = server.last("user/index/user-feedback");
        // Form fields and shared fields arrive in the same params map, and the server stores one
        // feedback row.
        assertEquals("很好听", post.params.get("content"));
        assertEquals("android", post.params.get("device_type"));
        assertEquals(1, server.db.table("feedbacks").size());
    }

    @Test
    public void requestSignedWithAnotherSecretIsRefused() throws Exception {
        // Builds the signature by hand: each field's name then value, in name order and each ended
        // by a bar, then the secret, then the request path, hashed with MD5 into the token
        // parameter.
        String fields = "device_id1|device_typeandroid|platformofficial|time5|version1.0.0|";
        String url = server.url() + "common/heartbeat?device_type=android&version=1.0.0&platform=official&device_id=1&time=5&token="
                + MD5.getMD5(fields + "another-secret" + "/common/heartbeat");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A wrong secret gets status 403 with code 403 in the JSON body, and no heartbeat row
            // is stored.
            assertEquals(403, response.code());
            assertTrue(response.body().string().contains("\"code\":403"));
        }
        assertTrue(server.db.table("heartbeats").isEmpty());
    }

    @Test
    public void observerHandsOnSuccessFailureAndLogsOutOn501() {
        Map<String, Object> result = new HashMap<>();
        login(1);
        RetrofitUtilsNew.getApiService().getTodayIsSign(new HashMap<>()).compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<TodaySignBean>() {
                    @Override
                    public void onSuccess(TodaySignBean data, String msg, int code) {
                        result.put("success", data.getIs_sign_in());
                    }
                });
        waitFor(() -> result.containsKey("success"));
        // is_sign_in is 0 because user 1 has not signed in today.
        assertEquals(0, result.get("success"));

        RetrofitUtilsNew.getApiService().feedBack(new HashMap<>()).compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    public void onFailMessage(int code, String msg) {
                        result.put("fail", code + " " + msg);
                    }
                });
        waitFor(() -> result.containsKey("fail"));
        // An empty feedback is refused with code 400 and the server's message, both passed to
        // onFailMessage.
        assertEquals("400 请输入反馈内容", result.get("fail"));

        // an error page that is not the server's JSON still ends the request as failed
        new HttpObserverNew<String>() {
            @Override
            public void onFailMessage(int code, String msg) {
                result.put("unreadable", code + " " + msg);
            }
        }.onError(new HttpException(retrofit2.Response.error(500, ResponseBody.create(MediaType.get("text/html"), "<html>Internal Server Error</html>"))));
        // A body that is not the server's JSON gives code 0 and the generic network message.
        assertEquals("0 获取数据失败，请检查网络后重试", result.get("unreadable"));

        // With the tokens table cleared the server no longer knows the sent token and replies 501.
        server.db.table("tokens").clear();
        RetrofitUtilsNew.getApiService().getTodayIsSign(new HashMap<>()).compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<TodaySignBean>() {
                    @Override
                    public void onFailMessage(int code, String msg) {
                        result.put("expired", code + " " + msg);
                    }
                });
        waitFor(() -> result.containsKey("expired"));
        assertEquals("501 登录状态失效", result.get("expired"));
        // On 501 the observer empties the in-memory token and removes the saved one.
        assertEquals("", Constant.TOKEN);
        assertNull(SPUtils.getInstance().getString("user_token", null));
    }
}
