package com.melnemex.yabonet.cache;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Disk cache of response bodies, one file per cache key under the app cache directory. Each file
 * holds the save time in milliseconds on its first line, then the body.
 */
public class NetCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String DIR = "yabonet_cache";

    private NetCache() {
    }

    /**
     * Joins two names into one map or cache key.
     */
    public static String key(String a, String b) {
        return a + "#" + b;
    }

    /**
     * Stores the body for the key. Failures are only logged: the cache never breaks a request.
     */
    public static synchronized void put(Context context, String key, String data) {
        File file = file(context, key);
        if (file == null || data == null) return;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write((System.currentTimeMillis() + "\n" + data).getBytes(UTF_8));
        } catch (IOException e) {
            LogUtils.d(e);
        } finally {
            close(out);
        }
    }

    /**
     * The body saved for the key, or null when there is none or it is older than cacheTime
     * milliseconds (cacheTime <= 0 never expires).
     */
    public static synchronized String get(Context context, String key, long cacheTime) {
        File file = file(context, key);
        if (file == null || !file.isFile()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            String content = new String(bytes, 0, read, UTF_8);
            int lineEnd = content.indexOf('\n');
            if (lineEnd < 0) return null;
            long savedAt = Long.parseLong(content.substring(0, lineEnd));
            if (cacheTime > 0 && System.currentTimeMillis() - savedAt > cacheTime) {
                file.delete();
                return null;
            }
            return content.substring(lineEnd + 1);
        } catch (IOException | NumberFormatException e) {
            LogUtils.d(e);
            return null;
        } finally {
            close(in);
        }
    }

    private static File file(Context context, String key) {
        if (context == null || key == null) return null;
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        return new File(dir, key);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
