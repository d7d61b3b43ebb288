/*
 * Wraps the map returned by an Alipay payV2 call, keeping only its resultStatus and result
 * entries; a null map leaves both fields null.
 */
package com.obdelia.audio.utils;

import java.util.Map;

/**
 * 支付宝 payV2 的同步结果：resultStatus 为 9000 代表支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
