package com.sankuai.xm.im;

/**
 * Receives the debug data the dev tools asked for.
 */
public interface DebugDataListener {
    void onData(Object data);
}
