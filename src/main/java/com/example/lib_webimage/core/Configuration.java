/*
 * Holds the library's settings as a fluent builder whose setters return this. Every path is the
 * application's files directory plus a suffix. Each getter fills in a default suffix when its
 * field is still empty, so the path getters never return an empty value. The unzip path is derived
 * from the image path, so the order of setter calls matters.
 */
package com.example.lib_webimage.core;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class  Configuration {

    private String zipFileName;


    /**
     * Defaults to 5; setMaxTaskCountParallel maps zero or negative counts back to 5.
     */
    private int maxTaskCountParallel = 5;

    /** zip 的下载地址*/
    private String zipSavePath;

    /** h5 解压后的地址*/
    private String unZipSavePath;

    /** 原图片保存的地址,如果 unzip 地址未设置, unZipSavePath = imageSavePath*/
    private String imageSavePath;

    private String fileSavePath;

    /** 是否压缩图片*/
    private boolean compress = false;

    /** 是否拦截 WebView 的资源请求*/
    boolean openInterceptMode = true;

    /**
     * Set once from the application's files directory. Every path is rooted here, and
     * FileOperator.clearCache deletes it recursively.
     */
    private String externalDir;



    public Configuration(@NonNull Application application) {
        externalDir = application.getFilesDir().getAbsolutePath();
    }

    public Configuration closeInterceptMode(){
        openInterceptMode = false;
        return this;
    }

    public boolean interceptMode(){
        return openInterceptMode;
    }

    public Configuration setMaxTaskCountParallel(int count){
        maxTaskCountParallel = count <=0 ? 5 : count;
        return this;
    }

    public int getMaxTaskCountParallel(){
        return maxTaskCountParallel;
    }

    public boolean isCompress() {
        return compress;
    }

    /**
     * 压缩图片
     * @param compress
     * @return Configuration
     */
    public Configuration setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * Names start with a slash because callers append them directly to a directory, for example
     * the zip directory plus "/reszip.zip".
     */
    public Configuration zipFileName(@Nullable String name) {
        if(TextUtils.isEmpty(name)){
            this.zipFileName = "/reszip.zip";
        }else{
            this.zipFileName = name;
        }
        return this;
    }


    public Configuration zipSaveDir(@Nullable String zipPath) {
        String temp = zipPath;
        if(TextUtils.isEmpty(zipPath)){
            temp = "/ybzip";
        }
        this.zipSavePath = externalDir + temp;
        return this;
    }


    public Configuration unzipDir(@Nullable String unZipPath) {
        // Reads getImageSavePath at call time, so resSaveDir must be called first. Calling
        // unzipDir first fixes the image path at its default, and a later resSaveDir then changes
        // nothing. A null suffix makes the unzip path equal to the image path.
        this.unZipSavePath = getImageSavePath()+ (unZipPath == null ? "" : unZipPath);
        return this;
    }


    public Configuration resSaveDir(@Nullable String imageSavePath) {
       String temp = imageSavePath ;
        if(TextUtils.isEmpty(imageSavePath)){
            temp = "/luban";
        }
        // Only the first value sticks. Once imageSavePath is set, by this method or by the
        // getter's default, later calls are ignored.
        if(TextUtils.isEmpty(this.imageSavePath)){
            this.imageSavePath = externalDir + temp;
        }
        return this;
    }


    public Configuration fileSaveDir(@Nullable String fileSavePath) {
        String temp = fileSavePath ;
        if(TextUtils.isEmpty(fileSavePath)){
            temp = "/file";
        }

        this.fileSavePath = externalDir + temp;
        return this;
    }

    public String getZipFileName() {
        if(TextUtils.isEmpty(zipFileName)){
            zipFileName = "/reszip.zip";
        }
        return zipFileName;
    }

    public String getZipSavePath() {
        if(TextUtils.isEmpty(zipSavePath)){
            zipSavePath = externalDir + "/ybzip";
        }
        return zipSavePath;
    }

    public String getUnZipPath() {
        if(TextUtils.isEmpty(unZipSavePath)){
            // Falls back to the image path, so with defaults, unzipped content and saved images
            // share one directory.
            unZipSavePath = getImageSavePath();
        }
        return unZipSavePath;
    }

    public String getImageSavePath() {
        if(TextUtils.isEmpty(imageSavePath)){
            imageSavePath =  externalDir + "/luban";
        }
        return imageSavePath;
    }


    public String getFileSavePath() {
        if(TextUtils.isEmpty(fileSavePath)){
            fileSavePath =  externalDir + "/file" ;
        }
        return fileSavePath;
    }

    public String getExternalDir() {
        return externalDir;
    }
}
