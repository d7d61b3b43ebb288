/*
 * Shows the web page whose address arrives in the "link" extra, in a JS-bridge web view added to
 * the layout at runtime. LoadSir wraps that view for load states, and the page's own title
 * replaces the title bar text.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gzsll.jsbridge.WVJBWebView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseActivity;
import com.obdelia.audio.view.viewutil.MyBridgeWebViewClient;

/**
 * Description 网页界面，extras "link" 为网页地址
 */
public class TCJsActivity extends BaseActivity {
    private WVJBWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tc_js;
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_name_title_layout);
        LinearLayout llWebview = findViewById(R.id.ll_webview);
        webView = new WVJBWebView(this);
        llWebview.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The callback reloads the page when the LoadSir reload view is tapped; the same
        // LoadService is handed to the web view client.
        LoadService loadService = LoadSir.getDefault().register(webView, v -> webView.reload());
        webView.setWebViewClient(new MyBridgeWebViewClient(this, webView, loadService));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // Precondition: the starting intent carries extras with a "link" string; with no extras,
        // getExtras returns null and this line throws.
        webView.loadUrl(getIntent().getExtras().getString("link"));
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_title_layout) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // WebView.destroy releases the page; the view must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
