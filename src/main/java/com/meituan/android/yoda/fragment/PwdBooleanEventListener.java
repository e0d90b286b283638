/*
 * Bridges a generic event callback to PwdFragment. Each payload is cast to Boolean and passed,
 * with the held fragment, to the static PwdFragment.updateNextButton. Every method first asks
 * PatchProxy whether quickRedirect carries a replacement for it. If one is present, the method
 * returns the dispatched result instead of running its own body.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class PwdBooleanEventListener implements EventListener{
  /**
   * Shared by all instances and not assigned in this class; the PatchProxy checks read whatever is
   * stored here at call time.
   */
  public static ChangeQuickRedirect quickRedirect;
	private final PwdFragment fragment;

	public PwdBooleanEventListener(PwdFragment fragment){
		super();
		this.fragment = fragment;
	}

	public static EventListener create(PwdFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "06608358705d1f4ec32178c173670eb7", 4611686018427387904L)) {
			return (EventListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "06608358705d1f4ec32178c173670eb7");
		}
		return new PwdBooleanEventListener(fragment);
	}

	/**
	 * Builds the same listener as create, but is private and checked under its own dispatch key.
	 */
	private static EventListener createInstance(PwdFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "55002caa5c587784bf84a05b446c57c8", 4611686018427387904L)) {
			return (EventListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "55002caa5c587784bf84a05b446c57c8");
		}
		return new PwdBooleanEventListener(fragment);
	}

	@Override
	public final void onEvent(Object o){
		if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "b23140949488c6701a2ca7128b3edb61", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "b23140949488c6701a2ca7128b3edb61");
			return;
		}
		// A payload that is not a Boolean throws ClassCastException here; the fragment used is the
		// one fixed at construction.
		PwdFragment.updateNextButton(fragment, (Boolean)o);	}
}
