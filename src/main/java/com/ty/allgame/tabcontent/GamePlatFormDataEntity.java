/*
 * Data holder for a platform list response: a status code, status text, a message and a list of
 * Data entries. Each entry carries a name, icons for both systems, an online flag, an API name, a
 * URL, a hot flag and a type. Fields are public and assigned directly, and toString gives a debug
 * view.
 */
package com.ty.allgame.tabcontent;

import java.util.List;

public class GamePlatFormDataEntity {

    public static final int ERROR_STATUS = 1;

    public int status_code;
    public String status;
    public String message;
    public List<Data> data;

    @Override
    public String toString() {
        return "GamePlatFormDataEntity{" +
                "status='" + status + '\'' +
                ", status_code=" + status_code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {
        public int icon;
        public String name;
        public String errorTip;
        public int data_status;
        public String android_icon;
        public String ios_icon;
        public  int on_line;
        public String api_name;
        public String url;
        public boolean hot;
        public int type;

        @Override
        public String toString() {
            // Prints only some fields: icon, errorTip, data_status and hot are left out.
            return "Data{" +
                    "name='" + name + '\'' +
                    ", android_icon='" + android_icon + '\'' +
                    ", ios_icon='" + ios_icon + '\'' +
                    ", api_name='" + api_name + '\'' +
                    ", on_line=" + on_line +
                    ", url='" + url + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
