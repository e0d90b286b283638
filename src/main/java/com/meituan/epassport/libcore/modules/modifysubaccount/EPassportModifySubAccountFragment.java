/*
 * Shows a form for editing an existing sub-account and sends the changes through
 * ModifySubAccountPresenter, which reports back through the SubAccountModifyView callbacks
 * implemented here. onCreate builds the presenter. onViewCreated then binds the views, sets up the
 * phone-code popup and wires throttled clicks, reads the account id from the host activity's
 * intent and asks the presenter to load that account. Loaded values fill the form, and live text
 * watching enables the submit button only for acceptable field combinations; a tap runs
 * validateInput before modifyAccount. The interCode field is written by the popup setup, by
 * InterCodePopupListener through static accessors and by showAccountInfo, and is read at submit.
 * Most methods first check PatchProxy, and when a redirect is reported they hand the call off and
 * skip their own body.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.Logger;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 修改子账号
 */
public class EPassportModifySubAccountFragment extends BaseFragment implements SubAccountModifyView {
    /**
     * Static and shared by all instances; it is passed to every PatchProxy check in this class,
     * and a successful check makes the method skip its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on the first showPopup call and reused after that; it stays null if the activity was
     * already finishing at that point, which dismissPopup tolerates.
     */
    private PopupListHelper popupWindow;

    private TextView internationalCodeText;
    private ImageView internationalCodeArrow;

    private EditText loginEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private EditText mobileEditText;
    /**
     * Phone country code sent with a modification. It starts from
     * PhoneInterCodes.getCurrentInterCode and is then overwritten by showPopup, by the popup
     * listener and by a matching loaded account, and the last write wins.
     */
    private int interCode;
    private EditText nicknameEditText;
    private Button modifyButton;

    private SimpleActionBar actionBar;
    /**
     * Read from the host activity's intent in onViewCreated and used both to load the account and
     * to submit changes; it is null when the extra is absent.
     */
    private String subAccountId;

    /**
     * Created in onCreate, which runs before onViewCreated uses it to load the account.
     */
    private ModifySubAccountPresenter presenter;

