/*
 * Shows a dialog fragment with one message and two buttons. Their texts come from the arguments
 * Bundle, and their click actions come from listeners held in fields. newInstance fills both.
 * onCreate applies the dialog style, onCreateView inflates the layout, and onViewCreated copies
 * the texts into the views and attaches the listeners. A text missing from the arguments shows as
 * an empty string.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InfoErrorDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These Bundle keys are written by newInstance and read by getArgumentText; both sides must
     * use the same key.
     */
    private static final String KEY_MAIN_CONTENT = "main_content";
    private static final String KEY_LEFT_CONTENT = "left_content";
    private static final String KEY_RIGHT_CONTENT = "right_content";
    /**
     * Set only by newInstance and read in onViewCreated, where each one is attached to its button.
     */
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    /**
     * The listeners are not put in the Bundle. After the fragment is recreated from saved state
     * they are null, and the buttons then just close the dialog.
     */
    public static InfoErrorDialogFragment newInstance(String mainContent, String leftContent, View.OnClickListener leftClickListener, String rightContent, View.OnClickListener rightClickListener) {
        // If a patch claims the call, its dispatch result is cast and returned in place of a new
        // fragment.
        Object[] objArr = {mainContent, leftContent, leftClickListener, rightContent, rightClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5a39e40c11cdff5f7c0bccd344352079", 4611686018427387904L)) {
            return (InfoErrorDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5a39e40c11cdff5f7c0bccd344352079");
        }
        InfoErrorDialogFragment infoErrorDialogFragment = new InfoErrorDialogFragment();
        Bundle bundle = new Bundle();
        // A null text is stored as null here, and getArgumentText later turns it into "".
        bundle.putString(KEY_MAIN_CONTENT, mainContent);
        bundle.putString(KEY_LEFT_CONTENT, leftContent);
        bundle.putString(KEY_RIGHT_CONTENT, rightContent);
        infoErrorDialogFragment.leftClickListener = leftClickListener;
        infoErrorDialogFragment.rightClickListener = rightClickListener;
        // The arguments are attached after all three strings are written. They survive recreation,
        // while the listener fields do not.
        infoErrorDialogFragment.setArguments(bundle);
        return infoErrorDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect2, false, "146855aff7f93c9b45cbaad359318d9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect2, false, "146855aff7f93c9b45cbaad359318d9a");
            return;
        }
        super.onCreate(bundle);
        // setStyle must run before the dialog is created, so it is applied here. 0 is
        // DialogFragment.STYLE_NORMAL, combined with the library's alert dialog theme.
        setStyle(0, R.style.YodaAlertDialogStyle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1148bbf6db3bdc05652b29ddcefda2a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1148bbf6db3bdc05652b29ddcefda2a");
        }
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        return layoutInflater.inflate(R.layout.yoda_fragment_infoerrordialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c93233354a450161e61f297bc6db188", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c93233354a450161e61f297bc6db188");
            return;
        }
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(R.id.yoda_infoerror_content)).setText(getArgumentText(KEY_MAIN_CONTENT));
        // The left button shows the left text; its action is chosen just below.
        Button button = (Button) view.findViewById(R.id.yoda_infoerror_button_left);
        button.setText(getArgumentText(KEY_LEFT_CONTENT));
        // A null listener (the dialog recreated from saved state) makes the button close the dialog.
        if (this.leftClickListener != null) {
            button.setOnClickListener(this.leftClickListener);
        } else {
            button.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        // The right button follows the same rule as the left: the stored listener if present,
        // otherwise a plain dismissal.
        Button button2 = (Button) view.findViewById(R.id.yoda_infoerror_button_right);
        button2.setText(getArgumentText(KEY_RIGHT_CONTENT));
        if (this.rightClickListener != null) {
            button2.setOnClickListener(this.rightClickListener);
        } else {
            button2.setOnClickListener(v -> dismissAllowingStateLoss());
        }
    }

    /**
     * Returns "" both when there are no arguments at all and when the key is absent or holds null.
     * Example: newInstance("msg", "OK", l, null, r) shows an empty right button text.
     */
    private String getArgumentText(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, false, "782e892f48baf0ac3418754145d43721", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, false, "782e892f48baf0ac3418754145d43721");
        } else if (getArguments() == null) {
            return "";
        } else {
            String string = getArguments().getString(str);
            return string == null ? "" : string;
        }
    }
}
