/*
 * Read-only record of sport API maintenance whose fields have getters but no setters.
 * MaintainManager copies these values into a TYMaintainInfo when isOnline reports false.
 */
package com.common.entity;

import android.text.TextUtils;

public class SportMaintain {

    private String id;
    private String api_name;
    private String on_line;
    private String maintain_starttime;
    private String maintain_endtime;
    private String time_desc;
    private String information;

    public String getId() {
        return id;
    }

    public String getApi_name() {
        return api_name;
    }

    public String getOn_line() {
        return on_line;
    }

    /**
     * True only when on_line is exactly "0". A null or any other value, such as "1", counts as
     * offline and makes MaintainManager report sport maintenance.
     */
    public boolean isOnline() {
        return TextUtils.equals(on_line, "0");
    }

    public String getMaintain_starttime() {
        return maintain_starttime;
    }

    public String getMaintain_endtime() {
        return maintain_endtime;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public String getInformation() {
        return information;
    }

}