    /**
     * Only the path without a redirect seeds interCode with the current code; otherwise the field
     * stays 0 until the popup or an account sets it.
     */
    public EPassportModifySubAccountFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f14c56b0d88c0bec9a7258b764d3aff4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f14c56b0d88c0bec9a7258b764d3aff4");
        } else {
            interCode = PhoneInterCodes.getCurrentInterCode();
        }
    }

    /**
     * Lets InterCodePopupListener write the private field and returns the value it stored.
     */
    public static int setInterCode(EPassportModifySubAccountFragment fragment, int interCode) {
        fragment.interCode = interCode;
        return interCode;
    }

    /**
     * Gives InterCodePopupListener access to the private arrow view; it returns null before
     * onViewCreated binds it.
     */
    public static ImageView getInternationalCodeArrow(EPassportModifySubAccountFragment fragment) {
        return fragment.internationalCodeArrow;
    }

    /**
     * Gives InterCodePopupListener access to the private label view; it returns null before
     * onViewCreated binds it.
     */
    public static TextView getInternationalCodeText(EPassportModifySubAccountFragment fragment) {
        return fragment.internationalCodeText;
    }

    /**
     * Plain factory that returns a new fragment with the default code and no arguments attached.
     */
    public static EPassportModifySubAccountFragment initProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "58eca9b776bb287a641f3d307adcf9a5", 4611686018427387904L)) {
            return (EPassportModifySubAccountFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "58eca9b776bb287a641f3d307adcf9a5");
        }
        return new EPassportModifySubAccountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ee4307c612fd6bda700e44bc091bb94d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ee4307c612fd6bda700e44bc091bb94d");
            return;
        }
        super.onCreate(savedInstanceState);
        // Built here rather than in onViewCreated, so one presenter exists per fragment instance
        // even when the view is rebuilt.
        this.presenter = new ModifySubAccountPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "b1e16c3dc9cf5e82af05cac0678fdf4b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "b1e16c3dc9cf5e82af05cac0678fdf4b");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.epassport_fragment_modify_sub_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "192bf62c240792a1c64409b58086f7ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "192bf62c240792a1c64409b58086f7ad");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before showPopup runs, because it writes internationalCodeText.
        loginEditText = view.findViewById(R.id.login_et);
        passwordEditText = view.findViewById(R.id.password_et);
        confirmPasswordEditText = view.findViewById(R.id.confirm_password_et);
        mobileEditText = view.findViewById(R.id.mobile_et);
        nicknameEditText = view.findViewById(R.id.nickname_et);
        modifyButton = view.findViewById(R.id.modify_btn);
        internationalCodeArrow = view.findViewById(R.id.international_code_arrow);
        internationalCodeText = view.findViewById(R.id.international_code_tv);
        View mobileContainer = view.findViewById(R.id.mobile_container);
        // Runs before the account is loaded, so the label and code it sets are a default that a
        // matching loaded account later replaces.
        showPopup(mobileContainer);
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // quick double tap reaches dismissPopup only once.
        RxView.clicks(view.findViewById(R.id.international_code_container)).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "92c4762883865eea883e131834b04685", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "92c4762883865eea883e131834b04685");
            } else {
                dismissPopup();
            }
        });
        // The same one-second throttle keeps a double tap from submitting the form twice.
        RxView.clicks(modifyButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "d76d8a78739d1719a5daeae9e7618931", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "d76d8a78739d1719a5daeae9e7618931");
            } else {
                submitForm();
            }
        });

        // The account id is read and the load started only after every view and listener is in
        // place, so showAccountInfo always finds bound fields.
        actionBar = view.findViewById(R.id.action_bar);
        actionBar.setLeftImage(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "5769cebbb84b6b7e7a0f7f620add71c8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "5769cebbb84b6b7e7a0f7f620add71c8");
            } else {
                // The back arrow closes the host activity unless it is already finishing or
                // destroyed.
                if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
                    getActivity().finish();
                }
            }
        });
        //获取账户Id
        subAccountId = getActivity().getIntent().getStringExtra(PhoneInterCodes.subAccIdKey);
        //查询账户信息
        presenter.loadSubAccount(subAccountId);
        //执行初始化逻辑
        bindInputs();
    }

    /**
     * 初始化输入框，只有在手机号与昵称都不为空，且两个密码项都为空或都不为空时才能提交修改。同时，将校验结果提供给按钮。
     */
    private void bindInputs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf0b1f5cd6c71f1026302de40d640a79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf0b1f5cd6c71f1026302de40d640a79");
            return;
        }
        // The login is shown but cannot be edited, and submitForm never sends it.
        loginEditText.setEnabled(false);
        passwordEditText.requestFocus();
        // combineLatest emits only after all four fields have emitted once. textChanges emits the
        // current text on subscribe, so the button state is set at once and then recomputed on
        // each keystroke in any field. Example: with mobile and nickname filled, password "a" and
        // an empty confirmation give false and disable the button.
        Observable.combineLatest(
                RxTextView.textChanges(passwordEditText),
                RxTextView.textChanges(confirmPasswordEditText),
                RxTextView.textChanges(mobileEditText),
                RxTextView.textChanges(nicknameEditText),
                EPassportModifySubAccountFragment::isPasswordPairValid
        ).subscribe(this::setSubmitEnabled);
    }

    @Override
    public final void showAccountInfo(SubAccountBean.BizAcctInfoTOBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "1690d3537697666c9c7b9da32dcb7d50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "1690d3537697666c9c7b9da32dcb7d50");
            return;
        }
        // The login is filled even though the field is disabled, so the user sees which account is
        // being edited.
        loginEditText.setText(bean.getLogin());
        try {
            // The stored code is matched to an entry in interCodeItems for its label. If the code
            // is not numeric, the raw text is shown instead. If it parses but matches no entry,
            // the text stays as showPopup set it. The interCode field is set only when an entry
            // matches, so it agrees with the label.
            int code = Integer.valueOf(bean.getInterCode());
            // item.extra is an Integer that is unboxed for the comparison, so a null extra throws
            // inside the try and lands in the catch, which shows the raw code. Example: a stored
            // "86" with an entry whose extra is 86 shows that entry's name and sets interCode to
            // 86.
            for (PopupListAdapter.PopupListItem<Integer> item : PhoneInterCodes.interCodeItems) {
                if (item.extra == code) {
                    internationalCodeText.setText(item.name);
                    interCode = code;
                    break;
                }
            }
        } catch (Exception e1) {
            // Reached for a non-numeric or null code; interCode keeps whatever value it had
            // before.
            internationalCodeText.setText(bean.getInterCode());
        }
        mobileEditText.setText(bean.getPhone());
        nicknameEditText.setText(bean.getName());
    }

    @Override
    public final void onModifyError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "0c1a868b2d426c5e5f3e82dd5a247ef7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "0c1a868b2d426c5e5f3e82dd5a247ef7");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            EpassportException exception = ErrorMapper.getInstance().toEpassportException(e);
            CallbackRegistry.getInstance().getSendCodeCallback();
            getActivity();
            if (exception != null && exception.isShow()) {
                showToast(exception.getShowMessage());
                getActivity().finish();
            }
        }
    }

    @Override
    public final void onModifySuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15f614363f459c3a51c7be7f2db80f32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15f614363f459c3a51c7be7f2db80f32");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            CallbackRegistry.getInstance().getSendCodeCallback();
            getFragmentActivity();
            showToast(StringUtils.getString3(R.string.epassport_change_pwd_success));
            getActivity().finish();
        }
    }

    @Override
    public final void onLoadError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "32845f3b3ec475cefbffa6de4efd9bfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "32845f3b3ec475cefbffa6de4efd9bfc");
        } else if (!ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            EpassportException exception = ErrorMapper.getInstance().toEpassportException(e);
            CallbackRegistry.getInstance().getSendCodeCallback();
            getActivity();
            if (exception != null && exception.isShow()) {
                showToast(exception.getShowMessage());
            }
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f18973a00cd667724e87330d31cc86a", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f18973a00cd667724e87330d31cc86a");
        }
        // Returns null when the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c178301582ef06daffb44675a6ff40a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c178301582ef06daffb44675a6ff40a4");
        } else {
            // Delegates to BaseFragment.showProgress; hideLoading does the same with false.
            showProgress(true);
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee8f7eccdffd63bb684c35d09fbe5546", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee8f7eccdffd63bb684c35d09fbe5546");
        } else {
            showProgress(false);
        }
    }

    /**
     * 根据各输入框的内容判断是否可以提交。
     */
    private static Boolean isPasswordPairValid(CharSequence password, CharSequence confirmPassword, CharSequence mobile,
            CharSequence nickname) {
        if (PatchProxy.isSupport(new Object[]{password, confirmPassword, mobile, nickname}, null, changeQuickRedirect, true, "943348ed92ea5814febd47839bd9ba56", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{password, confirmPassword, mobile, nickname}, null, changeQuickRedirect, true, "943348ed92ea5814febd47839bd9ba56");
        }
        // Example: mobile and nickname filled with both passwords empty gives true, and so does
        // filling both passwords. One password filled and the other empty gives false, and an
        // empty mobile or nickname gives false whatever the passwords hold. The result only gates
        // the button; format and matching are checked later by validateInput.
        boolean valid = false;

        // 手机号与昵称都不为空，且两个密码栏都为空或都不为空时才能提交
        if (StringUtils.areFirstTwoNotEmpty(mobile, nickname)
                && (StringUtils.isFirstTwoEmpty(password, confirmPassword)
                || StringUtils.areFirstTwoNotEmpty(password, confirmPassword))) {
            valid = true;
        }
        return valid;
    }

    /**
     * 设置提交按钮状态
     */
    private void setSubmitEnabled(Boolean isEnabled) {
        if (PatchProxy.isSupport(new Object[]{isEnabled}, this, changeQuickRedirect, false, "02ccbb2dc17c4e51a74b575276cee8e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isEnabled}, this, changeQuickRedirect, false, "02ccbb2dc17c4e51a74b575276cee8e3");
        } else {
            // Logs each recomputed state before applying it to the button.
            Logger.logInfo("enable", "is enable:" + isEnabled);
            modifyButton.setEnabled(isEnabled);
        }
    }

    /**
     * 验证&提交判断
     */
    private void submitForm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40db918d89b0e9083b616b131c1a9060", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40db918d89b0e9083b616b131c1a9060");
            return;
        }
        // Validation runs on each tap even though the button gate already passed, because the gate
        // checks only whether fields are empty.
        boolean validate = validateInput();
        // The confirmation field is sent as the new password. validateInput has made it equal to
        // the password field whenever either one is filled, and both are empty otherwise.
        if (validate) {
            //提交修改
            presenter.modifyAccount(subAccountId, getNickname(), getConfirmPassword(),
                    getInterCodeValue(), getMobile());
        }
    }

    /**
     * 验证
     */
    private boolean validateInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62f078176c571eb5b7381e3b2ee5498f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62f078176c571eb5b7381e3b2ee5498f");
        }
        // The password checks run only when either field has text, so two empty fields go straight
        // to the phone check. Format is checked before equality, so with "abc" and "abd" the rule
        // toast appears first if "abc" fails the rule.
        if (!(TextUtils.isEmpty(getPassword()))
                || !(TextUtils.isEmpty(getConfirmPassword()))) {
            if (!InputValidator.isValidPassword(getPassword())) {
                showToast(R.string.epassport_password_rule);
                return false;
            }
            if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
                showToast(R.string.epassport_confirm_password_not_same);
                return false;
            }
        }

        // The phone is checked in every case. Each failure shows one toast and returns, so only
        // the first problem is reported.
        if (!InputValidator.isValidPhone(getMobile())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    private void dismissPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6f4e544eb85f6b7e23a2be88465c32b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6f4e544eb85f6b7e23a2be88465c32b");
        } else {
            // Does nothing until showPopup has created the helper.
            if (popupWindow != null) {
                popupWindow.showPopup(true);
            }
        }
    }

    private void showPopup(View container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, false, "013e3dbfb45cda1b912996a295801c0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, false, "013e3dbfb45cda1b912996a295801c0e");
            return;
        }
        // Returns before building the helper when the host activity is finishing or destroyed,
        // leaving popupWindow null and the label and interCode unchanged.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(getActivity())) {
            return;
        }
        // The helper is built only once, but the listener is replaced on every call.
        if (popupWindow == null) {
            popupWindow = new PopupListHelper<Integer>(getActivity());
        }
        popupWindow.popupListener = new InterCodePopupListener(this);
        popupWindow.showWithLayout(container, PhoneInterCodes.interCodeItems, R.layout.epassport_poplist_item);
        // The label and the code both come from the helper's selected value, so they agree after
        // this call.
        internationalCodeText.setText(PhoneInterCodes.stripInterCodeLabel(popupWindow.getSelectedValue()));
        interCode = PhoneInterCodes.parseInterCode(popupWindow.getSelectedValue());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e014c2477a103aeaa850db6f58a6478f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e014c2477a103aeaa850db6f58a6478f");
            return;
        }
        super.onDestroy();
        presenter.retry();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{hidden ? (byte) 1 : 0}, this, changeQuickRedirect, false, "c2e7e41a1d72c50e7b6efe878beec291", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hidden ? (byte) 1 : 0}, this, changeQuickRedirect, false, "c2e7e41a1d72c50e7b6efe878beec291");
            return;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca144796814307393460f38aeedff184", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca144796814307393460f38aeedff184");
            return;
        }
        super.onPause();
        presenter.hideProgress();
    }

    private String getLoginText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a94acfce44695377ccdda09bf8842fa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a94acfce44695377ccdda09bf8842fa");
        }
        return ViewUtils.getTextString(loginEditText);
    }

    private String getPassword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "66185901c04411e23396c85487e233a6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "66185901c04411e23396c85487e233a6");
        }
        // Each getter reads the field's current text as a String through ViewUtils, so every check
        // in validateInput sees the live value.
        return ViewUtils.getTextString(passwordEditText);
    }

    private String getConfirmPassword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed61ce0425e9c415e3a4fa5783736e59", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed61ce0425e9c415e3a4fa5783736e59");
        }
        return ViewUtils.getTextString(confirmPasswordEditText);
    }

    private String getMobile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20e6aa506aba2b92f803531bfcc08027", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20e6aa506aba2b92f803531bfcc08027");
        }
        return ViewUtils.getTextString(mobileEditText);
    }

    private String getNickname() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "904b9e319c623ac4a41e0352f5df5999", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "904b9e319c623ac4a41e0352f5df5999");
        }
        return ViewUtils.getTextString(nicknameEditText);
    }

    /**
     * Returns the last code set by showPopup, the popup listener or a matching loaded account.
     */
    private int getInterCodeValue() {
        return interCode;
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static boolean validateInput(EPassportModifySubAccountFragment self) {
        // Runs the same checks as a tap, including the toasts they show.
        return self.validateInput();
    }
}
