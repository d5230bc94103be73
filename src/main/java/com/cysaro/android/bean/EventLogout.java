package com.cysaro.android.bean;

/**
 * 退出登陆
 */
public class EventLogout {
}
