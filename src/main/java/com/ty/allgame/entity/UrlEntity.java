/*
 * Two public string fields, both null until assigned.
 */
package com.ty.allgame.entity;

/**
 * 获取原生跳转H5地址entity
 */
public class UrlEntity {
    public String sport_url; //体育
    public String yabo_url;
}
