/*
 * Forwards every frame of the spinner's ValueAnimator to LoadingDrawable.updateRotation, which
 * stores the angle and redraws the owning drawable. The listener keeps a final reference to that
 * drawable, so the drawable stays reachable for as long as the animator holds the listener.
 */
package com.meituan.android.yoda.widget.drawable;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	private final LoadingDrawable owner;

	public SpinnerUpdateListener(LoadingDrawable owner) {
		this.owner = owner;
	}

	/**
	 * Returns a new listener on each call, and setAnimating calls it once for each animator it
	 * builds.
	 */
	public static ValueAnimator.AnimatorUpdateListener create(LoadingDrawable owner) {
		if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "0822a51f7d6229af55ed657ab8216740", 4611686018427387904L)) {
			return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "0822a51f7d6229af55ed657ab8216740");
		}
		return new SpinnerUpdateListener(owner);
	}

	private static ValueAnimator.AnimatorUpdateListener createCached(LoadingDrawable owner) {
		if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "387a038bc1e1d58765bc4e63dd5ca275", 4611686018427387904L)) {
			return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "387a038bc1e1d58765bc4e63dd5ca275");
		}
		return new SpinnerUpdateListener(owner);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "6560a8a47a9467de53c2d983abd70217", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "6560a8a47a9467de53c2d983abd70217");
			return;
		}
		// The call goes through the static method because rotationAngle is private to
		// LoadingDrawable and cannot be set from this class.
		LoadingDrawable.updateRotation(owner, animation);
	}
}
