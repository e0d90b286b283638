/*
 * Declares a contract to attach an Activity and later release it.
 */
package com.meituan.qcs.r.navigation.componentview.view;

import android.app.Activity;

public interface ActivityHelper {
    void attach(Activity activity);

    void release();
}
