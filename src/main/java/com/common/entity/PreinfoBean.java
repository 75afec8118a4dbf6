/*
 * Carries the startup configuration response: host groups, H5 link lists, version, location,
 * maintenance and league data, and the server timestamp. Its version, location and two maintenance
 * fields have the same types that AppUpdateManager, AccessLimitManager and MaintainManager store.
 * OnPreInfoResultListener.success receives a whole bean. Getters return the stored list objects
 * themselves, so a caller that changes a returned list changes the bean.
 */
package com.common.entity;

import com.common.base.entity.TYMaintainInfo;

import java.util.ArrayList;
import java.util.List;

public class PreinfoBean {
    // 域名等配置信息
    private List<Host> domain_group = new ArrayList<>();
    // H5链接
    private List<H5UrlBean> h5_urls = new ArrayList<>();
    // 客服H5链接
    private List<H5UrlBean> customer_service = new ArrayList<>();
    // 在线客服地址列表
    private List<H5UrlBean> serviceList = new ArrayList<>();
    // 新版本升级信息
    private TYUpdateInfo version;
    // 位置信息 定位
    private TYAccessInfo location;
    // 热门联赛比赛信息
    private List<PopularLeague> league_matches_info = new ArrayList<>();
    // 服务器当前时间戳
    private String hostunix;
    /**
     * Defaults to an empty string rather than null, unlike the other single-value fields, which
     * start as null.
     */
    private String live_base_url = "";

    /**
     * Each list field starts as an empty ArrayList, so until something replaces it the getter
     * returns an empty list rather than null.
     */
    public List<PopularLeague> getLeague_matches_info() {
        return league_matches_info;
    }

    public List<H5UrlBean> getCustomer_service() {
        return customer_service;
    }

    public List<Host> getDomainGroup() {
        return domain_group;
    }

    public void setDomainGroup(List<Host> domainGroup) {
        this.domain_group = domainGroup;
    }

    public List<H5UrlBean> getH5Urls() {
        return h5_urls;
    }

    public void setH5Urls(List<H5UrlBean> h5Urls) {
        this.h5_urls = h5Urls;
    }

    /**
     * The accessor name differs from the field yabo_maintain. This field, sport_maintain,
     * hostunix, customer_service, serviceList and league_matches_info have getters but no setters.
     */
    public TYMaintainInfo getYaboMaintain() {
        return yabo_maintain;
    }

    public SportMaintain getSport_maintain() {
        return sport_maintain;
    }

    // 维护信息
    private TYMaintainInfo yabo_maintain;
    // 体育维护信息
    private SportMaintain sport_maintain;

    public TYUpdateInfo getVersion() {
        return version;
    }

    public void setVersion(TYUpdateInfo versionMI) {
        this.version = versionMI;
    }

    public TYAccessInfo getLocation() {
        return location;
    }

    public void setLocation(TYAccessInfo location) {
        this.location = location;
    }

    public String getHostunix() {
        return hostunix;
    }

    public List<H5UrlBean> getServiceList() {
        return serviceList;
    }

    public String getLive_base_url() {
        return live_base_url;
    }

    public void setLive_base_url(String live_base_url) {
        this.live_base_url = live_base_url;
    }
}
