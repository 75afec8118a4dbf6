/*
 * Wraps the account, profile, bank-card, record and message requests of UserSource as RxJava
 * Flowables whose results reach subscribers on the Android main thread. Most request methods
 * follow one path: a null request object gets an error stream and no network call; otherwise the
 * request fields, and for some calls the cached user name, go to UserSource. The raw RxResponse is
 * then mapped through a function that returns the payload when the server reports success, and
 * otherwise throws a service error carrying the raw request and response. Login-type calls use a
 * mapper that also caches the user and installs the token as a request header, so later calls rely
 * on a successful login first. The captcha flow instead downloads an image file and decodes it
 * into a bitmap.
 */
package com.zenvevan;

import android.graphics.BitmapFactory;

import com.apkfuns.logutils.LogUtils;
import com.common.base.entity.BaseEntity;
import com.common.exception.ErrorFactory;
import com.entity.AddBankRequest;
import com.entity.CheckUsernameRequest;
import com.entity.CheckVerifyCodeRequest;
import com.entity.MessageAllListEntity;
import com.entity.MessageListEntity;
import com.entity.NeedVerifyLoginRequest;
import com.entity.NormalLoginRequest;
import com.entity.RegisterRequest;
import com.entity.RequestVerifyCodeRequest;
import com.entity.ResetPasswordRequest;
import com.entity.UpLoadResponse;
import com.entity.UserAddBanksResponse;
import com.entity.UserHeaderImageEntity;
import com.entity.UserInfoEntity;
import com.entity.ValidateCodeEntity;
import com.entity.VipInfoResponse;
import com.entity.trade.OrderListResponse;
import com.entity.trade.PlatformListEntity;
import com.entity.trade.RequestRecordRequest;
import com.entity.trade.TransferRecordEntity;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.bean.RxResponse;
import com.model.UserSource;
import com.tallenor.framework.utils.AppUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 功能：登录，注册实现
 */
public class AccountImpl {
    /**
     * One cache holder per AccountImpl: the login mapper writes the user into it, logout clears
     * its token, and the getters and every call that sends the user name read from it.
     */
    UserCacheControl cacheControl = new UserCacheControl();

    /**
     * 将图片转成格式必须为bitmap模式才可以
     */
    private Function<ValidateCodeEntity, ValidateCodeEntity> convertValidateCodeBitmap = new Function<ValidateCodeEntity, ValidateCodeEntity>() {
        @Override
        public ValidateCodeEntity apply(@NonNull ValidateCodeEntity entity) throws Exception {
            // Runs on the computation scheduler in getVerify; Android's decodeFile returns null
            // when the file cannot be decoded, and the entity is still passed on, with that null
            // bitmap.
            entity.setBitmap(BitmapFactory.decodeFile(entity.file.getPath()));
            return entity;
        }
    };

