package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment1;
import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.android.yoda.interfaces.DetectionCallback;

/**
 * Voiceprint verification: hosts its steps (VoicePrintSubFragment1 - tips and the microphone
 * permission, VoicePrintSubFragment2 - the recording), which switch through fragmentSwitcher, and
 * hands the server's answer to the recording on to the result listener.
 */
public class VoicePrintVerifyFragment extends BaseFragment {
    public FragmentSwitcher fragmentSwitcher;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        fragmentSwitcher = new FragmentSwitcher(getChildFragmentManager(), root.getId());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            fragmentSwitcher.showFragment(VoicePrintSubFragment1.newInstance(null, null), "voice_fragment1");
        }
    }

    /** A step's "verify another way" link (see setupChooseOtherType). */
    public View bindChooseOtherType(View root, int id, String bid, ChooseTypeCallback callback) {
        return setupChooseOtherType(root, id, bid, callback);
    }

    public String getVerifyRequestCode() {
        return requestCode;
    }

    /** Where the server's answer to the recording goes: on to the result listener (null without one). */
    public DetectionCallback<YodaResult> answer() {
        return resultListener == null ? null : answerTo(resultListener);
    }

    /** Shows one step at a time in the verification's container. */
    public static final class FragmentSwitcher {
        private final FragmentManager manager;
        private final int containerId;

        FragmentSwitcher(FragmentManager manager, int containerId) {
            this.manager = manager;
            this.containerId = containerId;
        }

        public void showFragment(Fragment fragment, String tag) {
            manager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
        }
    }
}
