/*
 * Holds the look and the optional parts of the passport screens as public fields with defaults.
 * Several fields share one default and act as aliases. A host fills them through Builder, which
 * writes each alias group together, or by writing the fields directly. Two plain setters outside
 * the Builder change the keep-password and tenant flags on a theme that already exists.
 */
package com.meituan.epassport.theme;

import android.view.View;

import com.meituan.epassport.R;

/**
 * How the passport screens look and which optional parts they show. Built once by the host (or
 * EPassportSDK.install's default) and kept in ThemeHolder.
 */
public class EPassportTheme {

    /**
     * Which login forms the login screen offers, and in which order.
     */
    public enum LoginType {
        ACCOUNT, MOBILE, ACCOUNT_MOBILE, MOBILE_ACCOUNT
    }

    /**
     * The Builder has no setter for this field. A host that wants another login form writes this
     * public field on the built theme.
     */
    public LoginType loginType = LoginType.ACCOUNT_MOBILE;

    // activity and dialog themes
    public int themeResId = R.style.EPassportDefaultTheme;
    /**
     * themeId and themeResource start on the same style as themeResId. Builder.setToolbarStyleId
     * writes all three at once, so writing only one of them directly leaves the other two on their
     * old value.
     */
    public int themeId = R.style.EPassportDefaultTheme;
    public int themeResource = R.style.EPassportDefaultTheme;
    public int o = R.style.EPassportDefaultTheme;

    // colour resources
    public int themeColor = R.color.epassport_theme_color;
    public int themeColorRes = R.color.epassport_theme_color;
    public int accentColor = R.color.epassport_theme_color;
    public int tabIndicatorColor = R.color.epassport_theme_color;
    public int color = R.color.epassport_theme_color;
    public int textColor = R.color.epassport_theme_color;
    public int keepPwdHintColor = R.color.epassport_hint_color;
    public int warningTextColor = R.color.epassport_warning_color;
    public int backgroundColor = R.color.epassport_color_white;
    public int backgroundColorResId = R.color.epassport_color_white;
    // 0 keeps the tool bar's own colours
    public int toolbarTitleColor;
    public int actionbarTitleColor;
    // SimpleActionBar resolves these two as colour resources, so they need one
    public int actionbarRightTextColor = R.color.epassport_theme_color;
    public int actionbarBgColor = R.color.epassport_color_white;
    /**
     * This starts on the same colour as actionbarRightTextColor. No Builder method sets either
     * field.
     */
    public int rightTextColorResId = R.color.epassport_theme_color;

    // drawables
    public int buttonBackground = R.drawable.epassport_button_bg;
    public int buttonBackgroundRes = R.drawable.epassport_button_bg;
    public int buttonBackgroundResId = R.drawable.epassport_button_bg;
    public int loginButtonBackground = R.drawable.epassport_button_bg;
    public int commitButton = R.drawable.epassport_button_bg;
    public int completeButtonBackground = R.drawable.epassport_button_bg;
    public int backgroundResource = R.color.epassport_color_white;
    public int toolbarBackground = R.color.epassport_color_white;
    public int backButtonImage = R.mipmap.epassport_toolbar_back;
    public int backButtonImageResId = R.mipmap.epassport_toolbar_back;
    public int backIcon = R.mipmap.epassport_toolbar_back;
    public int backIconResId = R.mipmap.epassport_toolbar_back;
    public int actionbarLeftIconId = R.mipmap.epassport_toolbar_back;
    public int checkBoxCheckedDrawable = R.drawable.epassport_ic_cb_selected;
    public int checkBoxUnCheckedDrawable = R.drawable.epassport_ic_cb_unselected;
    public int selectedIconRes = R.drawable.epassport_ic_checked;
    // no logo unless the host gives one
    public int logoResId;

    // the tool bar's right-hand text (-1: none) and what a tap on it does
    public int rightTextResId = -1;
    /**
     * Builder.setSignUpText keeps this equal to rightTextResId. -1 means there is no text.
     */
    public int actionbarRightTextId = -1;
    public View.OnClickListener rightClickListener;
    /**
     * Builder.setSignUpListener sets this together with rightClickListener. It stays null when the
     * host gives no listener.
     */
    public View.OnClickListener actionbarRightClickListener;

    // the "another way" link of the find-password screen
    public String anotherWayText;
    public View.OnClickListener anotherWayListener;

    // optional parts of the forms
    public boolean showCountryCode;
    public boolean showInterCode;
    public boolean countryCodeEnabled;
    public boolean showBizCode;
    public boolean enableTenant;
    public boolean showTenant;
    public boolean keepTenantInput;
    public boolean keepPassword;
    public boolean showRegister;
    public boolean showWarning;
    public boolean showWarningText;
    public boolean keepWarnHint;
    public boolean showWaimai;
    public boolean keepWaimaiHint;
    public boolean userCheckEnabled;
    public boolean showErpAccountError;
    public boolean showAccountErrorErp;
    public boolean isMTTheme;
    public boolean lightStatusBar;
    public boolean autoCompleteMailPostfix;
    public int checkBoxColorId = R.color.epassport_theme_color;
    private boolean multiLogin;

    // login flag bits, see LoginFlags
    public boolean isFlagOne;
    public boolean isFlagTwo;
    public boolean isFlagFour;
    public boolean isFlagEight;

    /**
     * This writes the same field as Builder.setKeepPasswordVisible, so it can change a theme after
     * build.
     */
    public void setIsShowKeepPassword(boolean show) {
        this.keepPassword = show;
    }

    /**
     * Tenant input is governed by two flags, and this sets both to the same value.
     */
    public void setIsShowTenantInput(boolean show) {
        this.enableTenant = show;
        this.showTenant = show;
    }

    public boolean isMultiLogin() {
        return this.multiLogin;
    }

    /**
     * Builds a theme from the defaults above and what the host sets.
     */
    public static class Builder {
        /**
         * One theme belongs to each Builder. Every setter writes straight into this instance and
         * returns the Builder for chaining.
         */
        private final EPassportTheme theme = new EPassportTheme();

        public Builder useLightStatusBar(boolean light) {
            theme.lightStatusBar = light;
            return this;
        }

        public Builder setCheckBoxColorId(int colorId) {
            theme.checkBoxColorId = colorId;
            return this;
        }

        /**
         * All three style aliases get the same id, so screens reading any of them agree.
         */
        public Builder setToolbarStyleId(int styleId) {
            theme.themeResId = styleId;
            theme.themeId = styleId;
            theme.themeResource = styleId;
            return this;
        }

        public Builder setSignUpText(int textResId) {
            theme.rightTextResId = textResId;
            theme.actionbarRightTextId = textResId;
            return this;
        }

        public Builder setSignUpListener(View.OnClickListener listener) {
            theme.rightClickListener = listener;
            theme.actionbarRightClickListener = listener;
            return this;
        }

        public Builder autoCompleteMailPostfix(boolean complete) {
            theme.autoCompleteMailPostfix = complete;
            return this;
        }

        public Builder showSignUpMenu(boolean show) {
            theme.showRegister = show;
            return this;
        }

        public Builder setKeepPasswordVisible(boolean visible) {
            theme.keepPassword = visible;
            return this;
        }

        /**
         * The live instance is returned with no copy or check. Calls made on the Builder
         * afterwards still change this theme, and a second build returns the same object. Fields
         * never set keep their initializer defaults.
         */
        public EPassportTheme build() {
            return theme;
        }
    }
}
