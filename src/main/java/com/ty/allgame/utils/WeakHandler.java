package com.ty.allgame.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its callback weakly, so a pending message does not keep a
 * screen alive. The owner keeps the callback alive by holding this object.
 */
public class WeakHandler {

    private final Handler.Callback mCallback;
    private final Handler mHandler;

    public WeakHandler() {
        this(null);
    }

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mHandler = new WeakCallbackHandler(new WeakReference<>(callback));
    }

    public final boolean post(Runnable r) {
        return mHandler.post(r);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    private static class WeakCallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        WeakCallbackHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
