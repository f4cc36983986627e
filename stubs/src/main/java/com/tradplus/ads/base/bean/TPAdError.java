// Stand-in for the TradPlus ad SDK's error, called members only.
package com.tradplus.ads.base.bean;

public class TPAdError {
    private final String errorCode;
    private final String errorMsg;

    public TPAdError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
