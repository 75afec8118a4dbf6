/*
 * Models a server host entry. The constructor rejects an empty host or one not starting with the
 * http prefix, and appends a trailing slash when one is missing. Equality and hashing use only the
 * domain, so two hosts with different tokens count as equal.
 */
package com.common.entity;

import android.text.TextUtils;

public class Host {
    // APP只支持http协议
    private static final String SUPPORT_PROTOCOL = "http";
    public static final String separator = "/";


    // 域名
    public String domain;
    // 域名的有效性
    public String domain_status;
    // 对应域名的token
    public String token;

    public Host() {

    }

    public Host(String host, String token) {
        if (TextUtils.isEmpty(host))
            throw new NullPointerException("host 为空!");
        if (!host.startsWith(SUPPORT_PROTOCOL))
            throw new IllegalArgumentException(String.format("%s 必须是http协议", host));
        else
            this.domain = host.endsWith(separator) ? host : host + separator;
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Host host = (Host) obj;

        return TextUtils.equals(domain, host.domain);
    }

    @Override
    public int hashCode() {
        int result = domain != null ? domain.hashCode() : 0;
        return 31 + result;
    }
}
