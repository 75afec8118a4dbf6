/*
 * Changes the user's header image and then emits the refreshed image list. With isSetHeaderImage
 * true it sets img as the profile image; otherwise it deletes the profile image. In both cases a
 * successful first call is followed by the list fetch in requestHeaderList. A failure in either
 * call reaches the emitter as onError, and the emitter is never completed.
 */
package com.zenvevan;

import android.annotation.SuppressLint;

import com.common.base.net.OnCommonCallback;
import com.common.base.net.TYError;
import com.entity.UserHeaderImageEntity;
import com.model.UserSource;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;

public class UserHeaderRequest implements
        FlowableOnSubscribe<List<UserHeaderImageEntity>> {

    private String img;
    private boolean isSetHeaderImage;

    public UserHeaderRequest(String img, boolean isSetHeaderImage) {
        super();
        this.img = img;
        this.isSetHeaderImage = isSetHeaderImage;
    }

    @SuppressLint("CheckResult")
    @Override
    public void subscribe(final FlowableEmitter<List<UserHeaderImageEntity>> emitter)  {

        // img is used only in the set branch. The delete request takes no argument, so img is
        // ignored when isSetHeaderImage is false.
        if (isSetHeaderImage) {
            UserSource.setUserProfile(img).getRxResult().subscribe(new OnCommonCallback() {
                @Override
                public void onSuccess(Object o) {
                    requestHeaderList(emitter);
                }
                @Override
                public void fails(TYError error) {
                    emitter.onError(error);
                }
            });

        } else {
            UserSource.deleteUserProfile().getRxResult().subscribe(new OnCommonCallback() {

                @Override
                public void onSuccess(Object o) throws Exception {
                    requestHeaderList(emitter);
                }

                @Override
                public void fails(TYError error) {
                    emitter.onError(error);
                }
            });

        }

    }

    @SuppressLint("CheckResult")
    private void requestHeaderList(final FlowableEmitter<List<UserHeaderImageEntity>> emitter) {
        // Starts only from a success callback, so the list request is sent after the set or delete
        // request has answered successfully.
        UserSource.getUserHeaderList().getRxResult().subscribe(new OnCommonCallback<List<UserHeaderImageEntity>>() {
            @Override
            public void onSuccess(List<UserHeaderImageEntity> userHeaderImageEntities) throws Exception {
                emitter.onNext(userHeaderImageEntities);
            }
            @Override
            public void fails(TYError error) {
                emitter.onError(error);
            }
        });
    }

}
