/*
 * Declares one no-argument callback, onStop, for implementers to provide.
 */
package com.android.scancenter.scan.callback;

public interface Stoppable {
    void onStop();
}
