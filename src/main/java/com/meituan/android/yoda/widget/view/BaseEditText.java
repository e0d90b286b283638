/*
 * A text input view for verification screens that takes its look from UiConfigManager and reports
 * focus events through EventRecorder. Construction wraps the context in the configured theme and
 * may swap in the default background. It also works out a cursor color, which is stored but only
 * applied in onAttachedToWindow, together with a focus listener. The class serves as an
 * EventRecorder.PageInfoBuilder by forwarding every getter and setter to one DefaultParams object
 * it owns. Each method first asks PatchProxy.isSupport whether a replacement is registered under
 * its key in quickRedirect; if so, accessDispatch runs instead and the normal body is skipped.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.util.StyledAttributes;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements PageInfoBuilder by delegating every call to pageInfo rather than keeping page fields
 * of its own.
 */
public class BaseEditText extends AppCompatEditText implements EventRecorder.PageInfoBuilder {
    /**
     * Static and shared by every instance. Each method passes it to PatchProxy along with a
     * per-method key. Methods that share a key, such as the inlined constructor steps and their
     * private twins, are intercepted together.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Backing store for all PageInfoBuilder calls. It is assigned in the three-argument
     * constructor, which the other two constructors reach through this(...).
     */
    private EventRecorder.DefaultParams pageInfo;
    /**
     * The resolved cursor color, where -1 means none was found. Because -1 is also 0xFFFFFFFF, a
     * resolved color of opaque white cannot be told apart from unset and is not applied on attach.
     */
    private int cursorColor;

