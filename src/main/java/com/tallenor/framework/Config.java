/*
 * Holds process-wide UI settings in static fields: a status-view factory, a toast adapter and a
 * theme id. Instance setters write those statics and, except setToastAdapter, return this for
 * chaining, while static getters read them from anywhere.
 */
package com.tallenor.framework;

import android.support.annotation.StyleRes;

import com.tallenor.framework.widget.empty.DefaultStatusFactory;
import com.tallenor.framework.widget.empty.StatusViewHelper;
import com.tallenor.framework.widget.toast.DefaultToastAdapter;
import com.tallenor.framework.widget.toast.ToastAdapter;

public class Config {
    /**
     * Stays 0 until setTheme is called.
     */
    @StyleRes
    private static int themeId;
    private static StatusViewHelper.Factory sStatusFactory = new DefaultStatusFactory();
    private static ToastAdapter sToastAdapter = new DefaultToastAdapter();
    /**
     * Package-private, so instances come only from this package, such as from YaboLib.init.
     */
    Config(){
    }

    public static StatusViewHelper.Factory getStatusFactory() {
        return sStatusFactory;
    }

    public Config setStatusFactory(StatusViewHelper.Factory factory) {
        sStatusFactory = factory;
        return this;
    }

    public  void setToastAdapter(ToastAdapter adapter) {
        sToastAdapter = adapter;
    }

    public static ToastAdapter getToastAdapter() {
        return sToastAdapter;
    }

    public Config setTheme(int Theme) {
        themeId= Theme;
        return this;
    }

    public static int getThemeId() {
        return themeId;
    }
}
