/*
 * Reads and writes cached copies of downloaded resources on disk. Each is keyed by the url passed
 * through MD5Encoder.encode plus the file type suffix. Bitmaps are read from and written to the
 * configured unzip path, as PNG or JPEG depending on the suffix. Other files are looked up under
 * the file save path and written into the directory the caller passes, with the byte copy handed
 * to Downloader.saveFileToDisk. Every method catches and prints its own exceptions, so a failure
 * shows only as a null result or a missing file.
 */
package com.example.lib_webimage.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.TaskService;
import com.example.lib_webimage.core.Downloader;
import com.example.lib_webimage.filter.FileType;
import com.example.lib_webimage.utils.MD5Encoder;
import com.example.lib_webimage.utils.Util;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;

public class LocalCache {



    String Task = "image_task";

    /**
     * The path is the unzip path, a separator, the encoded name and fileType, for example
     * ".../luban/<name>.png" with default settings. Returns null when the file is absent, when
     * decoding fails, or on any exception.
     */
    public Bitmap getBitmapFromLocal(String url,String fileType) {
        Util.debug(" get : "+ url);
        try {
            Bitmap bitmap = null;
            String name = MD5Encoder.encode(url);
            File imgFile = new File(ImageManager.sConfiguration.getUnZipPath() +
                    File.separator + name + fileType);
            if (imgFile.exists()) {
                TaskService.logs("从本地拿图片");
                bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
          return null;
    }


    /**
     * Only checks that the file exists under getFileSavePath. It returns the File without reading
     * it, or null.
     */
    public File getFileFromLocal(String url,String fileType) {
        try {
            String name = MD5Encoder.encode(url);
            File imgFile = new File(ImageManager.sConfiguration.getFileSavePath()+ File.separator + name + fileType);
            if (imgFile.exists()) {
                return imgFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * PNG is lossless and ignores the quality value of 100, which matters only for JPEG.
     */
    public void setBitmapToLocal(String url , Bitmap bitmap,String fileType)  {
        Util.debug("save : "+ url);
        try {
            String name = MD5Encoder.encode(url);
            //新建立一个文件对象，用来存储位图数据
            File file = new File(ImageManager.sConfiguration.getUnZipPath(), name + fileType);

            //检查是否存在存储位图的目录，如果没有，就新建立一个目录
            File fileParent = file.getParentFile();
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }
            //打开文件输出流
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // Any suffix not equal to FileType.PNG.type is encoded as JPEG, whatever name the
                // file is given.
                if(TextUtils.equals(FileType.PNG.type,fileType)){
                    //将位图压缩到PNG输出流
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                }else{
                    //将位图压缩到JPEG输出流
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
            } finally {
                // Closing in finally releases the stream even if compress throws; the outer
                // handler then prints the exception.
                outputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * sourceFilePath is used as the target directory. The response stream is read to the end by
     * saveFileToDisk, which deletes the file if copying fails.
     */
    public void setFileToLocal(String url,String sourceFilePath,ResponseBody responseBody, String fileType)  {
        Util.debug("save : "+ url);
        try {
            String name = MD5Encoder.encode(url);
            //新建立一个文件对象，用来存储文件数据
            File file = new File(sourceFilePath, name + fileType);
            //检查是否存在存储文件的目录，如果没有，就新建立一个目录
            File fileParent = file.getParentFile();
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }
            Downloader.ins().saveFileToDisk(file,responseBody,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  }
