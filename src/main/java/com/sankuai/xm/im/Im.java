package com.sankuai.xm.im;

/**
 * The IM SDK's constant groups.
 */
public final class Im {
    private Im() {
    }

    /** Base of the constant classes of the IM screens (their chat message kinds). */
    public static class BaseConstants {
    }
}
