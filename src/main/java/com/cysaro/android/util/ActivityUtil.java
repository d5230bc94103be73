/*
 * Gives static access to ActivityStackManager's top activity, so callers need no reference to the
 * stack.
 */
package com.cysaro.android.util;

import android.app.Activity;

import app.activity.ActivityStackManager;

/**
 * @Desc: 当前 activity，取自 App 的生命周期回调维护的栈
 */
public class ActivityUtil {

    public static Activity getCurrentActivity() {
        return ActivityStackManager.getTopActivity();
    }
}
