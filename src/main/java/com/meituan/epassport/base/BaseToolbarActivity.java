/*
 * Provides an abstract activity base that wraps a subclass's layout in a shared frame with a
 * tinted status bar and an optional toolbar made of left, title and right text views plus a
 * divider. initContentView must run first. It installs the frame and creates the tint manager. It
 * then asks the builder() hook for ToolbarParams and, when the toolbar is shown, applies those
 * colors and sizes before inflating the subclass layout into the content container. The public
 * setters then adjust single toolbar parts, and most of them do nothing when their view was never
 * looked up or was cleared by setToolbarView.
 */
package com.meituan.epassport.base;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Subclasses call initContentView instead of setContentView and may override builder() to restyle
 * the toolbar. Most methods begin with a PatchProxy.isSupport check: when it reports true, the
 * call is handed to PatchProxy.accessDispatch with the boxed arguments and the method's own body
 * is skipped.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    /**
     * Immutable-by-convention snapshot of the toolbar style, with color, drawable and sp values
     * copied from a Builder; the constructor copies the builder's fields, so builder changes after
     * build() do not reach an already built instance.
     */
    public static final class ToolbarParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Color resource ids are resolved through ContextCompat.getColor when applied, so these
         * hold resource ids rather than ARGB values.
         */
        public int statusBarTintColor;
        public int toolbarBackgroundColor;
        public int subBackgroundColor;
        /**
         * Drawable resource id read only by showBackButton; initToolbarParams does not apply it.
         */
        public int backButtonImage;
        public int textColor;
        /**
         * Size in sp, handed to setToolbarTitleSize, which widens it to float.
         */
        public int titleSize;
        public int dividerColor;

        public ToolbarParams(Builder builder) {
            statusBarTintColor = builder.statusBarTintColor;
            toolbarBackgroundColor = builder.toolbarBackgroundColor;
            subBackgroundColor = builder.subBackgroundColor;
            backButtonImage = builder.backButtonImage;
            textColor = builder.textColor;
            titleSize = builder.titleSize;
            dividerColor = builder.dividerColor;
        }


        /**
         * Collects style values, starting from the library defaults set in the constructor, so
         * callers override only what they need through the chained setters and then call build().
         */
        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int statusBarTintColor;
            public int toolbarBackgroundColor;
            public int subBackgroundColor;
            public int backButtonImage;
            public int textColor;
            public int dividerColor;
            public int titleSize;

            public Builder() {
                Object[] obj = new Object[0];
                if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "629c9f0bcef8eabdf8b1d27a9ba7d68b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "629c9f0bcef8eabdf8b1d27a9ba7d68b");
                    return;
                }
                // Defaults: white toolbar and sub background, black text, the library back arrow,
                // the library status bar and divider colors, and a 15 sp title.
                statusBarTintColor = R.color.epassport_status_bar_color;
                toolbarBackgroundColor = R.color.epassport_color_white;
                subBackgroundColor = R.color.epassport_color_white;
                backButtonImage = R.mipmap.epassport_zygotekit_toolbar_back;
                textColor = R.color.epassport_color_black;
                dividerColor = R.color.epassport_toolbar_divider_color;
                titleSize = 15;
            }

            /**
             * A fresh ToolbarParams is made on each call, so one Builder can produce several
             * independent snapshots.
             */
            public final ToolbarParams build() {
                Object[] obj = new Object[0];
                if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "ea9142a146a8e3238aadc5c16c689b16", 4611686018427387904L)) {
                    return (ToolbarParams) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "ea9142a146a8e3238aadc5c16c689b16");
                }
                return new ToolbarParams(this);
            }

            /**
             * Only stores the id; it takes effect when showBackButton reads it from the built
             * params.
             */
            public final Builder setBackButtonImage2(@DrawableRes final int backButtonImage) {
                this.backButtonImage = backButtonImage;
                return this;
            }

            public final Builder setSubBackgroundColor(@ColorRes final int subBackgroundColor) {
                this.subBackgroundColor = subBackgroundColor;
                return this;
            }

            // Sets the title size in sp
            public final Builder setTitleSize(int titleSize) {
                // Stored as an int, so fractional sp sizes cannot be expressed through this
                // builder even though setToolbarTitleSize accepts a float.
                this.titleSize = titleSize;
                return this;
            }

            /**
             * Applied in initToolbarParams through setStatusBarTintResource, replacing the tint
             * that initContentView sets by default.
             */
            public final Builder setStatusBarTintColor(@ColorRes final int statusBarTintColor) {
                this.statusBarTintColor = statusBarTintColor;

                return this;
            }

            public final Builder setToolbarBackgroundColor(@ColorRes final int toolbarBackgroundColor) {
                this.toolbarBackgroundColor = toolbarBackgroundColor;

                return this;
            }

            /**
             * One color is used for all three toolbar text views: left, title and right.
             */
            public final Builder setTextColor(@ColorRes final int textColor) {
                this.textColor = textColor;

                return this;
            }

            /**
             * Setting a divider color also makes the divider visible when initToolbarParams
             * applies it.
             */
            public final Builder setDividerColor(@ColorRes final int color) {
                this.dividerColor = color;
                return this;
            }
        }
    }

    /**
     * Created only in initContentView; the status bar setters dereference it without a null check,
     * so they require initContentView to have run.
     */
    private com.readystatesoftware.systembartint.SystemBarTintManager mTintManager;
    /**
     * These five views are looked up only when initContentView is called with showToolbar true;
     * otherwise they stay null and the toolbar setters skip their work.
     */
    private Toolbar mToolbar;
    private TextView mLeftView;
    private TextView mTitleView;
    private TextView mRightView;
    private View mDivider;

    /**
     * Null until initContentView runs, and stays null when builder() returns null.
     */
    private ToolbarParams mUIParams;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 初始化ContentView
     */
    public void initContentView(@LayoutRes int resId, boolean showToolbar) {
        // The boolean is boxed as a byte, 1 or 0, in the argument array handed to PatchProxy.
        Object[] obj = {resId, showToolbar ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "4ad3dfb7aa2818a13c0f895aff91ccb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "4ad3dfb7aa2818a13c0f895aff91ccb6");
            return;
        }
        supportRequestWindowFeature(1);
        // The base frame is set first because every findViewById below, and the final inflation,
        // look inside it.
        setContentView(R.layout.epassport_zygotekit_activity_base_toolbar);
        // The translucent status flag exists from API 19, so older devices skip it and keep an
        // opaque status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        // The tint manager starts with the library toolbar background color; initToolbarParams may
        // replace it right after when params are present.
        mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.epassport_zygotekit_toolbar_bg);
        // The inset listener on the root container receives the tint manager so the frame can
        // react to window insets together with the tinted status bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_container), new ViewUtils.WindowInsetsListener(mTintManager));
        // The builder() hook runs once here, before the subclass layout is inflated, so an
        // override cannot depend on views from resId.
        ToolbarParams.Builder uiBuilder = builder();
        mUIParams = uiBuilder != null ? uiBuilder.build() : null;
        // With showToolbar false no toolbar view is looked up, so later calls such as
        // setToolbarTitle quietly do nothing.
        if (showToolbar) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mLeftView = (TextView) findViewById(R.id.toolbar_left);
            mTitleView = (TextView) findViewById(R.id.toolbar_title);
            mRightView = (TextView) findViewById(R.id.toolbar_right);
            mDivider = findViewById(R.id.divider);
            mToolbar.setVisibility(View.VISIBLE);
            // Runs after the views are looked up so that the params have targets to style.
            initToolbarParams();
        }
        // The subclass layout is inflated last and attached to content_container, so its root gets
        // LinearLayout params from that container.
        LinearLayout expandContainer = (LinearLayout) findViewById(R.id.content_container);
        LayoutInflater.from(this).inflate(resId, expandContainer, true);
    }

    /**
     * Convenience overload that shows no toolbar; it only delegates with showToolbar false.
     */
    public void initContentView(@LayoutRes int resId) {
        Object[] obj = {resId};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "59093a01cc70612670027c93301d2b1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "59093a01cc70612670027c93301d2b1b");
            return;
        }
        initContentView(resId, false);
    }


    /**
     * Adds or clears FLAG_TRANSLUCENT_STATUS in the window attributes without touching the other
     * flags. For example, flags 0x100 with on set gains the translucent bit, and with on cleared
     * only that bit is masked out.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Object[] obj = {on ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "1a8bea74fa46e8d759e082f480e56568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "1a8bea74fa46e8d759e082f480e56568");
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed attributes take effect only once they are written back to the window.
        window.setAttributes(winParams);
    }

    /**
     * Returns null before initContentView has run or when builder() is not overridden.
     */
    public ToolbarParams getUIParams() {
        return mUIParams;
    }

    private void initToolbarParams() {
        Object[] obj = new Object[0];
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "7919806611f3c88716024e1c0c91d80f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "7919806611f3c88716024e1c0c91d80f");
            return;
        }
        // Without params the toolbar keeps the look from the base layout and the default tint.
        if (mUIParams == null) return;
        // Replaces the default status bar tint set in initContentView.
        setStatusBarTintResource(mUIParams.statusBarTintColor);
        setToolbarBackground(mUIParams.toolbarBackgroundColor);
        setLeftViewTextColor(mUIParams.textColor);
        setToolbarTitleColor(mUIParams.textColor);
        setRightViewTextColor(mUIParams.textColor);
        // setToolbarTitleSize takes a float, so the int sp value is widened, for example 15
        // becomes 15.0f.
        setToolbarTitleSize(mUIParams.titleSize);
        // Also makes the divider visible, because setToolbarDividerColor always sets VISIBLE.
        setToolbarDividerColor(mUIParams.dividerColor);
    }

    /**
     * Not called by initContentView; subclasses must call it after initContentView to get a back
     * button.
     */
    public void showBackButton() {
        Object[] obj = new Object[0];
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "95aeb754f7f0a4028c3be2aa79d6d648", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "95aeb754f7f0a4028c3be2aa79d6d648");
            return;
        }
        ToolbarParams uiParams = getUIParams();
        // Falls back to the library back arrow when no params exist, so the same drawable appears
        // whether or not builder() is overridden with default values.
        setBackButtonImage(uiParams != null ? uiParams.backButtonImage : R.mipmap.epassport_zygotekit_toolbar_back);
    }

    /**
     * 使用自定义ToolbarView
     * 使用此方法后左侧、标题和右侧选项的设置方法都无效
     */
    public void setToolbarView(View toolbarView) {
        Object[] obj = {toolbarView};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "c13617df973171fc340888171dcfc12b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "c13617df973171fc340888171dcfc12b");
            return;
        }
        // Does nothing when the toolbar was never shown.
        if (mToolbar == null) return;
        // The left, title and right views are cleared before they are removed, so their setters
        // become no-ops afterwards. mDivider is not cleared, and the divider setters keep working.
        mTitleView = mLeftView = mRightView = null;
        mToolbar.removeAllViews();
        mToolbar.addView(toolbarView);
    }

    /**
     * 设置ToolBar背景颜色
     *
     * @param color 颜色资源
     */
    public void setToolbarBackground(@ColorRes int color) {
        // The color resource is resolved against this activity's theme through ContextCompat and
        // applied as a plain background color.
        Object[] obj = {color};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "04c0f4c8db3fed157b112adfb6d2314f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "04c0f4c8db3fed157b112adfb6d2314f");
            return;
        }
        // Does nothing when the toolbar was never shown.
        if (mToolbar == null) return;
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置ToolBar高度
     *
     * @param dp ToolBar dp高度
     */
    public void setToolbarHeight(int dp) {
        Object[] obj = {dp};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "6a255eef164912fe3831259a17bb4c7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "6a255eef164912fe3831259a17bb4c7c");
            return;
        }
        if (mToolbar == null) return;
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels and rounds to nearest by adding 0.5 before truncating. For
        // example, 45 dp at density 1.5 gives 67.5 + 0.5 = 68.0, so 68 px.
        int height = (int) (dp * density + 0.5f);
        // Replaces the toolbar's layout params with new RelativeLayout params of full width, so
        // any rules or margins on the previous params are dropped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        mToolbar.setLayoutParams(params);
    }


    /**
     * 设置ToolBar标题
     *
     * @param res 文案
     */
    public void setToolbarTitle(@StringRes int res) {
        Object[] obj = {res};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "35a689ba2468e68f21fef8e180012337", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "35a689ba2468e68f21fef8e180012337");
            return;
        }
        // Null once setToolbarView has replaced the toolbar content, or when the toolbar was never
        // shown.
        if (mTitleView != null)
            mTitleView.setText(getString(res));
    }

    /**
     * 设置ToolBar标题
     *
     * @param strTitle 文案
     */
    public void setToolbarTitle(String strTitle) {
        Object[] obj = {strTitle};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "44a0b67d4fc76d7813f5d0ddd5d8d90b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "44a0b67d4fc76d7813f5d0ddd5d8d90b");
            return;
        }
        if (mTitleView != null)
            mTitleView.setText(strTitle);
    }

    /**
     * 设置ToolBar标题文字颜色
     *
     * @param color 颜色资源
     */
    public void setToolbarTitleColor(@ColorRes int color) {
        Object[] obj = {color};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "239c6ba538c892e1633aebe7021f9d98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "239c6ba538c892e1633aebe7021f9d98");
            return;
        }
        if (mTitleView != null)
            mTitleView.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置ToolBar标题字体大小
     *
     * @param sp sp大小
     */
    public void setToolbarTitleSize(float sp) {
        Object[] obj = {sp};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "eb8161faa74b43cee904219054173d14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "eb8161faa74b43cee904219054173d14");
            return;
        }
        // The unit is fixed to sp, so the text scales with the user's font size setting.
        if (mTitleView != null)
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * 设置ToolBar左侧选项点击事件
     */
    public void setLeftClickListener(View.OnClickListener l) {
        Object[] obj = {l};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "f21397a450f5cc6eb5ef74761dd26fd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "f21397a450f5cc6eb5ef74761dd26fd0");
            return;
        }
        // A later setBackButtonImage call replaces this listener with one that finishes the
        // activity.
        if (mLeftView != null)
            mLeftView.setOnClickListener(l);
    }

    /**
     * 设置ToolBar左侧选项文字
     *
     * @param res 文字资源
     */
    public void setLeftViewText(@StringRes int res) {
        Object[] obj = {res};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "0b4eee47a6d38af572e3aeeadb702bc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "0b4eee47a6d38af572e3aeeadb702bc8");
            return;
        }
        if (mLeftView != null)
            mLeftView.setText(getString(res));
    }

    /**
     * 设置ToolBar左边选项颜色
     *
     * @param color 颜色资源
     */
    public void setLeftViewTextColor(@ColorRes int color) {
        Object[] obj = {color};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "ed0f28b47f2bbf2ad5ba1699c45dba7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "ed0f28b47f2bbf2ad5ba1699c45dba7d");
            return;
        }
        if (mLeftView != null)
            mLeftView.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置ToolBar左侧选项文字大小
     *
     * @param sp sp大小
     */
    public void setLeftViewTextSize(int sp) {
        Object[] obj = {sp};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "4f53278288d5323885203aba2ec55e73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "4f53278288d5323885203aba2ec55e73");
            return;
        }
        if (mLeftView != null)
            mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * 设置ToolBar左边选项的图片
     *
     * @param resId 图片资源
     */
    public void setLeftViewImage(@DrawableRes int resId) {
        Object[] obj = {resId};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "e74f97ebe976a6a6fd095536485f31be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "e74f97ebe976a6a6fd095536485f31be");
            return;
        }
        // The drawable is placed on the left side of the text with its intrinsic bounds, and the
        // top, right and bottom drawables are cleared.
        if (mLeftView != null) {
            Drawable d = ContextCompat.getDrawable(this, resId);
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        }
    }

    /**
     * 设置Back按钮
     *
     * @param resId 图片资源
     */
    public void setBackButtonImage(@DrawableRes int resId) {
        Object[] obj = {resId};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "9676a411b9d2946ee18ab18c4b3619b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "9676a411b9d2946ee18ab18c4b3619b0");
            return;
        }
        // Places the icon the same way setLeftViewImage does, and also takes over the left view's
        // click listener, so call order decides which listener stays.
        if (mLeftView != null) {
            Drawable d = ContextCompat.getDrawable(this, resId);
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            mLeftView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] clickArgs = {v};
                    if (PatchProxy.isSupport(clickArgs, this, changeQuickRedirect, false, "d991d0dcf32923f41ac7f0f886b448e0", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(clickArgs, this, changeQuickRedirect, false, "d991d0dcf32923f41ac7f0f886b448e0");
                        return;
                    }
                    // Finishing ends the activity, with no further check.
                    BaseToolbarActivity.this.finish();
                }
            });
        }
    }

    /**
     * 设置ToolBar右侧选项点击事件
     *
     * @param l 点击事件监听
     */
    public void setRightClickListener(View.OnClickListener l) {
        Object[] obj = {l};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "5bf8f2e5fef827c8de284f9ee6520999", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "5bf8f2e5fef827c8de284f9ee6520999");
            return;
        }
        // Null once setToolbarView has replaced the toolbar content, or when the toolbar was never
        // shown.
        if (mRightView != null)
            mRightView.setOnClickListener(l);
    }

    /**
     * 设置ToolBar右侧选项文字
     *
     * @param res 文字资源
     */
    public void setRightViewText(@StringRes int res) {
        Object[] obj = {res};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "d29a9b446bad366093c2da93eb8e3f27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "d29a9b446bad366093c2da93eb8e3f27");
            return;
        }
        if (mRightView != null)
            mRightView.setText(getString(res));
    }

    /**
     * 设置ToolBar右侧选项文字颜色
     *
     * @param color 颜色资源
     */
    public void setRightViewTextColor(@ColorRes int color) {
        Object[] obj = {color};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "c431b613f8f79912d409606bb6bcf295", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "c431b613f8f79912d409606bb6bcf295");
            return;
        }
        if (mRightView != null)
            mRightView.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置ToolBar右侧选项文字大小
     *
     * @param sp sp大小
     */
    public void setRightViewTextSize(int sp) {
        Object[] obj = {sp};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "818946019513090018aa468ed7bf92c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "818946019513090018aa468ed7bf92c0");
            return;
        }
        if (mRightView != null)
            mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * 设置ToolBar右侧选项图标
     *
     * @param resId 图片资源
     */
    public void setRightViewImage(@DrawableRes int resId) {
        Object[] obj = {resId};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "b52a85d7c911d08ae9195fc1eb0b2fe6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "b52a85d7c911d08ae9195fc1eb0b2fe6");
            return;
        }
        if (mRightView != null) {
            Drawable d = ContextCompat.getDrawable(this, resId);
            // The icon goes to the right side of the text, and the other three compound drawables
            // are cleared.
            mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        }
    }

    /**
     * 设置状态栏背景颜色
     */
    public void setStatusBarTintResource(int color) {
        Object[] obj = {color};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "6b43111489283c97f216e63f8f5cac76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "6b43111489283c97f216e63f8f5cac76");
            return;
        }
        // Unlike the toolbar setters there is no null check, so this must follow initContentView.
        // It also works when the toolbar is hidden.
        mTintManager.setStatusBarTintResource(color);
    }

    /**
     * 设置状态栏背景透明度
     */
    public void setStatusBarTintAlpha(float value) {
        Object[] obj = {value};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "0ff5433283a4a0d77e8316599cf46a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "0ff5433283a4a0d77e8316599cf46a4b");
            return;
        }
        // The value is handed to the tint manager as given, with no range check here.
        mTintManager.setStatusBarAlpha(value);
    }

    /**
     * 设置toolbar分割线颜色
     *
     * @param color 颜色资源
     */
    public void setToolbarDividerColor(@ColorRes int color) {
        Object[] obj = {color};
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "d0bcf5fe051cd0e77e37d2ccbf134309", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "d0bcf5fe051cd0e77e37d2ccbf134309");
            return;
        }
        // The null check is on mToolbar, but mDivider is looked up in the same branch of
        // initContentView, so both are set or both are null.
        if (mToolbar == null) return;
        mDivider.setBackgroundColor(ContextCompat.getColor(BaseToolbarActivity.this, color));
        mDivider.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏toolbar分割线
     */
    public void hideToolbarDivider() {
        Object[] obj = new Object[0];
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "0df8e524113e074558f0f26a203cfa7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "0df8e524113e074558f0f26a203cfa7b");
            return;
        }
        // Hiding lasts only until the next setToolbarDividerColor call, which makes the divider
        // visible again.
        if (mDivider == null) return;
        mDivider.setVisibility(View.GONE);
    }

    /**
     * Override hook for styling: the default returns null, which leaves mUIParams null and skips
     * initToolbarParams. It is called once from initContentView, and a Builder returned here is
     * built there.
     */
    public ToolbarParams.Builder builder() {
        return null;
    }
}
