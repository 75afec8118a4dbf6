/*
 * Adapts the XUpdate library's network hooks to the YaboNet client. Update checks go through the
 * Api service as GET or POST and report the raw response text, while APK downloads send progress,
 * the saved file or the error back to XUpdate's callbacks. Each failure is logged before it is
 * forwarded, and a finished download also submits a download log record. The showToast flag, fixed
 * at construction, decides whether a failed download also shows a toast.
 */
package com.ty.allgame.dialog.update;

import android.support.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.common.base.net.OnCallback;
import com.common.base.net.TYError;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.bean.RxResponse;
import com.melnemex.yabonet.callback.OnFileCallback;
import com.melnemex.yabonet.download.DownloadRequest;
import com.melnemex.yabonet.exception.ErrorMessage;
import com.ty.allgame.log.LogManager;
import com.ty.allgame.model.Api;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.tallenor.framework.utils.ToastUtil;

import java.io.File;
import java.util.Map;

/**
 * 自定义升级网络请求
 */
public class HttpUpdateService implements IUpdateHttpService {
    /**
     * Defaults to true, so the no-argument constructor shows the failure toast; passing false
     * keeps download errors silent.
     */
    private boolean showToast = true;

    public HttpUpdateService() {
    }

    public HttpUpdateService(boolean showToast) {
        this.showToast = showToast;
    }

    /**
     * 执行GET请求
     *
     * @param url      地址
     * @param params   参数
     * @param callBack 回调
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        // The request is built only from url. The RxResponse result goes to XUpdate as the
        // version-check payload, and a TYError is passed straight to onError.
        YaboNet.create(Api.class)
                .updateGet(url).getRxResult().subscribe(new OnCallback<RxResponse<String>>() {
            @Override
            public void onSuccess(RxResponse<String> response) throws Exception {
                callBack.onSuccess(response.result());
            }

            @Override
            public void fails(TYError error) {
                LogUtils.e(error);
                callBack.onError(error);
            }
        });

    }

    /**
     * 执行POST请求
     *
     * @param url      地址
     * @param params   参数
     * @param callBack 回调
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {

        // Same flow as asyncGet, but through the updatePost endpoint, again addressed only by url.
        YaboNet.create(Api.class)
                .updatePost(url).getRxResult()
                .subscribe(new OnCallback<RxResponse<String>>() {
                    @Override
                    public void onSuccess(RxResponse<String> response) throws Exception {
                        callBack.onSuccess(response.result());
                    }

                    @Override
                    public void fails(TYError error) {
                        LogUtils.e(error);
                        callBack.onError(error);
                    }
                });
    }

    /**
     * 执行文件下载
     *
     * @param url              新版本下载地址
     * @param path             apk保存路径
     * @param fileName         apk保存名称
     * @param downloadCallback 下载回调
     */
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback downloadCallback) {
        // onStart is reported before the request is sent, so XUpdate sees the start before any
        // progress or error.
        downloadCallback.onStart();
        YaboNet.download()
                .url(url)
                .savePath(path)
                .fileName(fileName)
                .send(new OnFileCallback() {
                    @Override
                    public void onProgress(float currentProgress, long currentSize) {
                        downloadCallback.onProgress(currentProgress, currentSize);
                    }

                    @Override
                    public void success(DownloadRequest downloadRequest, File file) throws Exception {
                        // The file is handed to XUpdate first, and the download log is submitted
                        // afterwards, only on success.
                        downloadCallback.onSuccess(file);
                        LogManager.getInstance().recordDownloadLog().submit();
                    }

                    @Override
                    public void error(DownloadRequest downloadRequest, ErrorMessage errorMessage) {
                        LogUtils.e(errorMessage.getError());
                        // The error's inner error object is both logged and forwarded, and the
                        // toast appears only when showToast is true.
                        downloadCallback.onError(errorMessage.getError());
                        if (showToast) {
                            ToastUtil.show("下载失败");
                        }
                    }
                });
    }

}
