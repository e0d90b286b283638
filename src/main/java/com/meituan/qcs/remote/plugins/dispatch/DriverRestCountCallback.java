/*
 * Holds the result callback from a limited polling call and answers it with Boolean.TRUE when
 * onCountReached fires.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.r.driverrest.CountCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.e;

public final class DriverRestCountCallback implements CountCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	private final DriverRestChannel channel;

	private final e<Object> callback;

	public DriverRestCountCallback(DriverRestChannel channel, e<Object> callback) {
		this.channel = channel;
		this.callback = callback;
	}

	@Override
	public final void onCountReached(int count) {
		if (PatchProxy.isSupport(new Object[] {count}, this, changeQuickRedirect, false,
				"19bf1e1f99eab786f1ce809fb4679ff7", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {count}, this, changeQuickRedirect, false,
					"19bf1e1f99eab786f1ce809fb4679ff7");
			return;
		}

		// The count is not passed on: count 3 and count 0 both give TRUE, and a second
		// onCountReached would answer the same callback again.
		callback.a(Boolean.TRUE);
	}
}
