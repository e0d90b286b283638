/*
 * A ViewPager whose touch interception survives an IllegalArgumentException thrown by the parent
 * implementation. Each method checks PatchProxy first, and a redirect replaces the body.
 */
package com.meituan.android.paybase.idcard.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.android.paybase.utils.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both constructors call super before the redirect check, so the pager is always fully built
     * even when a redirect is taken.
     */
    public MyViewPager(final Context context) {
        super(context);
        final Object[] array = {context};
        final ChangeQuickRedirect changeQuickRedirect = MyViewPager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "ba79a9093382e0aa38d4fc4fefbc773b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "ba79a9093382e0aa38d4fc4fefbc773b");
            return;
        }
    }

    /**
     * Constructor used when the pager is inflated from layout with attributes.
     */
    public MyViewPager(final Context context, final AttributeSet set) {
        super(context, set);
        final Object[] array = {context, set};
        final ChangeQuickRedirect changeQuickRedirect = MyViewPager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "94b3d10bfec52666a50a82e66d1e02ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "94b3d10bfec52666a50a82e66d1e02ec");
            return;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        final Object[] array = {motionEvent};
        final ChangeQuickRedirect changeQuickRedirect = MyViewPager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "ea1fa371420ec3c0b79d0af964a575e4", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "ea1fa371420ec3c0b79d0af964a575e4");
        }
        // An IllegalArgumentException from ViewPager is printed and reported, then false is
        // returned, so the pager does not intercept that event and it goes on to the child views
        // instead of crashing. Other exception types still propagate.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            ErrorReporter.report(ex);
            return false;
        }
    }
}
