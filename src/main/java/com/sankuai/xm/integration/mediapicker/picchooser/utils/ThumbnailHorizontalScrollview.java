/*
 * A horizontal scroll view whose single child ViewGroup holds thumbnails; it highlights one item
 * and scrolls toward it. setCenter and setLast both go through highlightChild, which paints every
 * other child white and the chosen one blue, and then scroll. setCenter animates scrollX over one
 * second, while setLast calls smoothScrollTo. resetItemBackgrounds clears every highlight.
 */
package com.sankuai.xm.integration.mediapicker.picchooser.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThumbnailHorizontalScrollview extends HorizontalScrollView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept from the constructor; setCenter casts it to Activity, so a view built with any other
     * context throws ClassCastException on its first setCenter call.
     */
    public Context context;

    public ThumbnailHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "84a5c2881a4ff6b8ab3e920a28ae748e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "84a5c2881a4ff6b8ab3e920a28ae748e");
        } else {
            this.context = context;
            this.setSmoothScrollingEnabled(true);
        }
    }

    public void setCenter(int location) {
        Object[] args = new Object[]{Integer.valueOf(location)};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "bf9ee1b08179f0a782593168c60d92fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bf9ee1b08179f0a782593168c60d92fe");
        } else {
            ViewGroup gallery = (ViewGroup)this.getChildAt(0);
            View lastView = highlightChild(location, gallery);
            // Scroll offset that puts the item's centre at the middle of the display: its left,
            // minus half the display width, plus half its width. Left 900, display 1080 and item
            // 120 give 900 - 540 + 60 = 420.
            int itemCenterxAxis = lastView.getLeft() - ((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth() / 2 + lastView.getWidth() / 2;
            ObjectAnimator oa;
            // When the item's right edge lies beyond one display width, scrollX is set to that
            // right edge instead; HorizontalScrollView.scrollTo clamps the value to the scrollable
            // range.
            if(lastView.getRight() - ((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth() > 0) {
                oa = ObjectAnimator.ofInt(this, "scrollX", new int[]{lastView.getRight()});
            } else {
                oa = ObjectAnimator.ofInt(this, "scrollX", new int[]{itemCenterxAxis});
            }

            oa.setDuration(1000L);
            oa.start();
        }
    }

    public void setLast(int position) {
        Object[] args = new Object[]{Integer.valueOf(position)};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "25bb6e908ba80a8f94cbe406aee9b5d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "25bb6e908ba80a8f94cbe406aee9b5d9");
        } else {
            // Scrolls to the highlighted item's right edge; smoothScrollTo clamps to the scroll
            // range, so for items near the end the view stops at its end.
            ViewGroup gallery = (ViewGroup)this.getChildAt(0);
            View lastView = highlightChild(position, gallery);
            int itemCenterxAxis = lastView.getRight();
            this.smoothScrollTo(itemCenterxAxis, 0);
        }
    }

    /**
     * -1 as an ARGB int is 0xFFFFFFFF, opaque white; child 0 must be a ViewGroup, as in the other
     * methods.
     */
    public final void resetItemBackgrounds() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "d3e38b9d7924da1e42d3fb301ca3ae42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d3e38b9d7924da1e42d3fb301ca3ae42");
        } else {
            ViewGroup gallery = (ViewGroup)this.getChildAt(0);
            int childCount = gallery.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                gallery.getChildAt(i).setBackgroundColor(-1);
            }

        }
    }

    /**
     * position must be a valid child index; out of range, getChildAt returns null and
     * setBackgroundColor throws NullPointerException after the other children have already been
     * whitened.
     */
    private View highlightChild(int position, ViewGroup gallery) {
        Object[] args = new Object[]{Integer.valueOf(position), gallery};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "b42b192b64cf0e3a096798e3d5b523c0", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(args, this, redirect, false, "b42b192b64cf0e3a096798e3d5b523c0");
        }
        int childCount = gallery.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            if(i != position) {
                gallery.getChildAt(i).setBackgroundColor(-1);
            }
        }

        View lastView = gallery.getChildAt(position);
        lastView.setBackgroundColor(Color.parseColor("#3D71C9"));
        return lastView;
    }
}
