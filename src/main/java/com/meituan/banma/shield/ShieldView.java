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
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.meituan.banma.shadow.session.SessionRecord;
import com.meituan.banma.shadow.session.ViewRecord;

import java.lang.reflect.Field;

public class ShieldView extends View {

    public ShieldView(Context context) {
        super(context);
    }

    public ShieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Touches from an unknown tool type are consumed here.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer's tool type is checked; an event with no pointers falls through
        // to the normal handling.
        boolean pinEvent = event != null && event.getPointerCount() > 0 && event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN;
        if (pinEvent) {
            // Returning true consumes the event, so no click or long-press handling in the
            // superclass runs for it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

         // Recording is best-effort: any Throwable is swallowed so that dispatch always reaches
         // the superclass.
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
        // Every reflective step below runs only before API level P; from P on, only the call to
        // the superclass with null is made.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            if (info != null) {
                try {
                    // The node passed in is put back into the framework's static pool, so the
                    // caller's node is not filled in with this view's data.
                    Field pool = info.getClass().getDeclaredField("sPool");
                    pool.setAccessible(true);
                    Pools.SynchronizedPool<AccessibilityNodeInfo> nodes = (Pools.SynchronizedPool<AccessibilityNodeInfo>) pool.get(info);
                    if (nodes != null) {
                        nodes.release(info);
                    }

                } catch (Exception e) {
                }
            }
            // A fresh node is taken from the pool, and its ids and window are set to -1, its text
            // and names to fixed strings, and its bounds to an empty rect. A missing field is
            // skipped without error.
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
            // Passing null instead of the node, with the Throwable swallowed, means no real view
            // data is written into any node.
            super.onInitializeAccessibilityNodeInfo(null);
        }catch (Throwable e){
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // Event type and action are set to 0 before the event leaves this view. Before API level
        // P, with a non-null event only.
        resetEventIntField(event, "mEventType");
        resetEventIntField(event, "mAction");
        try {
            super.onInitializeAccessibilityEvent(null);
        }catch (Throwable e){}
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Every action is reported as handled, yet none is performed.
        return true;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        // A null node means no accessibility node is built for this view.
        return null;
    }

    /**
     * Sets the named field to -1 by reflection. It does nothing from API level P on, for a null
     * node or an empty name, and when the field is missing or cannot be set.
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
     * Same guards as resetNodeIntField; the given value is stored as is, so it may be empty.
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
     * Sets the named int field of the event to 0, under the same API, null and empty-name guards.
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
