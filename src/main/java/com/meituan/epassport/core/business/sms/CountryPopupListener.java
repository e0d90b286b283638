/*
 * Keeps the country-code row of a SmsCodeView in step with its popup list. The arrow icon points
 * up while the popup is shown and down after it is dismissed. A selected entry's name, passed
 * through PhoneInterCodes.stripInterCodeLabel, becomes the displayed country code.
 */
package com.meituan.epassport.core.business.sms;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;

public final class CountryPopupListener implements PopupListHelper.PopupListener {
    private final SmsCodeView codeView;

    public CountryPopupListener(SmsCodeView codeView) {
        this.codeView = codeView;
    }

    @Override
    public final void onShow() {
        codeView.arrowImage.setImageResource(R.drawable.epassport_ic_arrow_up);
    }

    @Override
    public final void onItemSelected(PopupListAdapter.PopupListItem item) {
        // A null selection leaves the shown code unchanged.
        if (item == null) {
            return;
        }
        codeView.countryCodeText.setText(PhoneInterCodes.stripInterCodeLabel(item.name));
    }

    @Override
    public final void onDismiss() {
        codeView.arrowImage.setImageResource(R.drawable.epassport_ic_arrow_down);
    }
}
