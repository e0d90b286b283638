/*
 * Shows the account login form and hands its three text fields to other code as strings.
 * onCreateView inflates the layout. onViewCreated shows or hides the tenant row according to
 * ThemeHolder.theme.showTenant and keeps references to the tenant, username and password
 * EditTexts. The getters read those stored views through ViewUtils.getTextString, so they rely on
 * onViewCreated having run first. Every method first asks PatchProxy whether a replacement is
 * registered; if one is, it returns the dispatched result and skips its own body.
 */
package com.meituan.epassport.libcore.modules.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EPassportAccountLoginFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "ab0e5d8c493395a3329102f39070ddc0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "ab0e5d8c493395a3329102f39070ddc0");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        return inflater.inflate(R.layout.epassport_fragment_account_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "a1995c18c77fa17b30209e90d8bf015e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "a1995c18c77fa17b30209e90d8bf015e");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // GONE rather than INVISIBLE, so a hidden tenant row takes no layout space. tenantView is
        // still looked up below, so getTenant reads the hidden field's text.
        view.findViewById(R.id.tenant_container).setVisibility(ThemeHolder.theme.showTenant ? View.VISIBLE : View.GONE);
        tenantView = (EditText) view.findViewById(R.id.tenant);
        usernameView = (EditText) view.findViewById(R.id.username);
        passwordView = (EditText) view.findViewById(R.id.password);

    }

    /**
     * Set in onViewCreated and null until it has run, as are the other two view fields.
     */
    private EditText tenantView;

    private EditText usernameView;

    private EditText passwordView;

    public final String getTenant() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca3871603a1ef169689d5051c756a02c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca3871603a1ef169689d5051c756a02c");
        }
        return ViewUtils.getTextString(tenantView);
    }

    public final String getUsername() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc4f8e468fe6a578fd331de63d7868a5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc4f8e468fe6a578fd331de63d7868a5");
        }
        return ViewUtils.getTextString(usernameView);
    }

    public final String getPassword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63aba301f9a2ec42ca3d0ef4ab98b148", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63aba301f9a2ec42ca3d0ef4ab98b148");
        }
        return ViewUtils.getTextString(passwordView);
    }

    public static Fragment initProgressDialog() {
        // This is a static method, so it passes null as the target and true as the static flag,
        // where instance methods pass this and false.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0dc2c07198819db494578782f4e61066", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0dc2c07198819db494578782f4e61066");
        }
        // Each call builds a new instance with no arguments bundle attached.
        return new EPassportAccountLoginFragment();
    }

    /**
     * Shared by every PatchProxy check in the class. It is static so the static factory can use it
     * as well as the instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
