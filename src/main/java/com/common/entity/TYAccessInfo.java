/*
 * Carries the region access-check answer: the result verdict together with the ip and information
 * strings returned with it.
 */
package com.common.entity;

import java.io.Serializable;

/**
 * 地区访问限制信息. result is "allow", "notice" or "forbidden" (see AccessLimitManager).
 */
public class TYAccessInfo implements Serializable {
    private String result;
    private String ip;
    private String information;

    public String getResult() {
        return result;
    }

    /**
     * result is the only field with a setter; ip and information can only be read here.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getIp() {
        return ip;
    }

    public String getInformation() {
        return information;
    }
}
