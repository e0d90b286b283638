/*
 * Shows a provider-picking panel as a fragment that the host shows and hides instead of removing.
 * The host supplies a ProviderList model and a callback. When the view is created, and each time
 * the fragment becomes visible again, refreshProviders rebuilds two lists of tappable rows: one
 * from canChooseProviderList and one from canRegisterProviderList. Tapping an unselected row asks
 * the presenter to load providers for that row's driverId, and the presenter reports back through
 * onSelectionSuccess or showMessage. showPanel and hidePanel commit the show or hide transaction
 * and notify the callback. Most methods first offer the call to PatchProxy and skip their own body
 * when a patch handles it.
 */
package com.meituan.qcs.r.module.homepage.provider;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.ProviderInfo;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.driver.module.homepage.model.ProviderList;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * 供应商筛选
 */
public class ProviderSelectFragment extends BaseFragment implements ProviderSelectContract.ProviderView {
    /**
     * Patch hook that PatchProxy reads at the top of each guarded method; the anonymous listeners
     * keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Value of ProviderInfo.used that marks the provider currently in use. It drives the check
     * mark and bold name, and it turns a tap into a hint toast instead of a switch request.
     */
    private static final int STATE_SELECTED = 1;
    /**
     * Only refreshProviders reads this, and replacing it through setModel does not redraw. New
     * data appears after the next onViewCreated or onHiddenChanged(false).
     */
    public ProviderList model;
    /**
     * Optional; showPanel and hidePanel skip the notification when it is null.
     */
    public ProviderSelectCallback callback;
    @Nullable
    private ProviderSelectContract.ProviderPresenter presenter;
    /**
     * Containers and headers for the two sections. They are bound in onViewCreated, so
     * refreshProviders must not run with a model before then.
     */
    private LinearLayout enteredLayout;
    private LinearLayout enteringLayout;
    private TextView enteredText;
    private TextView enteringText;

    /**
     * Static accessor the row click listener uses, so it reads the nullable presenter when the row
     * is clicked, not when the row is built.
     */
    public static ProviderSelectContract.ProviderPresenter getPresenter(ProviderSelectFragment providerSelectFragment) {
        return providerSelectFragment.presenter;
    }

