/*
 * Hands out a single AccountImpl that is created the first time the nested holder class is used;
 * the context argument is never read.
 */
package com;

import android.content.Context;

import com.zenvevan.AccountImpl;

public class TYUserSDK {

    public static AccountImpl with(Context context) {
        return Holder.ACCOUNT;
    }

    private static class Holder {
        static final AccountImpl ACCOUNT = new AccountImpl();
    }

}
