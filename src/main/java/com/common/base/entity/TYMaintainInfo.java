/*
 * Holds one system-maintenance notice, with every field kept as a String. Start and end times,
 * status and the time description stay in whatever form they arrive in, because nothing here
 * parses, orders or checks them.
 */
package com.common.base.entity;

import java.io.Serializable;

/**
 * 系统维护信息. Serializable because handlers pass it on as an event object.
 */
public class TYMaintainInfo implements Serializable {
    private String id;
    private String name;
    /**
     * The start and end times are raw strings, so a caller that compares them or checks that the
     * start comes before the end must parse them first.
     */
    private String start_at;
    private String end_at;
    private String status;
    private String time_desc;
    private String cause;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
