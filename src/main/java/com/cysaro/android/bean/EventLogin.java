package com.cysaro.android.bean;

/**
 * 登入
 */
public class EventLogin {
}
