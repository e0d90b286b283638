/*
 * Lets a Handler deliver messages to SliderDialogFragment.handleRetry, together with an Error
 * captured at construction. The returned boolean follows the Handler.Callback contract: true means
 * the message is handled, and the Handler then skips its own handleMessage. As in the sibling
 * adapters, each method first checks PatchProxy on quickRedirect and returns the dispatched result
 * when a replacement exists.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class SliderErrorMessageCallback implements Handler.Callback{
  public static ChangeQuickRedirect quickRedirect;
	private final SliderDialogFragment fragment;
	/**
	 * Fixed per callback, so every message this callback receives is paired with the same Error.
	 */
	private final Error error;

	public SliderErrorMessageCallback(SliderDialogFragment fragment, Error error){
		super();
		this.fragment = fragment;
		this.error = error;
	}

	public static Handler.Callback create(SliderDialogFragment fragment, Error error){
		if (PatchProxy.isSupport(new Object[]{fragment, error}, null, quickRedirect, true, "ee6db5bbb612bf94cff654ae17e720bc", 4611686018427387904L)) {
			return (Handler.Callback)PatchProxy.accessDispatch(new Object[]{fragment, error}, null, quickRedirect, true, "ee6db5bbb612bf94cff654ae17e720bc");
		}
		return new SliderErrorMessageCallback(fragment, error);
	}

	private static Handler.Callback createInstance(SliderDialogFragment fragment, Error error){
		if (PatchProxy.isSupport(new Object[]{fragment, error}, null, quickRedirect, true, "ce614c1ef99f794bbaf7cd35f5f0e361", 4611686018427387904L)) {
			return (Handler.Callback)PatchProxy.accessDispatch(new Object[]{fragment, error}, null, quickRedirect, true, "ce614c1ef99f794bbaf7cd35f5f0e361");
		}
		return new SliderErrorMessageCallback(fragment, error);
	}

	@Override
	public final boolean handleMessage(Message message){
		if(PatchProxy.isSupport(new Object[]{message}, this, quickRedirect, false, "2f6abcbadb1837ffe47d1e95c8f7c4bb", 4611686018427387904L)) {
			// The dispatched result is cast to Boolean and unboxed to satisfy the boolean return.
			return (Boolean)PatchProxy.accessDispatch(new Object[]{message}, this, quickRedirect, false, "2f6abcbadb1837ffe47d1e95c8f7c4bb");
		}
		// The Error goes first, then the message; the fragment's answer becomes this callback's
		// return value.
		return fragment.handleRetry(error, message);	}
}
