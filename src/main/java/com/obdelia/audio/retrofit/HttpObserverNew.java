/*
 * Unwraps HttpResultNew responses for subscribers, who override onStart, onSuccess and
 * onFailMessage, all empty by default. onSubscribe stores the upstream once and calls onStart
 * before any result arrives. onNext sends code 200 to onSuccess and every other code to
 * onFailMessage. onError turns transport and HTTP errors into onFailMessage calls, with code 0 for
 * client-side failures. The stored Disposable lets the observer itself cancel the request.
 */
package com.obdelia.audio.retrofit;

import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * 请求服务器封装基类
 */
public abstract class HttpObserverNew<T> implements Observer<HttpResultNew<T>>, Disposable {

    /**
     * Null until subscription; dispose replaces it with the DISPOSED marker.
     */
    final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce refuses a second upstream and disposes it, and also refuses one after an early
        // dispose(), so onStart runs at most once.
        if (DisposableHelper.setOnce(this.upstream, d)) {
            onStart();
        }
    }

    @Override
    public void onError(Throwable e) {
        String message = e.getMessage();
        // This check comes before the type check, so an HttpException for 404 or 502 is reported
        // here with code 0 and its raw message, without the error body being parsed.
        if(message != null && (message.contains("502") || message.contains("404"))){
            onFailMessage(0, message);
        }else if(e instanceof HttpException){
            ResponseBody body = ((HttpException) e).response().errorBody();
            if(body != null){
                try {
                    // body.string() consumes the stream, so the body can be read only this once; a
                    // missing code or msg key throws JSONException, which is caught below.
                    JSONObject jsonObject = new JSONObject(body.string());
                    int code = (int)jsonObject.get("code");
                    String msg = (String)jsonObject.get("msg");
                    LogUtil.i("HttpResult onError code: " + code);
                    LogUtil.i("HttpResult onError msg: " + msg);
                    // 501 means the session has expired: the app logs out globally and a fixed
                    // message replaces the server's msg, and the return stops a second report.
                    if(code==501){
                        TCApplication.getInstance().exitLogin();
                        onFailMessage(code, "登录状态失效");
                        return;
                    }
                    onFailMessage(code, msg);
                } catch (JSONException| IOException ex) {
                    ex.printStackTrace();
                    // A body that cannot be read or lacks code/msg still ends the request.
                    onFailMessage(0, "获取数据失败，请检查网络后重试");
                }
            }
        }else {
            // Non-HTTP throwables, such as network IOExceptions, get code 0 and a generic retry
            // message.
            onFailMessage(0, "获取数据失败，请检查网络后重试");
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(HttpResultNew<T> result) {
        // Routed to onError: a NullPointerException has a null message and is not an
        // HttpException, so it falls through to the code-0 generic message.
        if ( result == null) {
            onError(new NullPointerException());
        } else {
            int code = result.getCode();
            // Only 200 counts as success; a 501 arriving in this body goes straight to
            // onFailMessage and does not trigger the logout done in onError.
            if (code==200) {
                onSuccess(result.getData(), result.getMsg(), result.getCode());
            } else {
                onFailMessage(code, result.getMsg());
            }
        }
    }

    protected void onStart() {


    }


    /**
     * 统一返回成功时规定的格式
     *
     */
    public void onSuccess(T data, String msg, int code) {

    }
    /**
     * 统一返回失败时规定的格式
     *
     */
    public void onFailMessage(int code, String msg) {

    }


    @Override
    public final boolean isDisposed() {
        // Before subscription the reference is null, so this returns false.
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        // Atomically sets DISPOSED and disposes any current upstream, cancelling the call; a later
        // onSubscribe is then rejected.
        DisposableHelper.dispose(this.upstream);
    }
}
