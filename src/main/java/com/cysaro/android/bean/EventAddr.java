package com.cysaro.android.bean;

/**
 * 切换地址
 */
public class EventAddr {
}
