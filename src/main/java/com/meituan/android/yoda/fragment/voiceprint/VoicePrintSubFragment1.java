/*
 * Shows the first voiceprint-verification screen inside a parent VoicePrintVerifyFragment: a tip
 * text and a start button that, once the app holds microphone recording permission, asks the
 * parent's fragmentSwitcher to show VoicePrintSubFragment2. newInstance packs the tip and a second
 * string into the arguments and onCreate unpacks them. onAttach captures the parent and
 * onViewCreated binds the views, so the parent reference is set before the view is built. When
 * permission is missing, onClick requests it with code 100, and onRequestPermissionsResult either
 * advances or shows a permission dialog. Every method first offers its call to PatchProxy and
 * skips its own body when that dispatch is taken.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.util.OpenDetailPageUtil;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint("NewApi")
public class VoicePrintSubFragment1 extends Fragment implements View.OnClickListener {
    private static final String TAG = "VoicePrintSubFragment1";
    /**
     * Static, so it is shared by all instances and passed to every PatchProxy check in this class;
     * one assignment changes the routing of each method at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The argument keys written by newInstance must match the keys read in onCreate; ARG_PARAM1
     * carries the tip text.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private BaseButton startVerifyButton;
    private BaseTextView tipsView;

    /**
     * Stays null when there are no arguments or the key is absent, and onViewCreated then falls
     * back to a string resource.
     */
    private String tipsText;
    private String param2;

    /**
     * Assigned in onAttach from getParentFragment and used afterwards for binding views and
     * switching screens, so this fragment only works when nested in a VoicePrintVerifyFragment.
     */
    private VoicePrintVerifyFragment verifyFragment;

    public static VoicePrintSubFragment1 newInstance(String param1, String param2) {
        if (PatchProxy.isSupport(new Object[]{param1, param2}, null, changeQuickRedirect, true, "113907780aaf3b929496d799fc028e30", 4611686018427387904L)) {
            return (VoicePrintSubFragment1) PatchProxy.accessDispatch(new Object[]{param1, param2}, null, changeQuickRedirect, true, "113907780aaf3b929496d799fc028e30");
        }
        // For example, newInstance("Read the digits", null) stores "Read the digits" under
        // "param1" and null under "param2".
        VoicePrintSubFragment1 fragment = new VoicePrintSubFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "885ab15ec8abfd5834469b3bab0646f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "885ab15ec8abfd5834469b3bab0646f9");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without this check a fragment created by its bare constructor would fail here; both
        // fields then simply stay null.
        if (getArguments() != null) {
            tipsText = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The inflater is called with attachToRoot set to false because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "90bd8c2d4190973f13f6921c50a18291", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "90bd8c2d4190973f13f6921c50a18291");
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_voice_print_sub_fragment1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "53da424e604fd80c804e071ff1111c59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "53da424e604fd80c804e071ff1111c59");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        startVerifyButton = (BaseButton) view.findViewById(R.id.btn_start_verify);
        tipsView = (BaseTextView) view.findViewById(R.id.tips);
        // A non-empty tip from the arguments wins; an empty or null one leaves the default string
        // resource to be used instead.
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView.setText(tipsText);
        } else {
            // If the fragment has no context yet, the fallback is skipped and the text defined in
            // the layout stays in place.
            if (getContext() != null) {
                // This local variable shadows the field, so the field stays null or empty after
                // the fallback.
                String tipsText = YodaUtils.getString(R.string.yoda_voice_verify_tips1);
                tipsView.setText(tipsText);
            }
        }
        startVerifyButton.setOnClickListener(this);
        // Wires the layout's choose-other-type view through the parent, with the singleton
        // ChooseOtherTypeListener as its listener; this relies on onAttach having already set
        // verifyFragment.
        verifyFragment.bindChooseOtherType(view, R.id.yoda_voiceprint_choose_other_type, null, ChooseOtherTypeListener.getInstance());
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8d5599b898de0c3c193aa87dfe285e0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8d5599b898de0c3c193aa87dfe285e0e");
            return;
        }
        super.onAttach(context);

        // The cast throws ClassCastException if the parent is another fragment type, and gives
        // null when there is no parent at all.
        verifyFragment = (VoicePrintVerifyFragment) getParentFragment();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "dff01d024f24e26c08e10b617f7d961a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "dff01d024f24e26c08e10b617f7d961a");
            return;
        }
        // If recording is already allowed, the next screen is shown at once under the tag
        // "voice_fragment2".
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            verifyFragment.fragmentSwitcher.showFragment(new VoicePrintSubFragment2(), "voice_fragment2");
        } else {
            // The request is made on the activity with code 100, the same value
            // onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, "ce0055a16efc3676d118476cd9983d3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, "ce0055a16efc3676d118476cd9983d3a");
            return;
        }
        if (requestCode == 100) {
            // An empty grantResults array, as when the request is interrupted, is ignored.
            if (grantResults.length == 0) {
                return;
            }
            // Only one permission was requested, so only the first result is read.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                verifyFragment.fragmentSwitcher.showFragment(new VoicePrintSubFragment2(), "voice_fragment2");
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                // When the system would show a rationale (denied before, but the user can still be
                // asked again), the same explanation dialog is shown as in the final branch.
                try {
                    String title = YodaUtils.getString(R.string.yoda_face_verify_permission_request_title);
                    String message = YodaUtils.getString(R.string.yoda_voice_verify_permission_request_message);
                    String positiveText = YodaUtils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                    String neagtiveText = YodaUtils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                    OpenDetailPageUtil.showPermissionDialog(getActivity(), title, message, positiveText, neagtiveText);
                } catch (Exception e) {
                    // If building or showing the dialog throws, a toast with the permission
                    // message is the fallback; it needs a non-null activity.
                    YodaUtils.showToast(getActivity(), getActivity().getString(R.string.yoda_voice_verify_permission_request_message));
                }
            } else {
                // This branch covers a denial with no rationale to show, such as a user who chose
                // not to be asked again.
                try {
                    String title = YodaUtils.getString(R.string.yoda_face_verify_permission_request_title);
                    String message = YodaUtils.getString(R.string.yoda_voice_verify_permission_request_message);
                    String positiveText = YodaUtils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                    String neagtiveText = YodaUtils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                    OpenDetailPageUtil.showPermissionDialog(getActivity(), title, message, positiveText, neagtiveText);
                } catch (Exception e) {
                    YodaUtils.showToast(getActivity(), getActivity().getString(R.string.yoda_voice_verify_permission_request_message));
                }
            }
        }
    }

    /**
     * Its body only performs the PatchProxy check, so without a patch a call has no effect.
     */
    private static void doNothing() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3bb6b357a182b81bb689d9a166d14ad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3bb6b357a182b81bb689d9a166d14ad8");
            return;
        }
    }

    /**
     * Uses the same PatchProxy check as doNothing and has no further body, so an unpatched call
     * returns without doing anything.
     */
    public static void onChooseOtherType() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3bb6b357a182b81bb689d9a166d14ad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3bb6b357a182b81bb689d9a166d14ad8");
        }
    }
}
