package com.cysaro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.cysaro.android.util.CommonUtil;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;

import java.util.function.BooleanSupplier;

import network.RetrofitClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support: starts the backend replacement on 127.0.0.1, points the app at it, and runs the
 * main looper until what a test waits for has arrived.
 */
public final class Backend {

    private Backend() {
    }

    /**
     * Also clears the stored login (SpUtil keeps the preferences of the first test's application),
     * turns ButterKnife's clicks back on (the message that would do it is dropped when a test ends)
     * and starts a new default EventBus (the screens of earlier tests are never destroyed).
     */
    public static BackendServer start() {
        // Reset before the server starts and the address changes, so nothing from the previous
        // test is seen by the new backend.
        CommonUtil.clearSp();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        BackendServer server = BackendServer.start();
        // The new address differs from the last test's, so RetrofitClient rebuilds on the next
        // create().
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    public static void await(BooleanSupplier condition) {
        // Gives a test 30 seconds in all. The condition is checked right after the main looper
        // runs its queued tasks, so results posted from network threads have been handled.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A short pause lets background threads move on between checks without spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps as a user would: ButterKnife takes the next tap once the looper has re-armed it. */
    public static void tap(View view) {
        view.performClick();
        // performClick() disables ButterKnife until the looper re-enables it, so the next tap
        // would be ignored if this did not wait.
        await(() -> ReflectionHelpers.<Boolean>getStaticField(DebouncingOnClickListener.class, "enabled"));
    }

    /** A list's row, once it is laid out. */
    public static View row(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Asked again after the wait; await() has already shown that the holder exists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The newest dialog of exactly this type, once one shows. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        Dialog[] shown = new Dialog[1];
        await(() -> {
            // Reset on every pass so a dialog that has been dismissed stops counting. The last
            // matching dialog still showing wins, and subclasses of the type are not matched.
            shown[0] = null;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                shown[0] = dialog.getClass() == type && dialog.isShowing() ? dialog : shown[0];
            }
            return shown[0] != null;
        });
        return type.cast(shown[0]);
    }

    /** Signs in through the app's own one-key login, as the carrier's number. */
    public static void login(String phone) {
        // The number is set before authLogin() starts, which is the order this login relies on.
        System.setProperty("carrier.phone", phone);
        OneKeyLoginUtils.getInstance().authLogin();
        // Done only once the login has stored "isLogin".
        await(() -> SpUtil.getBoolean("isLogin"));
    }
}
