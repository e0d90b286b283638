/*
 * Maps each tick of the once-per-second timer to the tick count plus a fixed offset in seconds, so
 * the shown waiting time starts from time already spent rather than from zero. startCountdown
 * builds it with the clamped offset. With an offset of 90, the ticks 0, 1, 2 become 90, 91, 92.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation.mappainter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/*Add offset to timespan.*/
public final class SecondsOffsetFunction implements Func1<Long, Long> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once from startCountdown's clamped value, so it is never negative.
     */
    private final int offset;

        public static Func1 create(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a51919e412967f8fb8078fcb5db0398e", 4611686018427387904L)) {
                return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a51919e412967f8fb8078fcb5db0398e");
            }
            return new SecondsOffsetFunction(i);
        }

    public SecondsOffsetFunction(int i) {
        this.offset = i;
    }

    @Override
    public final Long call(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9dd598d07d3759d033e4ee51b46312e", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9dd598d07d3759d033e4ee51b46312e");
        }
        // Adds the offset through WaitInfoWindow.addOffsetSeconds; the int offset is added to the
        // long count.
        return BubbleDriverLocationPainter.WaitInfoWindow.addOffsetSeconds(this.offset, l);
    }
}
