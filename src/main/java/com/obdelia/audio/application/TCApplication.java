/*
 * Sets up the app process when it is created and keeps the login token in step between the static
 * Constant.TOKEN and persistent SPUtils storage. onCreate restores the token, saveToken writes
 * both copies, and exitLogin clears both along with the cached user. getInstance returns this
 * object only after onCreate has run; before that it returns null.
 */
package com.obdelia.audio.application;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.kingja.loadsir.core.LoadSir;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.model.callback.EmptyCallback;
import com.obdelia.audio.model.callback.ErrorCallback;
import com.obdelia.audio.model.callback.LoadingCallback;
import com.obdelia.audio.utils.StaticUtil;

/**
 * Description 应用入口
 */
public class TCApplication extends Application {
    private static final String SP_TOKEN = "user_token";
    private static TCApplication instance;
    //渠道
    public String channel = "official";

    public static TCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other setup steps, so code that calls getInstance during initialization
        // sees this object.
        instance = this;
        Utils.init(this);
        // Registers the loading, empty and error states with LoadSir once for the whole process.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .commit();
        //恢复登录状态
        Constant.TOKEN = SPUtils.getInstance().getString(SP_TOKEN, "");
    }

    public String getChannel() {
        return channel;
    }

    /**
     * 保存登录凭证
     */
    public void saveToken(String token) {
        // Both copies are updated so the token survives a restart, when onCreate reads it back.
        Constant.TOKEN = token;
        SPUtils.getInstance().put(SP_TOKEN, token);
    }

    /**
     * 退出登录
     */
    public void exitLogin() {
        // Uses an empty string rather than null, matching the default used when the token is
        // restored, so a logged-out state looks the same after a restart.
        Constant.TOKEN = "";
        SPUtils.getInstance().remove(SP_TOKEN);
        StaticUtil.setUserBean(null);
    }
}
