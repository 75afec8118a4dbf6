/*
 * Reads an Api interface method once by reflection and keeps what building each request needs.
 * parse scans the method annotations for the HTTP verb and relative URL, then checks that the
 * generic return type is YaboCall and takes its type argument as the response type. It then builds
 * one parameter handler per argument from either @Url or Retrofit's @Path. Any missing or
 * mismatched annotation throws IllegalArgumentException naming the interface and method, so a bad
 * declaration fails on its first call.
 */
package com.melnemex.yabonet;

import com.melnemex.yabonet.http.DELETE;
import com.melnemex.yabonet.http.GET;
import com.melnemex.yabonet.http.POST;
import com.melnemex.yabonet.http.Url;
import com.melnemex.yabonet.request.YaboCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.http.Path;

/**
 * One Api interface method, read once: HTTP method, relative URL, a handler per parameter, and
 * the T of its YaboCall&lt;T&gt; return type. Both this library's and Retrofit's annotations are
 * understood.
 */
final class ServiceMethod<T, R> {

    final String relativeUrl;
    final String httpMethod;
    /**
     * Indexed like the method's parameters, so handler p belongs to argument p; after parse no
     * entry is null.
     */
    final AbstractParameterHandler<?>[] mParameterHandlers;
    final RequestAdapter requestAdapter;

    static final class RequestAdapter {
        /**
         * The T of YaboCall<T>, which may itself be generic, e.g. List<User> for
         * YaboCall<List<User>>.
         */
        private final Type responseType;

        RequestAdapter(Type responseType) {
            this.responseType = responseType;
        }

        Type responseType() {
            return responseType;
        }
    }

    private ServiceMethod(String httpMethod, String relativeUrl, AbstractParameterHandler<?>[] handlers, Type responseType) {
        this.httpMethod = httpMethod;
        this.relativeUrl = relativeUrl;
        this.mParameterHandlers = handlers;
        this.requestAdapter = new RequestAdapter(responseType);
    }

    static ServiceMethod<?, ?> parse(Method method) {
        String httpMethod = null;
        String relativeUrl = null;
        // If several verb annotations are present, the last one in getAnnotations order wins.
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof GET) {
                httpMethod = "GET";
                relativeUrl = ((GET) annotation).value();
            } else if (annotation instanceof POST) {
                httpMethod = "POST";
                relativeUrl = ((POST) annotation).value();
            } else if (annotation instanceof DELETE) {
                httpMethod = "DELETE";
                relativeUrl = ((DELETE) annotation).value();
            } else if (annotation instanceof retrofit2.http.GET) {
                httpMethod = "GET";
                relativeUrl = ((retrofit2.http.GET) annotation).value();
            } else if (annotation instanceof retrofit2.http.POST) {
                httpMethod = "POST";
                relativeUrl = ((retrofit2.http.POST) annotation).value();
            } else if (annotation instanceof retrofit2.http.DELETE) {
                httpMethod = "DELETE";
                relativeUrl = ((retrofit2.http.DELETE) annotation).value();
            }
        }
        if (httpMethod == null) {
            throw methodError(method, "HTTP method annotation is required (e.g., @GET, @POST, etc.).");
        }

        Type returnType = method.getGenericReturnType();
        // Example: YaboCall<User> passes with response type User; a raw YaboCall or any other
        // generic type is rejected.
        if (!(returnType instanceof ParameterizedType)
                || ((ParameterizedType) returnType).getRawType() != YaboCall.class) {
            throw methodError(method, "Service methods must return YaboCall<T>.");
        }
        Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];

        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        AbstractParameterHandler<?>[] handlers = new AbstractParameterHandler<?>[parameterAnnotations.length];
        for (int p = 0; p < parameterAnnotations.length; p++) {
            for (Annotation annotation : parameterAnnotations[p]) {
                // This library's @Url and Retrofit's @Url are both accepted; only Retrofit's @Path
                // is checked against the URL.
                if (annotation instanceof Url || annotation instanceof retrofit2.http.Url) {
                    handlers[p] = new AbstractParameterHandler.UrlHandler();
                } else if (annotation instanceof Path) {
                    Path path = (Path) annotation;
                    // The placeholder must appear literally in the relative URL: for @Path("id"),
                    // "users/{id}" passes and "users/id" throws.
                    if (!relativeUrl.contains("{" + path.value() + "}")) {
                        throw methodError(method, "URL \"" + relativeUrl + "\" does not contain \"{" + path.value() + "}\".");
                    }
                    handlers[p] = new AbstractParameterHandler.PathHandler(path.value(), path.encoded());
                }
            }
            // A parameter with neither annotation is rejected; one with both keeps the handler of
            // whichever comes later.
            if (handlers[p] == null) {
                // Parameter positions in the message count from 1.
                throw methodError(method, "No @Url or @Path annotation found on parameter " + (p + 1) + ".");
            }
        }
        return new ServiceMethod<>(httpMethod, relativeUrl, handlers, responseType);
    }

    private static IllegalArgumentException methodError(Method method, String message) {
        // The message ends with a line naming the interface's simple name and the method, to
        // locate the declaration.
        return new IllegalArgumentException(message + "\n    for method "
                + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }
}
