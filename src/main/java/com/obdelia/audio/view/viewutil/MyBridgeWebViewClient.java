/*
 * Mirrors a WebView's page loads onto a LoadService: the loading view when a page starts, success
 * when it finishes, and the error view when the main frame fails. The failed flag carries an error
 * from onReceivedError to onPageFinished, which is still called after a failure, so a failed page
 * keeps its error view.
 */
package com.obdelia.audio.view.viewutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.gzsll.jsbridge.WVJBWebView;
import com.gzsll.jsbridge.WVJBWebViewClient;
import com.kingja.loadsir.core.LoadService;
import com.obdelia.audio.model.callback.ErrorCallback;
import com.obdelia.audio.model.callback.LoadingCallback;

/**
 * Description 网页加载状态（加载中、完成、失败）显示在 LoadService 上，JS 桥由父类注入
 */
public class MyBridgeWebViewClient extends WVJBWebViewClient {
    private final LoadService loadService;
    //本次加载是否失败（失败后 onPageFinished 仍会回调）
    private boolean failed;

    public MyBridgeWebViewClient(Context context, WVJBWebView webView, LoadService loadService) {
        super(webView);
        this.loadService = loadService;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each new load clears the flag, so a failure of an earlier page does not keep this page
        // from showing success.
        failed = false;
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!failed) {
            loadService.showSuccess();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors of sub-resources such as images or scripts are ignored; only a failing main page
        // switches to the error view.
        if (request.isForMainFrame()) {
            failed = true;
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
