/*
 * Declares the user, account, card, record and message endpoints as parameterless methods, each
 * carrying its HTTP verb and relative path in an annotation and returning a call typed by the body
 * it is parsed into. No request data is set here. UserSource obtains an implementation of this
 * interface and invokes one method. It then chains params, paramMap and url calls on the returned
 * call before handing it to callers. A few paths are shared and are told apart only by verb or by
 * declared result type.
 */
package com.model;

import com.common.base.entity.BaseEntity;
import com.entity.MessageAllListEntity;
import com.entity.MessageListEntity;
import com.entity.UpLoadResponse;
import com.entity.UserAddBanksResponse;
import com.entity.UserHeaderImageEntity;
import com.entity.UserInfoEntity;
import com.entity.VipInfoResponse;
import com.entity.trade.OrderListResponse;
import com.entity.trade.PlatformListEntity;
import com.entity.trade.ProfitListResponse;
import com.entity.trade.TransferRecordEntity;
import com.melnemex.yabonet.http.DELETE;
import com.melnemex.yabonet.http.GET;
import com.melnemex.yabonet.http.POST;
import com.melnemex.yabonet.request.YaboCall;

import java.util.List;

public interface UserApi {
    @POST("api/v2/login")
    YaboCall<BaseEntity<UserInfoEntity>> postLoginData();

    @POST("api/v3/sport_login")
    YaboCall<BaseEntity<UserInfoEntity>> sportLoginData();

    @POST("api/v2/register")
    YaboCall<BaseEntity> register();

    @POST("api/v3/forgetloginpassword")
    YaboCall<BaseEntity> forgetloginpassword();

    @POST("api/v2/loginpassowrd")
    YaboCall<BaseEntity> changePwd();

    @GET("api/v1/wap/user_vip_info")
    YaboCall<BaseEntity<VipInfoResponse>> getUserVipInfo();

    @POST("api/v1/wap/verifyemail")
    YaboCall<BaseEntity> getVerificationCode();

    /**
     * Same path as modifyUserInfo below, where GET reads and POST writes. UserSource passes the
     * user name through url for both.
     */
    @GET("api/v1/wap/userinfo")
    YaboCall<BaseEntity<UserInfoEntity>> getUserInfo();

    @POST("api/v1/wap/userinfo")
    YaboCall<BaseEntity> modifyUserInfo();

    @POST("api/v1/wap/verifyphone")
    YaboCall<BaseEntity> bindUserPhone();

    @POST("api/v1/web/getdefaultuserprofile")
    YaboCall<BaseEntity<List<UserHeaderImageEntity>>> getUserHeaderImage();

    @POST("api/v1/wap/uploaduserprofile")
    YaboCall<BaseEntity<UpLoadResponse>> uploadFile();

    @POST("api/v1/wap/deluserprofile")
    YaboCall<BaseEntity> deleltUserHeaderImage();

    @POST("api/v1/wap/setuserprofile")
    YaboCall<BaseEntity> setUserHeaderImage();

    @POST("api/v1/wap/logout")
    YaboCall<BaseEntity> loginOut();

    @GET("api/v1/Static/bindCardList")
    YaboCall<BaseEntity<UserAddBanksResponse>> getBindCardList();

    @POST("api/v1/web/bankinfomini")
    YaboCall<BaseEntity> addCardList();

    @POST("api/v1/wap/verifybindcardphone")
    YaboCall<BaseEntity> getCardVerify();

    /**
     * Shares its POST path with getProfitListRecord. Only the declared body type differs, so the
     * same response is parsed into TransferRecordEntity here and into ProfitListResponse there.
     */
    @POST("api/v1/wap/transaction")
    YaboCall<BaseEntity<TransferRecordEntity>> getTransactionRecord();

    @GET("api/v1/wap/game")
    YaboCall<BaseEntity<OrderListResponse>> getOrderListRecord();

    @POST("api/v1/wap/transaction")
    YaboCall<BaseEntity<ProfitListResponse>> getProfitListRecord();

    @GET("api/v1/wap/apiclientlist")
    YaboCall<BaseEntity<PlatformListEntity>> getPlatformListRecord();


    @GET("api/v2/desire")
    YaboCall<BaseEntity> getDesireBill();

    /**
     * Deletion uses the DELETE verb, while readMessage and getMessageList below use GET on the
     * related message paths.
     */
    @DELETE("api/v1/wap/message")
    YaboCall<BaseEntity> deleteMessage();

    @GET("api/v1/wap/message_read")
    YaboCall<BaseEntity> readMessage();

    @GET("api/v1/wap/message")
    YaboCall<BaseEntity<MessageListEntity>> getMessageList();

    @GET("api/v2/wap/sportmessage")
    YaboCall<BaseEntity<MessageListEntity>> getMessageListV2();

    @GET("api/v2/web/message")
    YaboCall<BaseEntity<MessageAllListEntity>> getMessageAllListV2();

    @POST("api/v1/wap/feedback")
    YaboCall<BaseEntity> feedBack();

}
