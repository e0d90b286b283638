// Stand-in for the gather SDK (com.meituan.qcs.load): its collection runs in the SDK, which the tree lacks; this keeps the host it is handed.
package com.meituan.qcs.load;

import android.content.Context;

import com.meituan.qcs.load.inter.IHostSupporter;

public final class Gather {

    private static final Gather INSTANCE = new Gather();

    private volatile IHostSupporter host;
    private volatile boolean debug;

    private Gather() {
    }

    public static Gather getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    /** Takes the app context and the host the SDK reports through. */
    public void init(Context context, IHostSupporter host) {
        this.host = host;
    }

    public IHostSupporter getHost() {
        return host;
    }
}
