package com.example.lib_webimage.filter;

import com.example.lib_webimage.Const;

/**
 * File extensions the library stores, mirroring {@link Const.Format}.
 */
public enum FileType {
    PNG(Const.Format.PNG);

    public final String type;

    FileType(String type) {
        this.type = type;
    }
}
