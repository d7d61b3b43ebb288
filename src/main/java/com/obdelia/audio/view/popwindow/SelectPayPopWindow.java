/*
 * Shows a pay-method picker: the WeChat option reports code 1 and the Alipay option code 2 to the
 * listener. Cancel only closes the popup, through the base class, without calling the listener.
 */
package com.obdelia.audio.view.popwindow;

import android.app.Activity;

import com.obdelia.audio.R;

/**
 * 选择支付方式：1 微信，2 支付宝
 */
public class SelectPayPopWindow extends SelectPopWindow {
    private final OnSelectPayListener listener;

    public SelectPayPopWindow(Activity context, OnSelectPayListener listener) {
        super(context, R.layout.pop_select_pay, R.id.tv_pay_wechat, R.id.tv_pay_alipay, R.id.tv_pay_cancel);
        this.listener = listener;
    }

    @Override
    protected void onSelect(int id) {
        // The cancel id matches neither branch, so it reaches no callback.
        if (id == R.id.tv_pay_wechat) {
            listener.onSelectPay(1);
        } else if (id == R.id.tv_pay_alipay) {
            listener.onSelectPay(2);
        }
    }

    public interface OnSelectPayListener {
        void onSelectPay(int source);
    }
}
