/*
 * A password text field that shows a row of tappable icons on its right: a clear button while
 * there is text, and an eye icon that switches between hidden and visible password input. Whenever
 * the text, focus, enabled-dependent flags or the shown-text state change, getIcons rebuilds the
 * shared icons list, and computeIconSizes and computeIconListeners derive arrays in the same order
 * before all three go to setRightDrawables. The click listeners bound to the icons pass to the
 * caller's listeners when those are set, and otherwise clear the text or toggle showText
 * themselves.
 */
package com.meituan.epassport.widgets.edittext;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.epassport.R;

import java.util.ArrayList;

public class PasswordInputEditText extends MultipleDrawableEditText {
    // 大小
    private int clearIconWidth;
    private int clearIconHeight;

    private int shownIconWidth;
    private int shownIconHeight;

    // 清除按钮
    private Drawable clearIcon;

    // 切换明文显示按钮
    private Drawable closeEyeIcon;
    // 切换明文显示按钮
    protected Drawable openEyeIcon;


    /**
     * Internal listeners bound to the icons themselves; computeIconListeners pairs them by
     * identity with clearIcon or the eye drawables.
     */
    private OnClickListener clearListener;
    private OnClickListener eyeListener;

    /**
     * Optional caller overrides: when set, tapping the icon calls these instead of the built-in
     * clear or toggle behaviour.
     */
    private OnClickListener clearClickListener;
    private OnClickListener shownIconClickListener;

    /**
     * Reused across calls; getIcons clears and refills it, and onFocusChanged then edits it
     * directly, so it always holds the most recent icon set.
     */
    private ArrayList<Drawable> icons;

    private boolean showClearIcon;

    private boolean showEyeIcon;

    /**
     * True means the password is shown in plain text and the open-eye icon is used.
     */
    protected boolean showText;

    /**
     * Runs after the constructor has set default sizes and flags, so a null attrs leaves those
     * defaults in place and showText false.
     */
    private void initAttributes(AttributeSet attrs) {
        if (null != attrs) {
            // 第1步：获取资源文件中定义的属性
            TypedArray typedAry = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordInputEditText);
            // 第2步：获取各个定义的属性
            clearIconWidth = typedAry.getDimensionPixelSize(R.styleable.PasswordInputEditText_piet_iconClearWidth, WRAP_CONTENT);
            clearIconHeight = typedAry.getDimensionPixelSize(R.styleable.PasswordInputEditText_piet_iconClearHeight, WRAP_CONTENT);

            shownIconWidth = typedAry.getDimensionPixelSize(R.styleable.PasswordInputEditText_piet_iconShownWidth, WRAP_CONTENT);
            shownIconHeight = typedAry.getDimensionPixelSize(R.styleable.PasswordInputEditText_piet_iconShownHeight, WRAP_CONTENT);

            showText = typedAry.getBoolean(R.styleable.PasswordInputEditText_piet_isShownText, false);

            typedAry.recycle();  //回收
        }

        // All three drawables are loaded even without attrs, because getIcons and the size and
        // listener lookups compare against these exact instances.
        clearIcon = getContext().getResources().getDrawable(R.drawable.epassport_selector_clear_text);
        closeEyeIcon = getContext().getResources().getDrawable(R.drawable.epassport_pretty_close_eye_icon);
        openEyeIcon = getContext().getResources().getDrawable(R.drawable.epassport_pretty_open_eye_icon);

        Drawable[] drawables = getIcons();

        clearListener = new ClearTextListener();
        eyeListener = new EyeToggleListener();

        // The three arrays must stay index-aligned: entry i of sizes and listeners belongs to
        // drawable i.
        setRightDrawables(drawables, computeIconSizes(drawables), computeIconListeners(drawables));

