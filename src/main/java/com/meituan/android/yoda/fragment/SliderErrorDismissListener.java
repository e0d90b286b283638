/*
 * On dialog dismissal, hands a key and a retrofit Error, both captured at construction, to the
 * SliderDialogFragment via notifyError(key, error, dialog). It mirrors SliderDismissListener but
 * carries an Error in place of a value string. Every method checks PatchProxy against
 * quickRedirect first and uses the dispatched result when a replacement is present.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class SliderErrorDismissListener implements DialogInterface.OnDismissListener{
  public static ChangeQuickRedirect quickRedirect;
	private final SliderDialogFragment fragment;
	/**
	 * The Error type here is the yoda retrofit class imported above, not java.lang.Error.
	 */
	private final Error error;
	private final String key;

	/**
	 * Parameters arrive as key then error, although the fields are declared error first;
	 * assignment is by name, so field order has no effect.
	 */
	public SliderErrorDismissListener(SliderDialogFragment fragment, String key, Error error){
		super();
		this.fragment = fragment;
		this.key = key;
		this.error = error;
	}

	public static DialogInterface.OnDismissListener create(SliderDialogFragment fragment, String key, Error error){
		if (PatchProxy.isSupport(new Object[]{fragment, key, error}, null, quickRedirect, true, "94f0c75ae17bbbeb866baa77e3329331", 4611686018427387904L)) {
			return (DialogInterface.OnDismissListener)PatchProxy.accessDispatch(new Object[]{fragment, key, error}, null, quickRedirect, true, "94f0c75ae17bbbeb866baa77e3329331");
		}
		return new SliderErrorDismissListener(fragment, key, error);
	}

	private static DialogInterface.OnDismissListener createInstance(SliderDialogFragment fragment, String key, Error error){
		if (PatchProxy.isSupport(new Object[]{fragment, key, error}, null, quickRedirect, true, "d0163e5cc055361eb1220fb5246a91e1", 4611686018427387904L)) {
			return (DialogInterface.OnDismissListener)PatchProxy.accessDispatch(new Object[]{fragment, key, error}, null, quickRedirect, true, "d0163e5cc055361eb1220fb5246a91e1");
		}
		return new SliderErrorDismissListener(fragment, key, error);
	}

	@Override
	public final void onDismiss(DialogInterface dialog){
		if(PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, "0eefbf14546cba6ba4e635a7e250b032", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, "0eefbf14546cba6ba4e635a7e250b032");
			return;
		}
		// The key comes first in the call, then the error, then the dialog that was dismissed.
		fragment.notifyError(key, error, dialog);	}
}
