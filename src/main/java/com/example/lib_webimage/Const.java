/*
 * Shared string constants for the image cache: MIME types, text encoding, request method, folder
 * and file names appended to a base path, and file suffixes matched in urls.
 */
package com.example.lib_webimage;

public interface Const {

    String HTTPS = "https://";

    String MIME_IMAGE = "image/jpeg";
    String MIME_JS = "text/javascript";
    String MIME_CSS = "text/css";
    String ENCODE = "utf-8";
    String GET = "GET";
    String UNZIP_FOLDER = "/resunzip";
    String ZIP_PATH = "/ybzip";
    String ZIP_FILE_NAME = "/reszip.zip";
    String CACHE_IMAGE = "/luban";
    String CACHE_FILE = "/file";
    /**
     * Suffixes to match against urls; QueueTaskLoader uses PNG and JPG when it names cached image
     * files.
     */
    interface Format{
        String CSS = ".css";
        String MIN_CSS = ".min.css";
        String JS = ".js";
        String MIN_JS = ".min.js";
        String PNG = ".png";
        String ICO = ".ico";
        String JPG = ".jpg";
        String TTF = ".ttf";
        String JSON = ".json";
        String ZIP = ".zip";
    }




}
