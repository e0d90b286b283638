/*
 * Extends a CheckBox with a larger tap area and two scale animations. Each layout that changes the
 * view's bounds installs a TouchDelegate on the parent, using rectangles padded by the slop
 * fields. toggle() runs a keyframe bounce only when the box ends up checked. showWithAnimation()
 * chains two view scale animations through an end listener. In every method, when PatchProxy
 * reports support, the call is dispatched through it and the local body is skipped.
 */
package com.sankuai.xm.integration.mediapicker.picchooser.utils;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SmoothCheckbox extends CheckBox {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Pixels added on the left and on the right of the layout bounds when the touch rectangle is
     * built.
     */
    private int horizontalTouchSlop;
    /**
     * The four last* fields hold the bounds used for the current touch delegate. They start at -1,
     * so the first real layout installs one.
     */
    private int lastBottom;
    private int lastLeft;
    private int lastRight;
    private int lastTop;
    /**
     * Pixels added above and below the layout bounds.
     */
    private int verticalTouchSlop;

    public SmoothCheckbox(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "fedf4a443e1e2e91578339e04576b0b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fedf4a443e1e2e91578339e04576b0b5");
        } else {
            // All three constructors set the same defaults: 20 px horizontal slop and 6 px
            // vertical slop.
            this.lastLeft = -1;
            this.lastTop = -1;
            this.lastRight = -1;
            this.lastBottom = -1;
            this.verticalTouchSlop = 6;
            this.horizontalTouchSlop = 20;
        }
    }

    public SmoothCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "54e2b4c6007568ce1a2143130d780a6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "54e2b4c6007568ce1a2143130d780a6e");
        } else {
            this.lastLeft = -1;
            this.lastTop = -1;
            this.lastRight = -1;
            this.lastBottom = -1;
            this.verticalTouchSlop = 6;
            this.horizontalTouchSlop = 20;
        }
    }

    public SmoothCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] args = new Object[]{context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "4dfa08e376f6dd9d33315607afb26e65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4dfa08e376f6dd9d33315607afb26e65");
        } else {
            this.lastLeft = -1;
            this.lastTop = -1;
            this.lastRight = -1;
            this.lastBottom = -1;
            this.verticalTouchSlop = 6;
            this.horizontalTouchSlop = 20;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        Object[] args = new Object[]{Byte.valueOf((byte)(checked?1:0))};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "d1e25f196d8631c70929a1026ff935a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d1e25f196d8631c70929a1026ff935a0");
        } else {
            // Only sets the state, with no animation; the bounce is started from toggle().
            super.setChecked(checked);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] args = new Object[]{Byte.valueOf((byte)(changed?1:0)), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "4f1f9731c57b109320b0e3e2059e2ce3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4f1f9731c57b109320b0e3e2059e2ce3");
        } else {
            super.onLayout(changed, left, top, right, bottom);
            // Rebuilds the delegate only when the bounds actually moved, so repeated layout passes
            // with equal bounds reuse the existing one.
            if(left != this.lastLeft || top != this.lastTop || right != this.lastRight || bottom != this.lastBottom) {
                this.lastLeft = left;
                this.lastTop = top;
                this.lastRight = right;
                this.lastBottom = bottom;
                // Enlarge the touch area of the checkbox within its parent
                ((View)this.getParent()).setTouchDelegate(new TouchDelegate(new Rect(left - this.horizontalTouchSlop, top - this.verticalTouchSlop, right + this.horizontalTouchSlop, bottom + this.verticalTouchSlop), this));
            }
        }
    }

    @Override
    public void toggle() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "57d58eccb5e8418064a8e9b33b353fef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "57d58eccb5e8418064a8e9b33b353fef");
        } else {
            super.toggle();
            // After super.toggle() has flipped the state, only a transition to checked plays the
            // bounce; unchecking is silent.
            if(this.isChecked()) {
                this.playBounceAnimation();
            }

        }
    }

    public final void playBounceAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "73c364d546a5a4ae597fa6f03247e1bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "73c364d546a5a4ae597fa6f03247e1bf");
        } else {
            // Keyframes 0, 1, 0.8 and 1 are evenly spaced, so with the linear interpolator each
            // step takes about 167 ms of the 500 ms run. The view grows, overshoots, dips and
            // settles. A ValueAnimator does not write the properties itself, so the frames reach
            // the view only through the update listener.
            ValueAnimator scaleAnimator = ValueAnimator.ofPropertyValuesHolder(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0F, 1.0F, 0.8F, 1.0F}), PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0F, 1.0F, 0.8F, 1.0F})});
            scaleAnimator.addUpdateListener(new SmoothCheckboxScaleListener(this));
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.setDuration(500L);
            scaleAnimator.setRepeatCount(0);
            scaleAnimator.setRepeatMode(2);
            scaleAnimator.setTarget(this);
            scaleAnimator.start();
        }
    }

    public final void showWithAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "a6a9481c572c37457ce58094a357131f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a6a9481c572c37457ce58094a357131f");
        } else {
            // Visibility is set first so the view is drawn while it scales.
            this.setVisibility(View.VISIBLE);
            // Pivot type 1 is relative to the view itself, with 0.5 on each axis, so the scale is
            // centred. This is a view animation: it changes only the drawing, not the layout
            // bounds or the touch area.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
            scaleAnimation.setDuration(300L);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onAnimationEnd(Animation animation) {
                    Object[] args = new Object[]{animation};
                    ChangeQuickRedirect redirect = patchRedirect;
                    if(PatchProxy.isSupport(args, this, redirect, false, "caf251a9b80abbdeb5077ccd9c2c73a0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "caf251a9b80abbdeb5077ccd9c2c73a0");
                    } else {
                        // Second stage, started only when the first ends: a quick 150 ms pop from
                        // half size back to full.
                        ScaleAnimation bounceAnimation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1, 0.5F, 1, 0.5F);
                        bounceAnimation.setDuration(150L);
                        SmoothCheckbox.this.startAnimation(bounceAnimation);
                    }
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }
            });
            this.startAnimation(scaleAnimation);
        }
    }
}
