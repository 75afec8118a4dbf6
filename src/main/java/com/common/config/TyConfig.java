/*
 * Fluent Config that gathers the build version, app type, initial hosts, handlers, SSL settings
 * and HTTP listeners before startup. init() must come last. It stops if the build version, app
 * type or hosts are missing, then passes the settings to the network library and the managers and
 * starts loading host and region data. Settings changed after init() are not re-applied, except
 * that listeners added later are still read on each response.
 */
package com.common.config;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.common.base.BuildVersion;
import com.common.base.entity.TYMaintainInfo;
import com.common.entity.Host;
import com.common.entity.TYAccessInfo;
import com.common.entity.TYUpdateInfo;
import com.common.enums.AppType;
import com.common.exception.ErrorFactory;
import com.common.manager.AccessLimitManager;
import com.common.manager.AppUpdateManager;
import com.common.manager.MaintainManager;
import com.common.manager.PreInfoMananger;
import com.common.manager.TYHandler;
import com.common.manager.YaboNetManager;
import com.common.template.Config;
import com.common.template.TYInterceptor;
import com.melnemex.yabonet.YaboNet;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class TyConfig implements Config {
    private List<Host> defaultLocalHosts;
    public BuildVersion currentBuildVersion;
    public boolean needLog = false;
    public AppType appType;

    private TYHandler<TYMaintainInfo> mMaintainHandler;
    private TYHandler<TYAccessInfo> mAccessLimitHandler;
    private TYHandler<TYUpdateInfo> mAppUpdateHandler;
    private SSLSocketFactory sslSocketFactory;

    private X509TrustManager trustManager;
    /**
     * NetConfigInterceptor reads this list on every response, in the order the listeners were
     * added.
     */
    public List<TYInterceptor> mInterceptors = new ArrayList<>();


    @Override
    public Config buildVersion(BuildVersion buildVersion) {
        this.currentBuildVersion = buildVersion;
        return this;
    }

    @Override
    public Config setAppType(AppType appType) {
        this.appType = appType;
        return this;
    }

    @Override
    public Config allowLog(boolean allowLog) {
        this.needLog = allowLog;
        return this;
    }

    @Override
    public Config host(List<Host> hosts) {
        this.defaultLocalHosts = hosts;
        return this;
    }

    /**
     * Each add*Handler method keeps only the latest handler, so a second call replaces the first.
     */
    @Override
    public Config addAppUpdateHandler(TYHandler<TYUpdateInfo> handler) {
        mAppUpdateHandler = handler;
        return this;
    }

    @Override
    public Config addAccessLimitHandler(TYHandler<TYAccessInfo> handler) {
        mAccessLimitHandler = handler;
        return this;
    }

    @Override
    public Config addMaintainHandler(TYHandler<TYMaintainInfo> handler) {
        mMaintainHandler = handler;
        return this;
    }

    @Override
    public Config setSsl(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        return this;
    }


    @Override
    public Config addHttpInterceptors(TYInterceptor interceptor) {
        // Listeners are appended, and duplicates are kept and called twice.
        this.mInterceptors.add(interceptor);
        return this;
    }


    @Override
    public void init(Application application) {
        // Validation comes first, so missing settings stop startup before any global state is
        // changed.
        checkInit();

        // This replaces RxJava's process-wide error handler, so errors it cannot deliver are
        // logged instead of going to RxJava's default handling.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable);
            }
        });

        YaboNet.getConfig()
                .needLog(needLog)
                .addInterceptor(new NetConfigInterceptor())
                .addHeader("User-Agent", appType.getUserAgent())
                .addHeader("client-type", appType.getClientType());

        if (mAppUpdateHandler != null) {
            AppUpdateManager.getInstance().addHandler(mAppUpdateHandler);
        }
        if (mMaintainHandler != null) {
            MaintainManager.getInstance().addHandler(mMaintainHandler);
        }
        if (mAccessLimitHandler != null) {
            AccessLimitManager.getInstance().addHandler(mAccessLimitHandler);
        }
        // SSL is applied only when both the socket factory and the trust manager were supplied.
        if (sslSocketFactory != null && trustManager != null) {
            YaboNetManager.getInstance().setSsl(sslSocketFactory, trustManager);
        }


        // The hosts have to be handed over before the region and preset loads start.
        PreInfoMananger.getInstance().init(defaultLocalHosts);
        //加载地区限制信息
        AccessLimitManager.getInstance().loadLocation();

        PreInfoMananger.getInstance().loadPreInfo(false);

    }

    private void checkInit() {
        checkEmpty(currentBuildVersion, "请调用TYSdk.config().buildVersion()方法设置编译版本");
        checkEmpty(appType, "请调用TYSdk.config().setAppType()方法设置集成app的类型");
        // Only null is rejected here, so an empty host list passes this check.
        checkEmpty(defaultLocalHosts, "请调用TYSdk.config().host()方法设置初始host");

    }


    private void checkEmpty(Object obj, String message) {
        if (obj == null) {
            ErrorFactory.throwRunTimeException(message);
        }
    }

}
