/*
 * Wraps one WeChat SDK client for login, link or image sharing, and payment. Each method builds a
 * request object and hands it to the SDK with sendReq; the outcome arrives later in the app's
 * WeChat callback screens, not as a return value. The object comes only from getInstance, whose
 * first call creates the client and registers the app ID with it.
 */
package com.obdelia.audio.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdelia.audio.constants.Constant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description 微信登录、分享、支付（结果由微信回调 wxapi 下的界面）
 */
public class WXUtils {
    //分享到好友
    public static final int SHARE_WX_FRIENDS = 0;
    //分享到朋友圈
    public static final int SHARE_WX_CIRCLE = 1;
    /**
     * Created lazily; the synchronized getInstance keeps two threads from creating two SDK
     * clients.
     */
    private static WXUtils instance;
    private final IWXAPI api;

    private WXUtils(Context context) {
        api = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID, true);
        api.registerApp(Constant.WX_APP_ID);
    }

    public static synchronized WXUtils getInstance(Context context) {
        if (instance == null) {
            // Storing the application context keeps the singleton from holding on to the calling
            // activity for the life of the process.
            instance = new WXUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 是否安装了微信
     */
    public boolean isWeixinAvilible(Context context) {
        try {
            // WeChat's package name; a lookup failure means it is not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void wechatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    public void shareLink(Bitmap thumb, String url, String title, String description, String imgUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The thumbnail is a 120×120 scaled copy; a null thumb sends the card without one.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        send(msg, scene);
    }

    public void shareImg(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        send(msg, scene);
    }

    private void send(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags each request with a transaction string taken from the current time in milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only SHARE_WX_FRIENDS maps to a chat session; any other value, not just SHARE_WX_CIRCLE,
        // posts to the timeline.
        req.scene = scene == SHARE_WX_FRIENDS ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * @param data 服务器下单返回的微信支付参数（JSON）
     */
    public void wechatPay(String data) {
        // Malformed JSON or a non-object top level makes Gson throw here; a missing key makes get
        // return null and getAsString throw, so no request is sent in either case.
        JsonObject json = JsonParser.parseString(data).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = Constant.WX_APP_ID;
        req.partnerId = json.get("partnerid").getAsString();
        req.prepayId = json.get("prepayid").getAsString();
        req.packageValue = json.get("package").getAsString();
        req.nonceStr = json.get("noncestr").getAsString();
        req.timeStamp = json.get("timestamp").getAsString();
        req.sign = json.get("sign").getAsString();
        api.sendReq(req);
    }
}
