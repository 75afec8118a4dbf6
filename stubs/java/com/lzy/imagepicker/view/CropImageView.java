/* Stand-in for the imagepicker library (no registry serves it), written from the app's calls: only the crop frame shapes the app names (ImageGridActivity crops to them). */
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
