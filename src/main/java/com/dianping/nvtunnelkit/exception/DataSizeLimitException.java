package com.dianping.nvtunnelkit.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * data too big
 */
public class DataSizeLimitException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * data size
     */
    private long mDataSize = 0;

    /**
     * create a data limit exception
     *
     * @param message error message
     */
    public DataSizeLimitException(String message, long size) {
        super(message);
        // The size is boxed because the patch dispatcher receives all arguments as one Object
        // array, in parameter order.
        Object[] args = {message, new Long(size)};
        ChangeQuickRedirect changeQuickRedirect = DataSizeLimitException.changeQuickRedirect;
        // hand the constructor over to an installed hot patch, if any
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "702c3ba84abbeca29e424e1483a06473",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "702c3ba84abbeca29e424e1483a06473");
            return;
        }
        // Only reached when no patch took over, so a dispatched constructor leaves the size at its
        // default of 0 unless the patch sets it.
        this.mDataSize = size;
    }

    /**
     * get data bytes size
     *
     * @return data bytes count
     */
    public long getDataSize() {
        // Returns 0 when a hot patch handled the constructor without assigning the size.
        return mDataSize;
    }
}
