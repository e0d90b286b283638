/*
 * Shows the outcome bar of a detection run. It inflates the result layout, makes the root at least
 * 15% of the screen height and keeps references to the icon and text views, so callers can switch
 * both between the normal and abnormal states through updateResult. Each method first asks
 * PatchProxy whether a redirect is registered on changeQuickRedirect; if so, the call is handed to
 * accessDispatch and the local body is skipped. updateResult only has an effect after
 * onViewCreated has filled the view fields and while the fragment is added.
 */
package com.meituan.qcs.r.module.detection.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.module.detection.R;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetectionResultBarFragment extends BaseFragment {

    /**
     * Static hook that every method here passes to PatchProxy.isSupport before running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onViewCreated and null before then, which is why updateResult checks both view
     * fields.
     */
    public ImageView resultIcon;
    public TextView resultText;

    public DetectionResultBarFragment() {
    }

    public static DetectionResultBarFragment newInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c614547b8711c65f0e698efd1abbe5fb", 4611686018427387904L)) {
            return (DetectionResultBarFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c614547b8711c65f0e698efd1abbe5fb");
        }
        return new DetectionResultBarFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle savedInstanceState) {
        Object[] objArr = {layoutInflater, viewGroup, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73a8a2221ab91200f1e3fb0ab756b0fd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "73a8a2221ab91200f1e3fb0ab756b0fd");
        }
        return layoutInflater.inflate(R.layout.detection_result_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9cd05e6f4a6c91cebc08b059dad88f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9cd05e6f4a6c91cebc08b059dad88f4");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The cast truncates, so a 2000 px tall screen gives a minimum height of (int)(2000 *
        // 0.15) = 300 px.
        view.setMinimumHeight((int) (DisplayUtils.getScreenHeight(view.getContext()) * .15));
        resultIcon = (ImageView) view.findViewById(R.id.iv_detection_result);
        resultText = (TextView) view.findViewById(R.id.tv_detection_result);
    }

    public final void updateResult(final boolean resultState) {
        // The flag is boxed as Byte 1 or 0 so it fits the Object[] argument array handed to
        // PatchProxy.
        Object[] objArr = {Byte.valueOf(resultState ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0cc28f599474a2d7b395961c234e84d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0cc28f599474a2d7b395961c234e84d");
        } else if (resultIcon != null && resultText != null && isAdded()) {
            // The icon shows the result through its selected state, with true meaning selected.
            resultIcon.setSelected(resultState);
            // false picks the normal text and true picks the abnormal text, matching the icon's
            // selected state.
            if (!resultState) {
                resultText.setText(R.string.detection_result_normal);
            } else {
                resultText.setText(R.string.detection_result_abnormal);
            }
        }
    }
}
