/*
 * Holds process-wide switches that make the hpack and gzip encode and decode checks throw on
 * demand. The single instance comes from getInstance, and the setters flip volatile flags. Each
 * check method throws its codec exception only while mocking is enabled and its own flag is set.
 * SecureDataListener describes callbacks for secure protocol data in each direction.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvnetwork.tn.zip.gzip.GzipDecodingException;
import com.dianping.nvnetwork.tn.zip.gzip.GzipEncodingException;
import com.dianping.nvnetwork.tn.zip.hpack.HpackDecodingException;
import com.dianping.nvnetwork.tn.zip.hpack.HpackEncodingException;
import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MockFaults {

    /**
     * When PatchProxy reports support for this redirect, the matching method is dispatched to the
     * patch instead of running its body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Master switch: no check method throws while this is false, whatever the individual flags
     * say. This flag and the ones below are volatile, so a change made on one thread is visible to
     * threads running the checks without locking.
     */
    public volatile boolean mockEnabled;
    public volatile boolean hpackEncodeFail;
    private volatile boolean hpackDecodeFail;
    public volatile boolean gzipEncodeFail;
    private volatile boolean gzipDecodeFail;
    private SecureDataListener listener;

    public final boolean isMockEnabled() {
        return this.mockEnabled;
    }

    public final void setMockEnabled(boolean enable) {
        this.mockEnabled = enable;
    }

    public final boolean isHpackEncodeFail() {
        return this.hpackEncodeFail;
    }

    public final void setHpackEncodeFail(boolean z) {
        this.hpackEncodeFail = z;
    }

    public final boolean isHpackDecodeFail() {
        return this.hpackDecodeFail;
    }

    public final void setHpackDecodeFail(boolean z) {
        this.hpackDecodeFail = z;
    }

    public final boolean isGzipEncodeFail() {
        return this.gzipEncodeFail;
    }

    public final void setGzipEncodeFail(boolean z) {
        this.gzipEncodeFail = z;
    }

    public final boolean isGzipDecodeFail() {
        return this.gzipDecodeFail;
    }

    public final void setGzipDecodeFail(boolean z) {
        this.gzipDecodeFail = z;
    }

    /**
     * Puts every switch back to false, the same state the constructor leaves.
     */
    private void resetMocks() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9313c58adf57761fac6a25824389aafd", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9313c58adf57761fac6a25824389aafd");
            return;
        }
        this.mockEnabled = false;
        this.hpackEncodeFail = false;
        this.hpackDecodeFail = false;
        this.gzipEncodeFail = false;
        this.gzipDecodeFail = false;
    }

    /**
     * Private, so instances come only from InstanceHolder.
     */
    private MockFaults() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9313c58adf57761fac6a25824389aafd", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9313c58adf57761fac6a25824389aafd");
            return;
        }
        this.mockEnabled = false;
        this.hpackEncodeFail = false;
        this.hpackDecodeFail = false;
        this.gzipEncodeFail = false;
        this.gzipDecodeFail = false;
    }

    public final void setListener(SecureDataListener secureDataListener) {
        this.listener = secureDataListener;
    }

    /**
     * Returns the holder's single instance unless a patch supplies the result.
     */
    public static MockFaults getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5525a8b2d7ff4199bb948a34169331bf", 5188146770730811392L) ? (MockFaults) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5525a8b2d7ff4199bb948a34169331bf") : InstanceHolder.get();
    }

    /**
     * Throws only when mockEnabled and hpackEncodeFail are both true. For example,
     * setHpackEncodeFail(true) alone has no effect until setMockEnabled(true) is also called; in
     * every other case the method returns normally.
     */
    public final void checkHpackEncode() throws HpackEncodingException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "63a472abc539e6cc8336b814cfd04d83", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "63a472abc539e6cc8336b814cfd04d83");
        } else if (this.mockEnabled && this.hpackEncodeFail) {
            throw new HpackEncodingException("mock hpack compress exception");
        }
    }

    /**
     * Same rule as checkHpackEncode, using hpackDecodeFail and HpackDecodingException.
     */
    public final void checkHpackDecode() throws HpackDecodingException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6afb913cfe699f4527df9c8c4312dfda", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6afb913cfe699f4527df9c8c4312dfda");
        } else if (this.mockEnabled && this.hpackDecodeFail) {
            throw new HpackDecodingException("mock hpack decompress exception");
        }
    }

    /**
     * Same rule, using gzipEncodeFail and GzipEncodingException.
     */
    public final void checkGzipEncode() throws GzipEncodingException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ad89717310d9e4ee75b463d494cd56d0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ad89717310d9e4ee75b463d494cd56d0");
        } else if (this.mockEnabled && this.gzipEncodeFail) {
            throw new GzipEncodingException("mock gzip encode exception");
        }
    }

    /**
     * Same rule, using gzipDecodeFail and GzipDecodingException.
     */
    public final void checkGzipDecode() throws GzipDecodingException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a61980a024fa19b4c30a65ba91ccea73", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a61980a024fa19b4c30a65ba91ccea73");
        } else if (this.mockEnabled && this.gzipDecodeFail) {
            throw new GzipDecodingException("mock gzip decode exception");
        }
    }

    /**
     * Has no effect on its own; only a patch dispatched through PatchProxy acts on the data.
     */
    public final void onSecureDataIn(SecureProtocolData secureProtocolData) {
        if (PatchProxy.isSupport(new Object[]{secureProtocolData}, this, patchRedirect, false, "4a5fbb5ae352b65799d49929ea73d2de", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{secureProtocolData}, this, patchRedirect, false, "4a5fbb5ae352b65799d49929ea73d2de");
        }
    }

    /**
     * Same behaviour as onSecureDataIn, for outgoing data.
     */
    public final void onSecureDataOut(SecureProtocolData secureProtocolData) {
        if (PatchProxy.isSupport(new Object[]{secureProtocolData}, this, patchRedirect, false, "034ecafaab4e6f8d8a66257c6de8f07a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{secureProtocolData}, this, patchRedirect, false, "034ecafaab4e6f8d8a66257c6de8f07a");
        }
    }

    /**
     * Callback for secure protocol data in each direction, set through setListener.
     */
    public interface SecureDataListener {
        void onSecureDataIn(SecureProtocolData secureProtocolData);

        void onSecureDataOut(SecureProtocolData secureProtocolData);
    }

    /**
     * Holder idiom: the JVM initialises InstanceHolder once and thread-safely, on the first call
     * to get(), so INSTANCE is created lazily and exactly once.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static final MockFaults INSTANCE = new MockFaults();

        public static MockFaults get() {
            return INSTANCE;
        }

        public InstanceHolder() {
        }
    }


}
