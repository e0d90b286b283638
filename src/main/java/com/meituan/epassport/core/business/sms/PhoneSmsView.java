/*
 * Lets the user pick a country calling code from a popup list, type a phone number and request an
 * SMS code, driving a countdown button while a request is pending. initView binds the widgets,
 * wires the button and the code area to static helpers through small listener factories, and
 * builds the popup only when a host is present. The static helpers take the instance explicitly
 * and work on its package-private fields, so they need initView to have run first. Every method
 * first asks PatchProxy whether a replacement is registered for its key; if so it dispatches there
 * and skips its own body.
 */
package com.meituan.epassport.core.business.sms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.presenter.LoginPresenterFactory;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

/**
 * 发送验证码(手机号)View
 */

public final class PhoneSmsView extends AbsSendSmsView {
    /**
     * These widgets stay null until initView binds them, and the static helpers below read them
     * directly.
     */
    EditText phoneEdit;
    TextView countryCodeText;
    ImageView arrowImage;
    CountdownButton getCodeButton;
    /**
     * Stays null when initView finds no host, which is why showCountryCodePopup checks it before
     * use.
     */
    PopupListHelper countryCodePopup;
    private ViewGroup interCodeContainer;
    private ViewGroup mobileContainer;

    /**
     * One redirect shared by every instance and read by each PatchProxy check in this class; the
     * anonymous popup listener declares its own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The PatchProxy check runs only after super has finished and has no else branch, so the
     * superclass setup always runs, patched or not.
     */
    public PhoneSmsView(PostView<SendSmsResult> host, View view) {
        super(host, view);

        Object[] objArr = {host, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9dc5fc2d21d0a24aa3c315e06e24e7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9dc5fc2d21d0a24aa3c315e06e24e7e");
        }
    }