    public BaseEditText(Context context, AttributeSet attributeSet, int i) {
        // The theme resource from UiConfigManager is wrapped around the caller's context before
        // the superclass reads attributes. The view therefore inflates against that theme rather
        // than the host activity's theme.
        super(new ContextThemeWrapper(context, UiConfigManager.getThemeConfig().getThemeRes()), attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If a replacement is registered for the constructor, it runs and the body below does not.
        // That skipped body includes the creation of pageInfo and the -1 sentinel.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "788a580af3ff4ecb1a369aab1271956f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "788a580af3ff4ecb1a369aab1271956f");
            return;
        }
        // pageInfo and the -1 sentinel are set first. The background and cursor steps that follow
        // are the same steps as initView, inlined here with the same dispatch keys.
        this.pageInfo = new EventRecorder.DefaultParams();
        this.cursorColor = -1;
        Object[] objArr2 = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "33ac2677a02abe4207bd7f292c7ecec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "33ac2677a02abe4207bd7f292c7ecec3");
            return;
        }
        // Same logic as updateBackground: the default drawable is applied only when
        // needsDefaultBackground accepts these arguments and the theme config reports no custom
        // background. A theme with a custom background keeps it.
        if (com.meituan.android.yoda.util.YodaUtils.needsDefaultBackground(context, attributeSet)) {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
            // A patch here replaces only the background step. Unlike the neighboring checks it
            // does not return, so cursor color resolution still runs afterwards.
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "42097e6bd6ccbb322c0594be42cdf871", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "42097e6bd6ccbb322c0594be42cdf871");
            } else if (!UiConfigManager.getThemeConfig().hasCustomBackground()) {
                setBackgroundResource(R.drawable.yoda_edittext_background);
            }
        }
        Object[] objArr4 = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect4 = quickRedirect;
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "d1cfc6627adef41d92d3da7d3adc6a3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "d1cfc6627adef41d92d3da7d3adc6a3c");
            return;
        }
        // The theme configuration is consulted first, and the styled attribute is read only when
        // it reports -1. Example: the theme config returns -1 and the layout sets no
        // yodaCursorColor, so the value comes from R.color.yoda_default_cursor_color.
        this.cursorColor = UiConfigManager.getThemeConfig().getCursorColor();
        if (this.cursorColor == -1) {
            // The lookup uses the caller's unwrapped context, defStyleAttr i and
            // R.style.YodaBase_TextInputView as the default style. The StyledAttributes handle is
            // recycled right after its single read.
            StyledAttributes a = StyledAttributes.obtain(context, attributeSet, R.styleable.YodaBase, i, R.style.YodaBase_TextInputView);
            this.cursorColor = a.getColor(R.styleable.YodaBase_yodaCursorColor, com.meituan.android.yoda.util.YodaUtils.getColor(R.color.yoda_default_cursor_color));
            a.recycle();
        }
    }

    /**
     * Delegates with null attrs, so needsDefaultBackground and the styled cursor lookup see no
     * layout attributes. The dispatch check after this(...) runs only once the whole constructor
     * chain has finished.
     */
    public BaseEditText(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d73cdde849a5da20b65f4b986835ed32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d73cdde849a5da20b65f4b986835ed32");
        }
    }

    /**
     * Passes defStyleAttr 0 down to the three-argument constructor, and from there to the styled
     * cursor lookup.
     */
    public BaseEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f5255f01a9a6ae9c7db452d6a369a68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f5255f01a9a6ae9c7db452d6a369a68");
        }
    }

    /**
     * Runs the background step and then the cursor color step, the same order the three-argument
     * constructor performs inline. It shares their dispatch keys, so a patch registered for one
     * path applies to both.
     */
    private void initView(Context context, AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33ac2677a02abe4207bd7f292c7ecec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33ac2677a02abe4207bd7f292c7ecec3");
            return;
        }
        if (com.meituan.android.yoda.util.YodaUtils.needsDefaultBackground(context, attributeSet)) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "42097e6bd6ccbb322c0594be42cdf871", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "42097e6bd6ccbb322c0594be42cdf871");
            } else if (!UiConfigManager.getThemeConfig().hasCustomBackground()) {
                setBackgroundResource(R.drawable.yoda_edittext_background);
            }
        }
        Object[] objArr3 = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "d1cfc6627adef41d92d3da7d3adc6a3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "d1cfc6627adef41d92d3da7d3adc6a3c");
            return;
        }
        this.cursorColor = UiConfigManager.getThemeConfig().getCursorColor();
        if (this.cursorColor == -1) {
            StyledAttributes a = StyledAttributes.obtain(context, attributeSet, R.styleable.YodaBase, i, R.style.YodaBase_TextInputView);
            this.cursorColor = a.getColor(R.styleable.YodaBase_yodaCursorColor, com.meituan.android.yoda.util.YodaUtils.getColor(R.color.yoda_default_cursor_color));
            a.recycle();
        }
    }

    /**
     * Background-only step. When the theme config reports a custom background, it leaves the
     * current background untouched.
     */
    private void updateBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42097e6bd6ccbb322c0594be42cdf871", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42097e6bd6ccbb322c0594be42cdf871");
        } else if (!UiConfigManager.getThemeConfig().hasCustomBackground()) {
            setBackgroundResource(R.drawable.yoda_edittext_background);
        }
    }

    /**
     * Standalone cursor step that overwrites cursorColor on each call. Calling it after attach
     * changes only the stored value; the cursor already shown is unchanged until the next
     * onAttachedToWindow applies it.
     */
    private void initCursorColor(Context context, AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1cfc6627adef41d92d3da7d3adc6a3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1cfc6627adef41d92d3da7d3adc6a3c");
            return;
        }
        this.cursorColor = UiConfigManager.getThemeConfig().getCursorColor();
        if (this.cursorColor == -1) {
            StyledAttributes a = StyledAttributes.obtain(context, attributeSet, R.styleable.YodaBase, i, R.style.YodaBase_TextInputView);
            this.cursorColor = a.getColor(R.styleable.YodaBase_yodaCursorColor, com.meituan.android.yoda.util.YodaUtils.getColor(R.color.yoda_default_cursor_color));
            a.recycle();
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52c2ff96cb556ec88aecf67eb37ef1a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52c2ff96cb556ec88aecf67eb37ef1a1");
            return;
        }
        // super runs first so the view is attached before the cursor color is pushed through
        // ActivityUtils2.
        super.onAttachedToWindow();
        int i = this.cursorColor;
        // A value of -1 skips the call and leaves the theme's own cursor in place.
        if (i != -1) {
            ActivityUtils2.setCursorColor(this, i);
        }
        // This runs on every attach and replaces any OnFocusChangeListener set earlier, since a
        // View holds only one. A listener set from outside before attachment does not survive the
        // next attach.
        setOnFocusChangeListener(EditTextFocusListener.create(this));
    }

    /**
     * Records only focus gained. Losing focus (hasFocus false) produces no event.
     */
    private void notifyFocusChange(View view, boolean hasFocus) {
        // hasFocus is boxed as byte 1 or 0 in the dispatch argument array. The static
        // onFocusChange uses the same encoding under the same key.
        Object[] objArr = {view, Byte.valueOf(hasFocus ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f5dabefe172a9b48f3db233b6f956ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f5dabefe172a9b48f3db233b6f956ec");
            return;
        }
        if (hasFocus) {
            EventRecorder.forView(this).recordFocus();
        }
    }

    /**
     * Stores the value in pageInfo and returns pageInfo rather than this. Chained calls therefore
     * continue on the DefaultParams object, not on the view. A null argument is stored as given.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public final EventRecorder.PageInfoBuilder setBid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61755a26c9ed01c6726ec4d98104f645", 4611686018427387904L)) {
            return (EventRecorder.PageInfoBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61755a26c9ed01c6726ec4d98104f645");
        }
        this.pageInfo.bid = str;
        return this.pageInfo;
    }

    /**
     * Reads through DefaultParams.getBid rather than the bid field, so whatever that getter does
     * to the stored value applies here too.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public String getBid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3af2863df066a0f850193e817c5b985e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3af2863df066a0f850193e817c5b985e");
        }
        return this.pageInfo.getBid();
    }

    /**
     * Same pattern as setBid: stores the int in pageInfo and returns pageInfo for further
     * chaining.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public final EventRecorder.PageInfoBuilder setConfirmType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "21e348737a7ad184deaeedc8f5718891", 4611686018427387904L)) {
            return (EventRecorder.PageInfoBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "21e348737a7ad184deaeedc8f5718891");
        }
        this.pageInfo.confirmType = i;
        return this.pageInfo;
    }

    /**
     * Delegates to DefaultParams.getConfirmType; the dispatch path unboxes the patched result as
     * an Integer.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public int getConfirmType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "949e98a3f5ed55eacd5f749e3e6a7fc4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "949e98a3f5ed55eacd5f749e3e6a7fc4")).intValue();
        }
        return this.pageInfo.getConfirmType();
    }

    /**
     * Stores the request code in pageInfo and returns pageInfo, not the view.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public final EventRecorder.PageInfoBuilder setRequestCode(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "243e2ea96cc41b65c7459f7037c2a0e0", 4611686018427387904L)) {
            return (EventRecorder.PageInfoBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "243e2ea96cc41b65c7459f7037c2a0e0");
        }
        this.pageInfo.requestCode = str;
        return this.pageInfo;
    }

    /**
     * Delegates to DefaultParams.getRequestCode instead of reading the field directly.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public String getRequestCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b9fa7445d0c6b28112c41d3d338c713", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b9fa7445d0c6b28112c41d3d338c713");
        }
        return this.pageInfo.getRequestCode();
    }

    /**
     * Unlike the other setters, this one writes no field itself. It delegates fully to
     * DefaultParams.setPageDuration and returns whatever builder that call returns.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public final EventRecorder.PageInfoBuilder setPageDuration(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d65931e54ace082065797020e300295", 4611686018427387904L)) {
            return (EventRecorder.PageInfoBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d65931e54ace082065797020e300295");
        }
        return this.pageInfo.setPageDuration(j);
    }

    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public long getPageDuration() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55fa7e72b9bd16a53e1f2781165c1490", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55fa7e72b9bd16a53e1f2781165c1490")).longValue();
        }
        return this.pageInfo.getPageDuration();
    }

    /**
     * Stores the action in pageInfo and returns pageInfo for chaining.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public final EventRecorder.PageInfoBuilder setAction(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40725eb03b7168a11a2ea4a010811cc5", 4611686018427387904L)) {
            return (EventRecorder.PageInfoBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40725eb03b7168a11a2ea4a010811cc5");
        }
        this.pageInfo.action = str;
        return this.pageInfo;
    }

    /**
     * Delegates to DefaultParams.getAction.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public String getAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ff0ff5db8931c54d18e648e84b3ea7f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ff0ff5db8931c54d18e648e84b3ea7f");
        }
        return this.pageInfo.getAction();
    }

    /**
     * Stores the page cid in pageInfo and returns pageInfo, not the view.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public final EventRecorder.PageInfoBuilder setPageCid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0b745f6d2f7e1a7ea46346c8e01dcba", 4611686018427387904L)) {
            return (EventRecorder.PageInfoBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0b745f6d2f7e1a7ea46346c8e01dcba");
        }
        this.pageInfo.pageCid = str;
        return this.pageInfo;
    }

    /**
     * Delegates to DefaultParams.getPageCid.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public String getPageCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc4cd24883cff655c59807e2412cf2a8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc4cd24883cff655c59807e2412cf2a8");
        }
        return this.pageInfo.getPageCid();
    }

    /**
     * Stores the page info key in pageInfo and returns pageInfo for chaining.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public final EventRecorder.PageInfoBuilder setPageInfoKey(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61103dfb2939d205332f53689b3ce7ce", 4611686018427387904L)) {
            return (EventRecorder.PageInfoBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61103dfb2939d205332f53689b3ce7ce");
        }
        this.pageInfo.pageInfoKey = str;
        return this.pageInfo;
    }

    /**
     * Delegates to DefaultParams.getPageInfoKey.
     */
    @Override // com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder
    public String getPageInfoKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e07db7e1f76a8a2f474fe35e511579f4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e07db7e1f76a8a2f474fe35e511579f4");
        }
        return this.pageInfo.getPageInfoKey();
    }

    /**
     * Static twin of notifyFocusChange that takes the instance explicitly. It uses the same
     * dispatch key with baseEditText as the target, so one patch covers both methods. The event is
     * recorded for baseEditText, not for the view argument.
     */
    public static void onFocusChange(BaseEditText baseEditText, View view, boolean hasFocus) {
        Object[] objArr = {view, Byte.valueOf(hasFocus ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, baseEditText, changeQuickRedirect, false, "0f5dabefe172a9b48f3db233b6f956ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, baseEditText, changeQuickRedirect, false, "0f5dabefe172a9b48f3db233b6f956ec");
            return;
        }
        // Example: focus moving into the field (true) records one focus event for baseEditText.
        // Focus moving out (false) returns without recording anything.
        if (hasFocus) {
            EventRecorder.forView(baseEditText).recordFocus();
        }
    }
}
