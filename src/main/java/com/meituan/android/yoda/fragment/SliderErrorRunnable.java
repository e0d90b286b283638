/*
 * Wraps a call to fragment.showError(error) as a Runnable. It binds the SliderDialogFragment and
 * the retrofit Error at creation, so the error is shown whenever the runnable is executed. Each
 * method gives PatchProxy a chance to replace it via quickRedirect before its own body runs.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class SliderErrorRunnable implements Runnable{
  public static ChangeQuickRedirect quickRedirect;
	private final SliderDialogFragment fragment;
	/**
	 * Captured once, so running the same instance twice shows the same Error again.
	 */
	private final Error error;

	public SliderErrorRunnable(SliderDialogFragment fragment, Error error){
		super();
		this.fragment = fragment;
		this.error = error;
	}

	public static Runnable create(SliderDialogFragment fragment, Error error){
		if (PatchProxy.isSupport(new Object[]{fragment, error}, null, quickRedirect, true, "7a626e1eab2c375132f1b4b5789bfac5", 4611686018427387904L)) {
			return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment, error}, null, quickRedirect, true, "7a626e1eab2c375132f1b4b5789bfac5");
		}
		return new SliderErrorRunnable(fragment, error);
	}

	private static Runnable createInstance(SliderDialogFragment fragment, Error error){
		if (PatchProxy.isSupport(new Object[]{fragment, error}, null, quickRedirect, true, "a7d2255c1a60ceb3c84ae15ad59acb9c", 4611686018427387904L)) {
			return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment, error}, null, quickRedirect, true, "a7d2255c1a60ceb3c84ae15ad59acb9c");
		}
		return new SliderErrorRunnable(fragment, error);
	}

	@Override
	public final void run(){
		// When no replacement applies, showError runs on whatever thread executes this runnable.
		if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0b0d5f151d7f4246c24d5bde3bdc50b6", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0b0d5f151d7f4246c24d5bde3bdc50b6");
			return;
		}fragment.showError(error);	}
}
