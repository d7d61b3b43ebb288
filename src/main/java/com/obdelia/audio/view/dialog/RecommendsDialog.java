/*
 * Shows a promotion web page inside a dialog and turns the page's JavaScript messages into
 * navigation callbacks. The three-argument constructor stores the listener and the bean, then
 * calls init. init inflates the layout and calls initWebview. initWebview builds the web view
 * through initBeafore, configures it, sends the parameters from initParams to the "ToWeb" handler,
 * registers "ToApp" and loads the bean's link. Messages arriving on "ToApp" go to
 * initRegisterHandler, which calls the listener and dismisses the dialog. Dismissal removes and
 * destroys the web view, so the view is not reused afterwards.
 */
package com.obdelia.audio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.gzsll.jsbridge.WVJBWebView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.obdelia.audio.R;
import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.bean.PromoteListBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.model.callback.LoadingCallback;
import com.obdelia.audio.utils.LogUtil;
import com.obdelia.audio.utils.PhoneUtils;
import com.obdelia.audio.view.viewutil.MyBridgeWebViewClient;
import com.obdelia.literature.BuildConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendsDialog extends Dialog{
    private Context context;
    private LinearLayout llWebview;
    private PromoteListBean promoteListBean;
    private LoadService loadService;
    private WVJBWebView webView;
    /**
     * Receives the navigation results; initRegisterHandler calls it without a null check, so
     * callers must pass a non-null listener.
     */
    private OnActiveDialogListener listener;
    public interface OnActiveDialogListener{
        void onSkipAudioList();

        void onSkip(int bookType, int bookId, int chapterId, int isFromShelf);

        void onExit();
    }
    /**
     * Both fields are assigned before init, because initWebview reads promoteListBean for the URL
     * and the JavaScript handler reads listener.
     */
    public RecommendsDialog(Context context,PromoteListBean promoteListBean,OnActiveDialogListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener=listener;
        this.promoteListBean=promoteListBean;
        init();
    }
    /**
     * Only applies the theme and keeps the context; the web content is built only when the
     * three-argument constructor calls init.
     */
    public RecommendsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }
    private void init(){
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend, null);
        llWebview = inflate.findViewById(R.id.ll_webview);
        setContentView(inflate);
        // initWebview must run after llWebview is found, because initBeafore registers the loading
        // service on it and adds the web view to it.
        initWebview();
        //关闭时释放WebView
        setOnDismissListener(dialog -> {
            // The view is removed from its parent before destroy is called; a later call to
            // setOnDismissListener would replace this cleanup.
            llWebview.removeView(webView);
            webView.destroy();
        });
    }
    private void initWebview() {
        // Must run first, because it creates webView and loadService, and both are used below.
        initBeafore();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//启用支持Javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过Javascript打开新的窗口
        settings.setBuiltInZoomControls(true); //显示放大缩小
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        settings.setDomStorageEnabled(true);             //设置可以使用localStorage
        settings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //https页面中允许加载http图片等被动资源，不加载http脚本（5.0及以上）
        }
        // 调试版开启WebView调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WVJBWebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        }
        webView.setWebViewClient(new MyBridgeWebViewClient(getContext(), webView, loadService));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webview, String title) {
                super.onReceivedTitle(webview, title);
            }
        });
        // The string map is sent as one JSON object, such as
        // {"device_type":"android","user_token":...}, before the page itself is loaded.
        Map<String, String> map = initParams();
        /***  启动   ***/
        webView.callHandler("ToWeb", new JSONObject(map));
        //js回调用的app
        webView.registerHandler("ToApp", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                LogUtil.i("========JS===request=ToApp==>" + data);
                //在这里进行跳转操作
                initRegisterHandler(data, callback);
            }
        });
        // The URL comes from the bean; loading starts only after both bridge handlers have been
        // set up.
        webView.loadUrl(promoteListBean.getLink());

    }
    private void initBeafore() {
        // The reload listener shows LoadingCallback and then reloads; it reads webView, which is
        // assigned below before any reload can be triggered.
        loadService = LoadSir.getDefault().register(llWebview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadService.showCallback(LoadingCallback.class);
                webView.reload();
            }
        });
        // Built with the application context rather than the dialog's context, so the view keeps
        // no reference to the dialog's context.
        webView = new WVJBWebView(getContext().getApplicationContext());
        LinearLayout.LayoutParams mWebViewLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(mWebViewLp);
        /**** 设置WebView背景为透明色 *****/
        webView.setBackgroundColor(context.getResources()
                .getColor(R.color.color_00000000));
        llWebview.addView(webView);
    }
    /****   点击完成跳转   ****/
    private void initRegisterHandler(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // Expects data whose string form is a JSON object with "type"; for "skip", "param" is
        // itself a JSON string holding "route". For example,
        // {"type":"skip","param":"{\"route\":\"listen-list\"}"} calls onSkipAudioList and then
        // dismisses.
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            String type = jsonObject.getString("type");
            LogUtil.i("========JS===type===>" + type);
            if (type.equals("skip")) {
                String param = jsonObject.getString("param");
                JSONObject jsonParam = new JSONObject(param);
                String route = jsonParam.getString("route");
                // A route matching neither case calls no listener method, but the dialog is still
                // dismissed below.
                switch (route) {
                    case "detail":
                        int bookId = jsonParam.getInt("book_id");
                        int book_type = jsonParam.getInt("book_type");
                        int chapterId = jsonParam.getInt("chapter_id");
                        int in_shelf = jsonParam.getInt("in_shelf");
                        // The argument order differs from the order of the reads: book_type goes
                        // first, then book_id, chapter_id and in_shelf.
                        listener.onSkip(book_type,bookId,chapterId,in_shelf);
                        break;
                    case "listen-list":
                        listener.onSkipAudioList();
                        break;
                }
                dismiss();
            }
            if (type.equals("close")) {
                listener.onExit();
                dismiss();
            }

        } catch (JSONException e) {
            // A missing key or malformed JSON ends up here, so no further listener call is made
            // and the dialog stays open; a missing key under "detail" stops before onSkip is
            // called.
            e.printStackTrace();
        }
    }
    /**
     * 初始化请求参数
     */
    private Map<String, String> initParams() {
        // Holds the global token, a device id from PhoneUtils and the app version name; HashMap
        // keeps no key order.
        Map<String, String> map = new HashMap<>();
        map.put("user_token", Constant.TOKEN);
        map.put("device_type", "android");
        map.put("device_id", PhoneUtils.getUniqueId(TCApplication.getInstance()));
        map.put("version", AppUtils.getAppVersionName());
        return map;
    }
}
