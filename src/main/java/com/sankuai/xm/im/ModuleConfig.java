package com.sankuai.xm.im;

/**
 * Per-module settings of the IM SDK (ClientSettings carries them) and the sizes its controllers read.
 */
public final class ModuleConfig {
    private static volatile int seqIdCacheSize;

    private ModuleConfig() {
    }

    /** The IM SDK's modules that take settings. */
    public enum Module {
    }

    /** Settings of one module. */
    public static class ModuleSettings {
    }

    /** Size of the message sequence-id cache; 0 leaves the controller's default. */
    public static int getSeqIdCacheSize() {
        return seqIdCacheSize;
    }
}
