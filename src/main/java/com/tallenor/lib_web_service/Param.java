package com.tallenor.lib_web_service;

import java.io.Serializable;

/**
 * Arguments of a web page screen, passed as the "ui_param" extra.
 */
public class Param implements Serializable {
    public String url;
    public String barTitle;
    /** AbstractWebManager.HANDICAP_TEACHING / BETTING_SIMULATOR, or 0. */
    public int type;
    public boolean showBackView;
    public boolean showToolbar;
    /** Value the page's onBackPressedSupport returns (true: the press is consumed). */
    public boolean backPressSupport;
    public boolean isService;
    public boolean canFinishPage;

    @Override
    public String toString() {
        return "Param{url='" + url + "', barTitle='" + barTitle + "', type=" + type + ", isService=" + isService + '}';
    }
}
