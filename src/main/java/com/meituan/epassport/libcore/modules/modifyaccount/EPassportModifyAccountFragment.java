/*
 * Drives a screen where the user enters a new account name to replace the current login. onCreate
 * builds the presenter with this fragment as its view. onViewCreated shows the current login,
 * wires the back button and the submit button, and ties the button's enabled state to the input
 * text. A submit click goes through submitChange, which checks the text locally and only then
 * passes it to the presenter. The presenter reports back through the ModifyAccountView methods:
 * showLoading and hideLoading, onChangeSuccess, or showError. Every method first checks
 * changeRedirect and PatchProxy, and if a replacement is registered it runs that instead of the
 * body shown here.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class EPassportModifyAccountFragment extends BaseFragment implements ModifyAccountView {
    /**
     * Shared by every method's guard. While it is null, each guarded method runs its own body,
     * because the `changeRedirect == null ||` checks short-circuit.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set only in onViewCreated. validateInput and submitChange read it, so a submit must not run
     * before the view exists.
     */
    private EditText accountInput;
    /**
     * Created in onCreate, before any view callback. submitChange, onPause and onDestroy all
     * dereference it.
     */
    private ModifyAccountPresenterImpl presenter;

    public static EPassportModifyAccountFragment newInstance() {
        // When PatchProxy reports a replacement for this method's key string, the dispatched
        // result is returned and the constructor below is skipped. Every guarded method in the
        // class follows this same shape.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "495a29335a84e4293422b6df584ed5a3", 4611686018427387904L)) {
            return (EPassportModifyAccountFragment) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "495a29335a84e4293422b6df584ed5a3");
        }
        return new EPassportModifyAccountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeRedirect, false, "e418fc8db72242bf0e3fa7b9109efcf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeRedirect, false, "e418fc8db72242bf0e3fa7b9109efcf6");
            return;
        }
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so its loading, success and error calls
        // come back to the methods below.
        this.presenter = new ModifyAccountPresenterImpl(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeRedirect, false, "92ad270116f765aa62d2f15e9a19b72f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeRedirect, false, "92ad270116f765aa62d2f15e9a19b72f");
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.epassport_fragment_change_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeRedirect, false, "d37bdc1a1264742b44e61e2c6c7b9216", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeRedirect, false, "d37bdc1a1264742b44e61e2c6c7b9216");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ((SimpleActionBar) view.findViewById(R.id.action_bar)).setLeftImage(BackClickListener.create(this));
        ((TextView) view.findViewById(R.id.origin_account)).setText(String.format(StringUtils.getString3(R.string.epassport_sub_edit_account_account), new Object[]{EPassportSDK.getInstance().getLogin(getContext())}));
        // This must be assigned before the textChanges subscription below, which observes this
        // same field.
        this.accountInput = (EditText) view.findViewById(R.id.user_account);
        Button submitButton = (Button) view.findViewById(R.id.complete_button);
        submitButton.setOnClickListener(SubmitClickListener.create(this));
        // throttleFirst lets through the first click in each one-second window. For example, taps
        // at 0.0 s, 0.4 s and 1.2 s submit at 0.0 s and 1.2 s only.
        RxView.clicks(submitButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(SubmitActionListener.create(this));
        // Each text change is mapped by UsernameCheckFunc and handed to ButtonEnabledAction built
        // for submitButton. RxTextView.textChanges also emits the current text on subscribe, so
        // the button's state is set at once.
        RxTextView.textChanges(this.accountInput).map(UsernameCheckFunc.getInstance()).subscribe(ButtonEnabledAction.create(submitButton));
    }

    private void closeActivity(View view) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "8f49777f2525a4c7fcdf5eef7b36abf2", 4611686018427387904L)) {
            // Finishing is skipped when the host activity is already finishing or destroyed, so a
            // late back tap has no effect.
            if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
                getActivity().finish();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "8f49777f2525a4c7fcdf5eef7b36abf2");
    }

    private void submitFromView(View view) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "b8f5ffbcb67b355765e8c6b25e545a36", 4611686018427387904L)) {
            // Both the View-click path and the Void Rx-event path end in submitChange, so the
            // validation rules live in one place.
            submitChange();
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "b8f5ffbcb67b355765e8c6b25e545a36");
        }
    }

    private void submitFromVoid(Void aVoid) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{aVoid}, this, changeRedirect, false, "a83bb6f48986b23ab94d8eae93f2c674", 4611686018427387904L)) {
            submitChange();
        } else {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeRedirect, false, "a83bb6f48986b23ab94d8eae93f2c674");
        }
    }

    private static Boolean isInputNotEmpty(CharSequence it) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{it}, null, changeRedirect, true, "49688b171ef5b434c9060e8d5b53636b", 4611686018427387904L)) {
            // TextUtils.isEmpty accepts null, so a null sequence and "" both give FALSE, while "a"
            // gives TRUE.
            return Boolean.valueOf(!TextUtils.isEmpty(it));
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[]{it}, null, changeRedirect, true, "49688b171ef5b434c9060e8d5b53636b");
    }

    private void submitChange() {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "c0f61afd174abb2b4001a487c9e38bb0", 4611686018427387904L)) {
            boolean valid = validateInput();
            // On failure validateInput has already shown a toast, so nothing more is done here.
            if (valid) {
                // The text is read again at submit time rather than cached from the text-change
                // stream.
                this.presenter.changeAccount2(ViewUtils.getTextString(this.accountInput));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "c0f61afd174abb2b4001a487c9e38bb0");
    }

    private boolean validateInput() {
        if (changeRedirect != null && PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "633c2c8476dade6ab484db44b52427f1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "633c2c8476dade6ab484db44b52427f1")).booleanValue();
        } else if (TextUtils.isEmpty(ViewUtils.getTextString(this.accountInput))) {
            showToast((int) R.string.epassport_login_can_not_be_null);
            return false;
        } else if (!InputValidator.isValidUsername(ViewUtils.getTextString(this.accountInput))) {
            showToast((int) R.string.epassport_username_rule);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // The presenter gets the host activity here; getActivity returns null while the fragment
        // is detached.
        return (changeRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "731d6da80025f11b82d05befcd88c4ef", 4611686018427387904L)) ? getActivity() : (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "731d6da80025f11b82d05befcd88c4ef");
    }

    @Override
    public void showLoading() {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "ae9a7eefba597dea9de3f2e8170caa05", 4611686018427387904L)) {
            // Loading state goes through BaseFragment.showProgress with true; hideLoading passes
            // false.
            showProgress(true);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "ae9a7eefba597dea9de3f2e8170caa05");
        }
    }

    @Override
    public void hideLoading() {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "f0d0e51c055f3923a676c4eb9af41c04", 4611686018427387904L)) {
            showProgress(false);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "f0d0e51c055f3923a676c4eb9af41c04");
        }
    }

    @Override
    public final void onChangeSuccess() {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "3897939edbd4ad57556f70877710ea89", 4611686018427387904L)) {
            // Presenter results can arrive after the user has left the screen, so the toast and
            // finish run only while the activity is alive. The toast is shown before the activity
            // is finished.
            if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
                CallbackRegistry.getInstance().getPasswordCallback();
                getActivity();
                showToast((int) R.string.epassport_account_changed);
                getActivity().finish();
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "3897939edbd4ad57556f70877710ea89");
    }

    @Override
    public final void showError(Throwable throwable) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{throwable}, this, changeRedirect, false, "14750d5f594fa8a03b7c17d761086fc7", 4611686018427387904L)) {
            if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
                // The throwable is turned into an EpassportException. If the result is null or
                // isShow() is false, the error is shown to no one.
                EpassportException exception = ErrorMapper.getInstance().toEpassportException(throwable);
                CallbackRegistry.getInstance().getPasswordCallback();
                getActivity();
                if (exception != null && exception.isShow()) {
                    showToast(exception.getShowMessage());
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeRedirect, false, "14750d5f594fa8a03b7c17d761086fc7");
    }

    @Override
    public void onPause() {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "0465ff0bbd3c1af5714c44e91294e694", 4611686018427387904L)) {
            super.onPause();
            // Runs after the superclass pause and asks the presenter to hide any progress it is
            // showing.
            this.presenter.hideProgress();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "0465ff0bbd3c1af5714c44e91294e694");
    }

    @Override
    public void onDestroy() {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "c75f6a068ecdab12d2f4e9759a7dadd9", 4611686018427387904L)) {
            // The superclass runs first, then the presenter is notified through retry().
            super.onDestroy();
            this.presenter.retry();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "c75f6a068ecdab12d2f4e9759a7dadd9");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is boxed as a Byte, 1 or 0, for the dispatch argument array.
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "39e24546124da78d21ed7491493130f3", 4611686018427387904L)) {
            super.onHiddenChanged(hidden);
        } else {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "39e24546124da78d21ed7491493130f3");
        }
    }

    /**
     * This is the static form of closeActivity, with the fragment passed in explicitly. It uses
     * the same key string, so one registered replacement covers both forms.
     */
    public static void onBackClick(EPassportModifyAccountFragment receiver, View view) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{view}, receiver, changeRedirect, false, "8f49777f2525a4c7fcdf5eef7b36abf2", 4611686018427387904L)) {
            if (!ActivityStateUtils.isActivityFinishedOrDestroyed(receiver.getActivity())) {
                receiver.getActivity().finish();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, receiver, changeRedirect, false, "8f49777f2525a4c7fcdf5eef7b36abf2");
    }

    /**
     * This is the static counterpart of submitFromView and shares its key string. It goes through
     * the same submitChange validation.
     */
    public static void onSubmitClick(EPassportModifyAccountFragment receiver, View view) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{view}, receiver, changeRedirect, false, "b8f5ffbcb67b355765e8c6b25e545a36", 4611686018427387904L)) {
            receiver.submitChange();
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, receiver, changeRedirect, false, "b8f5ffbcb67b355765e8c6b25e545a36");
        }
    }

    /**
     * This is the static counterpart of submitFromVoid, for Rx click events that carry no value.
     */
    public static void onSubmitAction(EPassportModifyAccountFragment receiver, Void event) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{event}, receiver, changeRedirect, false, "a83bb6f48986b23ab94d8eae93f2c674", 4611686018427387904L)) {
            receiver.submitChange();
        } else {
            PatchProxy.accessDispatch(new Object[]{event}, receiver, changeRedirect, false, "a83bb6f48986b23ab94d8eae93f2c674");
        }
    }

    /**
     * This is the public counterpart of isInputNotEmpty, with the same key and the same rule: null
     * or empty text gives FALSE.
     */
    public static Boolean isTextNotEmpty(CharSequence it) {
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{it}, null, changeRedirect, true, "49688b171ef5b434c9060e8d5b53636b", 4611686018427387904L)) {
            return Boolean.valueOf(!TextUtils.isEmpty(it));
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[]{it}, null, changeRedirect, true, "49688b171ef5b434c9060e8d5b53636b");
    }
}
