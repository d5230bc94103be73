// Stand-in for AppUpdate's download manager (com.azhon.appupdate, not served by any reachable registry): downloads an APK and hands it to the package installer.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads apkUrl on OkHttp's background thread into the app's external files
 * {@code Download/} folder (the cache folder when there is no external storage) as apkName, with
 * a progress notification using the small icon, then opens the package installer on it. The
 * file appears under its name only once complete. The installer gets a content Uri from
 * {@code <package>.fileprovider} (declared in the manifest, paths in res/xml/file_paths.xml).
 */
public class DownloadManager {
    private static final String CHANNEL_ID = "apk_download";
    private static final int NOTIFICATION_ID = 0x0a9d;
    private static DownloadManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName = "update.apk";
    private String apkUrl = "";
    private int smallIcon = android.R.drawable.stat_sys_download;

    public static synchronized DownloadManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = activity.getApplicationContext();
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public void download() {
        final Context context = this.context;
        final int smallIcon = this.smallIcon;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        final File apk = new File(dir, apkName);
        final File part = new File(dir, apkName + ".part");
        HttpUrl url = HttpUrl.parse(apkUrl);
        if (url == null) {
            Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        notifyProgress(context, smallIcon, 0);
        // The download runs as an OkHttp call made directly by this object; the AppUpdate library
        // instead runs its download in its own DownloadService.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFailed(context);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        onFailed(context);
                        return;
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    notifyProgress(context, smallIcon, percent);
                                }
                            }
                        }
                    }
                    // 下载完整后才改成正式文件名
                    if (!part.renameTo(apk)) {
                        onFailed(context);
                        return;
                    }
                    mainHandler.post(() -> {
                        cancelNotification(context);
                        install(context, apk);
                    });
                } catch (IOException e) {
                    part.delete();
                    onFailed(context);
                }
            }
        });
    }

    private void onFailed(Context context) {
        mainHandler.post(() -> {
            cancelNotification(context);
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        });
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static void notifyProgress(Context context, int smallIcon, int percent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("正在下载 " + percent + "%")
                .setProgress(100, percent, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build());
    }

    private static void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
