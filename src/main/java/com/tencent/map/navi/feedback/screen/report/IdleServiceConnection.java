/*
 * Service connection that holds an OneKeyReportManager reference but ignores both the connect and
 * disconnect events, so binding with it triggers no work in this class.
 */
package com.tencent.map.navi.feedback.screen.report;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IdleServiceConnection implements ServiceConnection {

    final OneKeyReportManager manager;

    IdleServiceConnection(OneKeyReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
