/*
 * Builds rounded-rectangle button backgrounds that change color when pressed. createButtonDrawable
 * gets the normal shape from createRoundRectDrawable. On Lollipop and later it wraps that shape in
 * a ripple tinted with the press color. On older systems it stacks a pressed-only state list over
 * the shape.
 */
package com.meituan.qcs.r.module.login.ivi.tools;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonDrawableFactory {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * cornerRadius needs at least four entries, in the order top-left, top-right, bottom-right,
     * bottom-left, and each entry is used for both axes of its corner.
     */
    public static Drawable createButtonDrawable(int normalColor, int pressColor, int[] cornerRadius) {
        if (PatchProxy.isSupport(new Object[]{normalColor, pressColor, cornerRadius}, null, quickRedirect, true, "a78809a114940a6d399006110689f736", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{normalColor, pressColor, cornerRadius}, null, quickRedirect, true, "a78809a114940a6d399006110689f736");
        }
        Drawable normalDrawable = createRoundRectDrawable(normalColor, cornerRadius);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only the mask's opaque area matters, not its white color: it clips the ripple to the
            // same rounded corners as the content.
            Drawable maskDrawable = createRoundRectDrawable(Color.WHITE, cornerRadius);
            return new RippleDrawable(ColorStateList.valueOf(pressColor), normalDrawable, maskDrawable);
        } else {
            // The list has only a pressed state, so it draws nothing when not pressed and the
            // normal layer below shows through.
            StateListDrawable returnDrawable = new StateListDrawable();
            returnDrawable.addState(new int[]{android.R.attr.state_pressed}, createRoundRectDrawable(pressColor, cornerRadius));
            if (normalDrawable == null) {
                return returnDrawable;
            }
            return new LayerDrawable(new Drawable[]{normalDrawable, returnDrawable});
        }
    }

    private static Drawable createRoundRectDrawable(int color, int[] cornerRadius) {
        if (PatchProxy.isSupport(new Object[]{color, cornerRadius}, null, quickRedirect, true, "1c62d89ae40ae127e73dfb97a78be37a", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{color, cornerRadius}, null, quickRedirect, true, "1c62d89ae40ae127e73dfb97a78be37a");
        }
        // Each radius is repeated as an x,y pair; for {8, 8, 0, 0} the top corners round by 8 and
        // the bottom corners stay square.
        float[] outerRadius = new float[]{cornerRadius[0], cornerRadius[0],
                cornerRadius[1], cornerRadius[1],
                cornerRadius[2], cornerRadius[2],
                cornerRadius[3], cornerRadius[3]};
        // With no inset and no inner radii the shape is filled solid, with no hole cut out.
        RectF inset = null;
        float[] innerRadius = null;
        RoundRectShape rr = new RoundRectShape(outerRadius, inset, innerRadius);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
