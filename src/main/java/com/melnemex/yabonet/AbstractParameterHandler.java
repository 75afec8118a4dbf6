package com.melnemex.yabonet;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Applies one annotated argument of an Api method to its call.
 */
abstract class AbstractParameterHandler<P> {

    abstract void apply(RequestBuilder<?> builder, P value) throws IOException;

    /**
     * @Url: a full URL replaces both the base URL and the path; anything else is a path on the
     * configured base URL.
     */
    static final class UrlHandler extends AbstractParameterHandler<Object> {
        @Override
        void apply(RequestBuilder<?> builder, Object value) {
            if (value == null) {
                throw new NullPointerException("@Url parameter is null.");
            }
            String url = value.toString();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                String host = Util.getHostByUrl(url);
                builder.baseUrl = host;
                builder.url = url.startsWith(host) ? url.substring(host.length()) : "";
            } else {
                builder.url = url;
            }
        }
    }

    /**
     * @Path("name"): replaces {name} in the path with the argument, percent-encoded unless the
     * annotation says it already is.
     */
    static final class PathHandler extends AbstractParameterHandler<Object> {
        private final String name;
        private final boolean encoded;

        PathHandler(String name, boolean encoded) {
            this.name = name;
            this.encoded = encoded;
        }

        @Override
        void apply(RequestBuilder<?> builder, Object value) throws IOException {
            if (value == null) {
                throw new IllegalArgumentException("Path parameter \"" + name + "\" value must not be null.");
            }
            String segment = value.toString();
            if (!encoded) {
                segment = URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
            }
            builder.url = builder.url.replace("{" + name + "}", segment);
        }
    }
}
