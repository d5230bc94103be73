package com.cysaro.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.cysaro.android.util.CommonUtil;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;

import java.util.function.BooleanSupplier;

import network.RetrofitClient;

import org.robolectric.util.ReflectionHelpers;

/**
 * Test support: starts the backend replacement on 127.0.0.1, points the app at it, and runs the
 * main looper until what a test waits for has arrived.
 */
public final class Backend {

    private Backend() {
    }

    /**
     * Also clears the stored login (SpUtil keeps the preferences of the first test's application) and
     * turns ButterKnife's clicks back on (the message that would do it is dropped when a test ends).
     */
    public static BackendServer start() {
        CommonUtil.clearSp();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        BackendServer server = BackendServer.start();
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that requests in flight come back. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Signs in through the app's own one-key login, as the carrier's number. */
    public static void login(String phone) {
        System.setProperty("carrier.phone", phone);
        OneKeyLoginUtils.getInstance().authLogin();
        await(() -> SpUtil.getBoolean("isLogin"));
    }
}
