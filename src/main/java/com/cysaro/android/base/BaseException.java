/*
 * Carries the message and optional cause of a failed request. errorCode stays 0 unless the
 * code-taking constructor sets it.
 */
package com.cysaro.android.base;

/**
 * @Desc: 请求失败的统一异常，errorCode 为服务端返回的 code（非服务端错误时为 0）
 */
public class BaseException extends Exception {
    private int errorCode;
    private String errorMsg;

    public BaseException(String message) {
        this(message, null);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
        this.errorMsg = message;
    }

    public BaseException(int errorCode, String message) {
        // The code is set after this(message) because a constructor call has to come first.
        this(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