    /**
     * Factory with no arguments; model, callback and presenter must be supplied through the
     * setters.
     */
    public static ProviderSelectFragment newInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, true, "a7ff13dd0fb0dc0947511266a13bb4f9", 4611686018427387904L) ? (ProviderSelectFragment) PatchProxy.accessDispatch(objArr, null, redirect, true, "a7ff13dd0fb0dc0947511266a13bb4f9") : new ProviderSelectFragment();
    }

    public final void setModel(ProviderList providerList) {
        this.model = providerList;
    }

    public final void setCallback(ProviderSelectCallback providerSelectCallback) {
        this.callback = providerSelectCallback;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "8d6238de4472f707b7e18acab23b81c0", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "8d6238de4472f707b7e18acab23b81c0") : layoutInflater.inflate(R.layout.fragment_provider_select, (ViewGroup) null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patched code runs and the normal
        // body is skipped. The same guard opens the other guarded methods and listeners.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "90633ec5d7f6aac8de6d28c4a23c8958", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "90633ec5d7f6aac8de6d28c4a23c8958");
            return;
        }
        super.onViewCreated(view, bundle);
        this.enteredLayout = (LinearLayout) view.findViewById(R.id.layout_entered);
        this.enteringLayout = (LinearLayout) view.findViewById(R.id.layout_entering);
        this.enteredText = (TextView) view.findViewById(R.id.tv_entered);
        this.enteringText = (TextView) view.findViewById(R.id.tv_entering);
        // Clicks that reach the root view close the panel with providerChanged false. Rows set
        // their own listeners and take their own clicks.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] args = {v};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "abf8d3547f11481921617fac79542ac2", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "abf8d3547f11481921617fac79542ac2");
                } else {
                    ProviderSelectFragment.this.hidePanel(false);
                }
            }
        });
        // Rows are built before the presenter is attached. The presenter is attached only if
        // setPresenter ran before this point, since nothing attaches it later.
        refreshProviders();
        if (this.presenter != null) {
            this.presenter.onAttachView(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Object[] objArr = {hidden ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "30d73fab31fe625e9eb2987946b14aa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "30d73fab31fe625e9eb2987946b14aa2");
            return;
        }
        super.onHiddenChanged(hidden);
        // Hiding leaves the rows as they are; only becoming visible rebuilds them from the current
        // model.
        if (hidden) {
            return;
        }
        refreshProviders();
    }

    private void refreshProviders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "80846f0366579b387cb7220e4f2e0fa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "80846f0366579b387cb7220e4f2e0fa8");
            return;
        }
        ProviderList providerList = this.model;
        // With no model, both sections keep whatever rows they had and the headers keep their
        // visibility.
        if (providerList == null) {
            return;
        }
        // Each section is cleared and rebuilt, and every row is followed by a divider, including
        // the last. Two providers therefore give four children: row, divider, row, divider.
        this.enteredLayout.removeAllViews();
        if (this.model.canChooseProviderList != null && !this.model.canChooseProviderList.isEmpty()) {
            this.enteredText.setVisibility(View.VISIBLE);
            for (ProviderInfo providerInfo : this.model.canChooseProviderList) {
                this.enteredLayout.addView(createProviderItemView(providerInfo));
                this.enteredLayout.addView(createDividerView());
            }
        } else {
            this.enteredText.setVisibility(View.GONE);
        }
        this.enteringLayout.removeAllViews();
        // A null or empty register list hides its header and leaves the section empty. The
        // chosen-provider section has already been handled above, so the early return skips
        // nothing else.
        if (this.model.canRegisterProviderList == null || this.model.canRegisterProviderList.isEmpty()) {
            this.enteringText.setVisibility(View.GONE);
            return;
        }
        this.enteringText.setVisibility(View.VISIBLE);
        for (ProviderInfo providerInfo : this.model.canRegisterProviderList) {
            this.enteringLayout.addView(createProviderItemView(providerInfo));
            this.enteringLayout.addView(createDividerView());
        }
    }

    private View createDividerView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "57b11396d2838dfa0499501eb2fc4aa4", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "57b11396d2838dfa0499501eb2fc4aa4");
        }
        View view = new View(getContext());
        // Full width (-1 is MATCH_PARENT) and one pixel tall; the 46dp left margin is converted to
        // pixels for the current screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        layoutParams.setMargins(DisplayUtils.dpToPx(getContext(), 46.0f), 0, 0, 0);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.workbench_divider));
        return view;
    }

    private View createProviderItemView(final ProviderInfo providerInfo) {
        Object[] objArr = {providerInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "428f27462e41e9883e251b14fc6b7270", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "428f27462e41e9883e251b14fc6b7270");
        }
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.listitem_provider, (ViewGroup) null);
        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.iv_provider_logo);
        // Picasso loads the logo asynchronously into this row's image view.
        RequestCreator requestCreator = Picasso.with(getContext()).load(providerInfo.providerLogoUrl);
        // default logo while loading and when loading fails
        requestCreator.placeholderResId = R.drawable.homepage_ic_provider_default;
        requestCreator.errorResId = R.drawable.homepage_ic_provider_default;
        requestCreator.into(imageView);
        TextView nameView = (TextView) relativeLayout.findViewById(R.id.tv_provider_name);
        nameView.setText(providerInfo.providerShortName);
        TextView statusView = (TextView) relativeLayout.findViewById(R.id.tv_provider_status);
        statusView.setText(providerInfo.providerAuditStatusDescribe);
        // Registration status and audit status are combined into one AccountStatus. Only
        // unregistered, rejected and auditing rows show the status text, coloured yellow, red and
        // blue; any other status hides it.
        AccountStatus accountStatus = AccountStatus.valueOf(providerInfo.providerRegStatus, providerInfo.providerAuditStatus, 0);
        if (AccountStatus.UNREGISTER == accountStatus) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setTextColor(getResources().getColor(R.color.homepage_provider_status_yellow));
        } else if (AccountStatus.REJECT == accountStatus) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setTextColor(getResources().getColor(R.color.homepage_provider_status_red));
        } else if (AccountStatus.AUDITING == accountStatus) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setTextColor(getResources().getColor(R.color.homepage_provider_status_blue));
        } else {
            statusView.setVisibility(View.GONE);
        }
        relativeLayout.setBackgroundResource(R.drawable.bg_provider_select_item);
        // The selected row shows the check mark and a bold name in the primary colour. Every other
        // row gets the regular style and primary text colour, since each row is newly inflated.
        if (providerInfo.used == STATE_SELECTED) {
            relativeLayout.findViewById(R.id.iv_provider_selected).setVisibility(View.VISIBLE);
            nameView.setTextColor(getResources().getColor(R.color.main_color_primary));
            nameView.setTypeface(null, 1);
        } else {
            relativeLayout.findViewById(R.id.iv_provider_selected).setVisibility(View.GONE);
            nameView.setTextColor(getResources().getColor(R.color.homepage_text_color_primary));
            nameView.setTypeface(null, 0);
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] args = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "3aa498846f02c3e5ef66e439d3b33d32", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "3aa498846f02c3e5ef66e439d3b33d32");
                    return;
                }
                // Every tap is reported to the tracker, including taps on the already selected
                // provider.
                HomepageWorkbenchTracker.getInstance().reportLeasingCompany(providerInfo.providerName);
                // Tapping the current provider only shows a hint. Other rows ask the presenter to
                // switch, and the panel closes later through onSelectionSuccess.
                if (providerInfo.used == ProviderSelectFragment.STATE_SELECTED) {
                    ToastUtils2.showToast(ProviderSelectFragment.this.getActivity(), R.string.provider_selected_tips);
                } else if (ProviderSelectFragment.getPresenter(ProviderSelectFragment.this) != null) {
                    ProviderSelectFragment.getPresenter(ProviderSelectFragment.this).loadProviders(providerInfo.driverId);
                }
            }
        });
        return relativeLayout;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8a8d6859bc741d41b8f6bfb3f948632b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8a8d6859bc741d41b8f6bfb3f948632b");
            return;
        }
        // Pairs with the attach in onViewCreated. It runs when the fragment is destroyed, not when
        // it is merely hidden.
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.onDetachView(this);
        }
    }

    @Override
    public final void onSelectionSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "38b50fd5b605e3099e13b09051e5313b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "38b50fd5b605e3099e13b09051e5313b");
        } else {
            hidePanel(true);
        }
    }

    @Override
    public final void showMessage(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0df077d710ca9f43692a865caaa9bca2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0df077d710ca9f43692a865caaa9bca2");
        } else {
            ToastUtils2.show(getActivity(), message);
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // The cast is unchecked, so passing a presenter of another type throws ClassCastException
        // here.
        this.presenter = (ProviderSelectContract.ProviderPresenter) presenter;
    }

    /**
     * Reports hidden=false and providerChanged=false after committing the show. With no activity
     * attached, nothing happens, not even the callback. Showing a hidden fragment triggers
     * onHiddenChanged(false), which rebuilds the rows.
     */
    public final void showPanel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "125b4a4cd05596a8ce44225895b8e455", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "125b4a4cd05596a8ce44225895b8e455");
        } else if (getActivity() != null) {
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state; the change may then be lost if that state is restored.
            getActivity().getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
            if (this.callback != null) {
                this.callback.onVisibilityChanged(false, false);
            }
        }
    }

    /**
     * Hides the fragment and reports hidden=true along with providerChanged, which is false from a
     * root click and true from onSelectionSuccess. With no activity attached, nothing happens.
     */
    public final void hidePanel(boolean providerChanged) {
        Object[] objArr = {providerChanged ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c8b9c070f87a415e584e8d2b5d4deabc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c8b9c070f87a415e584e8d2b5d4deabc");
        } else if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            if (this.callback != null) {
                this.callback.onVisibilityChanged(true, providerChanged);
            }
        }
    }

    /**
     * Lets the host follow the panel's visibility. providerChanged is true only when the panel is
     * hidden after a successful switch.
     */
    public interface ProviderSelectCallback {
        void onVisibilityChanged(boolean hidden, boolean providerChanged);
    }
}
