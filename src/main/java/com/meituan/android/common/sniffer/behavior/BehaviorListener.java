package com.meituan.android.common.sniffer.behavior;

import android.os.Bundle;

/**
 * Activity lifecycle as BehaviorTracker hands it on: the activity's class name and instance hash.
 */
public interface BehaviorListener {

    void onActivityCreated(String activityName, int hashcode, Bundle savedInstanceState);

    void onActivityStarted(String activityName, int hashcode);

    void onActivityResumed(String activityName, int hashcode);

    void onActivityPaused(String activityName, int hashcode);

    void onActivityStopped(String activityName, int hashcode);

    void onActivityDestroyed(String activityName, int hashcode);
}