    @Override
    public final void initPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7f947b12878bd748d8b42ad9aa1b0c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7f947b12878bd748d8b42ad9aa1b0c7");
        } else {
            // The presenter is produced for the same host that receives the send result.
            this.presenter = LoginPresenterFactory.produceSendSMSPresenter(this.host);
        }
    }

    /**
     * Later steps depend on this order: the widgets must be found before any listener or popup
     * touches them.
     */
    @Override
    public final void initView() {


        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "045b8aa09eaea0230befebc8db153073", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "045b8aa09eaea0230befebc8db153073");
            return;
        }
        phoneEdit = (EditText) this.view.findViewById(R.id.phone_number);
        countryCodeText = (TextView) this.view.findViewById(R.id.international_code);
        getCodeButton = (CountdownButton) this.view.findViewById(R.id.button_getCode);
        arrowImage = (ImageView) this.view.findViewById(R.id.inter_code_arrow);
        this.mobileContainer = (ViewGroup) this.view.findViewById(R.id.mobile_container);
        this.interCodeContainer = (ViewGroup) this.view.findViewById(R.id.inter_code_container);

        // Each block below has its own PatchProxy key, so one block can be replaced while the rest
        // of initView still runs.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "c2a1107d12497e83b0b81561749be42d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "c2a1107d12497e83b0b81561749be42d");
        } else {
            getCodeButton.setCompletionListener(CountdownCompletionListener.create(this));
            // The button starts enabled, so a code can be requested at once.
            getCodeButton.setEnabled(true);
            getCodeButton.setOnClickListener(GetCodeClickListener.create(this));
        }

        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "7c92d748e2add87d9ccd1e50904a5d53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "7c92d748e2add87d9ccd1e50904a5d53");
        } else if (this.host != null) {
            countryCodePopup = new PopupListHelper<>(this.host.getActivity());

            List<PopupListAdapter.PopupListItem> interCodes = PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), false);
            // The listener flips the arrow icon while the list is open and copies the chosen entry
            // into the code label.
            countryCodePopup.popupListener = new PopupListHelper.PopupListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.epassport.widgets.popupListWindow.PopupListHelper.PopupListener
                public final void onShow() {
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "bf754b44bc66af5ff9d18972dfd03b1e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "bf754b44bc66af5ff9d18972dfd03b1e");
                        return;
                    }
                    arrowImage.setImageResource(R.drawable.epassport_ic_arrow_up);
                }

                @Override
                public final void onItemSelected(PopupListAdapter.PopupListItem item) {

                    Object[] objArr4 = {item};
                    ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "83c6c38177b6f75cf01852d79244e800", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "83c6c38177b6f75cf01852d79244e800");
                        return;
                    }
                    // A null selection leaves the current code label unchanged.
                    if (item == null) {
                        return;
                    }
                    // onGetCodeClick drops the first character of this label and parses the rest
                    // as an integer, so the stripped label must be one leading character followed
                    // by digits only.
                    countryCodeText.setText(PhoneInterCodes.stripInterCodeLabel(item.name));
                }

                @Override
                public final void onDismiss() {
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "e924278b71c015b143cfffd44c42ffc4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "e924278b71c015b143cfffd44c42ffc4");
                        return;
                    }
                    arrowImage.setImageResource(R.drawable.epassport_ic_arrow_down);
                }
            };
            // The popup is attached with the mobile row as its layout anchor before the label is
            // set, so the initial label matches whatever the popup reports as selected.
            countryCodePopup.showWithLayout(this.mobileContainer, interCodes, R.layout.epassport_poplist_item);
            // Fills the label from the popup's default selection, so a code is shown even before
            // the user opens the list.
            countryCodeText.setText(PhoneInterCodes.stripInterCodeLabel(countryCodePopup.getSelectedValue()));
        }

        // This is set even when no popup was built; the helper it calls then just returns.
        this.interCodeContainer.setOnClickListener(InterCodeClickListener.create(this));
    }

    @Override
    public final void cancelCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e364a573ff812538809c3b6b6b95a0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e364a573ff812538809c3b6b6b95a0c");
        } else {
            getCodeButton.cancelTimer();
        }
    }

    /**
     * Static so that a listener created from a factory can call it with the instance; that
     * instance is also the target passed to PatchProxy.
     */
    public static void showCountryCodePopup(PhoneSmsView smsView, View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, smsView, changeQuickRedirect2, false, "0195c6f51c2e854b7581f25bd8a2509a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, smsView, changeQuickRedirect2, false, "0195c6f51c2e854b7581f25bd8a2509a");
            return;
        }
        // The popup is only created in initView() when a host was present; without it, do nothing.
        if (smsView.countryCodePopup == null) {
            return;
        }
        // Passes true to showPopup when opening the list in response to a click on the code area.
        smsView.countryCodePopup.showPopup(true);
    }

    /**
     * Makes the get-code button usable again through enableButton.
     */
    public static void resetCountdown(PhoneSmsView smsView) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, smsView, changeQuickRedirect2, false, "0d8ab265b61060ab450c7fd05f6118ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, smsView, changeQuickRedirect2, false, "0d8ab265b61060ab450c7fd05f6118ee");
            return;
        }
        smsView.getCodeButton.enableButton();
    }

    /**
     * Reads the code label and the phone field and sends a code request only when the phone input
     * passes validation.
     */
    public static void onGetCodeClick(PhoneSmsView smsView, View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, smsView, changeQuickRedirect2, false, "2c790bc3b516e5800921379bda64cd1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, smsView, changeQuickRedirect2, false, "2c790bc3b516e5800921379bda64cd1f");
            return;
        }
        // 去掉区号前的 "+"
        String interCode = smsView.countryCodeText.getText().toString().substring(1);
        if (ViewUtils.isValidInput(smsView.phoneEdit)) {
            // For a label of "+86" the substring is "86" and the request goes out with 86 and the
            // typed number; a remainder that is not all digits makes Integer.valueOf throw
            // NumberFormatException.
            smsView.sendSmsCode(Integer.valueOf(interCode).intValue(), smsView.phoneEdit.getText().toString());
        }
    }
}
