/*
 * Manages the files behind the resource cache on disk. It can fetch an archive through the shared
 * Downloader, unpack it once into the image directory, and re-pack the unzip directory into a
 * fresh archive. It also deletes single files or the whole cache root. All paths come from
 * ImageManager.sConfiguration, which must be set before any method runs, and errors are caught and
 * logged rather than thrown.
 */
package com.example.lib_webimage.core;

import android.text.TextUtils;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.utils.Util;
import com.example.lib_webimage.utils.ZipUtils;

import java.io.File;

public class FileOperator {

    /**
     * Passing false makes the whole call a no-op.
     */
    public void unZipFiles(boolean unzip){
             if(!unzip){
                 return;
             }
        // 检查存放下载文件的文件夹是否存在
             String zipsavePath = zipPath();
             File file = new File(zipsavePath);
             if (!file.exists()) {
                 // 如果目录不存在，则创建一个目录
                 file.mkdir();
             }

             // 解压 zip 到图片目录
             try {
                 String saveFileName1 = ImageManager.sConfiguration.getUnZipPath();
                 // 在创建图片目录之前判断，解压目录可能与图片目录相同
                 boolean unzipped = new File(saveFileName1).exists();
                 File imgFile= new File(imageSavePath());
                 if(!imgFile.exists()){
                     imgFile.mkdirs();
                 }
                 // Once the unzip directory exists, the archive is not unpacked again, even if a
                 // newer zip has been downloaded. Deleting that directory makes the next call
                 // unpack.
                 if (!unzipped) {
                     ZipUtils.unZipFolder(zipsavePath + ImageManager.sConfiguration.getZipFileName(), imageSavePath());
                 }else{
                     Util.debug("文件已解压");
                 }
             } catch (Exception e) {
                 e.printStackTrace();
                 Util.error("解压文件异常");
             }
         }


    /**
     * The argument is a file path, not a web URL. Returns false when the file is missing or
     * deletion fails.
     */
    public boolean deleteFile(String url){
        File file = new File(url);
        // 如果文件路径所对应的文件存在，则直接删除
        if (file.exists()) {
            boolean flag = file.delete();
            // 如果文件删除成功，则打印成功
            if (flag){
                Util.delete("删除成功");
            }
            return flag;
        } else {
            Util.error("该文件不存在");
            return false;
        }
    }

    /**
     * Goes through the singleton, so setOkHttpClient must already have been called. With ".zip"
     * the archive lands at fileSavePath plus the zip name. Of these callbacks only
     * onDownloadFailed can fire, since download passes the listener only to its failure branches.
     */
    public void downloadFile(String url,String fileType,String fileSavePath){
        if(TextUtils.isEmpty(url)){
            return;
        }

        Downloader.ins().download(url,  fileSavePath,fileType,false, new Downloader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Util.debug("zip 下载完成");
            }

            @Override
            public void onDownloading(int progress) {
                Util.debug("zip 下载中  "+ progress + "%");
            }

            @Override
            public void onDownloadFailed() {
                Util.debug("zip 下载失败");
            }
        });
    }

    public void zipFile(){
        try {
            // Every entry in the zip directory is removed first, including the previous archive,
            // so zipFolder starts a fresh file. A null result from listFiles, as for a missing
            // directory, is skipped.
            File[] jsDelete = new File(zipPath()).listFiles();
            if(jsDelete != null && jsDelete.length > 0){
                for(File file : jsDelete){
                    Util.debug("delete source zip "+ file.getName());
                    file.delete();
                }
            }
            Util.delete("原Zip删除成功");
            // zip 压缩文件
            ZipUtils.zipFolder(ImageManager.sConfiguration.getUnZipPath()  , zipPath() + ImageManager.sConfiguration.getZipFileName());
        }catch (Exception e){
            e.printStackTrace();
            Util.error("压缩文件异常");
        }
    }

    private String imageSavePath(){
        return ImageManager.sConfiguration.getImageSavePath();
    }

    private String zipPath(){
        return ImageManager.sConfiguration.getZipSavePath();
    }


    /**
     * Removes the whole files-directory root recursively, which covers the default zip, image,
     * unzip and file directories at once.
     */
    public void clearCache(){
        String path = ImageManager.sConfiguration.getExternalDir();
        if(TextUtils.isEmpty(path)){
            return;
        }
        deleteFile(new File(path));
    }

    private void deleteFile(File file){
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // An empty directory is deleted here directly. A non-empty one is deleted
            // only after its contents.
            if(files == null || files.length == 0){
                file.delete();
                return;
            }
            // 如果是文件夹，则先删除目录内的文件
            for (File value : files) {
                deleteFile(value);
            }
            // 如果文件夹删除成功，则打印成功
            if (file.delete()){
                Util.delete("----------删除完毕-------------");
            }
        } else {
            // 如果是文件，则直接删除
            String fileName = file.getName();
            // 文件删除成功
            if (file.delete()) {
                Util.delete("删除" + fileName + "成功");
            }
        }
    }
}
