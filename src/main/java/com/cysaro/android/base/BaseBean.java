/*
 * Wraps an API response as a code, a message and a typed payload; isSuccess is true only when the
 * code is 200.
 */
package com.cysaro.android.base;

/**
 * @Desc: 接口返回的统一外层结构，code 为 SUCCESS_CODE 时 data 才有效
 */
public class BaseBean<T> {
    public static final int SUCCESS_CODE = 200;

    public int code;
    public String msg;
    public T data;

    public BaseBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
