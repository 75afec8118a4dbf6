package com.example.lib_webimage.intercept;

import android.webkit.WebResourceResponse;

import com.example.lib_webimage.Const;
import com.example.lib_webimage.core.ImageLoad;

import java.io.File;
import java.io.FileInputStream;

/**
 * Serves scripts, style sheets, fonts and icons from the file cache; a miss starts the download.
 * The short extensions also match the minified names (.min.js ends with .js).
 */
public class FileResourceInterceptor implements IWebResourceIntercept {

    private final ImageLoad imageLoad;

    public FileResourceInterceptor(ImageLoad imageLoad) {
        this.imageLoad = imageLoad;
    }

    @Override
    public WebResourceResponse intercept(String url) throws Exception {
        String type = UrlType.of(url, Const.Format.JS, Const.Format.CSS, Const.Format.TTF, Const.Format.ICO);
        if (type == null) {
            return null;
        }
        File file = imageLoad.findFile(url, type);
        if (file == null) {
            return null;
        }
        return new WebResourceResponse(mime(type), Const.ENCODE, new FileInputStream(file));
    }

    private static String mime(String type) {
        switch (type) {
            case Const.Format.JS:
                return Const.MIME_JS;
            case Const.Format.CSS:
                return Const.MIME_CSS;
            case Const.Format.TTF:
                return "font/ttf";
            default:
                return "image/x-icon";
        }
    }
}
