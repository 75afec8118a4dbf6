package com.entity;

/**
 * One selectable head image: its name, its url, and a type ("userdefined" marks the user's own
 * upload slot).
 */
public class UserHeaderImageEntity {

    private String imgname;
    private String imgurl;
    private String type;

    public UserHeaderImageEntity() {
    }

    public UserHeaderImageEntity(String imgname, String imgurl) {
        this.imgname = imgname;
        this.imgurl = imgurl;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
