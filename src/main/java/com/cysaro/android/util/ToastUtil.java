/*
 * Shows a short toast on the application context, so callers need no activity.
 */
package com.cysaro.android.util;

import android.widget.Toast;

public class ToastUtil {

    public static void showCustomToast(String message) {
        Toast.makeText(Util.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
