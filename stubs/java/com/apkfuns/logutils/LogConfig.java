/* Stand-in for the logutils library (not served by any registry here): the log settings YaboLib sets. */
package com.apkfuns.logutils;

public class LogConfig {
    boolean allowLog = true;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        return this;
    }
}
