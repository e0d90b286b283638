/*
 * Counts suspicious tap releases in four static counters and reports a counter only once it
 * reaches a threshold. putEvent looks only at ACTION_UP events: it sorts the press duration into
 * non-positive or short, and it sorts the result of SessionRecord.isMockClick, so one event can
 * raise up to two counters. Each getter compares its counter with the first element of an
 * ArbiterUtils factor array, falling back to 10, and flushData zeroes all four. The counters are
 * static and unsynchronized, so every caller in the process shares them.
 */
package com.meituan.banma.shadow;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.banma.arbiter.utils.ArbiterUtils;
import com.meituan.banma.shadow.session.SessionRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewEventOb {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every counter stops at Long.MAX_VALUE instead of wrapping to a negative value.
     */
    public static long noTapDeltaTimeCount = 0L;
    public static long shortTapDeltaTimeCount = 0L;
    public static long deviceNullCount = 0L;////是否无输入设备
    public static long deviceNotTouchScreenCount = 0L;////是否无触摸屏
    /**
     * Press durations from 1 up to this many milliseconds count as short taps.
     */
    public static int shortFactor = 5;


    /**
     * 当按压时间为负数或者按压时间过短的时候，记录一次;
     * 获取设备的信息，判断是否是模拟点击
     */
    public static boolean putEvent(View v, MotionEvent event) {
        if(PatchProxy.isSupport(new Object[]{v, event}, null, changeQuickRedirect, true, "dbb3904a8b94e7eb981d9f27111ea090", 4611686018427387904L)){
            return (boolean)PatchProxy.accessDispatch(new Object[]{v, event}, null, changeQuickRedirect, true, "dbb3904a8b94e7eb981d9f27111ea090");
        }
        // Only ACTION_UP is examined and every other action returns false; a null event throws
        // NullPointerException at this call.
        if(event.getAction() == MotionEvent.ACTION_UP){
            //down与up的时间差不大于0时视为异常
            long deltaTime = event.getEventTime() - event.getDownTime();
            boolean isSaved = false;
            // Example: down at 1000 and up at 1003 give 3, which is at most 5, so it counts as a
            // short tap; 0 or a negative value goes to the no-tap counter, and 6 counts as
            // neither.
            if(deltaTime <= 0){////下或上事件有问题
                if(noTapDeltaTimeCount < Long.MAX_VALUE) {
                    ++noTapDeltaTimeCount;
                    isSaved = true;
                }
            }else if(deltaTime <= shortFactor){
                if(shortTapDeltaTimeCount < Long.MAX_VALUE) {
                    ++shortTapDeltaTimeCount;
                    isSaved = true;
                }
            }
            // isMockClick is called once for each branch; a result of 2 raises the no-input-device
            // count, 3 raises the no-touchscreen count, and any other result raises neither.
            if(SessionRecord.isMockClick(event) == 2) {
                if (deviceNullCount < Long.MAX_VALUE) {
                    ++deviceNullCount;
                    isSaved = true;
                }
            }else if(SessionRecord.isMockClick(event) == 3) {
                if (deviceNotTouchScreenCount < Long.MAX_VALUE) {
                    ++deviceNotTouchScreenCount;
                    isSaved = true;
                }
            }
            // True only if some counter was actually incremented; counters already at
            // Long.MAX_VALUE leave it false.
            return isSaved;
        }else {
            return false;
        }
    }

    /**
     * Not guarded by PatchProxy; it resets all four counters at once so the next window starts
     * from zero.
     */
    public static void flushData() {
        noTapDeltaTimeCount = 0L;
        shortTapDeltaTimeCount = 0L;
        deviceNullCount = 0L;////是否无输入设备
        deviceNotTouchScreenCount = 0L;
    }

    public static long getNoTapDeltaTimeCount() {////事件时间反馈异常
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e4310c36d54a322624a6105cbf9ea59e", 4611686018427387904L)){
            return (long)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e4310c36d54a322624a6105cbf9ea59e");
        }
        // The threshold is 10 unless the first factor element parses to a positive number;
        // non-positive values keep 10.
        int count = 10;
        if(ArbiterUtils.b_factor != null && ArbiterUtils.b_factor.length > 0){
            int temp = Integer.valueOf(ArbiterUtils.b_factor[0]);
            if(temp > 0){
                count = temp;
            }
        }
        // Example: with a threshold of 10, a count of 9 reports 0 and a count of 12 reports 12, so
        // small counts are hidden rather than reduced.
        return noTapDeltaTimeCount >= count ? noTapDeltaTimeCount : 0;
    }

    public static long getShortTapDeltaTimeCount() {////点击时间太短单次点击
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "74031a58ea266a184d112b63be136979", 4611686018427387904L)){
            return (long)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "74031a58ea266a184d112b63be136979");
        }
        int count = 10;
        if(ArbiterUtils.o_factor != null && ArbiterUtils.o_factor.length > 0){
            int temp = Integer.valueOf(ArbiterUtils.o_factor[0]);
            if(temp > 0){
                count = temp;
            }
        }
        // Uses the same threshold rule with o_factor.
        return shortTapDeltaTimeCount >= count ? shortTapDeltaTimeCount : 0;
    }

    public static long getDeviceNullCount() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b67fcf3844c1a3a47eb3a27cb9c88441", 4611686018427387904L)){
            return (long)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b67fcf3844c1a3a47eb3a27cb9c88441");
        }
        int count = 10;
        if(ArbiterUtils.k_factor != null && ArbiterUtils.k_factor.length > 0){
            int temp = Integer.valueOf(ArbiterUtils.k_factor[0]);
            if(temp > 0){
                count = temp;
            }
        }
        // Uses the same threshold rule with k_factor.
        return deviceNullCount >= count ? deviceNullCount : 0;
    }

    public static long getDeviceNotTouchScreenCount() {////无屏幕
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "704848f668bbe0fe425d856e3b5a68b0", 4611686018427387904L)){
            return (long)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "704848f668bbe0fe425d856e3b5a68b0");
        }
        int count = 10;
        if(ArbiterUtils.y_factor != null && ArbiterUtils.y_factor.length > 0){
            int temp = Integer.valueOf(ArbiterUtils.y_factor[0]);
            if(temp > 0){
                count = temp;
            }
        }
        // Uses the same threshold rule with y_factor.
        return deviceNotTouchScreenCount >= count ? deviceNotTouchScreenCount : 0;
    }
}
