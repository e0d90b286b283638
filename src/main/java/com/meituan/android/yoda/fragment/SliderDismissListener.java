/*
 * Reports a dialog's dismissal to a SliderDialogFragment together with a key and a value captured
 * at construction; onDismiss calls fragment.notifyResponse(key, value, dialog). Both strings are
 * fixed when the listener is built, so a dismissal delivers the pair known at that moment, not any
 * later state. Each method routes through PatchProxy on quickRedirect first when a replacement is
 * registered.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class SliderDismissListener implements DialogInterface.OnDismissListener{
  public static ChangeQuickRedirect quickRedirect;
	private final SliderDialogFragment fragment;
	/**
	 * Stored as given; null is not checked here and is forwarded as is.
	 */
	private final String key;
	private final String value;

	public SliderDismissListener(SliderDialogFragment fragment, String key, String value){
		super();
		this.fragment = fragment;
		this.key = key;
		this.value = value;
	}

	public static DialogInterface.OnDismissListener create(SliderDialogFragment fragment, String key, String value){
		if (PatchProxy.isSupport(new Object[]{fragment, key, value}, null, quickRedirect, true, "24867073fa71220ed97fee907ea68a2c", 4611686018427387904L)) {
			return (DialogInterface.OnDismissListener)PatchProxy.accessDispatch(new Object[]{fragment, key, value}, null, quickRedirect, true, "24867073fa71220ed97fee907ea68a2c");
		}
		// Argument order matches the constructor: fragment, then key, then value.
		return new SliderDismissListener(fragment, key, value);
	}

	private static DialogInterface.OnDismissListener createInstance(SliderDialogFragment fragment, String key, String value){
		if (PatchProxy.isSupport(new Object[]{fragment, key, value}, null, quickRedirect, true, "ce897e3653bf388bbed397113bef9a6f", 4611686018427387904L)) {
			return (DialogInterface.OnDismissListener)PatchProxy.accessDispatch(new Object[]{fragment, key, value}, null, quickRedirect, true, "ce897e3653bf388bbed397113bef9a6f");
		}
		return new SliderDismissListener(fragment, key, value);
	}

	@Override
	public final void onDismiss(DialogInterface dialog){
		if(PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, "813983f26351c856e1b5e5c5a92f5315", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, "813983f26351c856e1b5e5c5a92f5315");
			return;
		}
		// The dismissed DialogInterface is forwarded as the third argument, after the two captured
		// strings.
		fragment.notifyResponse(key, value, dialog);	}
}
