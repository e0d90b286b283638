/*
 * Describes the look of the verification screens (colors, drawables, icons and slider text) on top
 * of UiConfig's content settings. DefaultThemeConfig supplies the fallbacks. Most colors start as
 * NOT_SET and are read from color resources on first request, then cached in their fields.
 * Drawables, icons and texts return null. Subclasses can preset the protected color fields or
 * override getters. Derived answers such as hasCustomTheme, hasCustomBackground and
 * getButtonTextColor call other getters, so overriding one of those getters changes them too.
 */
package com.meituan.android.yoda.config.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * ui配置的信息，主要包括主题和一些简单的文案变化
 */
public interface ThemeConfig extends UiConfig {

    /**
     * Marks "no value". It is the default from getMaxInputLength, and DefaultThemeConfig uses it
     * to mark a color that has not yet been resolved.
     */
    int NOT_SET = -1;

    /**
     * @return 验证界面的标题栏是否可见，默认为true
     */
    boolean isTitleVisible();

    /**
     * @return 是否是全屏
     */
    boolean isFullScreen();

    // 主色
    int getPrimaryColor();

    // 状态提醒区底部箭头的颜色
    int getStatusArrowColor();

    // 状态提醒区的文字颜色
    int getStatusTitleColor();

    // 状态提醒区的背景
    Drawable getStatusBarBackground();

    // 边框颜色
    int getFrameColor();

    // 输入光标颜色
    int getCursorColor();

    // 文本颜色
    int getTextColor();

    // 按钮激活态的背景颜色
    int getButtonActiveColor();

    // 按钮可操作的背景颜色
    int getButtonNormalColor();

    // 按钮不可操作的背景颜色
    int getButtonBanColor();

    // 文字按钮的颜色
    int getButtonTextColor();

    // 是否自带背景（输入框不再用默认背景）
    boolean hasCustomBackground();

    // 是否为默认主题（没有接入方的配置）
    boolean isDefaultTheme();

    // 是否有接入方配置的主题
    boolean hasCustomTheme();

    /** The slider's text, main line and subtitle split by '-'; null for the built-in text. */
    String getSliderText();

    /** The slider's block and bar drawables (the block, when passed, when failed; the bar, when failed); null for the built-in ones. */
    Drawable getBlockDrawable();

    Drawable getBlockSuccessDrawable();

    Drawable getBlockFailedDrawable();

    Drawable getGreenBlockDrawable();

    Drawable getGreenBlockErrorDrawable();

    /**
     * @return 输入框的最大输入长度, -1(默认)表示未设置
     */
    int getMaxInputLength();

    /**
     * @return 提示性文本
     */
    String getPlaceholder();

    /**
     * @return 标题栏的背景
     */
    Drawable getTitleBarBackground();

    /**
     * @return 界面的背景
     */
    Drawable getBodyBackground();

    /**
     * @return 左侧的按钮icon
     */
    Drawable getLeftIcon();

    /**
     * @return 右侧的按钮icon
     */
    Drawable getRightIcon();

    /**
     * @return 关闭按钮的icon
     */
    Drawable getCloseIcon();

    /**
     * @return 分割线的背景, null for the layout's own
     */
    Drawable getDividerBackground();

    /**
     * @return 后退按钮的icon
     */
    Drawable getBackIcon();

    /**
     * @return 帮助按钮的icon
     */
    Drawable getHelpIcon();

    /**
     * @return 提示错误的icon
     */
    Drawable getErrorIcon();

    /**
     * @return 验证通过时的icon
     */
    Drawable getSuccessIcon();

    /**
     * @return 加载动画
     */
    Drawable getLoadingIcon();

    /**
     * Serves as the fallback theme. Each cached color getter runs in the same order: a PatchProxy
     * redirect if one exists, then the stored field if it is not NOT_SET, then a resource lookup
     * whose result is written back to the field.
     */
    class DefaultThemeConfig implements ThemeConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Hold the cached colors, each NOT_SET until first read. If a subclass assigns a real
         * value here before the getter runs, the resource lookup is skipped.
         */
        protected int primaryColor;
        protected int statusArrowColor;
        protected int statusTitleColor;
        protected int frameColor;
        protected int reservedColor;
        protected int textColor;
        protected int buttonActiveColor;
        protected int buttonNormalColor;
        protected int buttonBanColor;

