// Stand-in for the leak monitor's heap-analysis context (com.alletec.core.perflib, not in the tree): holds the context the analysis runs in.
package com.alletec.core.perflib;

import android.content.Context;

public final class PerflibContext {
    private static final PerflibContext INSTANCE = new PerflibContext();

    public Context context;

    private PerflibContext() {
    }

    public static PerflibContext getInstance() {
        return INSTANCE;
    }
}
