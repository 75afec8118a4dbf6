/*
 * Generic envelope for a server response. It holds a status code, a message, a status, a typed
 * data payload, a maintenance notice and a test flag. Callers read isOk() to decide whether data
 * is usable.
 */
package com.common.base.entity;

import android.text.TextUtils;

import com.tallenor.framework.utils.StringUtil;

public class BaseEntity<T> {
    private TYMaintainInfo data_503; //系统公告
    private String status_code;
    private String message;
    private String status;
    private T data;
    /**
     * This starts as an empty string rather than null, so the getter has a non-null default when
     * nothing assigns it.
     */
    private String is_test = "";

    /**
     * The maintenance notice and the test flag are left out of this text.
     */
    @Override
    public String toString() {
        return "BaseEntity{" +
                "status_code=" + status_code +
                ", message='" + message + '\'' +
                ", status='" + status + '\'' +
                ", data=" + data +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getStatus_code() {
        return status_code;
    }

    public boolean isOk() {
        // Only the strings 6000, 200, 201 and 204 count as success. A null code or any other
        // value, such as 500, gives false.
        return TextUtils.equals(status_code, "6000") || TextUtils.equals(status_code, "200") || TextUtils.equals(status_code, "201") || TextUtils.equals(status_code, "204");
    }

    public int getStatusCodeInt() {
        return StringUtil.parseInt(status_code);
    }

    public String getMessage() {
        return message;
    }

    public TYMaintainInfo getData_503() {
        return data_503;
    }

    public String getIs_test() {
        return is_test;
    }
}
