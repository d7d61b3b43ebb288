/*
 * Listens for connectivity-change broadcasts and passes the current network state from NetUtil to
 * whatever listener is stored in BaseActivity.evevt. Broadcasts with another action, or arriving
 * while no listener is set, are ignored.
 */
package com.obdelia.audio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.obdelia.audio.base.BaseActivity;
import com.obdelia.audio.utils.NetUtil;

/**
 * Description 网络变化广播，通知当前界面
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action check filters out other broadcasts delivered to this receiver, and the null
        // check avoids a crash while no screen has registered.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.evevt != null) {
            BaseActivity.evevt.onNetChange(NetUtil.getNetWorkState());
        }
    }

    /**
     * Callback type for BaseActivity.evevt; the int passed is whatever NetUtil.getNetWorkState
     * returns.
     */
    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
