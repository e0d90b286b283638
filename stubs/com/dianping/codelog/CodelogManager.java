// Stand-in for the CodeLog SDK core (com.dianping.codelog): the context, environment and entry points the appenders use.
package com.dianping.codelog;

import android.content.Context;

import com.dianping.codelog.Appender.DbLogAppender;

public final class CodelogManager {

    /** Where uploads go; none unless a run sets the system property of this name. */
    public static final String UPLOAD_URL_PROPERTY = "com.dianping.codelog.uploadUrl";

    private static volatile Context context;
    private static volatile CodeLogEnvironment environment;

    private CodelogManager() {
    }

    static void init(Context appContext, CodeLogEnvironment env) {
        context = appContext;
        environment = env;
    }

    public static Context getContext() {
        return context;
    }

    public static CodeLogEnvironment getEnvironment() {
        return environment;
    }

    public static String getUploadUrl() {
        return System.getProperty(UPLOAD_URL_PROPERTY);
    }

    /** Records an error of {@code cls}: sent at once and kept for the next batch upload. */
    public static void logError(Class<?> cls, String category, String message) {
        if (context == null) {
            return;
        }
        DbLogAppender.getInstance().logError(cls == null ? "" : cls.getSimpleName(), category, message);
    }

    /** A failed check reported by the preconditions module. */
    public static void report(Class<?> cls, String category, String message) {
        logError(cls, category, message);
    }
}
