/*
 * Holds the Application set by initialize, which SpUtil reads when it loads, and tracks loading
 * dialogs. Each showLoading creates a new LoadingDialog and adds it to dialogList, and
 * dismissLoading closes them all.
 */
package com.cysaro.android.util;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;

import com.cysaro.android.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class Util {
    private static List<LoadingDialog> dialogList = new ArrayList<>();
    /**
     * Holds only the most recently created dialog; the list is what dismissLoading goes through.
     */
    private static LoadingDialog loadingDialog;

    private static ProgressDialog progressDialog;
    /**
     * Dismissed dialogs leave dialogList, so it holds no dialog, nor its activity, once closed.
     */
    public static void dismissLoading() {

        for (LoadingDialog dialog : dialogList) {
            if (dialog != null)
                dialog.dismiss();
        }
        dialogList.clear();

    }

    /**
     * Uses ActivityUtil.getCurrentActivity() as the host and shows the dialog with no check on the
     * activity's state.
     */
    public static void showLoading(String message) {
        loadingDialog = new LoadingDialog(ActivityUtil.getCurrentActivity());
        dialogList.add(loadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }


    /**
     * The dialog joins the list even when the activity is finishing and it is never shown, so
     * dismissLoading still dismisses it. On a new dialog isShowing is false, so only isFinishing
     * decides whether it is shown.
     */
    public static void showLoading(Activity activity, String message) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        dialogList.add(loadingDialog);
        if (!loadingDialog.isShowing() && !activity.isFinishing()) {
            loadingDialog.show();
        }

    }

    private static Application mApplicationContext;

    public static Application getApplication() {
        return mApplicationContext;
    }

    /**
     * Must run before SpUtil is first used, since SpUtil's static store calls getApplication().
     */
    public static void initialize(Application application) {
        mApplicationContext = application;
    }
}
