package com.ty.allgame.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Images to fetch ahead of time, and the version of that list.
 */
public class PreloadEntity {

    @SerializedName(value = "image_list", alternate = {"imageList"})
    private ArrayList<String> imageList;
    private String version;

    /** Always an ArrayList (StartFragment puts it in an Intent as one). */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getVersion() {
        return version;
    }
}
