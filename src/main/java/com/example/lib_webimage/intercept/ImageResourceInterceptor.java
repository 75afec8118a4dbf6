/*
 * Answers a WebView image request from the cache. It matches the url to .png or .jpg, asks
 * ImageLoad for the bitmap, and re-encodes it into an in-memory stream with the matching MIME
 * type. A null from either step means the request is not served here.
 */
package com.example.lib_webimage.intercept;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.example.lib_webimage.Const;
import com.example.lib_webimage.core.ImageLoad;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Serves .png and .jpg images from the memory or disk cache; a miss starts the download.
 */
public class ImageResourceInterceptor implements IWebResourceIntercept {

    private final ImageLoad imageLoad;

    public ImageResourceInterceptor(ImageLoad imageLoad) {
        this.imageLoad = imageLoad;
    }

    @Override
    public WebResourceResponse intercept(String url) throws Exception {
        String type = UrlType.of(url, Const.Format.PNG, Const.Format.JPG);
        if (type == null) {
            return null;
        }
        Bitmap bitmap = imageLoad.findImage(url, type);
        if (bitmap == null) {
            return null;
        }
        // Any match that is not png is .jpg, because UrlType only returns one of the two types
        // passed to it.
        boolean png = Const.Format.PNG.equals(type);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // findImage returns decoded pixels rather than the original bytes, so the bitmap is
        // compressed again at quality 100: PNG stays lossless, while .jpg goes out as JPEG.
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        return new WebResourceResponse(png ? "image/png" : Const.MIME_IMAGE, Const.ENCODE,
                new ByteArrayInputStream(out.toByteArray()));
    }
}
