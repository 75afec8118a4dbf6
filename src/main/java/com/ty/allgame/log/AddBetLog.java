/*
 * Collects name, request and response through chained setters, then submit posts them to the
 * add_bet_record endpoint. An empty value only produces an error log line; the request is sent
 * regardless, with no baseUrl override.
 */
package com.ty.allgame.log;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.melnemex.yabonet.YaboNet;

/**
 * 上报投注日志
 */
public class AddBetLog implements Log {

    private String name;
    private String request;
    private String response;

    public AddBetLog setName(String name) {
        this.name = name;
        return this;
    }

    public AddBetLog setRequest(String request) {
        this.request = request;
        return this;
    }

    public AddBetLog setResponse(String response) {
        this.response = response;
        return this;
    }

    @Override
    public void submit() {
        if (TextUtils.isEmpty(name)) {
            LogUtils.e("上报投注日志的name为空");
        }
        if (TextUtils.isEmpty(request)) {
            LogUtils.e("上报投注日志的request为空");
        }
        if (TextUtils.isEmpty(response)) {
            LogUtils.e("上报投注日志的response为空");
        }
        // Subscribes without callbacks, so submit returns at once and the reply is never seen by
        // the caller.
        YaboNet.create(LogApi.class)
                .addBet()
                .params("name", name)
                .params("request", request)
                .params("response", response)
                .getRxResult()
                .subscribe();
    }
}
