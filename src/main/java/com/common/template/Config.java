/*
 * Fluent setup contract whose setters each return the Config itself, so options can be chained one
 * after another, with init taking the Application as the final step.
 */
package com.common.template;

import android.app.Application;

import com.common.base.BuildVersion;
import com.common.base.entity.TYMaintainInfo;
import com.common.entity.Host;
import com.common.entity.TYAccessInfo;
import com.common.entity.TYUpdateInfo;
import com.common.enums.AppType;
import com.common.manager.TYHandler;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public interface Config {

    /** 功能: 设置是否打印log */
    Config allowLog(boolean allow);

    /** 功能: 设置buildVersion返回值 */
    Config buildVersion(BuildVersion BuildVersion);

    /** 功能: 设置apptype  */
    Config setAppType(AppType appType);

    /** 功能: 设置域名列表  */
    Config host(List<Host> hostList);

    /** 功能: OkHttp拦截器  */
    Config addHttpInterceptors(TYInterceptor listener);

    /** 功能: 设置SSL  */
    Config setSsl(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager);

    /** 功能: 添加维护监听器  */
    Config addMaintainHandler(TYHandler<TYMaintainInfo> handler);

    /** 功能: 添加访问限制监听器  */
    Config addAccessLimitHandler(TYHandler<TYAccessInfo> handler);

    /** 功能: 添加app更新监听器  */
    Config addAppUpdateHandler(TYHandler<TYUpdateInfo> handler);

    /**
     * Returns void rather than Config, so it can only be the last call in a chain and nothing can
     * be chained after it.
     */
    void init(Application app);
}
