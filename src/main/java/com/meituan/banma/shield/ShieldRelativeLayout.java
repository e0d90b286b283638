/*
 * Wraps a RelativeLayout so that touches and accessibility requests go through extra checks. Each
 * dispatched touch is first offered to a session recorder when ViewRecord allows it. Touches whose
 * first pointer reports an unknown tool type are intercepted. Accessibility node, event and action
 * requests are answered without passing the real node or event to the superclass. Each method
 * except createAccessibilityNodeInfo and performAccessibilityAction first asks PatchProxy, through
 * the static changeQuickRedirect field, whether a replacement is registered; if one is, the call
 * is forwarded and the method's own body is skipped. Below API 28 the accessibility hooks rewrite
 * private fields of nodes and events by reflection, and every reflection failure is swallowed.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

import com.meituan.banma.shadow.ShadowLog;
import com.meituan.banma.shadow.session.SessionRecord;
import com.meituan.banma.shadow.session.ViewRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class ShieldRelativeLayout extends RelativeLayout {
    /**
     * Shared by all instances. Each guarded method copies it into a local before checking, so a
     * single call uses one value even if the field is reassigned while the call runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShieldRelativeLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The dispatch check runs only after super(), so a registered replacement cannot skip the
        // platform's view setup. Construction continues whether or not the call is forwarded.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57b7b88de482bd95412417bff2c57953", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57b7b88de482bd95412417bff2c57953");
        }
    }

    public ShieldRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4028364b0bc387270860ae4e7fe52e9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4028364b0bc387270860ae4e7fe52e9d");
        }
    }

    public ShieldRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e49ae57c3daecdc8ae90451dcdb524c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e49ae57c3daecdc8ae90451dcdb524c2");
        }
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, so this constructor
     * must not be called on older devices.
     */
    @TargetApi(21)
    public ShieldRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "336facb87fd7dd8f69f30a29da34e215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "336facb87fd7dd8f69f30a29da34e215");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91b0879b0c58647c807c18a753e97b0e", 4611686018427387904L)) {
            // A registered replacement's boxed Boolean result is unboxed and returned as the
            // intercept decision, in place of the tool-type check below.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91b0879b0c58647c807c18a753e97b0e")).booleanValue();
        }
        // Swallow events whose first pointer has an unknown tool type (typically injected ones)
        boolean unknownToolType = true;
        // Null events, events with no pointers, and events whose first pointer is a finger,
        // stylus, mouse or eraser fall through to the normal decision. For example, a finger touch
        // (tool type 1) reaches super, while tool type 0 returns true.
        if (motionEvent == null || motionEvent.getPointerCount() <= 0 || motionEvent.getToolType(0) != 0) {
            unknownToolType = false;
        }
        if (unknownToolType) {
            // Returning true makes this layout take over the gesture: children receive
            // ACTION_CANCEL, and the rest of the gesture goes to this layout's onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7a6b70893ebf51f3c3da5185b6ff38a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7a6b70893ebf51f3c3da5185b6ff38a")).booleanValue();
        }
        try {
            // Recording happens before dispatch and inside a catch-all. A failure in ViewRecord or
            // SessionRecord is only logged and never stops the event from reaching super. Because
            // interception happens inside super.dispatchTouchEvent, the recorder also sees events
            // that onInterceptTouchEvent later swallows.
            if (ViewRecord.isNeedRecord(this)) {
                SessionRecord.recordScreen(this, motionEvent);
            }
        } catch (Throwable th) {
            ShadowLog.e("shadow", Log.getStackTraceString(th));
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        // Returns null instead of building a node through the superclass, so a request made
        // through this method gets no description of the layout.
        return null;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        Object[] objArr = {accessibilityNodeInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec673591432f14f2386764731ff8a07f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec673591432f14f2386764731ff8a07f");
            return;
        }
        // Below API 28, hand the node back to its pool and scrub a pooled node through reflection
        if (Build.VERSION.SDK_INT < 28) {
            if (accessibilityNodeInfo != null) {
                try {
                    // sPool is looked up on the node's runtime class and read through the
                    // instance, which works for a static field. A missing field, a value of
                    // another pool type or an access error is swallowed, and the node is simply
                    // not released.
                    Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField("sPool");
                    declaredField.setAccessible(true);
                    Pools.SynchronizedPool synchronizedPool = (Pools.SynchronizedPool) declaredField.get(accessibilityNodeInfo);
                    if (synchronizedPool != null) {
                        synchronizedPool.release(accessibilityNodeInfo);
                    }
                } catch (Exception unused) {
                }
            }
            // obtain() may hand back a pooled instance. Whatever it returns gets its six id fields
            // set to -1, four text fields overwritten with fixed strings and its screen bounds
            // emptied.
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
                    // The Rect held by mBoundsInScreen is changed in place to (0, 0, 0, 0). A
                    // missing field or a null Rect ends in an exception that is swallowed.
                    Field declaredField2 = obtain.getClass().getDeclaredField("mBoundsInScreen");
                    declaredField2.setAccessible(true);
                    ((Rect) declaredField2.get(obtain)).set(0, 0, 0, 0);
                } catch (Exception unused2) {
                }
            }
        }
        try {
            // The superclass receives null rather than the incoming node, so it never fills that
            // node with this view's details. Anything it throws is swallowed.
            super.onInitializeAccessibilityNodeInfo(null);
        } catch (Throwable unused3) {
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        Object[] objArr = {accessibilityEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0beb3605b7de531ececf584bbee18680", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0beb3605b7de531ececf584bbee18680");
            return;
        }
        // Below API 28 both fields are set to 0 before the superclass runs. From API 28 on, the
        // helper does nothing and the event keeps its values.
        clearEventIntField(accessibilityEvent, "mEventType");
        clearEventIntField(accessibilityEvent, "mAction");
        try {
            // As with the node, the superclass gets null instead of the event, so it adds none of
            // this view's details. Its exceptions are swallowed.
            super.onInitializeAccessibilityEvent(null);
        } catch (Throwable unused) {
        }
    }

    /**
     * Sets the named field to -1 below API 28. Field.set unboxes the Integer and widens it if
     * needed, so a long field receives -1L and an int field receives -1. A null node, an empty
     * name, a missing field or an incompatible type leaves the node unchanged.
     */
    private void clearNodeInfoIntField(AccessibilityNodeInfo accessibilityNodeInfo, String str) {
        Object[] objArr = {accessibilityNodeInfo, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "acf580bd00771a92ae70c209b9cf763c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "acf580bd00771a92ae70c209b9cf763c");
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
     * Reflectively writes value into a named field of the node, under the same API, null and
     * empty-name guards. A field of an incompatible type makes set() throw, and that exception is
     * swallowed.
     */
    private void setNodeInfoStringField(AccessibilityNodeInfo accessibilityNodeInfo, String fieldName, String value) {
        Object[] objArr = {accessibilityNodeInfo, fieldName, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c13295a9fb3e64fdbf5455631cd3a4d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c13295a9fb3e64fdbf5455631cd3a4d4");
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
     * Sets the named field of the event to 0 by reflection, under the same API 28, null and
     * empty-name guards. Any failure leaves the event unchanged.
     */
    private void clearEventIntField(AccessibilityEvent accessibilityEvent, String str) {
        Object[] objArr = {accessibilityEvent, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f8e83571c280d7e9254acca579cd108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f8e83571c280d7e9254acca579cd108");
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
        // Reports every accessibility action as handled without calling super. As a result, no
        // action requested by a service, such as a click, reaches this layout.
        return true;
    }
}
