/*
 * Chooses a decompressor for a payload from its precompress type, then runs it with the checksum
 * setting copied from the owner's config. Text goes through selectDecompressor and bytes through
 * selectCodec. Each selection is also stored in the decompressor or codec field, so those fields
 * hold the last choice. On failure, onDecompressError notifies the owner, reports a stat and
 * resets both fields to the default instances, until the next selection overwrites them.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvnetwork.tn.zip.BytesDecompressor;
import com.dianping.nvnetwork.tn.zip.DecompressorFactory;
import com.dianping.nvnetwork.tn.zip.StringDecompressor;
import com.dianping.nvtunnelkit.ext.StatReporter;
import com.dianping.nvtunnelkit.logger.Logger;
import com.dianping.nvtunnelkit.logger.LoggerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TnDecompressManager<C extends BaseConnection> {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final String TAG = LoggerFactory.tag("TNDecompressManager");
    /**
     * The default and primary instances are static, so every manager shares them.
     */
    static final StringDecompressor defaultDecompressor = DecompressorFactory.createStringDecompressor(-1);
    static final BytesDecompressor defaultCodec = DecompressorFactory.createBytesDecompressor(-1);
    private static final StringDecompressor primaryDecompressor = DecompressorFactory.createStringDecompressor(2);
    private static final BytesDecompressor primaryCodec = DecompressorFactory.createBytesDecompressor(2);

    /**
     * Created per manager in the constructor, unlike the static instances above; the string path
     * uses it for types 3, 4 and 104.
     */
    private StringDecompressor secondaryDecompressor;

    /**
     * These hold the last choice made by selectDecompressor and selectCodec, or the defaults after
     * a failure; both stay null until the first selection or error.
     */
    StringDecompressor decompressor;
    BytesDecompressor codec;

    ErrorHandler<C> owner;
    private boolean useChecksum;

    /**
     * owner must be non-null because its config is read here; useChecksum is copied once, so later
     * changes to owner.config.useChecksum do not reach this manager.
     */
    public TnDecompressManager(ErrorHandler<C> owner) {
        // When PatchProxy reports support for this call, the call is dispatched through it and the
        // rest of the constructor is skipped, leaving owner, useChecksum and the secondary
        // decompressor unset.
        if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, "b79b2e8af4b285b7a372c8733962754d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, "b79b2e8af4b285b7a372c8733962754d");
            return;
        }
        this.owner = owner;
        this.useChecksum = owner.config.useChecksum;
        secondaryDecompressor = DecompressorFactory.createStringDecompressor(3);
    }

    public final void onDecompressError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "de4fc8114c2038caf78aa24080815fb8", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "de4fc8114c2038caf78aa24080815fb8");
            return;
        }

        Logger.error(TAG, "decompress failed", e);
        owner.onDecompressFailed();
        // fall back to the default decompressors
        decompressor = defaultDecompressor;
        codec = defaultCodec;
        // Reports one stat event per failure with fixed arguments, so the exception details reach
        // only the log above.
        StatReporter reporter = StatReporter.getInstance();
        reporter.pv4(0L, "shark_decompress_exp", 0, 2, -1, 0, 0, 0, null, null);


    }

    /**
     * The string mapping is 1 or 2 to the primary, 3, 4 or 104 to the secondary, and anything
     * else, e.g. 0 or -1, to the default; the choice is also kept in the decompressor field.
     */
    public final StringDecompressor selectDecompressor(final int precompressType) {
        if (PatchProxy.isSupport(new Object[]{precompressType}, this, changeQuickRedirect, false, "f5141782e619622914608dc7812e33cd", 5188146770730811392L)) {
            return (StringDecompressor) PatchProxy.accessDispatch(new Object[]{precompressType}, this, changeQuickRedirect, false, "f5141782e619622914608dc7812e33cd");
        }
        switch (precompressType) {
            case 104:
                decompressor = secondaryDecompressor;
                break;

            case 1:
            case 2: {
                decompressor = primaryDecompressor;
                break;
            }

            case 3:
            case 4: {
                decompressor = secondaryDecompressor;
                break;
            }
            default:
                decompressor = defaultDecompressor;
                break;
        }
        return decompressor;
    }

    /**
     * The byte mapping differs from the string one: 2, 4 and 5 give the primary codec and every
     * other value, including 1 and 3, the default, so type 3 yields the secondary decompressor for
     * text but the default codec for bytes.
     */
    public final BytesDecompressor selectCodec(final int precompressType) {
        if (PatchProxy.isSupport(new Object[]{precompressType}, this, changeQuickRedirect, false, "0362de88c94de69d49488e0ea442b49f", 5188146770730811392L)) {
            return (BytesDecompressor) PatchProxy.accessDispatch(new Object[]{precompressType}, this, changeQuickRedirect, false, "0362de88c94de69d49488e0ea442b49f");
        }
        switch (precompressType) {
            case 4:
            case 5: {
                codec = primaryCodec;
                break;
            }
            case 2: {
                codec = primaryCodec;
                break;
            }
            default:
                codec = defaultCodec;
                break;
        }
        return codec;
    }

    /**
     * The byte type widens to int for selection, so a negative value such as -1 falls to the
     * default codec; exceptions go to the caller, and this method does not call onDecompressError
     * itself.
     */
    public final byte[] decompress(byte precompressType, byte[]data) throws Exception{
        if (PatchProxy.isSupport(new Object[]{precompressType, data}, this, changeQuickRedirect, false, "cf323d7287147d39f3dba2f7f3df2821", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{precompressType, data}, this, changeQuickRedirect, false, "cf323d7287147d39f3dba2f7f3df2821");
        }
        return selectCodec(precompressType).decompress(precompressType,useChecksum, data);
    }

    /**
     * Same flow as decompress but through the string mapping, so here type 104 selects the
     * secondary decompressor.
     */
    public final String decompressToString(byte precompressType, byte[] data) throws Exception {
        if (PatchProxy.isSupport(new Object[]{precompressType, data}, this, changeQuickRedirect, false, "1b1db81d461a8c8400bb33729419a137", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{precompressType, data}, this, changeQuickRedirect, false, "1b1db81d461a8c8400bb33729419a137");
        }
        return selectDecompressor(precompressType).decompress(precompressType, useChecksum, data);
    }
}
