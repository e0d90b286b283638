/*
 * Receives the events of the setRestOff request started by DriverRestChannel and drops completion,
 * values and errors alike, so none of them reaches the caller.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.robust.ChangeQuickRedirect;

public final class DriverRestSubscriber extends rx.Subscriber<Object> {

	public static ChangeQuickRedirect changeQuickRedirect;

	private final DriverRestChannel channel;

	public DriverRestSubscriber(DriverRestChannel channel) {
		this.channel = channel;
	}

	@Override
	public final void onCompleted() {

	}

	@Override
	public final void onNext(Object object) {

	}

	@Override
	public final void onError(Throwable throwable) {

	}
}
