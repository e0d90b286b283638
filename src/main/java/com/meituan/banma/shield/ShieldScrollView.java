/*
 * Wraps a ScrollView with the same touch and accessibility handling. Each dispatched touch may be
 * handed to a session recorder first. Touches whose first pointer has an unknown tool type are
 * intercepted by the scroll view itself. Accessibility nodes, events and actions are answered
 * without passing the real objects to the superclass. Before its own body, each guarded method
 * asks PatchProxy through changeQuickRedirect whether a registered replacement should take the
 * call instead. The reflective rewrites of node and event fields run only below API 28 and swallow
 * every failure.
 */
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
import android.widget.ScrollView;

import com.meituan.banma.shadow.session.SessionRecord;
import com.meituan.banma.shadow.session.ViewRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class ShieldScrollView extends ScrollView {
    /**
     * Static and shared by all scroll views. Each guarded method reads it once into a local and
     * passes its arguments as an Object array with a per-method key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShieldScrollView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Checked only after super(), so the ScrollView is fully set up whether or not a
        // replacement runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7fae6578139d0142255c0c7f8da65c38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7fae6578139d0142255c0c7f8da65c38");
        }
    }

    public ShieldScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcf3016f2122ed766306dc192d604f86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcf3016f2122ed766306dc192d604f86");
        }
    }

    public ShieldScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "286a8f5d11e29efa87d14def9e53129f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "286a8f5d11e29efa87d14def9e53129f");
        }
    }

    /**
     * The four-argument ScrollView constructor exists only from API 21, so this constructor is for
     * newer devices only.
     */
    @TargetApi(21)
    public ShieldScrollView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8308c99ae3048f2d9db3464437abb224", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8308c99ae3048f2d9db3464437abb224");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "21fbbd93cdb95abbb3268e9432ccb847", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "21fbbd93cdb95abbb3268e9432ccb847")).booleanValue();
        }
        // Swallow events whose first pointer has an unknown tool type (typically injected ones)
        boolean unknownToolType = true;
        // Only a non-null event with at least one pointer, whose first pointer has tool type 0, is
        // intercepted. A stylus at tool type 2, for instance, goes through ScrollView's usual drag
        // detection.
        if (motionEvent == null || motionEvent.getPointerCount() <= 0 || motionEvent.getToolType(0) != 0) {
            unknownToolType = false;
        }
        if (unknownToolType) {
            // Intercepting hands the gesture to this ScrollView's own onTouchEvent and sends
            // ACTION_CANCEL to the child, so the child never sees the rest of the gesture.
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc22d9d85b755c39950089c6be2fd46c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc22d9d85b755c39950089c6be2fd46c")).booleanValue();
        }
        try {
            // Recording runs before dispatch, so it sees events even when interception later drops
            // them. Unlike the layout variant, a recording failure is discarded without logging,
            // and the event still reaches super.
            if (ViewRecord.isNeedRecord(this)) {
                SessionRecord.recordScreen(this, motionEvent);
            }
        } catch (Throwable unused) {
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        // No node is built here, so a request through this method returns nothing that describes
        // the scroll view or its position.
        return null;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        Object[] objArr = {accessibilityNodeInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e2c860ac39e9d81e1c49ba2052cbd19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e2c860ac39e9d81e1c49ba2052cbd19");
            return;
        }
        // Below API 28, hand the node back to its pool and scrub a pooled node through reflection
        if (Build.VERSION.SDK_INT < 28) {
            if (accessibilityNodeInfo != null) {
                try {
                    // The static sPool is read through the node instance. If it is found and not
                    // null, the node is released into it. Lookup, cast and release errors are all
                    // swallowed.
                    Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField("sPool");
                    declaredField.setAccessible(true);
                    Pools.SynchronizedPool synchronizedPool = (Pools.SynchronizedPool) declaredField.get(accessibilityNodeInfo);
                    if (synchronizedPool != null) {
                        synchronizedPool.release(accessibilityNodeInfo);
                    }
                } catch (Exception unused) {
                }
            }
            // The instance from obtain() has its source, parent, label, window and connection ids
            // set to -1 and its four string fields replaced. If the instance is pooled, later
            // users of the pool get those values.
            AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain();
            if (obtain != null) {
                clearNodeInfoIntField(obtain, "mSourceNodeId");
                clearNodeInfoIntField(obtain, "mParentNodeId");
                clearNodeInfoIntField(obtain, "mLabelForId");
                clearNodeInfoIntField(obtain, "mLabeledById");
                clearNodeInfoIntField(obtain, "mWindowId");
                clearNodeInfoIntField(obtain, "mConnectionId");
                setNodeInfoStringField(obtain, "mViewIdResourceName", "STOP");
                setNodeInfoStringField(obtain, "mText", "");
                setNodeInfoStringField(obtain, "mPackageName", "OR");
                setNodeInfoStringField(obtain, "mClassName", "GG");
                try {
                    // Empties the node's screen bounds in place. A missing field or a null Rect
                    // throws, and the exception is swallowed.
                    Field declaredField2 = obtain.getClass().getDeclaredField("mBoundsInScreen");
                    declaredField2.setAccessible(true);
                    ((Rect) declaredField2.get(obtain)).set(0, 0, 0, 0);
                } catch (Exception unused2) {
                }
            }
        }
        try {
            // Passing null keeps the superclass from filling the incoming node, including the
            // scroll-related details ScrollView would normally add. Any throwable is discarded.
            super.onInitializeAccessibilityNodeInfo(null);
        } catch (Throwable unused3) {
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        Object[] objArr = {accessibilityEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "be38c5fde4ec230b1f0db752783afdc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "be38c5fde4ec230b1f0db752783afdc9");
            return;
        }
        // Below API 28 the event's type and action fields are cleared to 0 before the superclass
        // is called. From API 28 on, the event is left as it arrived.
        clearEventIntField(accessibilityEvent, "mEventType");
        clearEventIntField(accessibilityEvent, "mAction");
        try {
            // The superclass receives null, so it cannot record scroll details on the real event.
            // Its exceptions are swallowed.
            super.onInitializeAccessibilityEvent(null);
        } catch (Throwable unused) {
        }
    }

    /**
     * Writes -1 into the named field below API 28. Through Field.set the boxed value is unboxed
     * and widened, so an int field gets -1 and a long field gets -1L. Null, empty-name,
     * missing-field and type errors make it a no-op.
     */
    private void clearNodeInfoIntField(AccessibilityNodeInfo accessibilityNodeInfo, String str) {
        Object[] objArr = {accessibilityNodeInfo, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25417624181946a114e79a3756326835", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25417624181946a114e79a3756326835");
        } else if (Build.VERSION.SDK_INT < 28 && accessibilityNodeInfo != null && !TextUtils.isEmpty(str)) {
            try {
                Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField(str);
                declaredField.setAccessible(true);
                declaredField.set(accessibilityNodeInfo, Integer.valueOf(-1));
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Writes value into the named field under the same guards. Type or access errors are swallowed.
     */
    private void setNodeInfoStringField(AccessibilityNodeInfo accessibilityNodeInfo, String fieldName, String value) {
        Object[] objArr = {accessibilityNodeInfo, fieldName, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b37b12199703da63f2fa2a295034223d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b37b12199703da63f2fa2a295034223d");
        } else if (Build.VERSION.SDK_INT < 28 && accessibilityNodeInfo != null && !TextUtils.isEmpty(fieldName)) {
            try {
                Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                declaredField.set(accessibilityNodeInfo, value);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Writes 0 into the named event field by reflection below API 28. A null event, an empty name
     * or any reflection error leaves the event untouched.
     */
    private void clearEventIntField(AccessibilityEvent accessibilityEvent, String str) {
        Object[] objArr = {accessibilityEvent, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0db1cf9a19891116a855d0c98f04aeff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0db1cf9a19891116a855d0c98f04aeff");
        } else if (Build.VERSION.SDK_INT < 28 && accessibilityEvent != null && !TextUtils.isEmpty(str)) {
            try {
                Field declaredField = accessibilityEvent.getClass().getDeclaredField(str);
                declaredField.setAccessible(true);
                declaredField.set(accessibilityEvent, Integer.valueOf(0));
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(int i, Bundle bundle) {
        return true;
    }
}
