/*
 * Turns messages 9001, 9002 and 9003 into route recalculation requests with actions 1, 2 and 3,
 * acting only while the manager's naviState is 2.
 */
package com.tencent.map.navi.car;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class NaviMessageHandler extends Handler {

    final TencentCarNaviManager manager;

    NaviMessageHandler(TencentCarNaviManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        // -1 marks any other message, and such messages are ignored.
        int action = -1;
        if (message.what == 9001) {
            action = 1;
        } else if (message.what == 9002) {
            action = 2;
        } else if (message.what == 9003) {
            action = 3;
        }
        if (action != -1 && this.manager.naviState == 2) {
            this.manager.recalculateRoute(action);
            // Queued copies of this message on the manager's handler are dropped first, so the
            // 8-second repost below leaves one pending copy there.
            this.manager.mHandler.removeMessages(message.what);
            // Message 9001 reschedules itself every 8 seconds
            if (message.what == 9001) {
                this.manager.mHandler.sendEmptyMessageDelayed(message.what, 8000);
            }
        }
    }
}
