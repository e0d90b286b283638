/*
 * Adapts the base login pager for one theme. After the base binds each page, it inserts a tappable
 * checkbox row into the account and mobile pages and replaces the buttons' click listeners. A tap
 * on the account button reaches handleFirstClick through WaimaiPrimaryClickListener, which records
 * a click and passes the built account login info to the callback. Both validity checks here
 * return true, so they never block a submit.
 */
package com.meituan.epassport.core.controller.extra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.basis.SimpleCheckbox;
import com.meituan.epassport.track.StatTracker;

/**
 * 外卖主题的登录分页适配器，在账号页与手机页各插入一个勾选框
 */
public class WaimaiPagerAdapter extends DefaultPagerAdapter {
    /**
     * Set by bindAccountViews (first) and bindMobileViews (second), and null until the matching
     * page has been bound.
     */
    protected SimpleCheckbox firstCheckbox;
    protected SimpleCheckbox secondCheckbox;

    public WaimaiPagerAdapter(LoginCallback callback) {
        super(callback);
    }

    @Override
    public final void bindAccountViews(LinearLayout pager) {
        // The base binding runs first, so the text, hint and click listener set below replace
        // whatever it set; a View holds only one click listener.
        super.bindAccountViews(pager);
        // FLAG_BIT_2048 in the inherited loginType switches the button text and the username hint.
        if (LoginFlags.hasBit800(loginType)) {
            accountButton.setText(R.string.epassport_verify_user);
            usernameInput.setHint(R.string.epassport_pretty_waimai_hint);
        }
        // Index 3 puts the row at that position among the pager's children, so the pager must
        // already have at least three children.
        firstCheckbox = addCheckbox(pager, 3);
        accountButton.setOnClickListener(WaimaiPrimaryClickListener.createPrimary(this));
    }

    private void submitMobileLogin(View mobileButton) {
        if (isMobileValid()) {
            StatTracker.trackClick("", "", "");
            callback.onMobileLogin(buildMobileLoginInfo());
        }
    }

    @Override
    public final void bindMobileViews(LinearLayout pager) {
        super.bindMobileViews(pager);
        if (LoginFlags.hasBit800(loginType)) {
            mobileButton.setText(R.string.epassport_verify_user);
        }
        // Index 4 here, so the mobile page must already have at least four children.
        secondCheckbox = addCheckbox(pager, 4);
        mobileButton.setOnClickListener(PagerAdapterClickListener.create(this));
    }

    private void submitAccountLogin(View accountButton) {
        StatTracker.trackClick("", "", "");
        callback.onAccountLogin(buildAccountLoginInfo());
    }

    /**
     * Inflated with a null root, the row has no layout params until addView gives it the parent's
     * defaults, which is why the top margin is set only after the row is added.
     */
    private SimpleCheckbox addCheckbox(ViewGroup parent, int childIndex) {
        LinearLayout checkboxLayout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.epassport_verify_checkbox, null);
        parent.addView(checkboxLayout, childIndex);
        ((ViewGroup.MarginLayoutParams) checkboxLayout.getLayoutParams()).topMargin
                = ViewUtils.convertDpToPixel(parent.getContext(), 5.0F);
        SimpleCheckbox checkbox = (SimpleCheckbox) checkboxLayout.findViewById(R.id.simple_checkbox);
        TextView checkboxHint = (TextView) checkboxLayout.findViewById(R.id.simple_hint);
        // INVISIBLE keeps the hint's space in the row while hiding its text.
        hideHint(checkboxHint);
        // A tap anywhere on the row goes to the checkbox's listener, not only a tap on the box
        // itself.
        checkboxLayout.setOnClickListener(CheckboxClickListener.create(checkbox));
        return checkbox;
    }

    private static void onHintClick(SimpleCheckbox checkbox, View view) {
        checkbox.toggle();
    }

    public final void hideHint(TextView checkboxHint) {
        checkboxHint.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean isAccountValid() {
        return true;
    }

    @Override
    public final boolean isMobileValid() {
        // The base check is still called, but its result is discarded, so the check in
        // handleSecondClick passes whenever this call returns.
        super.isMobileValid();
        return true;
    }

    /**
     * Target of WaimaiPrimaryClickListener; unlike the mobile path, it records the click and
     * submits without any validity check.
     */
    public static void handleFirstClick(WaimaiPagerAdapter adapter, View ignored) {
        StatTracker.trackClick("", "", "");
        adapter.callback.onAccountLogin(adapter.buildAccountLoginInfo());
    }

    public static void handleSecondClick(WaimaiPagerAdapter adapter, View ignored) {
        if (adapter.isMobileValid()) {
            StatTracker.trackClick("", "", "");
            adapter.callback.onMobileLogin(adapter.buildMobileLoginInfo());
        }
    }

    public static void onCheckboxClick(SimpleCheckbox checkbox, View ignored) {
        checkbox.toggle();
    }
}
