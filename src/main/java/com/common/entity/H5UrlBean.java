package com.common.entity;

/**
 * One named link of the pre-info (h5_urls, customer_service, serviceList).
 */
public class H5UrlBean {
    private String name;
    private String url;
    private String intro;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIntro() {
        return intro;
    }
}