    /**
     * Shared by both login overloads, sportLoginData and getUserInfo(String), so all of them
     * update the cache and the token header in the same way.
     */
    private Function<RxResponse<BaseEntity<UserInfoEntity>>, UserInfoEntity> userInfoEntityFunction = new Function<RxResponse<BaseEntity<UserInfoEntity>>, UserInfoEntity>() {
        @Override
        public UserInfoEntity apply(@NonNull RxResponse<BaseEntity<UserInfoEntity>> response) throws Exception {
            final BaseEntity<UserInfoEntity> entity = response.result();
            if (entity.isOk()) {
                // An ok envelope is still rejected with service error 11003 when the user or its
                // token is missing, so the subscriber never receives a user without a token.
                if (entity.getData() == null || entity.getData().getToken() == null) {
                    throw ErrorFactory.getServiceError(11003, "server back data:token==null");
                }
                // The user is cached before the header is added, and both happen before emission.
                // Any request issued after the subscriber sees the user therefore carries
                // X-API-TOKEN.
                cacheControl.saveUserInfo(entity.getData());
                YaboNet.getConfig().addHeader("X-API-TOKEN", entity.getData() != null ? entity.getData().getToken() : null);
                return entity.getData();
            } else {
                // The server's status code and message become the error, plus the limit time from
                // the data when the server sent data. The raw request and response are attached so
                // the subscriber can inspect them.
                throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage(), entity.getData() != null ? entity.getData().getLimit_time() : null)
                        .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
            }
        }
    };


    /**
     * Used by calls whose result is the whole envelope: an ok envelope is returned unchanged, data
     * included. Anything else is thrown as a service error, which RxJava delivers to the
     * subscriber as onError.
     */
    private Function<RxResponse<BaseEntity>, BaseEntity> convertData = new Function<RxResponse<BaseEntity>, BaseEntity>() {
        @Override
        public BaseEntity apply(@NonNull RxResponse<BaseEntity> response) throws Exception {
            final BaseEntity entity = response.result();
            if (entity.isOk()) {
                return entity;
            } else {
                throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                        .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
            }
        }
    };


    /**
     * Login with captcha: sends name, password, the device UUID, xCode and the typed code. A null
     * request returns the stream ErrorFactory.create builds from http error 11005 instead of
     * calling the server.
     */
    public Flowable<UserInfoEntity> login(NeedVerifyLoginRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        return UserSource.login(request.getLoginName(), request.getLoginPassword(), AppUtil.getUUID(), request.getxCode(), request.getCode())
                .getRxResult().map(userInfoEntityFunction).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same as the captcha login but with null xCode and code, through the same caching mapper.
     */
    public Flowable<UserInfoEntity> login(NormalLoginRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        return UserSource.login(request.getLoginName(), request.getLoginPassword(), AppUtil.getUUID(), null, null)
                .getRxResult().map(userInfoEntityFunction).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Like the captcha login, but it also forwards the request's force flag and https choice. A
     * success replaces the cached user and the token header, exactly as a normal login does.
     */
    public Flowable<UserInfoEntity> sportLoginData(NeedVerifyLoginRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        return UserSource.sportLoginData(request.getLoginName(), request.getLoginPassword(), AppUtil.getUUID(), request.getxCode(), request.getCode(), request.getIsForce(), request.isHttps())
                .getRxResult().map(userInfoEntityFunction).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 仅仅只是下载验证码
     */
    public Flowable<ValidateCodeEntity> getVerify() {
        // Each call builds a new DownloadValidateCodeTask, so the host URL is resolved again per
        // subscription. The download is started on the main thread, and the bitmap is decoded on
        // the computation scheduler to keep file decoding off the UI thread. The result then
        // returns to the main thread; LATEST keeps only the newest captcha if the subscriber falls
        // behind.
        return Flowable.create(new DownloadValidateCodeTask(), BackpressureStrategy.LATEST)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation())
                .map(convertValidateCodeBitmap)
                .observeOn(AndroidSchedulers.mainThread());
    }


    public String getToken() {
        return cacheControl.getUserToken();
    }

    /**
     * Never returns null: with no cached user a fresh empty UserInfoEntity is returned. That
     * object is not stored, so changes made to it are not kept.
     */
    public UserInfoEntity getUserInfo() {
        if (cacheControl.getUserInfo() == null) {
            return new UserInfoEntity();
        } else {
            return cacheControl.getUserInfo();
        }
    }

    /**
     * 删除缓存的用户信息
     */
    public void clearUserInfo() {
        cacheControl.clearUserInfo();
    }

    /**
     * 登出
     */
    public void clearToken() {
        // Only the cached token is cleared here; this method touches neither the cached user info
        // nor the network header.
        cacheControl.clearUserToken();
    }

    public boolean isUserLogin() {
        // Login state comes from the cache alone; no server call is made.
        return cacheControl.isLogin();
    }


    /**
     * Registration forwards name, password, real name, iCode, device UUID and the captcha id and
     * code. It uses the plain convertData mapper, so success neither caches a user nor sets a
     * token header.
     */
    public Flowable<BaseEntity> register(RegisterRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        return UserSource.register(request.getName(), request.getPassword(), request.getRealName(), request.getiCode(), AppUtil.getUUID(), request.getXCodeId(), request.getCode())
                .getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The four forgetloginpassword overloads send the same nine fields to one UserSource call and
     * differ only in the request type they read from. The step value of each request goes through
     * unchanged, and the result is the bare envelope.
     */
    public Flowable<BaseEntity> forgetloginpassword(CheckUsernameRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        return UserSource.forgetloginpassword(request.getStep(), request.getName(),
                request.getChannel(), request.getPhone(),
                request.getEmail(), request.getXCodeId(),
                request.getCode(), request.getVerifyCode(),
                request.getPassword()).getRxResult().map(convertData)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same call as the other overloads, reading the captcha id through getXcodeId.
     */
    public Flowable<BaseEntity> forgetloginpassword(CheckVerifyCodeRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        return UserSource.forgetloginpassword(request.getStep(), request.getName(),
                request.getChannel(), request.getPhone(),
                request.getEmail(), request.getXcodeId(),
                request.getCode(), request.getVerifyCode(),
                request.getPassword()).getRxResult().map(convertData).
                observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same call as the other overloads; a null request is rejected with http error 11005 before
     * any network call.
     */
    public Flowable<BaseEntity> forgetloginpassword(RequestVerifyCodeRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        return UserSource.forgetloginpassword(request.getStep(), request.getName(),
                request.getChannel(), request.getPhone(),
                request.getEmail(), request.getXcodeId(),
                request.getCode(), request.getVerifyCode(),
                request.getPassword()).getRxResult().map(convertData)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same nine-field call; a success only returns the envelope and leaves the cache untouched.
     */
    public Flowable<BaseEntity> forgetloginpassword(ResetPasswordRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        return UserSource.forgetloginpassword(request.getStep(), request.getName(),
                request.getChannel(), request.getPhone(),
                request.getEmail(), request.getXcodeId(),
                request.getCode(), request.getVerifyCode(),
                request.getPassword()).getRxResult().map(convertData)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * There is no null check here; old and new passwords are forwarded as given, and a failure
     * surfaces through convertData.
     */
    public Flowable<BaseEntity> changePwd(String old_pwd, String new_pwd) {
        return UserSource.changePwd(old_pwd, new_pwd).getRxResult().map(convertData)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type, code and xCode are forwarded unchanged. The phone variant below differs only in
     * sending a phone number instead of an email.
     */
    public Flowable<BaseEntity> sendEmailVerificationCode(int type, String email, String code, String xCode) {
        return UserSource.sendEmailVerificationCode(type, email, code, xCode)
                .getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> sendPhoneVerificationCode(int type, String phone, String code, String xCode) {
        return UserSource.sendPhoneVerificationCode(type, phone, code, xCode)
                .getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All four strings go through unchanged; the cached user is not refreshed, so call
     * getUserInfo(String) to see the new values.
     */
    public Flowable<BaseEntity> modifyUserInfo(String email, String phone, String smscode, String retpwd) {
        return UserSource.modifyUserInfo(email, phone, smscode, retpwd)
                .getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Refreshes the user through the login mapper. A success overwrites the cached user and sets
     * the token header again, and a response without a token fails with 11003.
     */
    public Flowable<UserInfoEntity> getUserInfo(String appName) {
        return UserSource.getUserInfo(appName)
                .getRxResult().map(userInfoEntityFunction)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<VipInfoResponse> getUserVipInfo(String appName) {
        return UserSource.getUserVipInfo(appName)
                .getRxResult().map(new Function<RxResponse<BaseEntity<VipInfoResponse>>, VipInfoResponse>() {
                    @Override
                    public VipInfoResponse apply(@NonNull RxResponse<BaseEntity<VipInfoResponse>> response) throws Exception {
                        final BaseEntity<VipInfoResponse> entity = response.result();
                        if (entity.isOk()) {
                            // A mapper in RxJava 2 may not return null, so an ok response without
                            // data ends the stream with a NullPointerException. The same holds for
                            // each payload mapper below.
                            return entity.getData();
                        } else {
                            throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                                    .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<UserHeaderImageEntity>> getUserHeaderList() {
        // Returns the list exactly as the server sent it; no filtering or caching happens here.
        return UserSource.getUserHeaderList()
                .getRxResult().map(new Function<RxResponse<BaseEntity<List<UserHeaderImageEntity>>>, List<UserHeaderImageEntity>>() {
                    @Override
                    public List<UserHeaderImageEntity> apply(@NonNull RxResponse<BaseEntity<List<UserHeaderImageEntity>>> response) throws Exception {
                        final BaseEntity<List<UserHeaderImageEntity>> entity = response.result();
                        if (entity.isOk()) {
                            return entity.getData();
                        } else {
                            throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                                    .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


    public Flowable<UpLoadResponse> uploadFile(File file, String type) {
        // Logs the file before the upload starts; type is forwarded to UserSource unchanged.
        LogUtils.e(file);
        return UserSource.uploadFile(file, type).getRxResult()
                .map(new Function<RxResponse<BaseEntity<UpLoadResponse>>, UpLoadResponse>() {
                    @Override
                    public UpLoadResponse apply(@NonNull RxResponse<BaseEntity<UpLoadResponse>> response) throws Exception {
                        final BaseEntity<UpLoadResponse> entity = response.result();
                        if (entity.isOk()) {
                            return entity.getData();
                        } else {
                            throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                                    .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 设置头像
     */
    public Flowable<BaseEntity> setUserProfile(String userProfile) {
        // The profile value is forwarded as given; this does not update the cached user.
        return UserSource.setUserProfile(userProfile)
                .getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除头像
     */
    public Flowable<BaseEntity> deleteUserProfile() {
        // Only the server side is changed; the cached user info keeps its old profile value.
        return UserSource.deleteUserProfile()
                .getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 登出接口
     */
    public Flowable<BaseEntity> logout(String appName) {
        // The token is cleared only after the server confirms logout. On a failed response the
        // cached token stays in place and the error goes to the subscriber.
        return UserSource.loginOut(appName).getRxResult().map(new Function<RxResponse<BaseEntity>, BaseEntity>() {
            @Override
            public BaseEntity apply(@NonNull RxResponse<BaseEntity> response) throws Exception {
                final BaseEntity entity = response.result();
                if (entity.isOk()) {
                    cacheControl.clearUserToken();
                    return entity;
                } else {
                    throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                            .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<UserAddBanksResponse> getBindCardList() {
        // Returns the server's card list payload without touching the cache.
        return UserSource.getBindCardList().getRxResult().map(new Function<RxResponse<BaseEntity<UserAddBanksResponse>>, UserAddBanksResponse>() {
            @Override
            public UserAddBanksResponse apply(@NonNull RxResponse<BaseEntity<UserAddBanksResponse>> response) throws Exception {
                final BaseEntity<UserAddBanksResponse> entity = response.result();
                if (entity.isOk()) {
                    return entity.getData();
                } else {
                    throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                            .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Null request gives the 11005 error stream. Otherwise the six card fields are sent in the
     * order UserSource expects: real name, bank name, card number, phone, verify code, bank
     * address.
     */
    public Flowable<BaseEntity> addCardList(AddBankRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        return UserSource.addCardList(request.getReal_name(), request.getBank_name(), request.getBank_card(), request.getPhone(), request.getVerify_code(), request.getBank_address()).getRxResult()
                .map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> getCardVerify(String type) {
        // With no cached user an empty string is sent as the name rather than null; the message
        // calls below send null instead.
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        return UserSource.getCardVerify(userInfoEntity == null ? "" : userInfoEntity.getName(), type).getRxResult()
                .map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<TransferRecordEntity> getTransactionRecord(RequestRecordRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        // The user name comes from the cache at call time, "" when there is none.
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        // The int page is sent as a string, so page 2 goes out as "2".
        return UserSource.getTransactionRecord(userInfoEntity == null ? "" : userInfoEntity.getName(), request.getType(), request.getDateType(), request.getBeginTime(), request.getEndTime(), String.valueOf(request.getPage())).getRxResult()
                .map(getTransferRecord()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns a new mapper each call instead of a shared field; its behavior matches the other
     * payload mappers.
     */
    private Function<RxResponse<BaseEntity<TransferRecordEntity>>, TransferRecordEntity> getTransferRecord() {
        return new Function<RxResponse<BaseEntity<TransferRecordEntity>>, TransferRecordEntity>() {
            @Override
            public TransferRecordEntity apply(@NonNull RxResponse<BaseEntity<TransferRecordEntity>> response) throws Exception {
                final BaseEntity<TransferRecordEntity> entity = response.result();
                if (entity.isOk()) {
                    return entity.getData();
                } else {
                    throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                            .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                }
            }
        };
    }


    public Flowable<OrderListResponse> getOrderListRecord(RequestRecordRequest request) {
        if (request == null) {
            LogUtils.e("params==null");
            return ErrorFactory.create(ErrorFactory.getHttpError(11005, " "));
        }
        // Like getTransactionRecord, this sends the cached name or "", with the page as a string,
        // e.g. 5 becomes "5".
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        return UserSource.getOrderListRecord(userInfoEntity == null ? "" : userInfoEntity.getName(), request.getApiId(), request.getBeginTime(), request.getEndTime(), String.valueOf(request.getPage())).getRxResult()
                .map(new Function<RxResponse<BaseEntity<OrderListResponse>>, OrderListResponse>() {
                    @Override
                    public OrderListResponse apply(@NonNull RxResponse<BaseEntity<OrderListResponse>> response) throws Exception {
                        final BaseEntity<OrderListResponse> entity = response.result();
                        if (entity.isOk()) {
                            return entity.getData();
                        } else {
                            throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                                    .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<PlatformListEntity> getPlatformListRecord() {
        // The only input is the cached user name, or "" when no user is cached.
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        return UserSource.getPlatformListRecord(userInfoEntity == null ? "" : userInfoEntity.getName()).getRxResult()
                .map(new Function<RxResponse<BaseEntity<PlatformListEntity>>, PlatformListEntity>() {
                    @Override
                    public PlatformListEntity apply(@NonNull RxResponse<BaseEntity<PlatformListEntity>> response) throws Exception {
                        final BaseEntity<PlatformListEntity> entity = response.result();
                        if (entity.isOk()) {
                            return entity.getData();
                        } else {
                            throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                                    .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> getDesireBill(String type, String cost) {
        // type and cost go through unchanged; the raw envelope is returned.
        return UserSource.getDesireBill(type, cost).getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }


    public Flowable<BaseEntity> deleteMessage(String type, String smessageId, String emessageId) {
        // With no cached user, null is sent as the name here, unlike the record calls, which send
        // "".
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        return UserSource.deleteMessage(userInfoEntity == null ? null : userInfoEntity.getName(), type, smessageId, emessageId)
                .getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> readMessage(String type, String smessageId, String emessageId) {
        // Same name rule as deleteMessage: null when no user is cached.
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        return UserSource.readMessage(userInfoEntity == null ? null : userInfoEntity.getName(), type, smessageId, emessageId)
                .getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 意见反馈
     */
    public Flowable<BaseEntity> feedBack(String obj1, String obj2) {
        // Sends the cached name, or null, followed by both feedback values as given.
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        return UserSource.feedBack(userInfoEntity == null ? null : userInfoEntity.getName(), obj1, obj2)
                .getRxResult().map(convertData).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取公告
     */
    public Flowable<MessageListEntity> getMessageList(String page) {
        // The page is passed as a string straight from the caller, with no conversion.
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        return UserSource.getMessageList(userInfoEntity == null ? null : userInfoEntity.getName(), page)
                .getRxResult().map(new Function<RxResponse<BaseEntity<MessageListEntity>>, MessageListEntity>() {
                    @Override
                    public MessageListEntity apply(@NonNull RxResponse<BaseEntity<MessageListEntity>> response) throws Exception {
                        final BaseEntity<MessageListEntity> entity = response.result();
                        if (entity.isOk()) {
                            return entity.getData();
                        } else {
                            throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                                    .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取系统消息和未读公告
     */
    public Flowable<MessageAllListEntity> getMessageAllListV2(String page) {
        // Same name and page handling as getMessageList, but it maps to MessageAllListEntity.
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        return UserSource.getMessageAllListV2(userInfoEntity == null ? null : userInfoEntity.getName(), page)
                .getRxResult().map(new Function<RxResponse<BaseEntity<MessageAllListEntity>>, MessageAllListEntity>() {
                    @Override
                    public MessageAllListEntity apply(@NonNull RxResponse<BaseEntity<MessageAllListEntity>> response) throws Exception {
                        final BaseEntity<MessageAllListEntity> entity = response.result();
                        if (entity.isOk()) {
                            return entity.getData();
                        } else {
                            throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                                    .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 只获取公告
     */
    public Flowable<MessageListEntity> getMessageListV2(String page) {
        // Same inputs as getMessageList, but it goes through UserSource's V2 call.
        UserInfoEntity userInfoEntity = cacheControl.getUserInfo();
        return UserSource.getMessageListV2(userInfoEntity == null ? null : userInfoEntity.getName(), page)
                .getRxResult().map(new Function<RxResponse<BaseEntity<MessageListEntity>>, MessageListEntity>() {
                    @Override
                    public MessageListEntity apply(@NonNull RxResponse<BaseEntity<MessageListEntity>> response) throws Exception {
                        final BaseEntity<MessageListEntity> entity = response.result();
                        if (entity.isOk()) {
                            return entity.getData();
                        } else {
                            throw ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage())
                                    .setRequest(response.request().mRequest).setResponse(response.request().mResponse);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


}
