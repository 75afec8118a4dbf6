/* Stand-in for the Tinker hot-fix library (not in the local registry), written from the calls Bugly's Beta.installTinker() makes: its logger hook and log call. */
package com.tencent.tinker.lib.util;

public class TinkerLog {
    private static TinkerLogImp imp;

    public interface TinkerLogImp {
        void v(String tag, String format, Object... args);

        void i(String tag, String format, Object... args);

        void w(String tag, String format, Object... args);

        void d(String tag, String format, Object... args);

        void e(String tag, String format, Object... args);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... args);
    }

    public static void setTinkerLogImp(TinkerLogImp logImp) {
        imp = logImp;
    }

    public static void e(String tag, String format, Object... args) {
        if (imp != null) {
            imp.e(tag, format, args);
        }
    }
}
