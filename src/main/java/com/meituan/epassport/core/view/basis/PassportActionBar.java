/*
 * Builds a custom toolbar by inflating a layout with left, title and right text views plus a
 * divider into itself, then styling them from XML attributes. Each constructor runs initViews,
 * which finds the child views and passes the attributes to applyAttributes. Callers then adjust
 * the bar through setters that return the bar, so calls can be chained. The rightVisible flag, set
 * only from XML, decides whether the right-side setters do anything. Every method first asks
 * PatchProxy.isSupport and, when it returns true, hands the call to PatchProxy.accessDispatch
 * instead of running its own body.
 */
package com.meituan.epassport.core.view.basis;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PassportActionBar extends Toolbar {
    protected TextView leftText;
    private TextView titleText;
    private TextView rightText;
    private View dividerLine;
    /**
     * Set only from the bar_right_visible attribute and false when the bar is built without
     * attributes. The right-side setters return unchanged while it is false, so right text, colour
     * and click listener can be changed only on bars declared in XML with that attribute true.
     */
    protected boolean rightVisible;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PassportActionBar(Context context) {
        super(context);
        // When PatchProxy reports a redirect for this constructor, accessDispatch runs in its
        // place and initViews is skipped, leaving all child view fields null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9f798d23713ab55d22add080903cca90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9f798d23713ab55d22add080903cca90");
        } else {
            // With no attributes, applyAttributes does nothing, so colours, title and divider keep
            // the layout's defaults and rightVisible stays false.
            initViews(context, null);
        }
    }

    public PassportActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f4a3c98260d82dd36df1839a72b5c15e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f4a3c98260d82dd36df1839a72b5c15e");
        } else {
            initViews(context, attrs);
        }
    }

    public PassportActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d3756e8b97588acebe91f19785d6c513", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d3756e8b97588acebe91f19785d6c513");
        } else {
            initViews(context, attrs);
        }
    }

    private void initViews(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "594092b38e07419c9b2f19d5ba307eab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "594092b38e07419c9b2f19d5ba307eab");
            return;
        }
        // Inflating with this bar as root attaches the layout's children to the bar and returns
        // the bar itself, so the cast holds and the lookups below search the newly added children.
        // All four views must be found before applyAttributes, which writes to each of them.
        Toolbar toolbarView = (Toolbar) inflate(getContext(), R.layout.epassport_v2_toolbar, this);
        this.leftText = (TextView) toolbarView.findViewById(R.id.toolbar_left);
        this.titleText = (TextView) toolbarView.findViewById(R.id.toolbar_title);
        this.rightText = (TextView) toolbarView.findViewById(R.id.toolbar_right);
        this.dividerLine = toolbarView.findViewById(R.id.toolbar_divider_line);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0069a16f10b681acfc5b69cfb5c5da7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0069a16f10b681acfc5b69cfb5c5da7e");
        } else if (attrs != null) {
            // Reads only the PassportActionBar styleable set; the TypedArray is recycled after the
            // last read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PassportActionBar);
            String title = a.getString(R.styleable.PassportActionBar_bar_title_text);
            String rightTitle = a.getString(R.styleable.PassportActionBar_bar_right_text);
            // Missing size attributes fall back to 15. setTextSize(float) on the title and the
            // explicit COMPLEX_UNIT_SP call on the right text both treat the value as sp, so a
            // value of 18 gives 18sp on either view.
            float titleFontSize = a.getFloat(R.styleable.PassportActionBar_bar_title_size, 15.0f);
            float rightFontSize = a.getFloat(R.styleable.PassportActionBar_bar_right_size, 15.0f);
            // Defaults to false, which keeps the right-side setters inactive unless the XML turns
            // this on.
            this.rightVisible = a.getBoolean(R.styleable.PassportActionBar_bar_right_visible, false);
            boolean isDividerLineVisible = a.getBoolean(R.styleable.PassportActionBar_bar_divider_line_visible, true);
            // The same colour resource goes to all three texts and overrides any colour set in the
            // layout; setTitleTextColorRes and setRightTextColor can change it later.
            this.leftText.setTextColor(ContextCompat.getColor(getContext(), R.color.epassport_login_tab_normal));
            // A missing title or right-text attribute yields null, which the TextView shows as
            // empty text.
            this.titleText.setText(title);
            this.titleText.setTextSize(titleFontSize);
            this.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.epassport_login_tab_normal));
            this.rightText.setText(rightTitle);
            this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightFontSize);
            this.rightText.setTextColor(ContextCompat.getColor(getContext(), R.color.epassport_login_tab_normal));
            // GONE also frees the line's layout space. The divider shows unless the attribute turns
            // it off.
            this.dividerLine.setVisibility(isDividerLineVisible ? View.VISIBLE : View.GONE);
            a.recycle();
        }
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through ContextCompat.
     * Returns the bar typed as Toolbar, so chaining a further method of this class needs a cast.
     */
    public final Toolbar setBarBackgroundColor(@ColorRes int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "40d3a3bf9f05ee42c533b8765ee84e81", 4611686018427387904L)) {
            return (Toolbar) PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "40d3a3bf9f05ee42c533b8765ee84e81");
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public final Toolbar setLeftIcon(@DrawableRes int leftRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(leftRes)}, this, changeQuickRedirect, false, "62dc778297c7fae956ff3f939097b8df", 4611686018427387904L)) {
            return (Toolbar) PatchProxy.accessDispatch(new Object[]{new Integer(leftRes)}, this, changeQuickRedirect, false, "62dc778297c7fae956ff3f939097b8df");
        }
        // The drawable goes to the left of the left text at its intrinsic size; passing null for
        // the other three sides clears any top, right or bottom drawable on that view.
        this.leftText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), leftRes), null, null, null);
        return this;
    }

    public final Toolbar setLeftTextRes(@StringRes int textRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(textRes)}, this, changeQuickRedirect, false, "458379123d613fd1ed220382d2b1d29a", 4611686018427387904L)) {
            return (Toolbar) PatchProxy.accessDispatch(new Object[]{new Integer(textRes)}, this, changeQuickRedirect, false, "458379123d613fd1ed220382d2b1d29a");
        }
        this.leftText.setText(textRes);
        return this;
    }

    public final Toolbar setRightTextColor(@ColorRes int textColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(textColor)}, this, changeQuickRedirect, false, "ef56d77815872deadf0efdb485a91316", 4611686018427387904L)) {
            return (Toolbar) PatchProxy.accessDispatch(new Object[]{new Integer(textColor)}, this, changeQuickRedirect, false, "ef56d77815872deadf0efdb485a91316");
        }
        // Without bar_right_visible set true, this returns at once and the colour from
        // applyAttributes stays.
        if (!this.rightVisible) {
            return this;
        }
        this.rightText.setTextColor(getContext().getResources().getColor(textColor));
        return this;
    }

    public final Toolbar setRightTextRes(@StringRes int textRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(textRes)}, this, changeQuickRedirect, false, "d5b9077c175ef8648838d6db3c2220e2", 4611686018427387904L)) {
            return (Toolbar) PatchProxy.accessDispatch(new Object[]{new Integer(textRes)}, this, changeQuickRedirect, false, "d5b9077c175ef8648838d6db3c2220e2");
        }
        // Same gate as the other right-side setters: the right text is left unchanged unless
        // rightVisible was set from XML.
        if (!this.rightVisible) {
            return this;
        }
        this.rightText.setText(textRes);
        return this;
    }

    public final Toolbar setTitleTextColorRes(@ColorRes int textColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(textColor)}, this, changeQuickRedirect, false, "535af7dddcc26df3da90646d4d56f0d5", 4611686018427387904L)) {
            return (Toolbar) PatchProxy.accessDispatch(new Object[]{new Integer(textColor)}, this, changeQuickRedirect, false, "535af7dddcc26df3da90646d4d56f0d5");
        }
        // Ids 0 and -1 count as no colour given, so passing either keeps the current title colour
        // instead of looking up a resource.
        if (textColor == -1 || textColor == 0) {
            return this;
        }
        this.titleText.setTextColor(getContext().getResources().getColor(textColor));
        return this;
    }

    public final Toolbar setLeftClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "a7168e0f9e2ba5f6af3dbff7d0e21bf2", 4611686018427387904L)) {
            return (Toolbar) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "a7168e0f9e2ba5f6af3dbff7d0e21bf2");
        }
        // leftText is null only if initViews was skipped or the layout has no toolbar_left view;
        // the check turns the call into a no-op in that case.
        if (this.leftText != null) {
            this.leftText.setOnClickListener(listener);
        }
        return this;
    }

    public final Toolbar setRightClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "dddea2d257997b260c9302adbd1babc4", 4611686018427387904L)) {
            return (Toolbar) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "dddea2d257997b260c9302adbd1babc4");
        }
        // Both the rightVisible gate and the null check must pass before the listener is attached.
        if (!this.rightVisible) {
            return this;
        }
        if (this.rightText != null) {
            this.rightText.setOnClickListener(listener);
        }
        return this;
    }
}
