/*
 * Callback contract for four lifecycle transitions of an Android component, each reported with
 * that component's ComponentName.
 */
package com.meituan.android.qcs.location.assistant.mock;

import android.content.ComponentName;

public interface ComponentListener {
    void onComponentStarted(ComponentName component);

    void onComponentResumed(ComponentName component);

    void onComponentPaused(ComponentName component);

    void onComponentStopped(ComponentName component);
}
