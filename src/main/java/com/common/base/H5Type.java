package com.common.base;

/**
 * H5 链接的类型. value() is the name under which pre-info lists the link (h5_urls and
 * customer_service), so PreInfoMananger.getH5Url finds it in the cached map.
 */
public enum H5Type {
    H5_DOMAIN("h5_domain"),                                         //H5站点域名
    SPONSOR_LINK("sponsor_link"),                                   //赞助
    DEPOSIT_COURSE("deposit_course"),                               //存款教程
    BETTING_SIMULATOR("betting_simulator"),                         //投注模拟器
    CUSTOMER_SERVICE_MAIN("customer_service_main"),                 //主客服
    CUSTOMER_SERVICE_2("customer_service_2"),                       //备用客服
    EBET_APP_DOWNLOAD_URL_ANDROID("ebet_app_download_url_android"); //EBET app下载

    private final String value;

    H5Type(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
