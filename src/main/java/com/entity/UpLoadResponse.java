package com.entity;

/**
 * Has no setters or constructor. Both getters return null unless the fields are filled by
 * reflection.
 */
public class UpLoadResponse {
    private String imgname; // image_name_hex string 图片名
    private String imgpath; // image_url string 图片路径

    public String getImgname() {
        return imgname;
    }

    public String getImgpath() {
        return imgpath;
    }
}
