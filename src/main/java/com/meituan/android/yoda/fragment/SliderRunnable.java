/*
 * Wraps fragment.resetSlider() in a Runnable bound to the SliderDialogFragment given at creation,
 * so whatever executes it triggers the reset on that fragment. Each method first asks PatchProxy,
 * via quickRedirect, whether a replacement should run instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class SliderRunnable implements Runnable{
  public static ChangeQuickRedirect quickRedirect;
	/**
	 * Final, so the reset always targets the fragment supplied to create or to the constructor.
	 */
	private final SliderDialogFragment fragment;

	public SliderRunnable(SliderDialogFragment fragment){
		super();
		this.fragment = fragment;
	}

	public static Runnable create(SliderDialogFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "8ba65c42be8227b662a349bb117d5966", 4611686018427387904L)) {
			return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "8ba65c42be8227b662a349bb117d5966");
		}
		return new SliderRunnable(fragment);
	}

	private static Runnable createInstance(SliderDialogFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "94266f99c80942a0f521c97f4e369648", 4611686018427387904L)) {
			return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "94266f99c80942a0f521c97f4e369648");
		}
		return new SliderRunnable(fragment);
	}

	@Override
	public final void run(){
		// An empty argument array is dispatched because run takes no parameters; without a
		// replacement, resetSlider runs on the executing thread.
		if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0024b2daf98e17b67a2f07340a51b396", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0024b2daf98e17b67a2f07340a51b396");
			return;
		}fragment.resetSlider();	}
}
