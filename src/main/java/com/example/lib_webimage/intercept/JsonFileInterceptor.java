/*
 * Answers WebView requests for .json urls with the cached file, served as application/json. It
 * returns null when the url is not json or findFile has no file for it yet.
 */
package com.example.lib_webimage.intercept;

import android.webkit.WebResourceResponse;

import com.example.lib_webimage.Const;
import com.example.lib_webimage.core.ImageLoad;

import java.io.File;
import java.io.FileInputStream;

/**
 * Serves .json files from the file cache; a miss starts the download.
 */
public class JsonFileInterceptor implements IWebResourceIntercept {

    private final ImageLoad imageLoad;

    public JsonFileInterceptor(ImageLoad imageLoad) {
        this.imageLoad = imageLoad;
    }

    @Override
    public WebResourceResponse intercept(String url) throws Exception {
        String type = UrlType.of(url, Const.Format.JSON);
        if (type == null) {
            return null;
        }
        File file = imageLoad.findFile(url, type);
        if (file == null) {
            return null;
        }
        // The file stream is passed to the WebResourceResponse unread, so the file is streamed
        // instead of being loaded into memory first.
        return new WebResourceResponse("application/json", Const.ENCODE, new FileInputStream(file));
    }
}
