/*
 * Builds Android state-dependent drawables and text colors, so a view's look follows its pressed,
 * focused, enabled or selected state. Each method first asks PatchProxy, using patchRedirect,
 * whether the call should be redirected; if so, it returns the dispatched result instead of
 * running its own body.
 */
package com.meituan.epassport.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 这里将一些select方法收集
 */
public final class SelectorUtils {
    /**
     * Shared by every PatchProxy check in this class, including both static methods.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * A resource id of -1 means "no drawable for this state", so the state is registered with
     * null. StateListDrawable uses the first added state set that matches the view, so more
     * specific sets must come before looser ones. For example, a pressed, enabled view matches the
     * first entry and shows drawablePressed. If the enabled-only entry came first, the pressed
     * drawable would never show.
     */
    public static StateListDrawable createStateDrawable(Context context, int idNormal, int idPressed, int idOnFocus, int idCannotClick) {
        if (PatchProxy.isSupport(new Object[]{context, idNormal, idPressed, idOnFocus, idCannotClick}, null, patchRedirect, true, "ce722c4559e0b8264914c67c14b60cdf", 4611686018427387904L)) {
            return (StateListDrawable) PatchProxy.accessDispatch(new Object[]{context, idNormal, idPressed, idOnFocus, idCannotClick}, null, patchRedirect, true, "ce722c4559e0b8264914c67c14b60cdf");
        }

        StateListDrawable sd = new StateListDrawable();

        Drawable drawableNormal = null;
        Drawable drawablePressed = null;
        Drawable drawableOnFocus = null;
        Drawable drawableCannotClick = null;

        if (idNormal != -1)
            drawableNormal = context.getResources().getDrawable(idNormal);
        if (idPressed != -1)
            drawablePressed = context.getResources().getDrawable(idPressed);
        if (idOnFocus != -1)
            drawableOnFocus = context.getResources().getDrawable(idOnFocus);
        if (idCannotClick != -1)
            drawableCannotClick = context.getResources().getDrawable(idCannotClick);


        // id 为 -1 时对应的 drawable 为 null
        sd.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, drawablePressed);//press
        // An enabled, focused view gets the focus drawable here, because this entry comes before
        // the enabled-only one below.
        sd.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, drawableOnFocus);
        sd.addState(new int[]{android.R.attr.state_enabled}, drawableNormal);//normal
        sd.addState(new int[]{android.R.attr.state_focused}, drawableOnFocus);//focus
        // Reached only by views that are not enabled, since every enabled state matched an earlier
        // entry.
        sd.addState(new int[]{android.R.attr.state_window_focused}, drawableCannotClick);//unable
        // An empty state set matches any state, so this is the fallback and must stay last.
        sd.addState(new int[]{}, drawableNormal);// default

        return sd;
    }

    /**
     * 分别定义不同状态下TextView的文字颜色
     */
    public static ColorStateList createColorStateList(int colorNormal, int colorPressed, int colorFocused) {
        if (PatchProxy.isSupport(new Object[]{colorNormal, colorPressed, colorFocused}, null, patchRedirect, true, "e9023ccf1b23ff1d5e29ea9cc1bf703f", 4611686018427387904L)) {
            return (ColorStateList) PatchProxy.accessDispatch(new Object[]{colorNormal, colorPressed, colorFocused}, null, patchRedirect, true, "e9023ccf1b23ff1d5e29ea9cc1bf703f");
        }
        // The colors are matched to the states array by index. For example, a view that is
        // selected but not activated skips states[0], matches states[1] and gets colorFocused. A
        // view with neither state falls to states[2] and gets colorNormal.
        int[] colors = new int[]{colorPressed, colorFocused, colorNormal};
        //定义元素状态
        int[][] states = new int[3][];
        //当按钮被激活且选中时的状态
        states[0] = new int[]{android.R.attr.state_activated, android.R.attr.state_selected};
        //当按钮被选中时的状态
        states[1] = new int[]{android.R.attr.state_selected};
        //当什么都没有出现时，默认的状态
        states[2] = new int[]{};
        //定义状态列表，其中3个状态，状态列表中不同状态对应的颜色值。
        //ColorStateList归纳起来就具有状态切换的功能
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }
}
