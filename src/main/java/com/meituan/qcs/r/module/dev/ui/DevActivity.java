package com.meituan.qcs.r.module.dev.ui;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.qcs.r.module.dev.ActivityTracker;

/**
 * The debug screen (opened by shaking the device, the dev router or the
 * "com.meituan.qcs.r.intent.DevActivity" action): it shows the tracker's activity and page trail.
 */
public class DevActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityTracker.getInstance().createPanel(this));
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.getInstance().releasePanel();
        super.onDestroy();
    }
}
