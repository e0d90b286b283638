/*
 * Hosts the add-account screen: onCreate sets the layout, back button and toolbar title, builds a
 * view state from the shared theme, then calls showFragment. showFragment reuses or creates the
 * login fragment in the add_fragment container, applies that view state and attaches a new
 * AddAccountPresenter, so the fragment's login input is handled by the add-account presenter.
 */
package com.meituan.epassport.modules.addAccount;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.modules.login.model.AccountLoginViewState;
import com.meituan.epassport.modules.login.view.AccountLoginFragment;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 新增账号页
 */
public class AddAccountActivity extends BaseActivity {

    /**
     * When PatchProxy.isSupport accepts this redirect for a method, that method passes its
     * arguments to PatchProxy.accessDispatch and returns without running its own body; each method
     * below starts with that guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolved once when the class loads, and passed as the first argument when a new fragment is
     * created.
     */
    private static final String ADD_ACCOUNT
            = StringUtils.getString3(R.string.epassport_sub_edit_account_save);

    private AccountLoginFragment mAccountLoginFragment;
    private AccountLoginViewState mViewState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "85f551ac62f27bba363d77dd9ddb2aac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "85f551ac62f27bba363d77dd9ddb2aac");
            return;
        }
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_acount_add, true);
        showBackButton();
        setBackButtonImage(ThemeHolder.theme.backButtonImage);
        setToolbarTitle(getString(R.string.epassport_add_account));
        // Built before showFragment runs, because showFragment passes mViewState to
        // applyViewState; calling showFragment first would apply null. Tenant-input retention
        // follows the theme, while the Waimai hint is always turned off on this screen.
        mViewState = new AccountLoginViewState.Builder()
                .keepTenantInput(ThemeHolder.theme.keepTenantInput)
                .keepWaimaiHint(false)
                .build();
        showFragment();
    }

    private void showFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5ae0238aa91eb8151e1f6d676308992", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5ae0238aa91eb8151e1f6d676308992");
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager may already hold the fragment, so it is looked up
        // first to avoid adding a second copy to the container.
        mAccountLoginFragment = (AccountLoginFragment) fm.findFragmentById(R.id.add_fragment);
        if (mAccountLoginFragment == null) {
            mAccountLoginFragment = AccountLoginFragment.newInstance(ADD_ACCOUNT, null, 2);
        }
        // Both branches attach a new presenter bound to this activity instance, so a reused
        // fragment gets one tied to the current activity. Only a fragment that is not yet added is
        // committed, using commitAllowingStateLoss so a commit after state saving does not throw.
        if (mAccountLoginFragment.isAdded()) {
            mAccountLoginFragment.applyViewState(mViewState).presenter = new AddAccountPresenter(mAccountLoginFragment, this);
        } else {
            mAccountLoginFragment.applyViewState(mViewState).presenter = new AddAccountPresenter(mAccountLoginFragment, AddAccountActivity.this);
            fm.beginTransaction().add(R.id.add_fragment, mAccountLoginFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b553b3ea25d4d12dcc5ac6e537e05c64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b553b3ea25d4d12dcc5ac6e537e05c64");
            return;
        }
        super.onDestroy();
    }
}
