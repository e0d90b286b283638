/*
 * Shows a two-item list dialog for recovering an account; tapping a row starts the matching
 * EPassportSDK flow with the hosting activity and then closes the dialog. show() removes any
 * fragment already tagged "dialogFragment" and passes a fresh instance from newInstance() to the
 * same fragment transaction. onCreateDialog() builds the list from the labels captured in the
 * constructor. Every method first asks PatchProxy whether a redirect is installed in
 * changeRedirect; if so, it dispatches the call there and skips its own body.
 */
package com.meituan.epassport.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public class FindAccountChoiceDialog extends BaseDialogFragment {
    /**
     * Checked by PatchProxy.isSupport at the top of each method; while it reports no redirect, the
     * normal body runs.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Item labels in display order. A row's index in this array is the position passed to
     * onItemClick, so reordering them changes which flow each row starts.
     */
    private String[] options;

    public FindAccountChoiceDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "ecf60eb48589b563723fa7d89ed922b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "ecf60eb48589b563723fa7d89ed922b2");
        } else {
            // Labels are resolved when the object is built, not in onCreateDialog, so
            // onCreateDialog only reads the array.
            this.options = new String[]{StringUtils.getString3(R.string.epassport_forget_password), StringUtils.getString3(R.string.epassport_forget_acc_pw)};
        }
    }

    public static void show(FragmentManager fragmentManager) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager}, null, changeRedirect, true, "79efcab588994c6bf2bdbd84d22ea168", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager}, null, changeRedirect, true, "79efcab588994c6bf2bdbd84d22ea168");
            return;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // The old fragment is looked up by the same tag and removed in the same transaction as the
        // add, which keeps at most one of these dialogs under that tag.
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag("dialogFragment");
        if (findFragmentByTag != null) {
            beginTransaction.remove(findFragmentByTag);
        }
        // DialogFragment.show(transaction, tag) adds the fragment and commits the transaction, so
        // no separate commit call is needed.
        newInstance("dialogFragment").show(beginTransaction, "dialogFragment");
    }

    public static FindAccountChoiceDialog newInstance(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeRedirect, true, "6922d12d5c6ab0c74cdf1eeb8b39cae3", 4611686018427387904L)) {
            return (FindAccountChoiceDialog) PatchProxy.accessDispatch(new Object[]{str}, null, changeRedirect, true, "6922d12d5c6ab0c74cdf1eeb8b39cae3");
        }
        FindAccountChoiceDialog findAccountChoiceDialog = new FindAccountChoiceDialog();
        Bundle bundle = new Bundle();
        // The text is stored in the fragment arguments under "message", which the framework keeps
        // when it recreates the fragment.
        bundle.putString("message", str);
        findAccountChoiceDialog.setArguments(bundle);
        return findAccountChoiceDialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeRedirect, false, "efdb155d4ba6b23dfac8574c3c2cb767", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{bundle}, this, changeRedirect, false, "efdb155d4ba6b23dfac8574c3c2cb767");
        }
        // The layout is inflated with a null parent because the AlertDialog below takes the view
        // through setView and hosts it.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.epassport_find_account_choice_dialog, null);
        ListView listView = (ListView) inflate.findViewById(R.id.biz_find_account_listview);
        // ArrayAdapter over Arrays.asList(options) shows each label as one
        // epassport_find_account_item row, in array order.
        listView.setAdapter(new ArrayAdapter(getActivity(), R.layout.epassport_find_account_item, Arrays.asList(this.options)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(i), new Long(j)}, this, changeRedirect, false, "bebb321a3e6a5bb45c35d0383eddf88f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(i), new Long(j)}, this, changeRedirect, false, "bebb321a3e6a5bb45c35d0383eddf88f");
                    return;
                }
                // Position 0 is the first label in options; tapping it calls forgetAccount with
                // the hosting activity.
                if (i == 0) {
                    EPassportSDK.getInstance().forgetAccount(FindAccountChoiceDialog.this.getActivity());
                    if (CallbackRegistry.getInstance().getLoginCallback() != null) {
                        CallbackRegistry.getInstance().getLoginCallback();
                        FindAccountChoiceDialog.this.getActivity();
                    }
                }
                // Position 1, the second label, calls forgetAccAndPwd instead.
                if (i == 1) {
                    EPassportSDK.getInstance().forgetAccAndPwd(FindAccountChoiceDialog.this.getActivity());
                    if (CallbackRegistry.getInstance().getLoginCallback() != null) {
                        CallbackRegistry.getInstance().getLoginCallback();
                        FindAccountChoiceDialog.this.getActivity();
                    }
                }
                // This runs after either branch, so any tap closes the dialog. The state-loss
                // variant lets it succeed even if the host has already saved its state.
                FindAccountChoiceDialog.this.dismissAllowingStateLoss();
            }
        });
        // The dialog has no title or buttons of its own; the inflated list view is its whole
        // content.
        return new AlertDialog.Builder(getActivity()).setView(inflate).create();
    }
}
