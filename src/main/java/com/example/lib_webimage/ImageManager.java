/*
 * Holds the library's global state in static fields that Builder.build() fills. build must run
 * before other code reads sConfiguration, since QueueTaskLoader reads it without a null check.
 */
package com.example.lib_webimage;

import android.app.Application;

import com.example.lib_webimage.core.Configuration;

public class ImageManager {

    public static String LibTag = "ImageManager";

    public static boolean debugMode = false;
    public static Application sApp;
    public static Configuration sConfiguration;

    /**
     * Collects settings before they become global; nothing reaches ImageManager until build() is
     * called.
     */
    public static class Builder {
        Application App;
        boolean DEBUG = false;
        Configuration configuration;

        public Builder() {

        }


        public Builder initialize(Application app) {
            this.App = app;
            return this;
        }

        public Builder debug() {
            DEBUG = true;
            return this;
        }

        public Builder configuration(Configuration configuration) {
            this.configuration = configuration;
            return this;
        }

        /**
         * Throws when initialize was not called. With no configuration given, a default
         * Configuration is made from the Application, so sConfiguration is never null after build.
         * A second build replaces all three static fields.
         */
        public void build() {
            if (App == null)
                throw new NullPointerException("you need to initialize first ! ");
            ImageManager.sApp = this.App;
            ImageManager.debugMode = this.DEBUG;
            ImageManager.sConfiguration = this.configuration;
            if (ImageManager.sConfiguration == null){
                ImageManager.sConfiguration = new Configuration(this.App);
            }
        }
    }

}