        // Forced so that the password input type is applied even if the view starts disabled.
        updateInputType(showText, true);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilding after every edit makes the clear icon appear on the first typed
                // character and vanish once the text is empty.
                Drawable[] drawables = getIcons();
                setRightDrawables(drawables, computeIconSizes(drawables), computeIconListeners(drawables));
            }
        });
    }

    public PasswordInputEditText(Context context) {
        super(context);
        // The defaults are assigned before initAttributes, which reads attributes over them.
        clearIconWidth = WRAP_CONTENT;  //默认值
        clearIconHeight = WRAP_CONTENT;  //默认值
        shownIconWidth = WRAP_CONTENT;  //默认值
        shownIconHeight = WRAP_CONTENT;  //默认值

        showClearIcon = true;
        showEyeIcon = true;
        initAttributes(null);
    }

    public PasswordInputEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clearIconWidth = WRAP_CONTENT;  //默认值
        clearIconHeight = WRAP_CONTENT;  //默认值
        shownIconWidth = WRAP_CONTENT;  //默认值
        shownIconHeight = WRAP_CONTENT;  //默认值

        showClearIcon = true;
        showEyeIcon = true;
        initAttributes(attrs);
    }

    public PasswordInputEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIconWidth = WRAP_CONTENT;  //默认值
        clearIconHeight = WRAP_CONTENT;  //默认值
        shownIconWidth = WRAP_CONTENT;  //默认值
        shownIconHeight = WRAP_CONTENT;  //默认值

        showClearIcon = true;
        showEyeIcon = true;
        initAttributes(attrs);
    }

    public void setOnClearIconClickListener(OnClickListener clickListener) {
        this.clearClickListener = clickListener;
    }

    public void setOnShownIconClickListener(OnClickListener shownClickListener) {
        this.shownIconClickListener = shownClickListener;
    }

    /**
     * When the view is disabled and forceRefresh is false, nothing changes, so the eye toggle
     * cannot alter a disabled field's input type.
     */
    public final void updateInputType(boolean show, boolean forceRefresh) {
        if (!isEnabled() && !forceRefresh) {
            //禁用状态并且不是强制刷新才return
            return;
        }
        // TYPE_CLASS_TEXT is combined with the variation because a variation alone is not a
        // complete input type.
        if (show) {
            setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        //切换样式后手动把光标移到末尾
        Editable editable = getText();
        if (!TextUtils.isEmpty(editable)) {
            Selection.setSelection(editable, editable.length());
        }
    }

    /**
     * 获取当前的icon资源
     *
     * @return Drawable数组
     */
    private Drawable[] getIcons() {
        if (null == icons) {
            icons = new ArrayList<>();
        }
        icons.clear();

        // A disabled field shows no icons at all; the early return yields an empty array.
        if (!isEnabled()) {
            return icons.toArray(new Drawable[]{});
        }

        // Order matters: the clear icon, when present, always comes before the eye. Example:
        // enabled, text "ab", both flags true, showText false gives [clearIcon, closeEyeIcon].
        if (!TextUtils.isEmpty(getText().toString()) && showClearIcon) {
            icons.add(clearIcon);
        }

        if (showEyeIcon) {
            if (showText) {
                icons.add(openEyeIcon);
            } else {
                icons.add(closeEyeIcon);
            }
        }

        Drawable[] drawables = new Drawable[icons.size()];

        return icons.toArray(drawables);
    }

    /**
     * Returns one {width, height} pair per drawable, or null for a null or empty array.
     */
    private int[][] computeIconSizes(Drawable[] icons) {
        if (null != icons && icons.length > 0) {
            int[][] ret = new int[icons.length][];
            for (int i = 0; i < icons.length; i++) {
                Drawable icon = icons[i];
                ret[i] = new int[2];
                // Matching is by reference, so only the drawables loaded in initAttributes get the
                // configured sizes.
                if (icon == clearIcon) {
                    ret[i][0] = clearIconWidth;
                    ret[i][1] = clearIconHeight;
                } else if (icon == closeEyeIcon || icon == openEyeIcon) {
                    ret[i][0] = shownIconWidth;
                    ret[i][1] = shownIconHeight;
                } else {
                    // Any other drawable falls back to its intrinsic size.
                    ret[i][0] = icon.getIntrinsicWidth();
                    ret[i][1] = icon.getIntrinsicHeight();
                }
            }
            return ret;
        }
        return null;
    }

    /**
     * Builds listeners parallel to the drawables; an entry with no matching drawable gets null.
     * Returns null for empty input.
     */
    private OnClickListener[] computeIconListeners(Drawable[] icons) {
        if (null != icons && icons.length > 0) {
            OnClickListener[] ret = new OnClickListener[icons.length];
            for (int i = 0; i < icons.length; i++) {
                if (icons[i] == clearIcon) {
                    ret[i] = clearListener;
                } else if (icons[i] == closeEyeIcon || icons[i] == openEyeIcon) {
                    ret[i] = eyeListener;
                } else {
                    ret[i] = null;
                }
            }
            return ret;
        }
        return null;
    }

    public final boolean isShowClearIcon() {
        return showClearIcon;
    }

    /**
     * Icons are rebuilt only when the flag actually changes.
     */
    public void setShowClearIcon(boolean showClearIcon) {
        if (this.showClearIcon != showClearIcon) {
            this.showClearIcon = showClearIcon;
            Drawable[] drawables = getIcons();
            setRightDrawables(drawables, computeIconSizes(drawables), computeIconListeners(drawables));
        }
    }

    public final boolean isShowEyeIcon() {
        return showEyeIcon;
    }

    public void setShowEyeIcon(boolean showEyeIcon) {
        if (this.showEyeIcon != showEyeIcon) {
            this.showEyeIcon = showEyeIcon;
            Drawable[] drawables = getIcons();
            setRightDrawables(drawables, computeIconSizes(drawables), computeIconListeners(drawables));
        }
    }

    /**
     * Public entry to re-sync the icons with the current text, enabled state and flags.
     */
    public final void refreshIcons() {
        Drawable[] drawables = getIcons();
        setRightDrawables(drawables, computeIconSizes(drawables), computeIconListeners(drawables));
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // getIcons refills the shared icons list, which the check below relies on.
        Drawable[] drawables = getIcons();
        // 失去焦点时不显示清除按钮
        if (!focused && icons.contains(clearIcon)) {
            // Removing from the list and re-exporting keeps the eye icon while hiding the clear
            // icon on an unfocused field. Example: [clear, closedEye] becomes [closedEye].
            icons.remove(clearIcon);
            drawables = icons.toArray(new Drawable[icons.size()]);
        }
        setRightDrawables(drawables, computeIconSizes(drawables), computeIconListeners(drawables));
    }

    /**
     * Inner class so it can reach the outer view's state and its setText.
     */
    final class ClearTextListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (!isEnabled()) {
                return;
            }
            // A caller listener replaces the default clear entirely; setText("") is used only when
            // none is set.
            if (null != clearClickListener) {
                clearClickListener.onClick(v);
            } else {
                setText("");
            }
        }
    }

    final class EyeToggleListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The caller's listener runs only while the view is enabled; otherwise control falls
            // to the built-in toggle below.
            if (null != shownIconClickListener && isEnabled()) {
                shownIconClickListener.onClick(v);
            } else {
                // Flips the state, reapplies the input type without forcing, then rebuilds icons
                // so the open or closed eye matches showText.
                showText = !showText;
                updateInputType(showText, false);
                refreshIcons();
            }
        }
    }
}
