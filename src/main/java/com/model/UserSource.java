/*
 * Builds every user-related request. Each static method creates an implementation of UserApi and
 * picks one endpoint. It attaches its inputs as named params, a param map or url segments, then
 * returns the unsent call so the caller decides how to subscribe. The methods share no state and
 * can be called in any order; the only outside values read are device properties from UserConfig
 * in register. Callers such as UploadImageSubscribe and UserHeaderRequest chain several of these
 * calls, starting a list fetch only after an upload, set or delete has answered.
 */
package com.model;

import android.text.TextUtils;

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
import com.entity.trade.TransferRecordEntity;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.request.YaboCall;
import com.zenvevan.UserConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息数据源
 *
 */
public class UserSource {

    // 登录
    public static YaboCall<BaseEntity<UserInfoEntity>> login(String name, String pwd, String uuid, String xCodeId, String code) {
        // Each argument goes out under a fixed key, with xCodeId sent as XCodeId. Unlike register,
        // nothing is filtered out here for being null or empty.
        return YaboNet.create(UserApi.class)
                .postLoginData()
                .params("name", name)
                .params("password", pwd)
                .params("uuid", uuid)
                .params("XCodeId", xCodeId)
                .params("code", code)
                .isSingleEnable(true);
    }

    // 登录
    // 体育专用
    public static YaboCall<BaseEntity<UserInfoEntity>> sportLoginData(String name, String pwd,
                                                                      String uuid, String xCodeId,
                                                                      String code, boolean forceLogin,
                                                                      boolean requestDomain) {
        // Takes the same fields as login plus two flags turned into text with String.valueOf, so
        // force and https carry "true" or "false". For example, forceLogin=true and
        // requestDomain=false send force=true and https=false.
        return YaboNet.create(UserApi.class)
                .sportLoginData()
                .params("name", name)
                .params("password", pwd)
                .params("uuid", uuid)
                .params("XCodeId", xCodeId)
                .params("code", code)
                .params("force", String.valueOf(forceLogin))
                .params("https", String.valueOf(requestDomain))
                .isSingleEnable(true);
    }

