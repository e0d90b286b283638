package com.meituan.android.yoda.fragment.face;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.fragment.BaseFragment;

/**
 * First face step: the user agrees to the face check (check box) and starts it, and the face
 * screen (FaceDetectionSubFragment2) takes this one's place; or the user picks another way to
 * verify, which the event listener hears.
 */
public class FaceDetectionSubFragment1 extends BaseFragment {
    private CheckBox agreeBox;
    private Button startButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        agreeBox = new CheckBox(inflater.getContext());
        agreeBox.setText(R.string.face_detect_title);
        agreeBox.setOnCheckedChangeListener(FaceDetectionCheckedListener.create(this));
        startButton = new Button(inflater.getContext());
        startButton.setText(R.string.face_detect_result_button_redetect);
        startButton.setEnabled(false);
        startButton.setOnClickListener(FaceDetectionClickListener.create(this));
        TextView otherType = new TextView(inflater.getContext());
        otherType.setText(R.string.yoda_choose_other_type);
        otherType.setOnClickListener(FaceDetectionAltClickListener.create(this));
        root.addView(agreeBox);
        root.addView(startButton);
        root.addView(otherType);
        return root;
    }

    /** The start button: once agreed, the face screen takes this one's place, with its request code and listeners. */
    public static void handleClick(FaceDetectionSubFragment1 fragment, View view) {
        if (fragment.agreeBox == null || !fragment.agreeBox.isChecked() || fragment.isPageInvalid() || fragment.getFragmentManager() == null) {
            return;
        }
        FaceDetectionSubFragment2 next = new FaceDetectionSubFragment2();
        next.setArguments(fragment.getArguments());
        next.resultListener = fragment.resultListener;
        next.eventListener = fragment.eventListener;
        fragment.getFragmentManager().beginTransaction().replace(fragment.getId(), next).commitAllowingStateLoss();
    }

    /** The agreement box: the start button works only while it is checked. */
    public static void handleCheckedChanged(FaceDetectionSubFragment1 fragment, CompoundButton box, boolean checked) {
        if (fragment.startButton != null) {
            fragment.startButton.setEnabled(checked);
        }
    }

    /** "Verify another way": the event listener hears the choice. */
    public static void handleAltClick(FaceDetectionSubFragment1 fragment, View view) {
        if (fragment.eventListener != null) {
            fragment.eventListener.onEvent(EVENT_CHOOSE_OTHER_TYPE);
        }
    }

    /**
     * The shared "other type" callback (FaceDetectionEventSingleton) holds no screen; its hook does
     * nothing unless a patch gives it a body.
     */
    public static void handleEvent() {
    }
}
