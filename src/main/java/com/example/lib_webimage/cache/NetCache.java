/*
 * Starts asynchronous fetches on the shared Downloader. Before each fetch it binds this instance's
 * disk and memory caches, so the finished download lands in them. Nothing is returned; callers
 * find the result in the caches later.
 */
package com.example.lib_webimage.cache;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.TaskService;
import com.example.lib_webimage.core.Downloader;

public class NetCache {


    private LocalCache mLocalCache;

    private MemoryCache mMemoryCache;

    public NetCache(LocalCache localCache, MemoryCache memoryCache){
        this.mLocalCache = localCache;
        this.mMemoryCache = memoryCache;
    }

    public void getBitmapFromNet(String url,String fileType){
        TaskService.logs("从网络拿图片");
        Downloader.ins().bindCache(mLocalCache,mMemoryCache).download(url, ImageManager.sConfiguration.getUnZipPath(),fileType,
                ImageManager.sConfiguration.isCompress(),null);
    }


    /**
     * Files go to the file save path rather than the unzip path used for images.
     */
    public void getFileFromNet(String url,String fileType){
        Downloader.ins().bindCache(mLocalCache,mMemoryCache).download(url, ImageManager.sConfiguration.getFileSavePath(),fileType,
                ImageManager.sConfiguration.isCompress(),null);
    }
}
