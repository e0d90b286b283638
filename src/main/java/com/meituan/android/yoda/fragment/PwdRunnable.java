/*
 * Packages a call to the static PwdFragment.focusInput as a Runnable; whoever runs it triggers
 * focusInput on the fragment captured at construction. Like the sibling adapters, each method
 * consults PatchProxy on quickRedirect before its own body and hands off to accessDispatch when a
 * replacement exists.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class PwdRunnable implements Runnable{
  public static ChangeQuickRedirect quickRedirect;
	/**
	 * Final, so one runnable always targets the same fragment however many times it runs.
	 */
	private final PwdFragment fragment;
 
	public PwdRunnable(PwdFragment fragment){
		super();
		this.fragment = fragment;
	}

	public static Runnable create(PwdFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "21f3151b54ac371c8efe672cb8ec09d2", 4611686018427387904L)) {
			return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "21f3151b54ac371c8efe672cb8ec09d2");
		}
		return new PwdRunnable(fragment);
	}

	/**
	 * Private twin of create with a separate dispatch key.
	 */
	private static Runnable createInstance(PwdFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "0501a21f7c53bb7c17a500fbb36d8cc2", 4611686018427387904L)) {
			return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "0501a21f7c53bb7c17a500fbb36d8cc2");
		}
		return new PwdRunnable(fragment);
	}

	@Override
	public final void run(){
		// No arguments are passed to the dispatch because run takes none; otherwise focusInput
		// runs with the stored fragment.
		if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "12d45527c774d2e53bfe8668cd5984d7", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "12d45527c774d2e53bfe8668cd5984d7");
			return;
		}PwdFragment.focusInput(fragment);	}
}