    // 注册
    public static YaboCall<BaseEntity> register(String name, String psw, String real_name, String i_code, String uuid, String xCodeId, String code) {
        // Collects only the non-empty inputs. TextUtils.isEmpty is true for null and for zero
        // length, so a blank i_code, for example, is left out of the map entirely rather than sent
        // as an empty value.
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(name)) {
            paramMap.put("name", name);
        }
        if (!TextUtils.isEmpty(psw)) {
            paramMap.put("password", psw);
        }
        if (!TextUtils.isEmpty(real_name)) {
            paramMap.put("real_name", real_name);
        }
        if (!TextUtils.isEmpty(i_code)) {
            paramMap.put("i_code", i_code);
        }
        if (!TextUtils.isEmpty(uuid)) {
            paramMap.put("uuid", uuid);
        }
        if (!TextUtils.isEmpty(xCodeId)) {
            paramMap.put("XCodeId", xCodeId);
        }
        if (!TextUtils.isEmpty(code)) {
            paramMap.put("code", code);
        }
        // Joins brand, model and OS release with single spaces; for example, brand X, model Y and
        // release 13 give "X Y 13". The two spaces keep the string non-empty, so browser_info is
        // always put in the map.
        String systemVersion = UserConfig.getDeviceBrand() + " " + UserConfig.getSystemModel() + " " + UserConfig.getSystemVersion();
        if (!TextUtils.isEmpty(systemVersion)) {
            paramMap.put("browser_info", systemVersion);
        }
        YaboCall<BaseEntity> call = YaboNet.create(UserApi.class)
                .register()
                .paramMap(paramMap)
                .isSingleEnable(true);
        return call;
    }

    //忘记密码
    public static YaboCall<BaseEntity> forgetloginpassword(int step, String name, String channel, String value) {
        // The single value is routed by channel. "2" sends it as email with null as phone, and "1"
        // sends it as phone with null as email. Any other channel, including null, gives null for
        // both. step is sent as its decimal text, so 1 becomes "1".
        YaboCall<BaseEntity> call = YaboNet.create(UserApi.class)
                .forgetloginpassword()
                .params("step", String.valueOf(step))
                .params("name", name)
                .params("channel", channel)
                .params("email", "2".equals(channel) ? value : null)
                .params("phone", "1".equals(channel) ? value : null)
                .isSingleEnable(true);
        return call;
    }

    //忘记密码
    public static YaboCall<BaseEntity> forgetloginpassword(int step, String name, String channel, String phone, String email, String XCodeId,
                                                           String code, String verify_code, String password) {
        // Unlike the overload above, phone and email are passed exactly as given and are not
        // chosen by channel. The XCodeId, code, verify_code and password fields are added, and
        // step is again sent as decimal text.
        YaboCall<BaseEntity> call = YaboNet.create(UserApi.class)
                .forgetloginpassword()
                .params("step", String.valueOf(step))
                .params("name", name)
                .params("channel", channel)
                .params("email", email)
                .params("phone", phone)
                .params("XCodeId", XCodeId)
                .params("code", code)
                .params("verify_code", verify_code)
                .params("password", password)
                .isSingleEnable(true);
        return call;
    }

    //修改密码
    public static YaboCall<BaseEntity> changePwd(String old_password, String new_password) {
        // Both passwords are sent as given; no comparison between them is made here.
        YaboCall<BaseEntity> call = YaboNet.create(UserApi.class)
                .changePwd()
                .params("old_password", old_password)
                .params("new_password", new_password)
                .isSingleEnable(true);
        return call;
    }

    //获取用户VIP信息
    public static YaboCall<BaseEntity<VipInfoResponse>> getUserVipInfo(String name) {
        // The user name goes as the name param rather than through url, unlike getUserInfo below.
        YaboCall<BaseEntity<VipInfoResponse>> call = YaboNet.create(UserApi.class)
                .getUserVipInfo()
                .params("name", name)
                .isSingleEnable(true);
        return call;
    }

    //邮箱验证码
    public static YaboCall<BaseEntity> sendEmailVerificationCode(int step, String path, String code, String email) {
        // path is formatted as "/" + path and passed to url ahead of the params, so path "bind"
        // gives "/bind" and a null path gives "/null". The code argument is sent under the key
        // verify_code.
        YaboCall<BaseEntity> call = YaboNet.create(UserApi.class)
                .getVerificationCode()
                .url(String.format("/%s", path))
                .params("step", String.valueOf(step))
                .params("email", email)
                .params("verify_code", code)
                .isSingleEnable(true);
        return call;
    }


    //获取用户信息
    public static YaboCall<BaseEntity<UserInfoEntity>> getUserInfo(String name) {
        // Passes the name to url as "/name". String.format turns a null name into "/null", so
        // callers need a real user name.
        YaboCall<BaseEntity<UserInfoEntity>> call = YaboNet.create(UserApi.class)
                .getUserInfo()
                .url(String.format("/%s", name))
                .isSingleEnable(true);
        return call;
    }

    //修改用户信息
    public static YaboCall<BaseEntity> modifyUserInfo(String name, String real_name, String gender, String birth) {
        // Only real_name, gender and birth are sent as params; the user is identified by the url
        // segment.
        YaboCall<BaseEntity> call = YaboNet.create(UserApi.class)
                .modifyUserInfo()
                .url(String.format("/%s", name))
                .params("real_name", real_name)
                .params("gender", gender)
                .params("birth", birth)
                .isSingleEnable(true);
        return call;
    }

    /**
     * Mirrors sendEmailVerificationCode with phone in place of email: the same step text, the same
     * "/" + path url segment and the same verify_code param.
     */
    public static YaboCall<BaseEntity> sendPhoneVerificationCode(int step, String path, String code, String phone) {
        YaboCall<BaseEntity> call = YaboNet.create(UserApi.class)
                .bindUserPhone()
                .url(String.format("/%s", path))
                .params("step", String.valueOf(step))
                .params("phone", phone)
                .params("verify_code", code)
                .isSingleEnable(true);
        return call;
    }

    /**
     * Takes no input. Both UploadImageSubscribe and UserHeaderRequest call this after their first
     * request succeeds to get the refreshed image list.
     */
    public static YaboCall<BaseEntity<List<UserHeaderImageEntity>>> getUserHeaderList() {
        YaboCall<BaseEntity<List<UserHeaderImageEntity>>> call = YaboNet.create(UserApi.class)
                .getUserHeaderImage()
                .isSingleEnable(true);
        return call;
    }

    public static YaboCall<BaseEntity<UpLoadResponse>> uploadFile(File file, String fastpost) {
        YaboCall<BaseEntity<UpLoadResponse>> call;
        // Exactly one of the two params is sent. An empty or null fastpost uploads the File under
        // the key file. Any non-empty fastpost is sent alone, and the File argument is ignored
        // even if non-null.
        if (TextUtils.isEmpty(fastpost)) {
            call = YaboNet.create(UserApi.class)
                    .uploadFile()
                    .params("file", file);
        } else {
            call = YaboNet.create(UserApi.class)
                    .uploadFile()
                    .params("fastpost", fastpost);
        }
        return call;
    }

    public static YaboCall<BaseEntity> deleteUserProfile() {
        return YaboNet.create(UserApi.class)
                .deleltUserHeaderImage()
                .isSingleEnable(true)
                .isSingleEnable(true);
    }

    /**
     * The chosen image name goes out under the lowercase key imgname.
     */
    public static YaboCall<BaseEntity> setUserProfile(String imgName) {
        return YaboNet.create(UserApi.class)
                .setUserHeaderImage()
                .params("imgname", imgName)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity> loginOut(String name) {
        return YaboNet.create(UserApi.class)
                .loginOut()
                .params("name", name);
    }

    public static YaboCall<BaseEntity<UserAddBanksResponse>> getBindCardList() {
        return YaboNet.create(UserApi.class)
                .getBindCardList()
                .isSingleEnable(true);

    }

    /**
     * All six fields are sent as params under their own names with no empty check, so null
     * arguments reach params as they are.
     */
    public static YaboCall<BaseEntity> addCardList(String real_name, String bank_name, String bank_card, String phone, String verify_code, String bank_address) {
        return YaboNet.create(UserApi.class)
                .addCardList()
                .params("real_name", real_name)
                .params("bank_name", bank_name)
                .params("bank_card", bank_card)
                .params("phone", phone)
                .params("verify_code", verify_code)
                .params("bank_address", bank_address)
                .isSingleEnable(true);

    }

    /**
     * The user name goes into the path through url, while the phone travels as a param.
     */
    public static YaboCall<BaseEntity> getCardVerify(String name, String phone) {
        return YaboNet.create(UserApi.class)
                .getCardVerify()
                .url(String.format("/%s", name))
                .params("phone", phone)
                .isSingleEnable(true);
    }


    public static YaboCall<BaseEntity<TransferRecordEntity>> getTransactionRecord(String name, String transaction, String api, String cn_beg_date_time, String cn_end_date_time, String page) {
        // Calls url three times in order (name, then transaction, then api), each as "/value". For
        // example, "u", "deposit" and "all" yield "/u", "/deposit" and "/all" in that order. The
        // date bounds and page go as params.
        return YaboNet.create(UserApi.class)
                .getTransactionRecord()
                .url(String.format("/%s", name))
                .url(String.format("/%s", transaction))
                .url(String.format("/%s", api))
                .params("cn_beg_date_time", cn_beg_date_time)
                .params("cn_end_date_time", cn_end_date_time)
                .params("page", page)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<OrderListResponse>> getOrderListRecord(String name, String game, String cn_beg_date_time, String cn_end_date_time, String page) {
        // Follows the same pattern with two segments, name then game, followed by the date range
        // and page params.
        return YaboNet.create(UserApi.class)
                .getOrderListRecord()
                .url(String.format("/%s", name))
                .url(String.format("/%s", game))
                .params("cn_beg_date_time", cn_beg_date_time)
                .params("cn_end_date_time", cn_end_date_time)
                .params("page", page)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<PlatformListEntity>> getPlatformListRecord(String name) {
        return YaboNet.create(UserApi.class)
                .getPlatformListRecord()
                .url(String.format("/%s", name))
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity> getDesireBill(String bill_no, String type_id) {
        return YaboNet.create(UserApi.class)
                .getDesireBill()
                .params("bill_no", bill_no)
                .params("type_id", type_id)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity> deleteMessage(String name,String message_id,String type,String id) {
        // Builds the same four params as readMessage below; the two differ only in endpoint and
        // verb.
        return YaboNet.create(UserApi.class)
                .deleteMessage()
                .params("id",id)
                .params("name", name)
                .params("type", type)
                .params("message_id",message_id)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity> readMessage(String name,String message_id,String type,String id) {
        return YaboNet.create(UserApi.class)
                .readMessage()
                .params("id",id)
                .params("name", name)
                .params("type", type)
                .params("message_id",message_id)
                .isSingleEnable(true);
    }

    /**
     * The name is a url segment here and the page is a param; getMessageListV2 below builds the
     * same shape on its own path.
     */
    public static YaboCall<BaseEntity<MessageListEntity>> getMessageList(String name, String page) {
        return YaboNet.create(UserApi.class)
                .getMessageList()
                .url(String.format("/%s", name))
                .params("page", page)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<MessageAllListEntity>> getMessageAllListV2(String name, String page) {
        return YaboNet.create(UserApi.class)
                .getMessageAllListV2()
                .params("page", page)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<MessageListEntity>> getMessageListV2(String name, String page) {
        return YaboNet.create(UserApi.class)
                .getMessageListV2()
                .url(String.format("/%s", name))
                .params("page", page)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity> feedBack(String name, String title, String content) {
        return YaboNet.create(UserApi.class)
                .feedBack()
                .params("name", name)
                .params("title", title)
                .params("content", content)
                .isSingleEnable(true);
    }
}
