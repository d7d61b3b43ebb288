/*
 * Downloads an update APK from a URL given in the start intent and then opens the system installer
 * on it. startUpdateService packs the URL into the intent. onHandleIntent runs off the main
 * thread, so it can block on the download and stream it into a file in the external cache
 * directory. If the download fails, the error is logged and no installer is opened.
 */
package com.obdelia.audio.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obdelia.audio.retrofit.RetrofitUtilsNew;
import com.obdelia.audio.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Description 下载新版本安装包，完成后交给系统安装
 */
public class MyIntentService extends IntentService {
    private static final String EXTRA_URL = "download_url";

    public MyIntentService() {
        super("MyIntentService");
    }

    /**
     * Requires a Context that can start services; the URL is read back in onHandleIntent under
     * EXTRA_URL.
     */
    public static void startUpdateService(Context context, String url) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The fixed file name means each download overwrites the previous update.apk.
        File apk = new File(getExternalCacheDir(), "update.apk");
        // try-with-resources closes the output stream, the input stream and the response body in
        // reverse order, even when the copy fails. blockingSingle waits for the download on the
        // worker thread.
        try (ResponseBody body = RetrofitUtilsNew.getApiService().down(intent.getStringExtra(EXTRA_URL)).blockingSingle();
             InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream; a chunk of n bytes
            // writes exactly n.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.i("下载更新失败：" + e);
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // A Service has no activity task, so NEW_TASK is required to start an activity from it.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }
}
