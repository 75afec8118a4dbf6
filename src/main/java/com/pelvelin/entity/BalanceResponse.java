/*
 * One platform's balance from a balance query; balance, isCache and on_line are all kept as
 * strings.
 */
package com.pelvelin.entity;

/**
 * -Desc: 获取单个平台余额
 */

public class BalanceResponse {
    public int api_id;
    public String balance;
    public String isCache; //1有缓存 0没有缓存
    public String on_line; //1维护 2正常


    /**
     * toString labels the object ApiBalanceResponse.
     */
    @Override
    public String toString() {
        return "ApiBalanceResponse{" +
                "api_id='" + api_id + '\'' +
                ", balance='" + balance + '\'' +
                ", isCache='" + isCache + '\'' +
                ", on_line='" + on_line + '\'' +
                '}';
    }
}
