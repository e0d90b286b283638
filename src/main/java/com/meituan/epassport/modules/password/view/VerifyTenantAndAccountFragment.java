/*
 * Collects a merchant account and, when the theme enables it, a tenant number, and passes them to
 * an SmsPasswordPresenter for verification once the required fields are filled. The launch type
 * comes from the arguments and defaults to 1. In onCreate it is handed to the presenter together
 * with the params map, and it also picks the page and event ids used for tracking. The View2
 * methods let the presenter side reach the host activity and params. They also forward success to
 * the ResultCallback set by the host and send errors to handleException. onStart and onStop open
 * and close page tracking, and onDestroy detaches the presenter.
 */
package com.meituan.epassport.modules.password.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.core.view.InputClearText;
import com.meituan.epassport.modules.password.PasswordConstants;
import com.meituan.epassport.modules.password.contract.FindPasswordContract;
import com.meituan.epassport.modules.password.contract.ResultCallback;
import com.meituan.epassport.modules.password.presenter.SmsPasswordPresenter;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.track.StatTracker;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写商家账号和商家编号
 */
public class VerifyTenantAndAccountFragment extends BaseFragment implements FindPasswordContract.View2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InputClearText tenantInput;
    private InputClearText accountInput;
    private Button commitButton;

    /**
     * Despite its name this holds the host's ResultCallback, not the verifying presenter. It is
     * set through setResultCallback, and while it is null goToNextStep does nothing.
     */
    ResultCallback presenter;
    private SmsPasswordPresenter verifyPresenter;
    private int launchType;
    /**
     * Starts as an empty map. setParams replaces it, and only a call made before onCreate changes
     * the map passed to the SmsPasswordPresenter constructor.
     */
    private Map<String, String> params;

    public VerifyTenantAndAccountFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2505c7c8d1e575baba30af9a67185319", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2505c7c8d1e575baba30af9a67185319");
            return;
        }
        // Defaults used when no arguments are set or onCreate finds no "launch_type" key.
        launchType = 1;
        params = new HashMap<>();
    }

    /**
     * Stores launchType in the arguments under "launch_type", the key onCreate reads back.
     * Arguments are kept when the framework re-creates the fragment, so the value survives that.
     */
    public static VerifyTenantAndAccountFragment newInstance(int launchType) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(launchType)}, (Object) null, changeQuickRedirect, true, "4eb81650ffebd856a556ae86ab7da9d1", 4611686018427387904L)) {
            return (VerifyTenantAndAccountFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(launchType)}, (Object) null, changeQuickRedirect, true, "4eb81650ffebd856a556ae86ab7da9d1");
        }
        VerifyTenantAndAccountFragment phoneFragment = new VerifyTenantAndAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", launchType);
        phoneFragment.setArguments(bundle);
        return phoneFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0922bd10ba8ff12ab5569a72ec168716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0922bd10ba8ff12ab5569a72ec168716");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without the key gives 1, the same as the constructor default.
            launchType = getArguments().getInt("launch_type", 1);
        }
        // Built only after launchType has been read, so the presenter gets the value from the
        // arguments and not the default.
        verifyPresenter = new SmsPasswordPresenter(this, launchType, params);

        // Automatic page views are turned off for this page id because onStart and onStop report
        // it themselves.
        StatTracker
                .disableAutoPageView(PasswordConstants.getPageId(launchType, 0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "86632874934757cb061fea7151feda39", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "86632874934757cb061fea7151feda39");
        }
        return inflater.inflate(R.layout.epassport_v2_fragment_verfiy_tenant_and_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "e0aecaa16db302652ac81cd4d069dae3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "e0aecaa16db302652ac81cd4d069dae3");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        tenantInput = (InputClearText) view.findViewById(R.id.tenant_ict);
        accountInput = (InputClearText) view.findViewById(R.id.account_ict);
        commitButton = (Button) view.findViewById(R.id.commit_btn);
        // The button background comes from the shared theme, not from the layout.
        commitButton.setBackgroundResource(ThemeHolder.theme.commitButton);
        // With tenants disabled, the divider and tenant field are hidden. onCommitClick skips the
        // tenant check under the same flag, so an empty tenant number is then submitted.
        if (!ThemeHolder.theme.enableTenant) {
            view.findViewById(R.id.tenant_divider).setVisibility(View.GONE);
            view.findViewById(R.id.tenant_container).setVisibility(View.GONE);
        }
        commitButton.setOnClickListener(VerifyTenantAndAccountClickListener.create(this));
    }

    private void onCommitClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c1253e6c4cbb654a6fc7dc22b825975d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c1253e6c4cbb654a6fc7dc22b825975d");
            return;
        }
        String tenantNumber = tenantInput.getText().toString();
        String accountText = accountInput.getText().toString();
        // The account is checked first. With both fields empty, only the account prompt is shown,
        // and the tenant prompt appears only after an account is entered.
        if (TextUtils.isEmpty(accountText)) {
            ToastUtils2.showSafely(getContext(), getString(R.string.epassport_please_input_bus_acc));
            return;
        }
        if (ThemeHolder.theme.enableTenant && TextUtils.isEmpty(tenantNumber)) {
            ToastUtils2.showSafely(getContext(), getString(R.string.epassport_please_input_bus_num));
            return;
        }
        // Both texts are passed as typed, without trimming. With tenants disabled, tenantNumber is
        // usually the empty string.
        verifyPresenter.submitVerification(tenantNumber, accountText);
    }

    /**
     * 实现 View2 接口的业务方法 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
     */

    @Override
    public final void goToNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ced1d33880839853aa9a75719d28e2a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ced1d33880839853aa9a75719d28e2a4");
            return;
        }
        // Success is reported only if a host has registered a callback, and otherwise it is
        // silently dropped.
        if (presenter != null) {
            presenter.onNext();
        }
    }

    @Override
    public final void showError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "dfee4f9b4d88d7b157080dff3af3f442", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "dfee4f9b4d88d7b157080dff3af3f442");
            return;
        }
        // Error display is left to the handleException of BaseFragment.
        this.handleException(throwable);
    }

    @Override
    public final FragmentActivity getHostActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e57ba5c82055f910b44f00ca14fe5cd", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e57ba5c82055f910b44f00ca14fe5cd");
        }
        // getActivity returns null while the fragment is not attached, so callers may receive
        // null.
        return this.getActivity();
    }

    @Override
    public final void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }

    @Override
    public final void setResultCallback(ResultCallback result) {
        this.presenter = result;
    }

    /**
     * 实现 View2 接口的业务方法 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73e4810174c3c1cf96467db37a98b720", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73e4810174c3c1cf96467db37a98b720");
            return;
        }
        // super.onStart runs before tracking starts, and onStop reverses this order by calling
        // super first as well.
        super.onStart();
        StatTracker.trackPageStart(
                PasswordConstants.getPageId(launchType, 0),
                PasswordConstants.getEventId(launchType, 0));
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24aab0fcd5a2d5d81f16ebc78bbf881a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24aab0fcd5a2d5d81f16ebc78bbf881a");
            return;
        }
        super.onStop();
        // onStop closes the page opened in onStart, with the same ids.
        StatTracker.trackPageEnd(
                PasswordConstants.getPageId(launchType, 0),
                PasswordConstants.getEventId(launchType, 0));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afef6b0669fa30a2333ab7ef106f49c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afef6b0669fa30a2333ab7ef106f49c7");
            return;
        }
        super.onDestroy();
        // verifyPresenter is null if the body of onCreate never ran, for example when PatchProxy
        // dispatched onCreate.
        if (verifyPresenter != null) {
            verifyPresenter.detach();
        }
    }

    /**
     * 提交按钮点击的入口，供点击监听器调用
     */
    public static void handleCommitClick(VerifyTenantAndAccountFragment fragment, View view) {
        // Public route to the private onCommitClick(View).
        fragment.onCommitClick(view);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onCommitClick(VerifyTenantAndAccountFragment self, View view) {
        // This static overload differs from the private instance onCommitClick only by its leading
        // fragment argument. Both it and handleCommitClick end up in the same validation and
        // submit logic.
        self.onCommitClick(view);
    }
}
