package com.velvoto.titan.utils;

import java.util.Map;

/**
 * The result map that an Alipay payment hands back: resultStatus ("9000" paid, "8000" being
 * confirmed, anything else failed or cancelled), result and memo.
 */
public class PayResultUtils {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResultUtils(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
