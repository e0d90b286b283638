package com.meituan.banma.shield;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pools;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.GridView;

import com.meituan.banma.shadow.session.SessionRecord;
import com.meituan.banma.shadow.session.ViewRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * GridView whose touch handling also feeds session recording and whose accessibility surface is
 * emptied. Every override first checks PatchProxy: when a patch claims the method, the body below
 * is skipped, and the patch's result is returned where the method returns one.
 */
public class ShieldGridView extends GridView {
    /**
     * Static hook read by every method. While it is null, PatchProxy.isSupport is expected to
     * decline, so the local code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShieldGridView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        // The patch runs after super(...), so the GridView is already fully built whether or not a
        // patch handles this constructor.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4600deb715923c39e8b73b6165e11c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4600deb715923c39e8b73b6165e11c3");
        }
    }

    public ShieldGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83b82b549d6f18c78ec5938534ff67b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83b82b549d6f18c78ec5938534ff67b1");
        }
    }

    public ShieldGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92df76bb5bc8a8db8d723238d17230a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92df76bb5bc8a8db8d723238d17230a0");
        }
    }

    @TargetApi(21)
    public ShieldGridView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82203cd6a1fa226f88150529d41ac283", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82203cd6a1fa226f88150529d41ac283");
        }
    }

    /**
     * Tool type 0 is MotionEvent.TOOL_TYPE_UNKNOWN. Only such events are intercepted. A null or
     * pointerless event falls through to GridView's normal intercept logic.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        // Events whose first pointer has an unknown tool type are swallowed
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61f38e4ce606c0184cf259818e027af3", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61f38e4ce606c0184cf259818e027af3")).booleanValue() : ((motionEvent == null || motionEvent.getPointerCount() <= 0 || motionEvent.getToolType(0) != 0) ? false : true) || super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "212a4cde4c88fbaf381814df0a0cccde", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "212a4cde4c88fbaf381814df0a0cccde")).booleanValue();
        }
        // Recording is wrapped so that any failure, including an Error, can never stop the event
        // from reaching the grid below.
        try {
            if (ViewRecord.isNeedRecord(this)) {
                SessionRecord.recordScreen(this, motionEvent);
            }
        } catch (Throwable unused) {
        }
        // The super call always runs, recorded or not, so scrolling and item clicks keep working.
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Returning null gives accessibility services no node for this view.
     */
    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        return null;
    }

    /**
     * Every action is reported as handled, but none is performed, so services cannot drive the
     * grid through accessibility actions.
     */
    @Override
    public boolean performAccessibilityAction(int i, Bundle bundle) {
        return true;
    }

    /**
     * The node passed in is never filled. The super call below receives null and is allowed to
     * throw.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        Object[] objArr = {accessibilityNodeInfo};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "840bc4ea3d50b8a042f7e267464738ad", 4611686018427387904L)) {
            // The reflective steps rely on pre-28 internals. On 28 and above only the final super
            // call runs, and the helpers also return early there.
            if (Build.VERSION.SDK_INT < 28) {
                if (accessibilityNodeInfo != null) {
                    try {
                        // The node class's private static pool is read by reflection. Any lookup
                        // or cast failure is ignored, and the steps that follow still run.
                        Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField("sPool");
                        declaredField.setAccessible(true);
                        Pools.SynchronizedPool synchronizedPool = (Pools.SynchronizedPool) declaredField.get(accessibilityNodeInfo);
                        if (synchronizedPool != null) {
                            // The incoming node is put back into the pool while the caller still
                            // holds it.
                            synchronizedPool.release(accessibilityNodeInfo);
                        }
                    } catch (Exception unused) {
                    }
                }
                // Scrub the identifying fields of a pooled node
                AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain();
                // This pooled instance is edited in place and never recycled here. Whatever the
                // pool next hands out carries these values.
                if (obtain != null) {
                    // Id fields are set to -1; see resetNodeField.
                    resetNodeField(obtain, "mSourceNodeId");
                    resetNodeField(obtain, "mParentNodeId");
                    resetNodeField(obtain, "mLabelForId");
                    resetNodeField(obtain, "mLabeledById");
                    resetNodeField(obtain, "mWindowId");
                    resetNodeField(obtain, "mConnectionId");
                    // Fixed placeholder strings. Keep them in step with ShieldImageButton, which
                    // writes the same values.
                    setNodeStringField(obtain, "mViewIdResourceName", "STOP");
                    setNodeStringField(obtain, "mText", "");
                    setNodeStringField(obtain, "mPackageName", "OR");
                    setNodeStringField(obtain, "mClassName", "GG");
                    try {
                        // The bounds Rect is zeroed in place rather than replaced. A missing field
                        // or a null Rect is swallowed by the catch.
                        Field declaredField2 = obtain.getClass().getDeclaredField("mBoundsInScreen");
                        declaredField2.setAccessible(true);
                        ((Rect) declaredField2.get(obtain)).set(0, 0, 0, 0);
                    } catch (Exception unused) {
                    }
                }
            }
            try {
                // Passing null makes GridView's own initialisation fail or do nothing. The
                // Throwable catch keeps that from reaching the caller.
                super.onInitializeAccessibilityNodeInfo(null);
            } catch (Throwable unused) {
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "840bc4ea3d50b8a042f7e267464738ad");
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        Object[] objArr = {accessibilityEvent};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d21dd36085066df3bdf0a498ee58548", 4611686018427387904L)) {
            // The event type and action are zeroed before the null super call, so the event leaves
            // with whatever else it already held.
            resetEventField(accessibilityEvent, "mEventType");
            resetEventField(accessibilityEvent, "mAction");
            try {
                // Same null-argument pattern as in onInitializeAccessibilityNodeInfo. Any
                // Throwable is discarded.
                super.onInitializeAccessibilityEvent(null);
            } catch (Throwable unused) {
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d21dd36085066df3bdf0a498ee58548");
        }
    }

    /**
     * Writes -1 into the named field of the node by reflection. It does nothing on API 28+, for a
     * null node or for an empty name. A missing field or a type mismatch is silently ignored.
     */
    private void resetNodeField(AccessibilityNodeInfo obj, String fieldName) {
        Object[] objArr = {obj, fieldName};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88ff10184287a713264c9e1a3b26a507", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88ff10184287a713264c9e1a3b26a507");
        } else if (Build.VERSION.SDK_INT >= 28 || obj == null || TextUtils.isEmpty(fieldName)) {
        } else {
            try {
                Field declaredField = obj.getClass().getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                // -1 is boxed as an Integer. Whether a long field accepts it depends on reflective
                // widening, and a rejection is swallowed.
                declaredField.set(obj, -1);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Writes value into the named field under the same guards as resetNodeField. An empty value is
     * written as given; only the field name is checked.
     */
    private void setNodeStringField(AccessibilityNodeInfo obj, String fieldName, String value) {
        Object[] objArr = {obj, fieldName, value};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "804d27c34f9c248902d156d7b9620435", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "804d27c34f9c248902d156d7b9620435");
        } else if (Build.VERSION.SDK_INT >= 28 || obj == null || TextUtils.isEmpty(fieldName)) {
        } else {
            try {
                Field declaredField = obj.getClass().getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                declaredField.set(obj, value);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Writes 0 into the named event field, with the same API, null and empty-name guards. Failures
     * are ignored.
     */
    private void resetEventField(AccessibilityEvent obj, String str) {
        Object[] objArr = {obj, str};
        ChangeQuickRedirect changeQuickRedirect = ShieldGridView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1abf8767b8b35421697343a34609ee2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1abf8767b8b35421697343a34609ee2");
        } else if (Build.VERSION.SDK_INT >= 28 || obj == null || TextUtils.isEmpty(str)) {
        } else {
            try {
                Field declaredField = obj.getClass().getDeclaredField(str);
                declaredField.setAccessible(true);
                declaredField.set(obj, 0);
            } catch (Exception unused) {
            }
        }
    }
}
