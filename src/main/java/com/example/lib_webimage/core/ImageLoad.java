/*
 * Looks up an image in memory, then on disk, and only then starts a network fetch, copying disk
 * hits into memory. A full miss returns null while the download runs in the background. Once it
 * completes, the bitmap sits in both caches, so a later call for the same url returns it. Files
 * skip the memory tier. Each instance owns its own caches, which NetCache connects to the
 * downloader.
 */
package com.example.lib_webimage.core;

import android.graphics.Bitmap;

import com.example.lib_webimage.cache.LocalCache;
import com.example.lib_webimage.cache.MemoryCache;
import com.example.lib_webimage.cache.NetCache;
import com.example.lib_webimage.utils.Util;

import java.io.File;

public  class ImageLoad {

    private MemoryCache mMemoryCache;

    private LocalCache mLocalCache;

    private NetCache mNetCache;

    public ImageLoad(){
        mMemoryCache = new MemoryCache();
        mLocalCache = new LocalCache();
        mNetCache = new NetCache(mLocalCache,mMemoryCache);
    }

    public Bitmap findImage(String url ,String fileType){

        Bitmap bitmap = mMemoryCache.getBitmapFromMemory(url);
        if (bitmap != null) {
            Util.debug("从内存获取图片啦.....");
            return bitmap;
        }

        bitmap = mLocalCache.getBitmapFromLocal(url,fileType);
        if(bitmap != null){
            Util.debug(" 从本地获取图片啦... ");
            mMemoryCache.setBitmapToMemory(url,bitmap);
            return bitmap;
        }


        mNetCache.getBitmapFromNet(url,fileType);
        return null;
    }


    public File findFile(String url ,String fileType){
        File file = mLocalCache.getFileFromLocal(url,fileType);
        if(file != null){
            Util.debug("从本地读取 FILE 文件中 ");
            return file;

        }
        Util.debug("从网络加载 FILE 文件中 ");
        mNetCache.getFileFromNet(url,fileType);
        return null;
    }


}
