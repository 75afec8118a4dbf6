/* Stand-in for the XUpdate library in the app's customised form (no registry serves it), written from the app's calls: one update session. It downloads an UpdateEntity's APK through the app's IUpdateHttpService (callbacks on the main thread, MD5 checked when given) and opens the system installer for it. */
package com.xuexiang.xupdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpdateManager {
    /** Authority of the FileProvider the manifest must declare for installs on Android 7+. */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    private final Context context;
    private final IUpdateHttpService updateHttpService;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Bumped by cancelDownload() so callbacks of an abandoned download are dropped. */
    private int downloadGeneration;

    UpdateManager(Builder builder) {
        this.context = builder.context;
        this.updateHttpService = builder.updateHttpService;
    }

    /**
     * Downloads the entity's APK into its apkCacheDir (else the app's cache dir) through the
     * entity's own service, else this manager's. Every callback arrives on the main thread.
     */
    public void download(UpdateEntity entity, final IUpdateHttpService.DownloadCallback callback) {
        IUpdateHttpService service = entity.getIUpdateHttpService() != null ? entity.getIUpdateHttpService() : updateHttpService;
        if (service == null || TextUtils.isEmpty(entity.getDownloadUrl())) {
            callback.onError(new IllegalStateException("no download url or http service"));
            return;
        }
        final int generation = ++downloadGeneration;
        final String md5 = entity.getMd5();
        String dir = TextUtils.isEmpty(entity.getApkCacheDir()) ? cacheDir().getAbsolutePath() : entity.getApkCacheDir();
        new File(dir).mkdirs();
        service.download(entity.getDownloadUrl(), dir, apkName(entity), new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                deliver(generation, callback::onStart);
            }

            @Override
            public void onProgress(float progress, long total) {
                deliver(generation, () -> callback.onProgress(progress, total));
            }

            @Override
            public void onSuccess(final File file) {
                if (TextUtils.isEmpty(md5)) {
                    deliver(generation, () -> callback.onSuccess(file));
                    return;
                }
                // The file is hashed off the main thread; a mismatch is reported as an error.
                new Thread(() -> {
                    String actual = md5Of(file);
                    if (md5.equalsIgnoreCase(actual)) {
                        deliver(generation, () -> callback.onSuccess(file));
                    } else {
                        deliver(generation, () -> callback.onError(new IOException("APK MD5 " + actual + " does not match " + md5)));
                    }
                }, "apk-md5").start();
            }

            @Override
            public void onError(Throwable throwable) {
                deliver(generation, () -> callback.onError(throwable));
            }
        });
    }

    /** Drops the callbacks of the running download (the transfer itself is left to the service). */
    public void cancelDownload() {
        downloadGeneration++;
    }

    /**
     * Opens the system installer for the APK. Android 7+ needs a FileProvider declared with
     * authority "&lt;package&gt;.fileprovider". Returns false when no installer could be opened.
     */
    public boolean installApk(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
        } catch (RuntimeException e) {
            // no provider for that authority, or the file lies outside its paths
            return false;
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private void deliver(final int generation, final Runnable runnable) {
        Runnable guarded = () -> {
            if (generation == downloadGeneration) {
                runnable.run();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run();
        } else {
            mainHandler.post(guarded);
        }
    }

    private File cacheDir() {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** The url's last path segment when it names an APK, else "&lt;package&gt;_&lt;version&gt;.apk". */
    private String apkName(UpdateEntity entity) {
        String path = Uri.parse(entity.getDownloadUrl()).getLastPathSegment();
        if (path != null && path.toLowerCase().endsWith(".apk")) {
            return path;
        }
        String version = TextUtils.isEmpty(entity.getVersionName()) ? String.valueOf(entity.getVersionCode()) : entity.getVersionName();
        return context.getPackageName() + "_" + version + ".apk";
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static class Builder {
        private final Context context;
        private IUpdateHttpService updateHttpService;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder updateHttpService(IUpdateHttpService service) {
            this.updateHttpService = service;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
