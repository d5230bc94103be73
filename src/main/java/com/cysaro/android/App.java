/*
 * Sets up the application when the process starts. The two utility libraries get the application
 * context first. After that, each activity is pushed onto ActivityStackManager when it is created
 * and removed when it is destroyed, so the stack holds the activities that are still alive. Both
 * initialisations finish before any activity is created.
 */
package com.cysaro.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.cysaro.android.util.Util;

import app.activity.ActivityStackManager;

/**
 * @Desc: 应用入口，先初始化 Util（SpUtil 依赖它），并用生命周期回调维护 activity 栈
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Util.initialize(this);
        Utils.init(this);
        // Only the created and destroyed callbacks touch the stack; the other five are left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.removeActivity(activity);
            }
        });
    }
}
