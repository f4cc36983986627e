// Stand-in for the GroMore mediation SDK's error, called members only.
package com.bytedance.msdk.api;

public class AdError {
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        thirdSdkErrorCode = code;
        thirdSdkErrorMessage = message;
    }

    @Override
    public String toString() {
        return thirdSdkErrorCode + " " + thirdSdkErrorMessage;
    }
}
