/*
 * Process-wide singleton that fetches URLs with an injected OkHttpClient and stores each response
 * according to its file type suffix. download enqueues the call, and on OkHttp's callback thread
 * writeFileByType dispatches the body. Images are decoded into the bound LocalCache and
 * MemoryCache, zip archives are written to saveDir plus the configured zip name, and script,
 * style, JSON, font and icon types go to LocalCache. The client and cache bindings live on this
 * one instance, so setOkHttpClient must run before any download, and each bindCache call replaces
 * the caches used by every later download.
 */
package com.example.lib_webimage.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.cache.LocalCache;
import com.example.lib_webimage.cache.MemoryCache;
import com.example.lib_webimage.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 主要网络请求 和 保存文件的
 */
public class Downloader {


    private  OkHttpClient okHttpClient;

    private   MemoryCache memoryCache;

    private  LocalCache localCache;

    /**
     * Created eagerly; ins() always returns this one object.
     */
    private static Downloader ins = new Downloader();
    public static Downloader ins(){
        return ins;
    }

    private Downloader(){
    }


    public static interface OnDownloadListener {
        /**
         * 下载失败
         */
        void onDownloadFailed();

        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

    }

    /**
     * Returns the singleton so callers can chain download. Bindings are not per call, so every
     * user of the shared instance sees the most recent binding.
     */
    public Downloader bindCache(LocalCache localCache, MemoryCache memoryCache){
        this.localCache = localCache;
        this.memoryCache = memoryCache;
        return ins;
    }

    public Downloader setOkHttpClient(OkHttpClient okHttpClient){
        this.okHttpClient = okHttpClient;
        return ins;
    }



    /**
     * Without a client this only prints and returns, so the listener gets no call at all. The
     * listener is notified only on a transport error or a non-2xx status; a successful response is
     * written without passing the listener on.
     */
    public void download(final String url, final String saveDir,final String fileType,final boolean compress,final OnDownloadListener listener) {
        if(okHttpClient == null){
            System.out.println("okhttpClienet 为空");
            return ;
        }
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // Closing the body on an unsuccessful status releases the connection before
                    // returning.
                    response.body().close();
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                    return;
                }
                // The body is closed in finally so the connection is released even when writing
                // throws.
                try {
                    writeFileByType(url, response.body(), fileType, saveDir, compress);
                } finally {
                    response.body().close();
                }
            }
        });
    }


    /**
     * A null or empty fileType and any suffix not listed, such as ".gif", are dropped without a
     * call. The match is exact, so ".JPG" also falls through to default.
     */
    public void writeFileByType(String url ,ResponseBody responseBody,String fileType,String saveDir,boolean compress){
        if(TextUtils.isEmpty(fileType)){
            return;
        }
        switch (fileType){
            case ".jpg":
            case ".png":
                compressAndSaveImage(url, responseBody.byteStream(),fileType,compress);
                break;
            case ".zip":
                // The zip name begins with a slash, so it is joined to saveDir with no separator,
                // for example files/ybzip + /reszip.zip.
                File zipFile = new File(saveDir+ ImageManager.sConfiguration.getZipFileName());
                saveFileToDisk(zipFile,responseBody, null);
                break;
            case ".css":
            case ".js":
            case ".ico":
            case ".min.js":
            case ".min.css":
            case ".json":
            case ".ttf":
                localCache.setFileToLocal(url,saveDir,responseBody,fileType);
                break;
            default:
        }
    }

    //保存文件
    public void saveFileToDisk(File file, ResponseBody body, @Nullable OnDownloadListener listener){
        // Copies the body in 2048-byte chunks and reports progress after each chunk.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        long total = body.contentLength();
        InputStream inputStream = body.byteStream();
        try {
            fos = new FileOutputStream(file);
            long sum = 0;
            int process = 0;
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percent of contentLength, for example 1024 of 4096 bytes gives 25. When OkHttp
                // does not know the length, contentLength is -1 and the value comes out negative.
                process = (int) ((sum * 1.0f / total) * 100);
                if (listener != null) {
                    listener.onDownloading(process);
                }
            }
            fos.flush();
            if (listener != null) {
                listener.onDownloadSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial file keeps a truncated download from passing the existence
            // checks in LocalCache.
            file.delete();
            if (listener != null) {
                listener.onDownloadFailed();
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

            }
        }
    }


    /** 压缩名称 并且存在本地 包括内存*/
    private void compressAndSaveImage(String url ,java.io.InputStream inputStream,String fileType,boolean compress){
        // Both caches must have been bound through bindCache. Otherwise the stream is not decoded
        // and nothing is stored.
        if(memoryCache == null){
            return;
        }
        if(localCache == null){
            return;
        }

        Bitmap bitmap;
        if(compress) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each dimension and ARGB_4444 uses 2 bytes per pixel instead of
            // 4. For example, 800x600 becomes 400x300, and memory falls from 1,920,000 to 240,000
            // bytes, one eighth.
            options.inSampleSize = 2;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        }else{
            bitmap = BitmapFactory.decodeStream(inputStream);
        }

        // decodeStream returns null for data it cannot decode, and then nothing is cached.
        if (bitmap != null) {
            Util.debug("从网络获取图片啦.....");
            // The same Bitmap object is written to disk first and then put in memory.
            localCache.setBitmapToLocal(url,bitmap,fileType);
            memoryCache.setBitmapToMemory(url,bitmap);
        }
    }

}
