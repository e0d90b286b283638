/*
 * Computes how far Sampler's part counter moved relative to its total counter between its two
 * latest samples. get on the shared instance passes this class's and DeviceContext's PatchProxy
 * checks, then a third on Sampler's hook. Without any patch it calls Sampler.update() and divides
 * the part delta by the total delta.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Sampler;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Ratio of the change of the sampled part to the change of the sampled total.
 * If the total changed by no more than 100, the ratio is zero.
 *
 */
public final class RatioSupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static RatioSupplier INSTANCE = new RatioSupplier();

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = RatioSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "41bac8a3c1506000e70835b0930e0292", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "41bac8a3c1506000e70835b0930e0292");
        }
        Object[] contextArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "b3691998371d08630dcaf966b7cc96cc", 5188146770730811392L)) {
            return (Double) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "b3691998371d08630dcaf966b7cc96cc");
        }
        Object[] samplerArgs = new Object[0];
        ChangeQuickRedirect samplerRedirect = Sampler.changeQuickRedirect;
        double ratio;
        if (PatchProxy.isSupport(samplerArgs, null, samplerRedirect, true, "5f78401d0cf9024301a395a82a85bbe3", 5188146770730811392L)) {
            ratio = (Double) PatchProxy.accessDispatch(samplerArgs, null, samplerRedirect, true, "5f78401d0cf9024301a395a82a85bbe3");
        } else {
            // Runs before the four reads, so the current and previous fields hold whatever update
            // leaves there.
            Sampler.update();
            double partDelta = Sampler.currentPart - Sampler.previousPart;
            double totalDelta = Sampler.currentTotal - Sampler.previousTotal;
            // A total delta of 100 or less gives 0.0, which also keeps the division away from
            // zero. For example, part 30 to 55 with total 1000 to 1400 gives 25 / 400 = 0.0625,
            // while total 1000 to 1080 gives 0.0.
            ratio = totalDelta > 100.0 ? partDelta / totalDelta : 0.0;
        }
        // Autoboxed to Double, the same type a DeviceContext patch is cast to above.
        return ratio;
    }
}
