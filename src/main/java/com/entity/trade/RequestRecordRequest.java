/*
 * Parameters for a record query: platform id, time range, date type, record type, page and name.
 * Every setter returns this, so a request is built in one chain starting from init(). Fields left
 * unset stay null, and the page stays 0.
 */
package com.entity.trade;

public class RequestRecordRequest {
    private String apiId;
    private String beginTime;
    private String endTime;
    private String dateType;
    private String type;
    private int page;
    private String name;

    public String getApiId() {
        return apiId;
    }

    public RequestRecordRequest setApiId(String apiId) {
        this.apiId = apiId;
        return this;
    }

    public String getName() {
        return name;
    }

    public RequestRecordRequest setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public RequestRecordRequest setType(String type) {
        this.type = type;
        return this;
    }

    public String getDateType() {
        return dateType;
    }

    public RequestRecordRequest setDateType(String dateType) {
        this.dateType = dateType;
        return this;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public RequestRecordRequest setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public RequestRecordRequest setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public int getPage() {
        return page;
    }

    /**
     * page is a primitive int, so a request that never calls this reports page 0 rather than null.
     */
    public RequestRecordRequest setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Entry point for chained setup, for example init().setApiId(id).setPage(1), and the same as
     * calling the constructor.
     */
    public static RequestRecordRequest init() {
        return new RequestRecordRequest();
    }
}
