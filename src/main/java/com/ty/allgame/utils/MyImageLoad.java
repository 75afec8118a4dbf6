/*
 * Adapts the picker's loader interface to Glide; only thumbnail display does any work.
 */
package com.ty.allgame.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Description：<ImagePicker 的 ImageLoader，用 Glide 加载本地图片>
 */
public class MyImageLoad implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Empty options and the ignored width and height leave sizing to Glide and the target
        // view; path is treated as a filesystem path, not a URI string.
        RequestOptions options = new RequestOptions();
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {

    }


    @Override
    public void clearMemoryCache() {

    }
}
