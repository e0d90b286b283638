/*
 * Turns a retry attempt count into a delay in milliseconds that follows the Fibonacci numbers in
 * whole seconds, capped at 300000 ms.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FibonacciBackoffPolicy implements BackoffPolicy {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final long computeDelay(int attempt) {
        Object[] objArr = {new Integer(attempt)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f02ca4c090053db9da9c10652e6b9232", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f02ca4c090053db9da9c10652e6b9232")).longValue();
        }
        // Traced: attempts 0 and 1 give 1000, 2 gives 2000, 3 gives 3000 and 4 gives 5000; attempt
        // 13 reaches 377 seconds and is cut to 300000, as is any product that overflows to a
        // negative int.
        int fibonacci = fibonacci(0, 1, attempt + 1) * 1000;
        if (fibonacci > 300000 || fibonacci < 0) {
            fibonacci = 300000;
        }
        return (long) fibonacci;
    }

    /**
     * Each step shifts the pair (x, y) to (y, x + y) and lowers index by one until index is 2,
     * where it returns x + y; for example (0,1,4) goes to (1,1,3), then (1,2,2), which returns 3.
     * Any index below 2, including one from a negative attempt, returns 1.
     */
    private int fibonacci(int x, int y, int index) {
        Object[] objArr = {new Integer(x), new Integer(y), new Integer(index)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39739c63f6cd420b7dddf498682c5a72", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39739c63f6cd420b7dddf498682c5a72")).intValue();
        } else if (index < 2) {
            return 1;
        } else {
            if (index == 2) {
                return x + y;
            }
            return fibonacci(y, x + y, index - 1);
        }
    }
}
