/*
 * Shows a scanning indicator: it inflates the loading layout, makes the root at least 40% of the
 * screen height, sets a white circle drawable as its background and plays a rotation animation on
 * an icon. onViewCreated builds the animation and the drawable and then calls startAnimations.
 * onHiddenChanged starts them again when the fragment is shown, and onDestroyView stops the circle
 * and cancels the rotation. startAnimations does nothing while the fragment is not added or is
 * hidden. Each method first goes through the same PatchProxy redirect check, and runs its body
 * only when no redirect is supported.
 */
package com.meituan.qcs.r.module.detection.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.meituan.qcs.r.module.detection.R;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.SingleCircleDrawable;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetectionScanFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three fields are created in onViewCreated and stay null until then, so startAnimations
     * and onDestroyView check them before use.
     */
    private ImageView rotateIcon;
    private Animation rotateAnimation;
    private SingleCircleDrawable circleDrawable;

    public DetectionScanFragment() {
    }

    public static DetectionScanFragment newInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "01537d8afd2699df2c1ddd90b30f385c", 4611686018427387904L)) {
            return (DetectionScanFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "01537d8afd2699df2c1ddd90b30f385c");
        }
        return new DetectionScanFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle savedInstanceState) {
        Object[] objArr = {layoutInflater, viewGroup, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d23d1f1fec3aa805bcd003ed00e4a8c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "4d23d1f1fec3aa805bcd003ed00e4a8c");
        }
        return layoutInflater.inflate(R.layout.detection_loading_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14a071987db99a5b8a591d910d286444", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14a071987db99a5b8a591d910d286444");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // For example, a 2000 px tall screen gives (int)(2000 * 0.4) = 800 px, with the fraction
        // truncated by the cast.
        view.setMinimumHeight((int) (DisplayUtils.getScreenHeight(view.getContext()) * .4));
        rotateIcon = (ImageView) view.findViewById(R.id.iv_detection_rotate);
        rotateAnimation = AnimationUtils
                .loadAnimation(getContext(), R.anim.detection_inverted_rotation);
        // This binds the animation to the icon; startAnimations later calls start on this same
        // Animation object.
        rotateIcon.setAnimation(rotateAnimation);

        // The circle is white with stroke width 15, and its 90 dp radius is converted to pixels
        // for the current screen density.
        circleDrawable = new SingleCircleDrawable(this.getResourcesSafely().getColor(R.color.white));
        circleDrawable.setStrokeWidth(15);
        circleDrawable.setRadius(DisplayUtils.dpToPx(getActivity(), 90.0F));
        view.setBackground(circleDrawable);
        // Starting here makes the scan visible as soon as the view exists, provided the fragment
        // is added and not hidden.
        startAnimations();
    }

    public final void startAnimations() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "562a38fed119d1835ca54cc0d2e0e237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "562a38fed119d1835ca54cc0d2e0e237");
        } else if (!isAdded() || isHidden()) {
        } else {
            // The isRunning check keeps an already running circle from being started a second
            // time.
            if (circleDrawable != null && !circleDrawable.isRunning()) {
                circleDrawable.start();
            }
            // The rotation is restarted only when the icon exists and the animation reports that
            // it has been initialized.
            if (rotateIcon != null && rotateAnimation.isInitialized()) {
                rotateAnimation.start();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Object[] objArr = {Byte.valueOf(hidden ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "597f6ff561b9b4ae9f00a0c1e22717f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "597f6ff561b9b4ae9f00a0c1e22717f9");
            return;
        }
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a restart; hiding the fragment does not stop the
        // animations here.
        if (!hidden) {
            startAnimations();
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4aa23dcfb72683ea10c1c06a3726285", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4aa23dcfb72683ea10c1c06a3726285");
            return;
        }
        super.onDestroyView();
        // Both animations are halted when the view is torn down; a later onViewCreated builds a
        // new drawable and animation.
        if (circleDrawable != null && circleDrawable.isRunning()) {
            circleDrawable.stop();
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }
}
