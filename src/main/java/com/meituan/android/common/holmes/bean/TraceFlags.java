/*
 * Carries three independent boolean switches for a trace: upload enabled, debug and sampled. Each
 * is false until its setter runs. traceTag is a fixed string constant that no method in this class
 * reads.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.robust.ChangeQuickRedirect;

public final class TraceFlags {

    private boolean uploadEnabled;
    private boolean debug;
    private boolean sampled;

    public static final String traceTag = "holmes_trace";

    public final boolean getDebug() {
        return debug;
    }

    public final void setDebug(boolean debug) {
        this.debug = debug;
    }

    public final boolean getSampled() {
        return sampled;
    }

    public final void setSampled(boolean sampled) {
        this.sampled = sampled;
    }

    public final boolean getUploadEnabled() {
        return uploadEnabled;
    }

    public final void setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
    }

    public static ChangeQuickRedirect quickRedirect;
}
