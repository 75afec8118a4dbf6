package com.example.lib_webimage.filter;

import com.example.lib_webimage.Const;

/**
 * File extensions the library stores, mirroring {@link Const.Format}.
 */
public enum FileType {
    CSS(Const.Format.CSS),
    MIN_CSS(Const.Format.MIN_CSS),
    JS(Const.Format.JS),
    MIN_JS(Const.Format.MIN_JS),
    PNG(Const.Format.PNG),
    ICO(Const.Format.ICO),
    JPG(Const.Format.JPG),
    TTF(Const.Format.TTF),
    JSON(Const.Format.JSON),
    ZIP(Const.Format.ZIP);

    public final String type;

    FileType(String type) {
        this.type = type;
    }
}
