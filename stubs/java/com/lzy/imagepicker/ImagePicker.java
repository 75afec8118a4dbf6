/* Stand-in for the imagepicker library (no registry serves it), written from the app's calls: the shared settings ImageGridActivity reads, and the result contract. */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    /** Result extra: an ArrayList of ImageItem whose path is an absolute file path. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean crop = true;
    private int outPutX = 800;
    private int outPutY = 800;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Ignored: this picker has no camera entry. */
    public void setShowCamera(boolean showCamera) {
    }

    public boolean isCrop() {
        return crop;
    }

    /** True crops the chosen image to a centred square of getOutPutX() x getOutPutY(). */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** Ignored: the crop is always saved as a square image. */
    public void setSaveRectangle(boolean saveRectangle) {
    }

    /** Ignored: one image is picked. */
    public void setSelectLimit(int selectLimit) {
    }

    /** Ignored: the crop is always saved as a square image. */
    public void setStyle(CropImageView.Style style) {
    }

    /** Ignored: one image is picked. */
    public void setMultiMode(boolean multiMode) {
    }

    /** Ignored: the crop takes the largest centred square. */
    public void setFocusWidth(int focusWidth) {
    }

    /** Ignored: the crop takes the largest centred square. */
    public void setFocusHeight(int focusHeight) {
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
