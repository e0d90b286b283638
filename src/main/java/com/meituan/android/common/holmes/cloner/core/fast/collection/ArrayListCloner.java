/*
 * Supplies the ArrayList steps used by CollectionCloner.copy: copyOf makes the snapshot it
 * iterates and createEmpty the list it fills with copied items.
 */
package com.meituan.android.common.holmes.cloner.core.fast.collection;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class ArrayListCloner extends CollectionCloner<ArrayList> {
    @Override
    public final ArrayList copyOf(@NonNull  ArrayList original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect7, false, "3eff5d51dc5e1f53aa103d26551741df", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect7, false, "3eff5d51dc5e1f53aa103d26551741df");
        }
        // ArrayList.clone is shallow, so the snapshot shares item references with the input; deep
        // copies go only into the list from createEmpty.
        return (ArrayList) original.clone();
    }

    @Override
    public final ArrayList createEmpty(@NonNull  ArrayList original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect7, false, "fd11d45d63e53d95013d5f2cb65811b2", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect7, false, "fd11d45d63e53d95013d5f2cb65811b2");
        }
        // This receives the snapshot, so a 10-item snapshot yields a list presized for 10 that
        // does not regrow while copies are added.
        return new ArrayList(original.size());
    }

    public static ChangeQuickRedirect quickRedirect7;
}
