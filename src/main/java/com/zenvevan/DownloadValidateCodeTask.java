/*
 * Downloads a captcha image from the current host's validateCode endpoint into the app's files
 * directory. It emits one ValidateCodeEntity holding the file and, as code id, the X-Code response
 * header. The URL is built on the first subscription and reused by this instance. When the host is
 * missing, the stream fails with IllegalStateException and no download starts.
 */
package com.zenvevan;

import com.apkfuns.logutils.LogUtils;
import com.common.TYSdk;
import com.common.exception.ErrorFactory;
import com.entity.ValidateCodeEntity;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.callback.OnFileCallback;
import com.melnemex.yabonet.download.DownloadRequest;
import com.melnemex.yabonet.exception.ErrorMessage;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;

import okhttp3.Headers;

/**
 * 功能：验证码获取
 */

public class DownloadValidateCodeTask implements FlowableOnSubscribe<ValidateCodeEntity> {

    private String url = null;

    @Override
    public void subscribe(@io.reactivex.annotations.NonNull final FlowableEmitter<ValidateCodeEntity> emitter) throws Exception {
        // The millisecond prefix gives each download its own file name, so repeated captchas do
        // not overwrite one another.
        final String fileName = System.currentTimeMillis() + "validateCode.png";
        if (url == null) {
            if (TYSdk.app().getPreInfo().getCurrentHost() == null) {
                LogUtils.e("TYSdk.app().getPreInfo().getCurrentHost()==null!");
                emitter.onError(new IllegalStateException("TYSdk.app().getPreInfo().getCurrentHost()==null!"));
                return;
            }
            url = TYSdk.app().getPreInfo().getCurrentHost().domain + "api/v1/common/validateCode";
        }
        YaboNet.download().url(url).savePath(YaboNet.getContext().getFilesDir().getPath()).fileName(fileName).send(new OnFileCallback() {
            @Override
            public void success(DownloadRequest request, File file) throws Exception {
                ValidateCodeEntity validateCodeEntity = new ValidateCodeEntity();
                validateCodeEntity.file = file;
                Headers headers = request.mResponse.headers();
                if (headers != null) {
                    // The X-Code header value is the id a caller pairs with the typed captcha.
                    validateCodeEntity.setCode_id(headers.get("X-Code"));
                }
                // Once the subscriber has cancelled, the downloaded entity is dropped and nothing
                // is emitted.
                if (emitter.isCancelled()) {
                } else {
                    emitter.onNext(validateCodeEntity);
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void error(DownloadRequest request, ErrorMessage msg) {
                if (emitter.isCancelled()) {
                } else {
                    // Download failures become an http error built from the download's code and
                    // message, unless the subscriber has already cancelled.
                    emitter.onError(ErrorFactory.getHttpError(msg.getCode(), msg.getMessage()));
                }
            }
        });
    }
}
