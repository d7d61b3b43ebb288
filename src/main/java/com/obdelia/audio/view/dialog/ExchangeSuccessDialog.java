/*
 * Success notice after a gold-coin exchange, built on NewUserDialog with a fixed message and a
 * button whose listener does nothing, so tapping it only dismisses.
 */
package com.obdelia.audio.view.dialog;

import android.content.Context;

/**
 * Description 金币兑换成功弹窗
 */
public class ExchangeSuccessDialog extends NewUserDialog {

    public ExchangeSuccessDialog(Context context) {
        super(context, "兑换成功，现金已存入您的账户", "我知道了", () -> {
        });
    }
}
