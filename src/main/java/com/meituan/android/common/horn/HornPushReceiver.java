/*
 * Broadcast receiver that passes each received intent, with its context, to
 * HornPushService.handlePushIntent unless PatchProxy.isSupport accepts the call first.
 */
package com.meituan.android.common.horn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HornPushReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HornPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] args = {context, intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8fd37f1c93d7ada26a7f70a57aa71fbd", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8fd37f1c93d7ada26a7f70a57aa71fbd");
            return;
        }
        // onReceive runs on the main thread, and the receiver keeps no state of its own, so all
        // handling happens in HornPushService.
        HornPushService.handlePushIntent(context, intent);
    }
}
