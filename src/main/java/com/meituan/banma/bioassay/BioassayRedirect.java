/*
 * Holds only a static patchRedirect field and an empty constructor.
 */
package com.meituan.banma.bioassay;

import com.meituan.robust.ChangeQuickRedirect;

public final class BioassayRedirect {
    public static ChangeQuickRedirect patchRedirect;

    public BioassayRedirect() {
    }
}
