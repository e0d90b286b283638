/*
 * Turns a view click into a call to onCloseClick on the SliderDialogFragment captured at
 * construction, passing the clicked view along. The static create builds instances. Each method
 * first gives PatchProxy a chance to route the call through quickRedirect and skips its own body
 * when it does.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class SliderClickListener implements View.OnClickListener{
  public static ChangeQuickRedirect quickRedirect;
	/**
	 * Unlike the Pwd adapters, this one calls an instance method on the fragment rather than a
	 * static helper.
	 */
	private final SliderDialogFragment fragment;

	public SliderClickListener(SliderDialogFragment fragment){
		super();
		this.fragment = fragment;
	}

	public static View.OnClickListener create(SliderDialogFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "26f94034415ac46acaeba1007391ac28", 4611686018427387904L)) {
			return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "26f94034415ac46acaeba1007391ac28");
		}
		return new SliderClickListener(fragment);
	}

	/**
	 * Private twin of create, checked under its own dispatch key.
	 */
	private static View.OnClickListener createInstance(SliderDialogFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "00669c84491c971d363019f3cec8b941", 4611686018427387904L)) {
			return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "00669c84491c971d363019f3cec8b941");
		}
		return new SliderClickListener(fragment);
	}

	@Override
	public final void onClick(View view){
		// A dispatched click returns before onCloseClick, so the fragment's handler does not run.
		if(PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "c8aab04620a3a3c7f0bb10a2fb2d87f7", 4611686018427387906L)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "c8aab04620a3a3c7f0bb10a2fb2d87f7");
			return;
		}
		fragment.onCloseClick(view);	}
}
