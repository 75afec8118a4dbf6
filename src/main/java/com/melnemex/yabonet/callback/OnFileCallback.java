package com.melnemex.yabonet.callback;

import com.melnemex.yabonet.download.DownloadRequest;
import com.melnemex.yabonet.exception.ErrorMessage;

import java.io.File;

/**
 * Progress and result of a download, delivered on the main thread.
 */
public interface OnFileCallback {

    /**
     * @param progress share done, from 0 to 1 (0 while the length is unknown)
     * @param total    length of the file in bytes, -1 when unknown
     */
    void onProgress(float progress, long total);

    void success(DownloadRequest request, File file) throws Exception;

    void error(DownloadRequest request, ErrorMessage errorMessage);
}
