/*
 * Handles a start broadcast. It stores the Intent's "pushTag" extra in PushPreferences, then hands
 * the tag to PushGlobals.handlePushTag when the active network is connected, or calls
 * PushGlobals.handleNoNetwork when it is not.
 */
package com.dianping.base.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushStartReceiver extends BroadcastReceiver {
   public static ChangeQuickRedirect changeQuickRedirect;
   
	@Override
	public void onReceive(final Context context, final Intent intent) {
		if(PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "71debcdb7a4bb751ac818460d91f4b9a", 4611686018427387904L)){
		PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "71debcdb7a4bb751ac818460d91f4b9a");
		return;
		}
		String pushTag = "";
		try {
			pushTag = intent.getStringExtra("pushTag");
			// A missing extra or a failed read leaves "", so the stored value is never null.
			if (pushTag == null) {
				pushTag = "";
			}
		} catch (Exception e) {
		}
		try {
			// The tag is saved before the network check, so it is kept even when there is no
			// connection.
			PushPreferences.getInstance(context).putString("pushTag", pushTag);
			ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
			NetworkInfo info = cm.getActiveNetworkInfo();
			// No active network (null info) counts as disconnected.
			boolean isConnected = (info != null && info.isConnected());
			if (isConnected) {
				PushGlobals.handlePushTag(context, pushTag);
			} else {
				PushGlobals.handleNoNetwork(context);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
