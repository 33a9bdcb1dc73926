/*
 * Fetches an update package and launches the system installer on it. startDownload runs download
 * and then install on a new thread, using the application context. download resolves the URL
 * through ApiClient, streams the body to a temporary file in the cache's update folder, and
 * renames it to update.apk. install wraps that file in a content URI and starts a view intent.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * In-app update: downloads the update file (an absolute URL or one relative to the backend) into
 * the app's cache, then opens it with the package installer through the app's FileProvider.
 */
public final class AppUpdater {
    public static final AppUpdater instance = new AppUpdater();
    public static final String AUTHORITY = "com.quavotec.fileprovider";
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    private AppUpdater() {}

    /** Downloads and installs on a worker thread; a failure is only logged. */
    public static Thread startDownload(Context context, String url) {
        // Using the application context keeps the worker thread from holding a possibly
        // short-lived activity.
        Context app = context.getApplicationContext();
        Thread worker = new Thread(() -> {
            try {
                install(app, download(app, url));
            } catch (Exception e) {
                Log.e("AppUpdater", "update download failed: " + url, e);
            }
        }, "app-updater");
        worker.start();
        return worker;
    }

    static File download(Context context, String url) throws IOException {
        HttpUrl target = new ApiClient(context).resolve(url);
        // ApiClient.resolve gives null when the URL cannot be resolved against the base URL. That
        // becomes an IOException, which startDownload logs.
        if (target == null) throw new IOException("bad update url: " + url);
        File dir = new File(context.getCacheDir(), "update");
        dir.mkdirs();
        File part = new File(dir, "update.apk.part");
        File apk = new File(dir, "update.apk");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(target).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " for " + target);
            try (InputStream in = body.byteStream()) {
                // The body is copied to the .part file first and moved only after a complete copy,
                // which keeps a partial download out of update.apk.
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.move(part.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return apk;
    }

    static void install(Context context, File apk) {
        // getUriForFile throws IllegalArgumentException when the provider registered under
        // AUTHORITY does not cover this file's folder.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
