/*
 * Presenter behind the login and register fragment. Login, password recovery and trial first
 * reload the SDK's pre-info, and one shared listener then resumes the action stored in requestId.
 * onCreate registers maintenance, update and access-limit handlers on the SDK and onDestroy
 * removes them along with the pre-info listener. A successful login caches the name and the
 * AES-encrypted password, then fetches user info, and only that second success tells the view that
 * login finished. After a successful registration the presenter logs in automatically with the
 * registration fields. Failures show a toast, may reload a captcha or start a countdown, and login
 * failures are reported through LogManager.
 */
package com.ty.allgame.presenter.login;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.common.TYSdk;
import com.common.base.net.OnCallback;
import com.common.base.net.TYError;
import com.common.base.net.TYHttpError;
import com.common.base.net.TYServiceError;
import com.common.entity.PopularLeague;
import com.common.entity.PreinfoBean;
import com.common.entity.TYUpdateInfo;
import com.common.manager.OnPreInfoResultListener;
import com.entity.NeedVerifyLoginRequest;
import com.entity.NormalLoginRequest;
import com.entity.RegisterRequest;
import com.entity.UserInfoEntity;
import com.entity.ValidateCodeEntity;
import com.ty.allgame.R;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.dialog.update.UpdateUtil;
import com.ty.allgame.entity.HotGameStateManager;
import com.ty.allgame.entity.user.LoginResponse;
import com.ty.allgame.log.LogManager;
import com.ty.allgame.log.LogReportUtil;
import com.ty.allgame.ui.login.LoginAndRegisterFragment;
import com.ty.allgame.utils.AesEncodeUtil;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.CommonUtil;
import com.ty.allgame.utils.ICodeManager;
import com.utils.ParameterVerification;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.AppUtil;
import com.tallenor.framework.utils.JsonUtil;
import com.tallenor.framework.utils.NetworkUtils;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * @description 登录注册
 */
public class LoginRegisterPresenter extends BasePresenter<LoginAndRegisterFragment> {

    /**
     * These handlers are added to the SDK in onCreate and removed in onDestroy; the fields keep
     * the same instances so that removal matches what was added.
     */
    private MaintainHandler maintainHandler;

    private AppUpdateHandler appUpdateHandler;

    private AccessLimitHandler limitHandler;

    /**
     * Values for requestId. VERIFY, LOGIN, FORGET_PWD and GO_TO_SEE_SEE name the action to resume
     * when pre-info arrives. LOGIN and USER_INFO also tell a HandleLoginCallback which call it
     * answers. NONE marks that the pending action has been used up.
     */
    private static final int NONE = -1;
    private static final int VERIFY = 0;
    private static final int LOGIN = 1;
    private static final int USER_INFO = 2;
    private static final int FORGET_PWD = 3;
    private static final int GO_TO_SEE_SEE = 5;

    /**
     * forgetPwdLiveData and goSeeLiveData receive 1 through postValue once pre-info lets the
     * action go on; postValue may be called from any thread.
     */
    public MutableLiveData<Object> loginLiveData = new MutableLiveData<>();
    public MutableLiveData<Object> forgetPwdLiveData = new MutableLiveData<>();
    public MutableLiveData<Object> goSeeLiveData = new MutableLiveData<>();

    /**
     * Starts at VERIFY, so pre-info successes load the registration captcha instead of resuming an
     * action. checkPreInfo overwrites this value, and the listener sets it to NONE after it
     * dispatches the action.
     */
    private int requestId = VERIFY;    //请求标记

    /**
     * Set before each login call and read back in HandleLoginCallback.success to cache the
     * credentials, so they must hold the values of the request that is being answered.
     */
    private String password;    //登录时密码
    private String userName;    //登录时用户名
    /**
     * Captcha ids from getVerify. xRegisterCode is sent with the register request, and xLoginCode
     * with the login request that carries a typed code.
     */
    private String xRegisterCode;  //注册验证码标识
    private String xLoginCode;  //登录验证码标识

