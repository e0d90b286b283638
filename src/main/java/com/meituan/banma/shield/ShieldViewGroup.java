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
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.meituan.banma.shadow.session.SessionRecord;
import com.meituan.banma.shadow.session.ViewRecord;

import java.lang.reflect.Field;

public abstract class ShieldViewGroup extends ViewGroup {

    public ShieldViewGroup(Context context) {
        super(context);
    }

    public ShieldViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShieldViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShieldViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Touches from an unknown tool type are intercepted here.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only pointer 0 is checked; an event with no pointers takes the normal intercept path.
        boolean isInterceptEvent = event != null && event.getPointerCount() > 0 && event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN;
        if (isInterceptEvent) {
            // Intercepting takes the gesture away from the children, so events from an unknown
            // tool never reach them.
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Recording may fail without effect: any Throwable is swallowed, so dispatch to the
        // superclass and children always proceeds.
        try {
            if (ViewRecord.isNeedRecord(this)){
                SessionRecord.recordScreen(this, event);
            }
        }catch (Throwable e){

        }
        return super.dispatchTouchEvent(event);
    }


    // Blanks the node info so accessibility services cannot read this view.
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        // Before API level P only: the passed node is released back to the static pool, and a
        // pooled node is then blanked. From P on, just the call with null below is made.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            if (info != null) {
                try {
                    // Returning the caller's node to the pool keeps it from being filled with this
                    // group's data. Any failure here is ignored.
                    Field pool = info.getClass().getDeclaredField("sPool");
                    pool.setAccessible(true);
                    Pools.SynchronizedPool<AccessibilityNodeInfo> nodes = (Pools.SynchronizedPool<AccessibilityNodeInfo>) pool.get(info);
                    if (nodes != null) {
                        nodes.release(info);
                    }
                } catch (Exception e) {
                }
            }
            // Ids and window are set to -1, names to fixed strings, text to empty, and bounds to a
            // zero rect, each step independent of the others.
            AccessibilityNodeInfo infoTmp = AccessibilityNodeInfo.obtain();
            if (infoTmp != null) {
                resetNodeIntField(infoTmp, "mSourceNodeId");
                resetNodeIntField(infoTmp, "mParentNodeId");
                resetNodeIntField(infoTmp, "mLabelForId");
                resetNodeIntField(infoTmp, "mLabeledById");
                resetNodeIntField(infoTmp, "mWindowId");
                resetNodeIntField(infoTmp, "mConnectionId");
                setNodeStringField(infoTmp, "mViewIdResourceName", "STOP");
                setNodeStringField(infoTmp, "mText", "");
                setNodeStringField(infoTmp, "mPackageName", "OR");
                setNodeStringField(infoTmp, "mClassName", "GG");
                try {
                    Field field = infoTmp.getClass().getDeclaredField("mBoundsInScreen");
                    field.setAccessible(true);
                    Rect rect = (Rect) field.get(infoTmp);
                    rect.set(0, 0, 0, 0);
                } catch (Exception e) {
                }
            }
        }
        try {
            // The superclass gets null, not the node, and any Throwable is swallowed, so no view
            // data is written.
            super.onInitializeAccessibilityNodeInfo(null);
        }catch (Throwable e){
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // Clears type and action to 0 before the event is initialised, only below API level P and
        // for a non-null event.
        resetEventIntField(event, "mEventType");
        resetEventIntField(event, "mAction");
        try {
            super.onInitializeAccessibilityEvent(null);
        }catch (Throwable e){
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Claims every action succeeded, but none is carried out.
        return true;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        // With no node created, this group is not represented in the accessibility tree.
        return null;
    }

    /**
     * Writes -1 by reflection. It is skipped for P and later, for a null node or an empty name,
     * and silently on a missing field.
     */
    private static void resetNodeIntField(AccessibilityNodeInfo node, String fieldName) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P && node != null && !TextUtils.isEmpty(fieldName)) {
            try {
                Field field = node.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(node, -1);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Writes the given string into the named field, under the same guards as resetNodeIntField.
     */
    private static void setNodeStringField(AccessibilityNodeInfo node, String fieldName, String fieldValue) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P && node != null && !TextUtils.isEmpty(fieldName)) {
            try {
                Field field = node.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(node, fieldValue);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Writes 0 into the named event field, under the same API, null and empty-name guards.
     */
    private static void resetEventIntField(AccessibilityEvent event, String fieldName) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P && event != null && !TextUtils.isEmpty(fieldName)) {
            try {
                Field field = event.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(event, 0);
            } catch (Exception e) {

            }
        }
    }
}
