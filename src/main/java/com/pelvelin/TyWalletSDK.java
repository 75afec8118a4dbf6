/*
 * Static entry point to the SDK. config() lazily creates the single TyWalletConfig and has to be
 * called before getConfig(); without it, getConfig() logs an error and returns null. with() hands
 * out the one shared Wallet implementation.
 */
package com.pelvelin;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.pelvelin.impl.WalletImpl;

/**
 * -Desc: TyWalletSDK 入口类
 */
public class TyWalletSDK {
    public static TyWalletConfig config() {
        if (config == null) {
            config = new TyWalletConfig();
        }
        return config;
    }

    private static TyWalletConfig config;

    /**
     * 获取SDK配置对象
     *
     * @return {@link TyWalletSDK#config}
     */
    public static TyWalletConfig getConfig() {
        if (config == null) {
            LogUtils.e("请先初始化config,  TyWalletSDK.config()");
        }
        return config;
    }

    /**
     * 获取接口调用类实例
     *
     * @param context
     * @return WalletImpl 接口实现类
     */
    public static Wallet with(Context context) {
        return getSingleton();
    }

    /**
     * Holder is loaded, and its WalletImpl built, only on the first getSingleton call, so the
     * instance is created lazily by the JVM's class-initialization rules.
     */
    private static class Holder {
        private static Wallet wallet = new WalletImpl();
    }

    private static Wallet getSingleton() {
        return Holder.wallet;
    }


}
