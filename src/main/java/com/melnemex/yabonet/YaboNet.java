package com.melnemex.yabonet;

import android.app.Application;
import android.content.Context;

import com.melnemex.yabonet.download.DownloadRequest;
import com.melnemex.yabonet.manager.NetConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point of the network library: global config, the shared OkHttp client, and Api
 * interfaces turned into calls.
 */
public final class YaboNet {

    /**
     * Cache keys of the requests in flight, for duplicate blocking (isSingleEnable).
     */
    static final Set<String> requestsStatus = Collections.synchronizedSet(new HashSet<String>());

    private static final Map<Method, ServiceMethod<?, ?>> serviceMethods = new ConcurrentHashMap<>();
    private static NetConfig config;
    private static Context context;
    private static OkHttpClient client;

    private YaboNet() {
    }

    /**
     * Keeps the application context and starts tracking the foreground Activity (loading dialogs).
     */
    public static NetConfig initConfig(Context context) {
        Context app = context.getApplicationContext();
        YaboNet.context = app != null ? app : context;
        if (YaboNet.context instanceof Application) {
            Application application = (Application) YaboNet.context;
            application.unregisterActivityLifecycleCallbacks(NetActivityManager.getInstance());
            application.registerActivityLifecycleCallbacks(NetActivityManager.getInstance());
        }
        return getConfig();
    }

    public static synchronized NetConfig getConfig() {
        if (config == null) {
            config = new NetConfig();
        }
        return config;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The shared client, made on first use with the config's timeouts and SSL; each request
     * derives its own from it (RequestManager), sharing its connections and threads.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            NetConfig c = getConfig();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(c.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(c.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(c.getWriteTimeout(), TimeUnit.MILLISECONDS);
            if (c.getSslSocketFactory() != null && c.getTrustManager() != null) {
                builder.sslSocketFactory(c.getSslSocketFactory(), c.getTrustManager());
            }
            client = builder.build();
        }
        return client;
    }

    public static DownloadRequest download() {
        return new DownloadRequest();
    }

    /**
     * An implementation of the Api interface whose methods (annotated with @GET, @POST or @DELETE)
     * each return a new YaboCall.
     */
    @SuppressWarnings("unchecked")
    public static <S> S create(final Class<S> api) {
        if (!api.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (S) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return new RequestBuilder<>((ServiceMethod<Object, ?>) loadServiceMethod(method), args);
            }
        });
    }

    private static ServiceMethod<?, ?> loadServiceMethod(Method method) {
        ServiceMethod<?, ?> serviceMethod = serviceMethods.get(method);
        if (serviceMethod == null) {
            serviceMethod = ServiceMethod.parse(method);
            serviceMethods.put(method, serviceMethod);
        }
        return serviceMethod;
    }
}
