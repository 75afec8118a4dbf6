/* Stand-in for the imagepicker library (no registry serves it), written from the app's calls: one picked image; path is an absolute file path. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
    public long size;
    public String mimeType;
}
