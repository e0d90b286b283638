/*
 * Routes an event callback into PwdFragment: each payload is cast to String and handed, with the
 * stored fragment, to the static PwdFragment.recordInput. Instances are made through create.
 * Before any method does its own work, it checks PatchProxy against quickRedirect and, when a
 * replacement is registered, dispatches to it and returns.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class PwdStringEventListener implements EventListener{
  public static ChangeQuickRedirect quickRedirect;
	/**
	 * Fixed at construction, so one listener always serves the same fragment.
	 */
	private final PwdFragment fragment;

	public PwdStringEventListener(PwdFragment fragment){
		super();
		this.fragment = fragment;
	}

	public static EventListener create(PwdFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "b2b48bae70cf1ab6c67c13a89933abee", 4611686018427387904L)) {
			return (EventListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "b2b48bae70cf1ab6c67c13a89933abee");
		}
		return new PwdStringEventListener(fragment);
	}

	private static EventListener createInstance(PwdFragment fragment){
		if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "05efae335d4c41c9f8d764eb01fc849d", 4611686018427387904L)) {
			return (EventListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "05efae335d4c41c9f8d764eb01fc849d");
		}
		return new PwdStringEventListener(fragment);
	}

	@Override
	public final void onEvent(Object o){
		if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "198cdab8948cbdaaa52befdb9639cba3", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "198cdab8948cbdaaa52befdb9639cba3");
			return;
		}
		// Casting null yields null, so a null payload reaches recordInput as null; a non-String
		// payload throws ClassCastException.
		PwdFragment.recordInput(fragment, (String)o);	}
}
