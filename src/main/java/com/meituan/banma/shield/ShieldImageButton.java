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
import android.widget.ImageButton;

import com.meituan.banma.shadow.session.SessionRecord;
import com.meituan.banma.shadow.session.ViewRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * ImageButton with the same touch recording and emptied accessibility surface as ShieldGridView.
 * Here the tool-type filter sits in onTouchEvent rather than onInterceptTouchEvent.
 */
public class ShieldImageButton extends ImageButton {
    /**
     * Patch hook. While it is null, each method runs its local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShieldImageButton(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        // The patch runs only after the ImageButton has been constructed by super.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09999a171af7800b8ebb3cd199e95603", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09999a171af7800b8ebb3cd199e95603");
        }
    }

    public ShieldImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0db520f8990a72552e2cb31d61c0c40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0db520f8990a72552e2cb31d61c0c40");
        }
    }

    public ShieldImageButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f801eeb35cbb1fe7bac7d6af88a17a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f801eeb35cbb1fe7bac7d6af88a17a9");
        }
    }

    @TargetApi(21)
    public ShieldImageButton(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9ba60668bc8841d65ee933a6e68683a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9ba60668bc8841d65ee933a6e68683a");
        }
    }

    /**
     * The button consumes events from pointer tool type 0 (TOOL_TYPE_UNKNOWN) without calling
     * super, so no press state or click results from them. Other events go through normal
     * ImageButton handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        // Events whose first pointer has an unknown tool type are swallowed
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0533a84425715504b6f793525b192f74", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0533a84425715504b6f793525b192f74")).booleanValue() : ((motionEvent == null || motionEvent.getPointerCount() <= 0 || motionEvent.getToolType(0) != 0) ? false : true) || super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "013ff03228b76c02006d0d01ddff91ed", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "013ff03228b76c02006d0d01ddff91ed")).booleanValue();
        }
        // Recording failures are swallowed so the button still receives the event.
        try {
            if (ViewRecord.isNeedRecord(this)) {
                SessionRecord.recordScreen(this, motionEvent);
            }
        } catch (Throwable unused) {
        }
        // Dispatch always continues, and onTouchEvent above then applies the tool-type filter.
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * No node is exposed to accessibility services.
     */
    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        return null;
    }

    /**
     * Reports success for every action while doing nothing.
     */
    @Override
    public boolean performAccessibilityAction(int i, Bundle bundle) {
        return true;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        Object[] objArr = {accessibilityNodeInfo};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        // Unlike ShieldGridView, this version returns early after the patch, with the same effect.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "75608b240843f8ca279a5744e1beb19b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "75608b240843f8ca279a5744e1beb19b");
            return;
        }
        // Reflection on pool and node internals runs only below API 28.
        if (Build.VERSION.SDK_INT < 28) {
            if (accessibilityNodeInfo != null) {
                try {
                    Field declaredField = accessibilityNodeInfo.getClass().getDeclaredField("sPool");
                    declaredField.setAccessible(true);
                    Pools.SynchronizedPool synchronizedPool = (Pools.SynchronizedPool) declaredField.get(accessibilityNodeInfo);
                    if (synchronizedPool != null) {
                        // The caller's node re-enters the shared pool while it is still
                        // referenced.
                        synchronizedPool.release(accessibilityNodeInfo);
                    }
                } catch (Exception unused) {
                }
            }
            // Scrub the identifying fields of a pooled node
            AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain();
            if (obtain != null) {
                resetNodeField(obtain, "mSourceNodeId");
                resetNodeField(obtain, "mParentNodeId");
                resetNodeField(obtain, "mLabelForId");
                resetNodeField(obtain, "mLabeledById");
                resetNodeField(obtain, "mWindowId");
                resetNodeField(obtain, "mConnectionId");
                // Same placeholder strings as ShieldGridView. Change both together.
                setNodeStringField(obtain, "mViewIdResourceName", "STOP");
                setNodeStringField(obtain, "mText", "");
                setNodeStringField(obtain, "mPackageName", "OR");
                setNodeStringField(obtain, "mClassName", "GG");
                try {
                    // The Rect is zeroed in place. A null Rect or a missing field is caught.
                    Field declaredField2 = obtain.getClass().getDeclaredField("mBoundsInScreen");
                    declaredField2.setAccessible(true);
                    ((Rect) declaredField2.get(obtain)).set(0, 0, 0, 0);
                } catch (Exception unused) {
                }
            }
        }
        try {
            // The super call gets null instead of the real node. Any Throwable is swallowed.
            super.onInitializeAccessibilityNodeInfo(null);
        } catch (Throwable unused) {
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        Object[] objArr = {accessibilityEvent};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7476cc874f00bb128680f9947015b829", 4611686018427387904L)) {
            // Only the type and action are reset before the null super call.
            resetEventField(accessibilityEvent, "mEventType");
            resetEventField(accessibilityEvent, "mAction");
            try {
                super.onInitializeAccessibilityEvent(null);
            } catch (Throwable unused) {
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7476cc874f00bb128680f9947015b829");
        }
    }

    /**
     * Sets the named field to -1. It is skipped on API 28+, for a null node or for an empty name,
     * and failures are silent.
     */
    private void resetNodeField(AccessibilityNodeInfo obj, String fieldName) {
        Object[] objArr = {obj, fieldName};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78d99c269bf004abb74a0188727d1e16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78d99c269bf004abb74a0188727d1e16");
        } else if (Build.VERSION.SDK_INT >= 28 || obj == null || TextUtils.isEmpty(fieldName)) {
        } else {
            try {
                Field declaredField = obj.getClass().getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                declaredField.set(obj, -1);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Writes value to the named field under the same guards. value itself is not checked.
     */
    private void setNodeStringField(AccessibilityNodeInfo obj, String fieldName, String value) {
        Object[] objArr = {obj, fieldName, value};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfc366dbac5fff97ea7c004c2b0bfa55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfc366dbac5fff97ea7c004c2b0bfa55");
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
     * Zeroes the named event field. It is skipped on API 28+, for a null event or for an empty
     * name.
     */
    private void resetEventField(AccessibilityEvent obj, String str) {
        Object[] objArr = {obj, str};
        ChangeQuickRedirect changeQuickRedirect = ShieldImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ddf8df41c64aaf04c7773ed14dad7e97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ddf8df41c64aaf04c7773ed14dad7e97");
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