    /**
     * 获取前置数据的监听回调
     */

    private OnPreInfoResultListener handlePreInfoResult = new OnPreInfoResultListener() {
        @Override
        public void success(PreinfoBean preinfoBean) {
            // VERIFY only loads the captcha and leaves requestId unchanged, so every later success
            // repeats this until an action is requested.
            if (requestId == VERIFY) {
                loadRegisterVerify();
            } else {
                if (getView() != null) {
                    // Clears the view's flag, so the next loadPreInfo from onVisible or
                    // checkPreInfo passes false.
                    getView().setUpdatePreInfo(false);
                }
                TYUpdateInfo appUpdate = preinfoBean.getVersion();
                // For example, a server version code of 12 against an installed code of 11 counts
                // as an update. If the user has not ignored updates, the pending action is dropped
                // here and requestId is not reset.
                boolean isPromptVersionUpdate = appUpdate != null &&
                        appUpdate.getCode() > AppUtil.getVersionCode();
                if (isPromptVersionUpdate && !UpdateUtil.isUpdateIgnore) {  //有新版本且未忽略更新时，不再继续执行请求
                    if (getView() != null) {
                        getView().hideLoadingView();
                    }
                    return;
                }

                switch (requestId) {
                    case LOGIN:
                        requestLogin(false);
                        break;
                    case FORGET_PWD:
                        //找回密码
                        forgetPwdLiveData.postValue(1);
                        break;
                    case GO_TO_SEE_SEE:
                        goSeeLiveData.postValue(1);
                        break;
                    default:
                        break;

                }
                // Reset so that a later pre-info success, for example from onVisible, does not run
                // the same action again.
                requestId = NONE;
            }
        }

        @Override
        public void fails(TYError error) {
            if (getView() != null) {
                getView().showErrorToastView(error.getMessage());
                getView().hideLoadingView();
            }
            handleCodeError(error);
            LogUtils.e(error);
            loginFailReport(error, "12");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Each handler keeps the activity from onCreate through a weak reference.
        maintainHandler = new MaintainHandler(getActivity());
        TYSdk.app().checkMaintain().addHandler(maintainHandler);

        appUpdateHandler = new AppUpdateHandler(getActivity());
        TYSdk.app().checkAppUpdate().addHandler(appUpdateHandler);

        limitHandler = new AccessLimitHandler(getActivity());
        TYSdk.app().checkAccessLimit().addHandler(limitHandler);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Removed only in onDestroy, not in a matching stop callback, so the listener stays
        // attached for the rest of the presenter's life.
        TYSdk.app().getPreInfo().addListener(handlePreInfoResult);
    }

    @Override
    public void onVisible() {
        super.onVisible();

        if (getView() != null) {
            // Pre-info is reloaded each time the view becomes visible; the view decides whether
            // the load is forced, and the listener clears that flag after a success.
            boolean isForce = getView().isUpdatePreInfo();
            TYSdk.app().getPreInfo().loadPreInfo(isForce);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while the fields still point to the instances that were
        // registered.
        if (handlePreInfoResult != null)
            TYSdk.app().getPreInfo().removeListener(handlePreInfoResult);

        if (maintainHandler != null) {
            TYSdk.app().checkMaintain().removeHandler(maintainHandler);
        }

        if (appUpdateHandler != null) {
            TYSdk.app().checkAppUpdate().removeHandler(appUpdateHandler);
        }

        if(limitHandler != null){
            TYSdk.app().checkAccessLimit().removeHandler(limitHandler);
        }

        super.onDestroy();
    }

    /**
     * 登录
     */
    public void login() {
        checkPreInfo(LOGIN);
    }

    /**
     * 找回密码
     */
    public void findPwd() {
        checkPreInfo(FORGET_PWD);
    }

    /**
     * 免费试玩
     */
    public void goSee() {
        checkPreInfo(GO_TO_SEE_SEE);
    }

    /**
     * Stores the pending action before it starts the load so that the listener knows what to
     * resume. If the view is gone it does nothing, and requestId keeps its old value.
     */
    private void checkPreInfo(int i) {
        if (getView() != null) {
            getView().showLoadingView();
            requestId = i;
            TYSdk.app().getPreInfo().loadPreInfo(getView().isUpdatePreInfo());
        }
    }

    /**
     * 登录时请求网络
     *
     * @param isRegister true表示注册登录，false表示正常登录
     */
    private void requestLogin(boolean isRegister) {
        // With isRegister true it logs in using the registration fields right after a successful
        // registration. With false it reads the login fields.
        if (getView() == null) {
            return;
        }
        if (!isRegister) {
            userName = getView().getUsername();
            password = getView().getPassword();

            // A typed captcha picks NeedVerifyLoginRequest, using xLoginCode from the last
            // loadLoginVerify. With no captcha a plain name and password request is sent.
            if (!TextUtils.isEmpty(getView().getVerifyLoginCode())) {
                NeedVerifyLoginRequest tyLoginModel = NeedVerifyLoginRequest.init()
                        .setLoginName(userName)
                        .setLoginPassword(password)
                        .setCode(getView().getVerifyLoginCode())
                        .setxCode(xLoginCode);
                TYUserSDK.with(getActivity())
                        .login(tyLoginModel)
                        .subscribe(new HandleLoginCallback(LOGIN, false));
            } else {
                NormalLoginRequest tyLoginModel = NormalLoginRequest.init()
                        .setLoginName(getView().getUsername())
                        .setLoginPassword(getView().getPassword());
                TYUserSDK.with(getActivity())
                        .login(tyLoginModel)
                        .subscribe(new HandleLoginCallback(LOGIN, false));
            }


        } else {
            userName = getView().getRegisterUsername();
            password = getView().getRegisterFirstPassword();

            // Passes true as isAutoLogin, so the user-info success shows the registration-finished
            // toast.
            NormalLoginRequest tyLoginModel = NormalLoginRequest.init()
                    .setLoginName(userName)
                    .setLoginPassword(password);

            TYUserSDK.with(getActivity())
                    .login(tyLoginModel)
                    .subscribe(new HandleLoginCallback(LOGIN, true));
        }

    }

    /**
     * 请求注册
     */
    public void requestRegister() {
        // Does not go through checkPreInfo. It sends the register form directly, with
        // xRegisterCode from the last captcha load.
        if (getView() == null) return;

        RegisterRequest register = RegisterRequest.init()
                .setName(getView().getRegisterUsername())
                .setPassword(getView().getRegisterFirstPassword())
                .setConfirmPassword(getView().getRegisterConfirmPassword())
                .setCode(getView().getRegisterVerifyCode())
                .setXCodeId(xRegisterCode)
                .setiCode(getView().getICode());
        TYUserSDK.with(getActivity())
                .register(register)
                .subscribe(new OnCallback<Object>() {
                    @Override
                    public void fails(TYError error) {
                        if (getView() != null) {
                            getView().showErrorToastView(error.getMessage());
                        }
                        // On a 403 code, or on exactly that captcha-error message, a new
                        // registration captcha is fetched for the next attempt.
                        if (error.code == 403 || "验证码错误".equals(error.errorMessage)) {
                            loadRegisterVerify();
                        }
                        if (getView() != null) {
                            getView().hideLoadingView();
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        //注册成功后，直接登录
                        if (getView() == null) {
                            return;
                        }
                        // requestLogin(true) reads userName and password again from the register
                        // fields before it logs in.
                        userName = getView().getRegisterUsername();
                        password = getView().getRegisterUsername();
                        requestLogin(true);
                        registerSuccessReport(userName);
                    }
                });
    }

    /**
     * 绑定应用启动数据
     */
    private void bindHotGameData() {
        // Uses the cached pre-info result, so it only has an effect after a successful load. It
        // does nothing if no result is cached or the league list is null.
        PreinfoBean preinfoBean = TYSdk.app().getPreInfo().getPreInfoResult();
        if (preinfoBean == null) {
            return;
        }

        List<PopularLeague> popularLeagueList = preinfoBean.getLeague_matches_info();
        if (popularLeagueList != null) {
            HotGameStateManager.ins().bindStartAndEndDate(popularLeagueList);
        }
    }

    /**
     * 注册时加载验证码
     */
    public void loadRegisterVerify() {
        TYUserSDK.with(getActivity())
                .getVerify()
                .subscribe(new OnCallback<ValidateCodeEntity>() {
                    @Override
                    public void fails(TYError error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().loadRegisterVerifyFail();
                    }

                    @Override
                    public void onSuccess(ValidateCodeEntity validateCode) {
                        // The id is stored before the view check, so it is kept even when the view
                        // is already gone.
                        xRegisterCode = validateCode.getCode_id();
                        LogUtils.e("获取返回的code" + xRegisterCode);
                        if (getView() == null) {
                            return;
                        }
                        getView().loadRegisterVerifySuccess(validateCode.getBitmap());
                    }
                });
    }

    /**
     * 登录验证码加载
     */
    public void loadLoginVerify() {
        TYUserSDK.with(getActivity())
                .getVerify()
                .subscribe(new OnCallback<ValidateCodeEntity>() {
                    @Override
                    public void fails(TYError error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().loadLoginVerifyFail();
                    }

                    @Override
                    public void onSuccess(ValidateCodeEntity validateCode) {
                        // Stored before the view check, like the registration id, so the next
                        // login with a typed code uses it.
                        xLoginCode = validateCode.getCode_id();
                        LogUtils.e("获取返回的code" + xLoginCode);
                        if (getView() == null) {
                            return;
                        }
                        getView().loadLoginVerifySuccess(validateCode.getBitmap());
                    }
                });
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo(String userName, boolean isRegister) {
        // Second step of login. It is answered by a HandleLoginCallback with USER_INFO, which
        // carries isRegister along as isAutoLogin.
        TYUserSDK.with(getActivity())
                .getUserInfo(userName)
                .subscribe(new HandleLoginCallback(USER_INFO, isRegister));
    }

    /**
     * 判断注册的输入框是否有空
     *
     * @param userName 用户名
     * @param password 密码
     * @return true表示不为空
     */
    public boolean isNotEmptyOfParams(String userName, String password, String confirmPassword, String verify) {
        // Checks run in order and stop at the first failure, showing only that message; for
        // example, an empty name shows the null warning before the format check runs.
        // confirmPassword must not be null, because equals is called on it.
        if (getView() == null) {
            return false;
        }
        if (TextUtils.isEmpty(userName)) {
            getView().showErrorToastView(ResUtils.getString(R.string.register_username_warn_null));
            return false;
        }
        if (!ParameterVerification.isUserName(userName)) {
            getView().showErrorToastView(ResUtils.getString(R.string.register_username_warn));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showErrorToastView(ResUtils.getString(R.string.register_password_warn_null));
            return false;
        }
        if (!ParameterVerification.isPwd(password)) {
            getView().showErrorToastView(ResUtils.getString(R.string.register_password_warn));
            return false;
        }
        if (!confirmPassword.equals(password)) {
            getView().showErrorToastView(ResUtils.getString(R.string.register_confirm_password_warn));
            return false;
        }
        if (TextUtils.isEmpty(verify)) {
            getView().showErrorToastView(ResUtils.getString(R.string.pls_input_verify));
            return false;
        }
        return true;
    }

    /**
     * 判断登录的输入框是否有空
     *
     * @param userName 用户名
     * @param password 密码
     * @return true表示不为空
     */
    public boolean isNotEmptyOfLoginParams(String userName, String password, String verify, boolean isNeedVerify) {
        // Also stops at the first failure. The captcha is required only when isNeedVerify is true,
        // and network availability is checked last, after every field has passed.
        if (getView() == null) {
            return false;
        }
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            getView().showErrorToastView(ResUtils.getString(R.string.register_username_login_waning));
            return false;
        }
        if (!ParameterVerification.isUserName(userName)) {
            getView().showErrorToastView(ResUtils.getString(R.string.register_username_warn));
            return false;
        }
        if (!ParameterVerification.isPwd(password)) {
            getView().showErrorToastView(ResUtils.getString(R.string.register_password_warn));
            return false;
        }
        if (isNeedVerify && TextUtils.isEmpty(verify)) {
            getView().showErrorToastView(ResUtils.getString(R.string.pls_input_verify));
            return false;
        }

        if (!NetworkUtils.isAvailable()) {
            getView().showErrorToastView(ResUtils.getString(R.string.network_error));
            return false;
        }
        return true;
    }

    /**
     * 登录请求的回调
     */
    private class HandleLoginCallback extends BaseSdkCallback<UserInfoEntity> {


        /**
         * This requestId hides the presenter's field. It names the call this callback answers, not
         * the pending pre-info action.
         */
        int requestId;
        boolean isAutoLogin;

        HandleLoginCallback(int requestId, boolean isAutoLogin) {
            super(LoginRegisterPresenter.this);
            this.requestId = requestId;
            this.isAutoLogin = isAutoLogin;
        }

        @Override
        public void success(UserInfoEntity data) throws Exception {
            // A LOGIN success caches the credentials and moves on to the user-info request. Only a
            // USER_INFO success calls onLoginSuccess.
            switch (requestId) {
                case LOGIN:
                    //使用AES加密密码
                    String passwordAES = AesEncodeUtil.encrypt(AesEncodeUtil.key, password);
                    CacheUtil.getSp().put("name", userName)
                            .put("pass", passwordAES)
                            .apply();
                    requestUserInfo(userName, isAutoLogin);
                    bindHotGameData();
                    break;
                case USER_INFO://请求用户信息成功
                    if (isAutoLogin) {
                        ToastUtil.show(CommonUtil.getString(R.string.register_finish));
                    }
                    if (getView() != null) {
                        getView().onLoginSuccess();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean error(TYError error) {
            if (getView() != null) {
                getView().showErrorToastView(error.getMessage());
                getView().hideLoadingView();
            }
            // A 409 code reloads a captcha: the login captcha for LOGIN, otherwise the
            // registration captcha, which also covers USER_INFO.
            if (error.getCode() == 409) {
                if (requestId == LOGIN) {
                    loadLoginVerify();
                } else {
                    loadRegisterVerify();
                }
            }
            handleCodeError(error);

            TYUserSDK.with(getActivity())
                    .clearToken();
            switch (requestId) {
                case LOGIN:
                    loginFailReport(error, "1");
                    break;
                case USER_INFO:
                    loginFailReport(error, "13");
                    break;
                default:
                    break;

            }
            return true;
        }
    }

    /**
     * 异常码处理
     *
     * @param error
     */
    private void handleCodeError(TYError error) {
        // Acts only on a 429 service error that carries a non-empty original message. The double
        // quotes are removed before the text goes to the view's countdown; for example, "\"abc\""
        // becomes abc.
        if (error.getCode() == 429 && getView() != null) {
            if (error instanceof TYServiceError) {
                String originMessage = ((TYServiceError) error).getOriginMessage();
                if (!TextUtils.isEmpty(originMessage)) {
                    originMessage = originMessage.replace("\"", "");
                    getView().startLoginCountDownTimer(originMessage);
                }
            }
        }
    }

    private void loginFailReport(TYError e, String flags) {
        // The whole report is wrapped in try/catch, so an exception while building or submitting
        // it is only logged and does not reach the callback that called it.
        try {
            String host = "";
            Request request = e.getRequest();
            if (request != null) {
                host = request.url().toString();
            }
            String requestHeader = "";
            if (e.getRequest() != null) {
                requestHeader = e.getRequest().headers().toString();
            }
            String responseHeader = "";
            if (e.getResponse() != null) {
                responseHeader = e.getResponse().headers().toString();
            }

            // The request parameters become the report body; the name is read out and the password
            // is removed from the map before it is serialized.
            Map<String, String> map = LogReportUtil.getUrlParams(request);
            String userName = map.get("name");
            map.remove("password");

            if (e instanceof TYHttpError) {
                TYHttpError httpError = (TYHttpError) e;
                // HTTP errors with codes below 600 are not reported; only codes from 600 upward go
                // on.
                if (httpError.code < 600) return;
                String responseBody;
                int httpCode;
                // The listed codes map to a fixed throwable label with httpCode 999, and 11007
                // maps to the error message with 1111. Any other code keeps its own value and
                // sends the SDK's current user info as the body.
                if (httpError.code == 11002) {
                    responseBody = ",throwable:TimeoutException";
                    httpCode = 999;
                } else if (httpError.code == 11001) {
                    responseBody = ",throwable:NetworkException";
                    httpCode = 999;
                } else if (httpError.code == 11003) {
                    responseBody = ",throwable:RequestDataException";
                    httpCode = 999;
                } else if (httpError.code == 11004) {
                    responseBody = ",throwable:UnknownHostException";
                    httpCode = 999;
                } else if (httpError.code == 11005) {
                    responseBody = ",throwable:RequestParamsException";
                    httpCode = 999;
                } else if (httpError.code == 11007) {
                    responseBody = ",throwable:" + e.getMessage();
                    httpCode = 1111;
                } else {
                    httpCode = e.code;
                    responseBody = JsonUtil.toJson(getLoginResponse());
                }
                LogManager.getInstance().recordNormalLog()
                        .setFlags(flags)
                        .setUserName(userName)
                        .setRequestHeader(requestHeader)
                        .setRequestBody(JsonUtil.toJson(map))//请求体 重点
                        .setResponseHeader(responseHeader)
                        .setResponseStatusCode(String.valueOf(999))
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseBody(responseBody)
                        .setHost(host)
                        .submit();
            } else if (e instanceof TYServiceError) {
                // Service errors are logged as HTTP 200, with the service code as the status code
                // and the error message as the body.
                TYServiceError error = (TYServiceError) e;
                LogManager.getInstance().recordNormalLog()
                        .setFlags(flags)//接口标识 重点
                        .setRequestHeader(requestHeader)
                        .setRequestBody(JsonUtil.toJson(map))//请求体 重点
                        .setResponseHeader(responseHeader)
                        .setResponseHttpCode(String.valueOf(200))//正常返回 重点
                        .setResponseStatusCode(String.valueOf(error.code))
                        .setResponseBody(error.getMessage())//返回信息 重点
                        .setUserName(userName)
                        .setHost(host)
                        .submit();
            }
        } catch (Exception eInfo) {
            LogUtils.e(eInfo);
        }
    }

    private LoginResponse getLoginResponse() {
        // Copies selected fields of the SDK's current user. It returns an empty LoginResponse when
        // there is no user.
        UserInfoEntity data = TYUserSDK.with(getActivity())
                .getUserInfo();
        LoginResponse loginResponse = new LoginResponse();
        if (data != null) {
            loginResponse.game_domain = data.getGame_domain();
            loginResponse.game_html = data.getGame_html();
            loginResponse.id = data.getId();
            loginResponse.is_daili = data.isIs_dail();
            loginResponse.name = data.getName();
            loginResponse.real_name = data.getReal_name();
        }
        return loginResponse;
    }

    private void registerSuccessReport(String userName){
        // Submits a registration log with the name plus the icode and its source from
        // ICodeManager.
        LogManager.getInstance().recordRegisterLog()
                .setUsername(userName)//重点
                .setIcode(ICodeManager.getInstance().getIcode())
                .setIcode_source(ICodeManager.getInstance().getICodeSource())
                .submit();
    }

}
