/*
 * Adds a clear button on the right side of an edit field, shown while the field is focused,
 * enabled and holds text. Each time the text changes or focus moves, getIcons picks the drawables
 * to show. computeIconSizes and computeIconListeners then build arrays that match it index by
 * index, and all three go to setRightDrawables inherited from MultipleDrawableEditText. Tapping
 * the button either calls a listener set through setOnClearIconClickListener or empties the text,
 * which fires the text watcher and hides the button again.
 */
package com.meituan.epassport.widgets.edittext;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.epassport.R;

import java.util.ArrayList;

/**
 * 带有清除按钮的编辑框
 * <p>
 * 清除按钮可以在获得焦点且有字符输入时，显示清除小图标
 */
public class InputClearEditText extends MultipleDrawableEditText {

    // 大小
    private int iconWidth;
    /**
     * Together with iconWidth, this is the size given to the clear icon; both stay WRAP_CONTENT
     * (-2) unless an XML attribute overrides them.
     */
    private int iconHeight;
    // 清除按钮
    private Drawable clearIcon;
    /**
     * Internal handler attached to the clear icon; it delegates to clearClickListener when that is
     * set.
     */
    private OnClickListener clearListener;
    /**
     * Optional caller-supplied handler that replaces the default text clearing.
     */
    private OnClickListener clearClickListener;

    /**
     * One list reused by every getIcons call, so each call clears it before refilling.
     */
    private ArrayList<Drawable> icons;

    private void initAttributes(AttributeSet attrs) {
        // The one-argument constructor passes null here, keeping the WRAP_CONTENT defaults it has
        // just assigned.
        if (null != attrs) {
            // 第1步：获取资源文件中定义的属性
            TypedArray typedAry = getContext().obtainStyledAttributes(attrs, R.styleable.InputClearEditText);
            // 第2步：获取icet_iconWidth定义的属性
            iconWidth = typedAry.getDimensionPixelSize(R.styleable.InputClearEditText_icet_iconWidth, WRAP_CONTENT);
            // 第3步：获取icet_iconHeight定义的属性
            iconHeight = typedAry.getDimensionPixelSize(R.styleable.InputClearEditText_icet_iconHeight, WRAP_CONTENT);
            typedAry.recycle();  //回收
        }

        clearIcon = getContext().getResources().getDrawable(R.drawable.epassport_selector_clear_text);
        clearListener = new ClearIconListener();
        // First pass, so the icon state matches whatever text the field holds at construction.
        Drawable[] drawables = getIcons();
        setRightDrawables(drawables, computeIconSizes(drawables), computeIconListeners(drawables));

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon set is rebuilt after every edit, so the button appears on the first
                // typed character and disappears when the text becomes empty.
                Drawable[] drawables = getIcons();
                setRightDrawables(drawables, computeIconSizes(drawables), computeIconListeners(drawables));
            }
        });
    }

    public InputClearEditText(Context context) {
        super(context);
        // Defaults are assigned after super() and before initAttributes, so attribute values read
        // there overwrite them.
        iconWidth = WRAP_CONTENT;  //默认值
        iconHeight = WRAP_CONTENT;  //默认值
        initAttributes(null);
    }

    public InputClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iconWidth = WRAP_CONTENT;  //默认值
        iconHeight = WRAP_CONTENT;  //默认值
        initAttributes(attrs);
    }

    public InputClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconWidth = WRAP_CONTENT;  //默认值
        iconHeight = WRAP_CONTENT;  //默认值
        initAttributes(attrs);
    }

    public void setOnClearIconClickListener(OnClickListener clickListener) {
        clearClickListener = clickListener;
    }

    private Drawable[] getIcons() {
        if (null == icons) {
            icons = new ArrayList<>();
        }
        icons.clear();

        // Depends only on text and enabled state, not on focus; onFocusChanged handles focus on
        // its own.
        if (!TextUtils.isEmpty(getText().toString()) && isEnabled()) {
            icons.add(clearIcon);
        }

        // Sized from the list, so the result is an empty array when the clear icon is left out.
        Drawable[] drawables = new Drawable[icons.size()];

        return icons.toArray(drawables);
    }

    private int[][] computeIconSizes(Drawable[] icons) {
        // An empty or null array yields null instead of an empty matrix, and computeIconListeners
        // follows the same rule.
        if (null != icons && icons.length > 0) {
            int[][] ret = new int[icons.length][];
            for (int i = 0; i < icons.length; i++) {
                Drawable icon = icons[i];
                ret[i] = new int[2];
                // Compared by identity, so only the exact drawable loaded in initAttributes gets
                // the configured size, while any other icon falls back to its intrinsic size.
                if (icon == clearIcon) {
                    ret[i][0] = iconWidth;
                    ret[i][1] = iconHeight;
                } else {
                    ret[i][0] = icon.getIntrinsicWidth();
                    ret[i][1] = icon.getIntrinsicHeight();
                }
            }
            return ret;
        }
        return null;
    }

    private OnClickListener[] computeIconListeners(Drawable[] icons) {
        if (null != icons && icons.length > 0) {
            OnClickListener[] ret = new OnClickListener[icons.length];
            for (int i = 0; i < icons.length; i++) {
                if (icons[i] == clearIcon) {
                    ret[i] = clearListener;
                } else {
                    ret[i] = null;
                }
            }
            return ret;
        }
        return null;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus passes an empty array, so the size and listener arrays are both null and no
        // icon is shown.
        Drawable[] drawables = focused
                ? getIcons()
                : new Drawable[]{};
        setRightDrawables(drawables, computeIconSizes(drawables), computeIconListeners(drawables));
    }

    final class ClearIconListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // A caller's listener fully replaces clearing; if it wants the text emptied, it must
            // do so itself.
            if (null != clearClickListener) {
                clearClickListener.onClick(v);
            } else {
                setText("");
            }
        }
    }
}
