/*
 * Downloads one URL into a file through a small fluent builder: url, savePath and an optional
 * fileName are set first, then send checks them, builds a request carrying NetConfig's global
 * headers and enqueues it on a client copied from YaboNet's shared one with the global
 * interceptors added. On OkHttp's callback thread the body is streamed into a .tmp file and
 * renamed into place. Progress, success and every failure reach the OnFileCallback through a
 * main-looper Handler. Local failures use code 11005, a non-2xx answer uses its HTTP status, and
 * an exception thrown by the success callback becomes an 11007 error.
 */
package com.melnemex.yabonet.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.callback.OnFileCallback;
import com.melnemex.yabonet.exception.ErrorMessage;
import com.melnemex.yabonet.exception.HttpException;
import com.melnemex.yabonet.manager.NetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GETs a file with the shared client (global headers and interceptors included) and saves it as
 * savePath/fileName. Progress and the result come on the main thread.
 */
public class DownloadRequest {

    /**
     * The answer of the download, for its headers.
     */
    public Response mResponse;

    private String url;
    private String savePath;
    private String fileName;
    /**
     * Bound to the main looper, so runnables posted from OkHttp's worker threads run on the UI
     * thread; each callback method is invoked only through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /**
     * When not given, the last segment of the URL is used.
     */
    public DownloadRequest fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * Every outcome, including the checks made here before any network call, is posted to the
     * handler, so the callback never runs inside send itself; send returns this in every case.
     */
    public DownloadRequest send(final OnFileCallback callback) {
        final Request request;
        try {
            // Request.Builder.url throws a RuntimeException for a null or unparsable URL, which
            // the catch below turns into an 11005 error with no request attached.
            Request.Builder builder = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : YaboNet.getConfig().getHeaders().entrySet()) {
                // header() replaces any header of the same name, so each global header is sent
                // once with its current value from the live map.
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            postError(callback, new ErrorMessage(11005, "下载地址无效: " + url, e));
            return this;
        }
        if (TextUtils.isEmpty(savePath)) {
            postError(callback, new ErrorMessage(11005, "savePath 为空", new IllegalArgumentException("savePath is empty")).setRequest(request));
            return this;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = request.url().pathSegments().get(request.url().pathSize() - 1);
        }
        if (TextUtils.isEmpty(fileName)) {
            postError(callback, new ErrorMessage(11005, "fileName 为空", new IllegalArgumentException("fileName is empty")).setRequest(request));
            return this;
        }
        final File file = new File(savePath, fileName);
        // client() builds a fresh client copy on each send, so interceptors added to NetConfig
        // after this call do not affect this download.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection or I/O failure before any response, so no response is attached.
                postError(callback, new ErrorMessage(11005, e.getMessage(), e).setRequest(request));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stored before the status check so the response headers stay reachable through
                // the field on every path, and postSuccess can attach it to an 11007 error.
                mResponse = response;
                try {
                    if (!response.isSuccessful()) {
                        // The HttpException carries the real status, e.g. 404, which the catch
                        // below uses as the error code instead of 11005.
                        throw new HttpException(response, "下载失败");
                    }
                    save(response.body(), file, callback);
                    // Posted only after save has renamed the .tmp file, so the success callback
                    // sees the complete file under its final name.
                    postSuccess(callback, file);
                } catch (HttpException e) {
                    postError(callback, new ErrorMessage(e.code(), e.getMessage(), e).setRequest(request).setResponse(response));
                } catch (IOException e) {
                    postError(callback, new ErrorMessage(11005, e.getMessage(), e).setRequest(request).setResponse(response));
                } finally {
                    // Runs on success, HTTP error and I/O error alike, releasing the connection;
                    // the closed response still exposes its status and headers.
                    response.close();
                }
            }
        });
        return this;
    }

    /**
     * Copies YaboNet's shared client and appends NetConfig's interceptors in list order after any
     * the shared client already has.
     */
    private OkHttpClient client() {
        NetConfig config = YaboNet.getConfig();
        OkHttpClient.Builder builder = YaboNet.getClient().newBuilder();
        for (Interceptor interceptor : config.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * Writes to a temporary file first, so a broken download never leaves a partial file under
     * the final name.
     */
    private void save(ResponseBody body, File file, final OnFileCallback callback) throws IOException {
        if (body == null) throw new IOException("empty body");
        File dir = file.getParentFile();
        // A parent that exists as a directory is used as is; otherwise it is created, and a failed
        // mkdirs becomes an IOException, reported as 11005.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File tmp = new File(file.getPath() + ".tmp");
        // contentLength is -1 when the server sends no length; progress then stays 0 and only the
        // first chunk posts a progress update.
        final long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final float progress = total > 0 ? (float) done / total : 0f;
                // Posting only when the whole percent changes limits UI work: with total 20000 and
                // 8192-byte reads, percents 40, 81 and 100 are each posted once.
                int percent = (int) (progress * 100);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    // progress and total are final locals captured by the runnable, so each posted
                    // update keeps the value of its own chunk.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress, total);
                        }
                    });
                }
            }
        } finally {
            // The output is closed before the rename so all written bytes are in the .tmp file
            // when it takes the final name.
            out.close();
            in.close();
        }
        // Read as (exists and delete failed) or rename failed: an old file is deleted first, and
        // when that deletion fails the rename is never tried.
        if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
            throw new IOException("cannot save " + file);
        }
    }

    private void postSuccess(final OnFileCallback callback, final File file) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // An exception thrown by the caller's success handler is caught and reported
                    // through error with code 11007, so the same callback can receive both calls.
                    callback.success(DownloadRequest.this, file);
                } catch (Exception e) {
                    callback.error(DownloadRequest.this, new ErrorMessage(11007, e.getMessage(), e).setResponse(mResponse));
                }
            }
        });
    }

    private void postError(final OnFileCallback callback, final ErrorMessage errorMessage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.error(DownloadRequest.this, errorMessage);
            }
        });
    }
}
