package com.ty.allgame.log;

import com.melnemex.yabonet.http.POST;
import com.melnemex.yabonet.request.YaboCall;

/**
 * 日志接口
 */
public interface LogApi {
    /**
     * Paths are relative. The register, login, online, launch and download logs point them at
     * the log host (HostSettings.getLogHost()), while the bet logs set no baseUrl.
     */
    String REGISTER = "register";
    String LOGIN = "login";
    String ONLINE = "online";
    String LAUNCH = "launch";
    String DOWNLOAD = "download";
    String CONFIRM_ORDER = "api/v2/confirmOrder";
    String ADD_BET = "api/v1/wap/add_bet_record";

    @POST(REGISTER)
    YaboCall<String> register();

    @POST(LOGIN)
    YaboCall<String> login();

    @POST(ONLINE)
    YaboCall<String> online();

    @POST(LAUNCH)
    YaboCall<String> launch();

    @POST(DOWNLOAD)
    YaboCall<String> download();

    @POST(CONFIRM_ORDER)
    YaboCall<String> confirmOrder();

    @POST(ADD_BET)
    YaboCall<String> addBet();
}
