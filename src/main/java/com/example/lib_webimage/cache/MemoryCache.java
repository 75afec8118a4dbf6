/*
 * Memory tier of the image cache: it keeps bitmaps by url in an LruCache whose budget is measured
 * in bytes, so the least recently used bitmaps are evicted first once the budget is exceeded.
 */
package com.example.lib_webimage.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

/**
 * Memory tier: bitmaps by url in an LruCache sized to an eighth of the VM's heap.
 */
public class MemoryCache {

    private final LruCache<String, Bitmap> mMemoryCache;

    public MemoryCache() {
        // maxMemory() is in bytes and sizeOf returns each bitmap's byte count, so both use the
        // same unit. A 256 MB heap, for example, gives a 32 MB cache.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Without this override LruCache would count each entry as 1 and read maxSize as a
                // number of entries.
                return value.getByteCount();
            }
        };
    }

    public Bitmap getBitmapFromMemory(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return mMemoryCache.get(url);
    }

    public void setBitmapToMemory(String url, Bitmap bitmap) {
        // Empty urls and null bitmaps are ignored because LruCache rejects null keys and values.
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        }
        mMemoryCache.put(url, bitmap);
    }
}
