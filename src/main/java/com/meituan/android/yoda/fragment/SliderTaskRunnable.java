/*
 * Wraps a call to snapTrajectory on a SliderDialogFragment.SlideTouchListener in a Runnable.
 * Unlike the other slider adapters, it holds the nested touch listener rather than the fragment
 * itself. Each method consults PatchProxy on quickRedirect before its own body and dispatches to a
 * replacement when one is present.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class SliderTaskRunnable implements Runnable{
  public static ChangeQuickRedirect quickRedirect;
	/**
	 * Set once from create or the constructor, so every run targets this same listener.
	 */
	private final SliderDialogFragment.SlideTouchListener task;

	public SliderTaskRunnable(SliderDialogFragment.SlideTouchListener task){
		super();
		this.task = task;
	}

	public static Runnable create(SliderDialogFragment.SlideTouchListener task){
		if (PatchProxy.isSupport(new Object[]{task}, null, quickRedirect, true, "b04ea143927d3798700f1bead47252be", 4611686018427387904L)) {
			return (Runnable)PatchProxy.accessDispatch(new Object[]{task}, null, quickRedirect, true, "b04ea143927d3798700f1bead47252be");
		}
		return new SliderTaskRunnable(task);
	}

	/**
	 * Private twin of create, checked under its own dispatch key.
	 */
	private static Runnable createInstance(SliderDialogFragment.SlideTouchListener task){
		if (PatchProxy.isSupport(new Object[]{task}, null, quickRedirect, true, "a667df33960b94f6d0ef4e0b40db4d43", 4611686018427387904L)) {
			return (Runnable)PatchProxy.accessDispatch(new Object[]{task}, null, quickRedirect, true, "a667df33960b94f6d0ef4e0b40db4d43");
		}
		return new SliderTaskRunnable(task);
	}

	@Override
	public final void run(){
		// Otherwise, snapTrajectory runs on the thread that executes this runnable.
		if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3862f7bae4553edbcf19cb271ad88a1f", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3862f7bae4553edbcf19cb271ad88a1f");
			return;
		}task.snapTrajectory();	}
}
