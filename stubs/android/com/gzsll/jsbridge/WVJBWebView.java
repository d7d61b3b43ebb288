package com.gzsll.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the gzsll jsbridge WebView (com.gzsll.jsbridge): handlers called by name in both
 * directions with JSON messages {handlerName, data, callbackId} / {responseId, responseData}.
 * The page sends through the "WVJBInterface" JavaScript interface; the app calls the page's
 * window.WebViewJavascriptBridge, injected by WVJBWebViewClient. Calls made before the first
 * page has loaded are queued until then.
 */
public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},r={},n=0;"
            + "function send(m,cb){if(cb){var id='js_cb_'+(++n);r[id]=cb;m.callbackId=id;}WVJBInterface.send(JSON.stringify(m));}"
            + "var b=window.WebViewJavascriptBridge={registerHandler:function(a,f){h[a]=f;},"
            + "callHandler:function(a,d,cb){if(typeof d=='function'){cb=d;d=null;}send({handlerName:a,data:d},cb);},"
            + "_handleMessageFromJava:function(m){if(m.responseId){var f=r[m.responseId];delete r[m.responseId];if(f)f(m.responseData);return;}"
            + "var g=h[m.handlerName];if(g)g(m.data,function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});});}};"
            + "var c=window.WVJBCallbacks||[];delete window.WVJBCallbacks;for(var i=0;i<c.length;i++)c[i](b);"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=b;document.dispatchEvent(e);})();";

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<JSONObject> startupQueue = new ArrayList<>();
    private long uniqueId;

    public WVJBWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String json) {
                mainHandler.post(() -> receive(json));
            }
        }, "WVJBInterface");
        setWebViewClient(new WVJBWebViewClient(this));
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        String callbackId = null;
        if (callback != null) {
            callbackId = "java_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
        }
        dispatch(message("handlerName", handlerName, "data", data, "callbackId", callbackId));
    }

    /** Defines the page's bridge (again after each page load) and sends the queued calls. */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        List<JSONObject> queue = startupQueue;
        startupQueue = null;
        if (queue != null) {
            for (JSONObject m : queue) {
                dispatch(m);
            }
        }
    }

    private void dispatch(JSONObject m) {
        if (startupQueue != null) {
            startupQueue.add(m);
        } else {
            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + m + ");", null);
        }
    }

    private void receive(String json) {
        try {
            JSONObject m = new JSONObject(json);
            if (m.has("responseId")) {
                WVJBResponseCallback callback = responseCallbacks.remove(m.getString("responseId"));
                if (callback != null) {
                    callback.callback(m.opt("responseData"));
                }
                return;
            }
            WVJBHandler handler = handlers.get(m.optString("handlerName"));
            if (handler == null) {
                Log.w("WVJBWebView", "No handler for message from JS: " + json);
                return;
            }
            final Object callbackId = m.opt("callbackId");
            handler.request(m.opt("data"), data -> {
                if (callbackId != null) {
                    dispatch(message("responseId", callbackId, "responseData", data));
                }
            });
        } catch (JSONException e) {
            Log.w("WVJBWebView", "Bad message from JS: " + json, e);
        }
    }

    private static JSONObject message(Object... keyValues) {
        JSONObject m = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (keyValues[i + 1] != null) {
                    m.put((String) keyValues[i], JSONObject.wrap(keyValues[i + 1]));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return m;
    }
}