        /**
         * Every color field starts at NOT_SET (-1), so the first getter call for each one triggers
         * its resource lookup.
         */
        public DefaultThemeConfig() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ba878bd82b7730a078d73be1955a07c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ba878bd82b7730a078d73be1955a07c");
                return;
            }
            this.primaryColor = -1;
            this.statusArrowColor = -1;
            this.statusTitleColor = -1;
            this.frameColor = -1;
            this.reservedColor = -1;
            this.textColor = -1;
            this.buttonActiveColor = -1;
            this.buttonNormalColor = -1;
            this.buttonBanColor = -1;
        }

        @Override
        public String getTitle() {
            // Returns an empty string rather than null, unlike the other text getters here.
            return "";
        }

        @Override
        public String getSubtitle() {
            // getSubtitle, getExtras and getCustomView all return null, so the default theme
            // supplies no subtitle, extras or custom view.
            return null;
        }

        @Override
        public JSONObject getExtras() {
            return null;
        }

        @Override
        public CustomViewConfig getCustomView() {
            return null;
        }

        @Override
        public boolean isTitleVisible() {
            return true;
        }

        @Override
        public String getPlaceholder() {
            // The placeholder, title bar background and body background are null by default. The
            // null body background is what makes hasCustomBackground false.
            return null;
        }

        @Override
        public Drawable getTitleBarBackground() {
            return null;
        }

        @Override
        public Drawable getBodyBackground() {
            return null;
        }

        @Override
        public int getMaxInputLength() {
            return NOT_SET;
        }

        /**
         * Marked final, so subclasses cannot change the layout style; it is 1 for this class and
         * every subclass.
         */
        @Override
        public final int getLayoutStyle() {
            return 1;
        }

        @Override
        public int getThemeRes() {
            // Returns this base style unless a subclass overrides getThemeRes. UiConfigManager's
            // default instance therefore uses it.
            return R.style.YodaThemeBase;
        }

        @Override
        public boolean isFullScreen() {
            return false;
        }

        @Override
        public int getPrimaryColor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy has a redirect for this method, its Integer result is unboxed and
            // returned, and the caching below is bypassed.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "825ea544098890c89d23742c0cf4ee1a", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "825ea544098890c89d23742c0cf4ee1a")).intValue();
            }
            // On the first call primaryColor is NOT_SET, so the resource color is fetched and
            // stored. Later calls return the stored int without another lookup.
            if (primaryColor != NOT_SET) {
                return primaryColor;
            }
            // The fetched value becomes the cache. If it equals -1, which is opaque white
            // (0xFFFFFFFF), it cannot be told apart from NOT_SET, so the next call looks it up
            // again.
            primaryColor = YodaUtils.getColor(R.color.yoda_colorPrimary);
            return primaryColor;
        }

        @Override
        public int getStatusArrowColor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b939e546df34a0fbc705b1c8fed23f2f", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b939e546df34a0fbc705b1c8fed23f2f")).intValue();
            }
            if (statusArrowColor != NOT_SET) {
                return statusArrowColor;
            }
            this.statusArrowColor = YodaUtils.getColor(R.color.yoda_default_status_arrow_color);
            return statusArrowColor;
        }

        @Override
        public int getStatusTitleColor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ad2f6eb04cd12712a202f819a67cc2e", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ad2f6eb04cd12712a202f819a67cc2e")).intValue();
            }
            if (statusTitleColor != NOT_SET) {
                return statusTitleColor;
            }
            this.statusTitleColor = YodaUtils.getColor(R.color.yoda_default_status_title_color);
            return statusTitleColor;
        }

        @Override
        public Drawable getStatusBarBackground() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // The result is not cached. Each call builds a new ColorDrawable from the status
            // background color, so no two callers share one drawable instance.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76c33c8ee3517597484339ec44cf3334", 4611686018427387904L) ? (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76c33c8ee3517597484339ec44cf3334") : new ColorDrawable(YodaUtils.getColor(R.color.yoda_default_status_background_color));
        }

        @Override
        public int getFrameColor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "343d44ce292287eecdce3be64e7fa6c1", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "343d44ce292287eecdce3be64e7fa6c1")).intValue();
            }
            if (frameColor != NOT_SET) {
                return frameColor;
            }
            this.frameColor = YodaUtils.getColor(R.color.yoda_default_frame_color);
            return frameColor;
        }

        @Override
        public int getCursorColor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a37e396e73d67ab86032c2da2f6c9d26", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a37e396e73d67ab86032c2da2f6c9d26")).intValue();
            }
            // Unlike the other colors, the cursor color has no field and is looked up on every
            // call.
            return YodaUtils.getColor(R.color.yoda_default_cursor_color);
        }

        @Override
        public int getTextColor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3df70baa8dc3efaa2252087cb180a97", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3df70baa8dc3efaa2252087cb180a97")).intValue();
            }
            if (textColor != NOT_SET) {
                return textColor;
            }
            this.textColor = YodaUtils.getColor(R.color.yoda_default_text_color);
            return textColor;
        }

        @Override
        public int getButtonActiveColor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e3c5a4c76bba77ea0096f4970e11101", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e3c5a4c76bba77ea0096f4970e11101")).intValue();
            }
            if (buttonActiveColor != NOT_SET) {
                return buttonActiveColor;
            }
            // The active, normal and ban button colors are cached separately, so presetting one
            // field leaves the other two to their own lookups.
            this.buttonActiveColor = YodaUtils.getColor(R.color.yoda_default_btn_background_active_color);
            return buttonActiveColor;
        }

        @Override
        public int getButtonNormalColor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8575a9ca7ef2f86f24d1e497da2c53a7", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8575a9ca7ef2f86f24d1e497da2c53a7")).intValue();
            }
            if (buttonNormalColor != NOT_SET) {
                return buttonNormalColor;
            }
            this.buttonNormalColor = YodaUtils.getColor(R.color.yoda_default_btn_background_normal_color);
            return buttonNormalColor;
        }

        @Override
        public int getButtonBanColor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d4f4392110c57de50c95d275f11fbfb2", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d4f4392110c57de50c95d275f11fbfb2")).intValue();
            }
            if (buttonBanColor != NOT_SET) {
                return buttonBanColor;
            }
            this.buttonBanColor = YodaUtils.getColor(R.color.yoda_default_btn_background_ban_color);
            return buttonBanColor;
        }

        /**
         * The default theme is the one no app configured.
         */
        @Override
        public boolean isDefaultTheme() {
            // Overriding this to return false also makes hasCustomTheme return true, because that
            // method negates it.
            return true;
        }

        @Override
        public boolean hasCustomTheme() {
            // Defined through isDefaultTheme rather than as a constant, so a subclass that
            // overrides only isDefaultTheme keeps the two answers consistent.
            return !isDefaultTheme();
        }

        /**
         * A config has its own background when it gives a body background.
         */
        @Override
        public boolean hasCustomBackground() {
            // With this class's null body background the answer is false. A subclass that returns
            // a drawable from getBodyBackground makes it true without overriding this method.
            return getBodyBackground() != null;
        }

        /**
         * Text buttons take the primary color.
         */
        @Override
        public int getButtonTextColor() {
            // Delegates to getPrimaryColor, so it follows that method's caching and any preset
            // primaryColor or subclass override.
            return getPrimaryColor();
        }

        @Override
        public Drawable getLeftIcon() {
            // Every icon getter from here on returns null, so none of them supplies an asset
            // unless a subclass overrides it.
            return null;
        }

        @Override
        public Drawable getRightIcon() {
            return null;
        }

        @Override
        public Drawable getCloseIcon() {
            return null;
        }

        @Override
        public Drawable getDividerBackground() {
            return null;
        }

        @Override
        public Drawable getBackIcon() {
            return null;
        }

        @Override
        public Drawable getHelpIcon() {
            return null;
        }

        @Override
        public Drawable getErrorIcon() {
            return null;
        }

        @Override
        public Drawable getSuccessIcon() {
            return null;
        }

        @Override
        public Drawable getLoadingIcon() {
            return null;
        }

        @Override
        public String getSliderText() {
            return null;
        }

        @Override
        public Drawable getBlockDrawable() {
            // The block, success, failed and both green-block drawables all return null here, so
            // the slider keeps its built-in images unless a getter is overridden.
            return null;
        }

        @Override
        public Drawable getBlockSuccessDrawable() {
            return null;
        }

        @Override
        public Drawable getBlockFailedDrawable() {
            return null;
        }

        @Override
        public Drawable getGreenBlockDrawable() {
            return null;
        }

        @Override
        public Drawable getGreenBlockErrorDrawable() {
            return null;
        }
    }
}
