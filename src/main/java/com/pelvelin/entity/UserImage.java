/*
 * Avatar entry with image name, image URL, path, type and an isEnd flag.
 */
package com.pelvelin.entity;

public class UserImage {
    public UserImage() {
    }

    /**
     * Takes the name first and the URL second; the no-argument constructor leaves both as empty
     * strings, not null.
     */
    public UserImage(String imgname, String imgurl) {

        this.imgurl = imgurl;
        this.imgname = imgname;
    }

    // 文件名称，webp类型的url，头像路径

    public String imgpath;

    public String imgname = "";   // 默认头像名称，数字

    public String imgurl = "";       // 自定义头像url

    public String type;

    public boolean isEnd;

}
