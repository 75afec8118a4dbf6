/*
 * Uploads one image, then fetches the user's header image list and emits it to a Flowable.
 * subscribe starts the upload, and the upload's subscriber starts the list fetch only when the
 * upload body is ok. The list's subscriber emits the list, first appending the uploaded image when
 * the list has exactly five entries. The uploaded name and path reach the second subscriber as a
 * captured argument. Failures reach the emitter as onError, and the emitter is never completed
 * here.
 */
package com.zenvevan;

import com.apkfuns.logutils.LogUtils;
import com.common.base.entity.BaseEntity;
import com.common.base.net.TYError;
import com.common.exception.ErrorFactory;
import com.entity.UpLoadResponse;
import com.entity.UserHeaderImageEntity;
import com.melnemex.yabonet.bean.RxResponse;
import com.model.UserSource;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;

import java.io.File;
import java.util.List;

import org.reactivestreams.Subscription;

public class UploadImageSubscribe implements FlowableOnSubscribe<List<UserHeaderImageEntity>> {

    private File file;
    /**
     * Sent as fastpost by uploadFile. When empty or null, file is uploaded instead; otherwise file
     * is not sent.
     */
    private String path;
    /**
     * Expected sizes of the returned list. Only a size of five triggers appending the upload,
     * after which the list holds six.
     */
    private static final int SIZE_FIVE = 5;
    private static final int SIZE_SIX = 6;


    public UploadImageSubscribe(File file, String path) {
        this.file = file;
        this.path = path;
    }

    @Override
    public void subscribe(final FlowableEmitter<List<UserHeaderImageEntity>> emitter) throws Exception {
        // Each subscription starts a new upload, so resubscribing repeats the whole
        // upload-then-list chain.
        UserSource.uploadFile(file, path).getRxResult().subscribe(getSubscriber(emitter));
    }

    /**
     * 上传图片
     */
    private FlowableSubscriber<? super RxResponse<BaseEntity<UpLoadResponse>>> getSubscriber(final FlowableEmitter<List<UserHeaderImageEntity>> emitter) throws Exception {
        return new FlowableSubscriber<RxResponse<BaseEntity<UpLoadResponse>>>() {
            @Override
            public void onSubscribe(Subscription s) {

            }

            @Override
            public void onNext(RxResponse<BaseEntity<UpLoadResponse>> rxResponse) {

                // An ok body passes the upload result on to the list fetch, which needs the new
                // image's name and path. A non-ok body becomes a TYError carrying the request and
                // response, which is thrown and caught at once, logged and passed to the emitter.
                final BaseEntity<UpLoadResponse> body = rxResponse.result();
                if (body.isOk()) {
                    UserSource.getUserHeaderList().getRxResult().subscribe(getSubscriber(emitter, rxResponse.result().getData()));
                } else {
                    try {
                        throw ErrorFactory.getServiceError(body.getStatusCodeInt(), body.getMessage())
                                .setRequest(rxResponse.request().mRequest)
                                .setResponse(rxResponse.request().mResponse);
                    } catch (TYError e) {
                        LogUtils.e(e);
                        emitter.onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                emitter.onError(t);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * 获取用户头像列表
     */
    private FlowableSubscriber<RxResponse<BaseEntity<List<UserHeaderImageEntity>>>>
    getSubscriber(final FlowableEmitter<List<UserHeaderImageEntity>> emitter, final UpLoadResponse upLoadResponse) {
        return new FlowableSubscriber<RxResponse<BaseEntity<List<UserHeaderImageEntity>>>>() {
            @Override
            public void onSubscribe(Subscription s) {

            }

            @Override
            public void onNext(RxResponse<BaseEntity<List<UserHeaderImageEntity>>> rxResponse) {
                final BaseEntity<List<UserHeaderImageEntity>> body = rxResponse.result();
                if (body.isOk()) {
                    List<UserHeaderImageEntity> headerList = body.getData();
                    // With five entries, a new entry built from the upload's imgname and imgpath
                    // is appended to the returned list itself. The emitted list then has six
                    // entries, for example five existing images plus the new upload last.
                    if (headerList != null && headerList.size() == SIZE_FIVE) {
                        headerList.add(new UserHeaderImageEntity(upLoadResponse.getImgname(), upLoadResponse.getImgpath()));
                        // Emission is skipped once downstream has cancelled; the same check guards
                        // onError below.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(headerList);
                        }
                    } else if (headerList != null && headerList.size() == SIZE_SIX) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(headerList);
                        }
                    } else {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(headerList);
                        }
                    }

                } else {
                    try {
                        // A non-ok list body becomes a TYError with its request and response
                        // attached. It is logged and delivered as onError unless downstream has
                        // cancelled.
                        throw ErrorFactory.getServiceError(body.getStatusCodeInt(), body.getMessage())
                                .setRequest(rxResponse.request().mRequest)
                                .setResponse(rxResponse.request().mResponse);
                    } catch (TYError e) {
                        LogUtils.e(e);
                        if (!emitter.isCancelled()) {
                            emitter.onError(e);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!emitter.isCancelled()) {
                    emitter.onError(t);
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }


}
