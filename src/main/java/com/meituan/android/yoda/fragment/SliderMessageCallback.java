/*
 * Routes Handler messages to the SliderDialogFragment's own handleMessage and returns its result.
 * The fragment therefore decides whether each message counts as handled under the Handler.Callback
 * contract. Unlike the error variant, it carries no state besides the fragment. Each method defers
 * to PatchProxy on quickRedirect first when a replacement is registered.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class SliderMessageCallback implements Handler.Callback{
  public static ChangeQuickRedirect quickRedirect;
	/**
	 * Final, so every message is handed to this one fragment.
	 */
	private final SliderDialogFragment fragment;

	public SliderMessageCallback(SliderDialogFragment fragment){
		super();
		this.fragment = fragment;
	}

	public static Handler.Callback create(SliderDialogFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "b0ce29e737e0a09f661b08c89576f90b", 4611686018427387904L)) {
			return (Handler.Callback)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "b0ce29e737e0a09f661b08c89576f90b");
		}
		return new SliderMessageCallback(fragment);
	}

	private static Handler.Callback createInstance(SliderDialogFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "d5781bf184aa28b9b746e75355f12b8d", 4611686018427387904L)) {
			return (Handler.Callback)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "d5781bf184aa28b9b746e75355f12b8d");
		}
		return new SliderMessageCallback(fragment);
	}

	@Override
	public final boolean handleMessage(Message message){
		if(PatchProxy.isSupport(new Object[]{message}, this, quickRedirect, false, "720d26a5959c342ea8c4b056195909b4", 4611686018427387904L)) {
			// The dispatched value is cast to Boolean and unboxed for the boolean return.
			return (Boolean)PatchProxy.accessDispatch(new Object[]{message}, this, quickRedirect, false, "720d26a5959c342ea8c4b056195909b4");
		}
		// The Message is passed through as received.
		return fragment.handleMessage(message);	}
}
