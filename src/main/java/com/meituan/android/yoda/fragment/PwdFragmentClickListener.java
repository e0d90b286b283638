/*
 * Forwards taps on a view to PwdFragment: onClick passes the held fragment and the clicked view to
 * the static PwdFragment.submitPassword. Instances come from create. Each method runs a PatchProxy
 * check against quickRedirect first and returns early with the dispatched result when a
 * replacement is present.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class PwdFragmentClickListener implements View.OnClickListener{
	public static ChangeQuickRedirect quickRedirect;
	/**
	 * Set once in the constructor, so every click acts on this same fragment.
	 */
	private final PwdFragment fragment;

	public PwdFragmentClickListener(PwdFragment fragment){
		super();
		this.fragment = fragment;
	}

	public static View.OnClickListener create(PwdFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "cdc850f4fa8b37eb93fd3739175f6c63", 4611686018427387904L)) {
			return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "cdc850f4fa8b37eb93fd3739175f6c63");
		}
		return new PwdFragmentClickListener(fragment);
	}

	/**
	 * Private twin of create, checked under a separate dispatch key.
	 */
	private static View.OnClickListener createInstance(PwdFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "7db7fa18f614252ce3130402518541cd", 4611686018427387904L)) {
			return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "7db7fa18f614252ce3130402518541cd");
		}
		return new PwdFragmentClickListener(fragment);
	}

	@Override
	public final void onClick(View view){
		// When this check succeeds, the click never reaches submitPassword.
		if(PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "e18a12e64f58417cbab321ca4ed5f017", 4611686018427387906L)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "e18a12e64f58417cbab321ca4ed5f017");
			return;
		}
		PwdFragment.submitPassword(fragment, view);	}
}
