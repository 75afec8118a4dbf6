/*
 * Bean for a tutorial entry: title, content, one icon per platform and a url. It has no setters or
 * constructor, so nothing in this class assigns the fields.
 */
package com.ty.allgame.entity;

public class TutorialEntity {

    private String title;
    private String content;
    private String ios_icon;
    private String android_icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIos_icon() {
        return ios_icon;
    }

    public String getAndroid_icon() {
        return android_icon;
    }

    public String getUrl() {
        return url;
    }
}
