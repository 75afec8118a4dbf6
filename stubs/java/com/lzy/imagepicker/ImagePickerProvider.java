/* Stand-in for the imagepicker library (no registry serves it), written from the app's calls: the library's own FileProvider (authority "<package>.imagepicker.provider", declared in the app's manifest since this build merges no library manifests) through which the camera app writes the photo ImageGridActivity asks for. */
package com.lzy.imagepicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
