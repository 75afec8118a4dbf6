/*
 * Process-wide singleton Bundle builder: newBundle starts a fresh Bundle, string and serial add
 * entries fluently, and ok returns it.
 */
package com.tallenor.lib_web_service;

import android.os.Bundle;

import java.io.Serializable;

public final class BundleFactory {

    private Bundle container;


    /**
     * The holder class delays creating the singleton until ins is first called.
     */
    static class HOLDER {
        public static BundleFactory factory = new BundleFactory();
    }

    public static BundleFactory ins() {
        return HOLDER.factory;
    }

    /**
     * All callers share one container, so builds must not interleave; a Bundle already returned by
     * ok stays with its caller.
     */
    public BundleFactory newBundle() {
        container = new Bundle();
        return this;
    }

    public BundleFactory string(String key, String value) {
        checkNull();
        container.putString(key, value);
        return this;
    }

    public BundleFactory serial(String key, Serializable serializable) {
        checkNull();
        container.putSerializable(key, serializable);
        return this;
    }

    public Bundle ok() {
        return container;
    }

    private void checkNull() {
        if (container == null) {
            // Thrown when string or serial runs before any newBundle call.
            throw new NullPointerException("please generate a bundle obj first!");
        }
    }

}
