// Stand-in for the leak monitor's heap-analysis session (com.alletec.core.perflib.session, not in the tree): the class whose instances a dump is searched for, and findings beside the leak paths.
package com.alletec.core.perflib.session;

public final class PerflibSession {
    private static final PerflibSession INSTANCE = new PerflibSession();

    public volatile String heapDumpClassName;
    private final StringBuilder otherResult = new StringBuilder();

    private PerflibSession() {
    }

    public static PerflibSession getInstance() {
        return INSTANCE;
    }

    public synchronized void addOtherResult(String line) {
        if (otherResult.length() > 0) {
            otherResult.append('\n');
        }
        otherResult.append(line);
    }

    /** Findings of the last analysis that are not leak paths; empty when there are none. */
    public synchronized String getOtherResult() {
        return otherResult.toString();
    }
}
