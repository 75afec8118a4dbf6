package com.entity;

import android.graphics.Bitmap;

import java.io.File;

/**
 * A downloaded captcha: the image file, its decoded bitmap, and the id from the X-Code header
 * that goes back with the typed code.
 */
public class ValidateCodeEntity {

    public File file;
    private String code_id;
    private Bitmap bitmap;

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
