/*
 * A RelativeLayout that hands its shape state and drawing to a ShapeLayer delegate created in the
 * three-argument constructor. Layout changes push the new bounds into the delegate. getShape and
 * setShape read and write the delegate's shape field directly. dispatchDraw wraps the drawing of
 * children between the delegate's beginDraw and endDraw calls. Each method first asks PatchProxy
 * whether a redirect is registered for it under patchRedirect, and if so dispatches the call there
 * and skips its normal body.
 */
package com.sankuai.xm.imui.common.view.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShapeRelativeLayout extends RelativeLayout implements ShapeHolder {
    /**
     * Static redirect checked by every method before its own body runs, shared by all instances of
     * this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the shape and bounds for this view and is assigned only in the three-argument
     * constructor, which the other constructors chain to, so later methods use it without a null
     * check.
     */
    private ShapeLayer delegate;

    public ShapeRelativeLayout(Context context) {
        // Chains through the two-argument constructor to the three-argument one, so the delegate
        // already exists by the time this redirect check runs.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57e939d708d62da5af9e53d8fd2434c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57e939d708d62da5af9e53d8fd2434c9");
        }
    }

    public ShapeRelativeLayout(Context context, AttributeSet attributeSet) {
        // Passes a default style attribute of 0 on to the constructor that builds the delegate.
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c4517a6f2f0c06bc11cbe460cdc823d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c4517a6f2f0c06bc11cbe460cdc823d");
        }
    }

    public ShapeRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ebc1ee1a2d31773875615ed05d408e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ebc1ee1a2d31773875615ed05d408e4");
        } else {
            // The delegate is built only when no redirect handles construction, and it receives
            // this view as its owner.
            this.delegate = new ShapeLayer(this);
        }
    }

    @Override // android.widget.RelativeLayout, android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] objArr = {new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5be69ff4a6cf4018202f704daef9b29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5be69ff4a6cf4018202f704daef9b29");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are pushed only when layout reports a change, so unchanged passes keep the last
        // stored bounds; for example, a first layout at 0, 0, 200, 100 stores those four values
        // once.
        if (changed) {
            this.delegate.updateBounds(left, top, right, bottom);
        }
    }

    @Override // com.sankuai.xm.imui.common.view.shape.ShapeHolder
    public Shape getShape() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Returns the delegate's shape field as stored, so a null passed to setShape earlier comes
        // back as null.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36df6a37be4da5e22d769e3be61f7346", 4611686018427387904L) ? (Shape) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36df6a37be4da5e22d769e3be61f7346") : this.delegate.shape;
    }

    @Override // com.sankuai.xm.imui.common.view.shape.ShapeHolder
    public void setShape(Shape shape) {
        Object[] objArr = {shape};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8157148bebcdeb017b3b2f6777bd2d3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8157148bebcdeb017b3b2f6777bd2d3f");
        } else {
            // Only stores the shape and requests no redraw here, so the new shape takes effect on
            // the next draw pass.
            this.delegate.shape = shape;
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "906a9e4ccc4bfaab2939045c70710614", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "906a9e4ccc4bfaab2939045c70710614");
            return;
        }
        // beginDraw runs on the canvas before the children are drawn and endDraw runs after, so
        // the delegate can act on the canvas around the child drawing; swapping these calls would
        // break that pairing.
        this.delegate.beginDraw(canvas);
        super.dispatchDraw(canvas);
        this.delegate.endDraw(canvas);
    }
}
