/*
 * Holds a MerchantTradeNumber and, when run, calls its static submitTradeNumber with that
 * instance. Nothing else is captured, so running the object again repeats the same call.
 * Construction through create and the run body both pass through the PatchProxy check on
 * patchRedirect.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumberRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The only state. It is handed to the static method as an explicit argument.
     */
    private final MerchantTradeNumber merchantTradeNumber;

    /**
     * Stores the reference. No submission happens until run.
     */
    public MerchantTradeNumberRunnable(MerchantTradeNumber merchantTradeNumber2) {
        this.merchantTradeNumber = merchantTradeNumber2;
    }

    /**
     * Redirectable static factory. Its default result wraps the given instance.
     */
    public static Runnable create(MerchantTradeNumber merchantTradeNumber2) {
        if (!PatchProxy.isSupport(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "218e9b5b2d02ee711b0d0d9b82fcf70e", 4611686018427387904L)) {
            return new MerchantTradeNumberRunnable(merchantTradeNumber2);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "218e9b5b2d02ee711b0d0d9b82fcf70e");
    }

    private static Runnable instantiate(MerchantTradeNumber merchantTradeNumber2) {
        if (!PatchProxy.isSupport(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "1afe498219d30520a765a4e75cb21429", 4611686018427387904L)) {
            return new MerchantTradeNumberRunnable(merchantTradeNumber2);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "1afe498219d30520a765a4e75cb21429");
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The empty argument array reflects that run takes no parameters, and this is supplied as
        // the receiver of an instance call.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f3d3068793016cf2fa21d2ac7dbbc4cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f3d3068793016cf2fa21d2ac7dbbc4cb");
            return;
        }
        // The entire effect of run is this delegated call.
        MerchantTradeNumber.submitTradeNumber(this.merchantTradeNumber);
    }
}
