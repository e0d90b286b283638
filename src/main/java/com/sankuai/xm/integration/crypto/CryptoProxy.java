package com.sankuai.xm.integration.crypto;

import com.sankuai.xm.integration.ProxyManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encrypts the IM files kept on the device through the crypto integration (the ICrypto that
 * ProxyManager hands out under CRYPTO_KEY). An encrypted file carries ENCRYPTED_SUFFIX; without
 * an integration files stay plain and streams pass unchanged.
 */
public final class CryptoProxy {
    public static final String ENCRYPTED_SUFFIX = ".xmcrypt";
    private static final CryptoProxy INSTANCE = new CryptoProxy();

    private CryptoProxy() {
    }

    public static CryptoProxy getInstance() {
        return INSTANCE;
    }

    private static ICrypto crypto() {
        return ProxyManager.getService(ProxyManager.CRYPTO_KEY);
    }

    /** Whether a file written to the path is to be encrypted. */
    public boolean shouldEncrypt(String path) {
        return crypto() != null && path != null && path.endsWith(ENCRYPTED_SUFFIX);
    }

    public boolean isEncrypted(String path) {
        return shouldEncrypt(path) && new File(path).exists();
    }

    /** Where the plain copy of an encrypted file goes. */
    public String getDecryptPath(String path) {
        return path.endsWith(ENCRYPTED_SUFFIX) ? path.substring(0, path.length() - ENCRYPTED_SUFFIX.length()) : path + ".plain";
    }

    /** Writes the plain copy of src to dest; ICrypto.CODE_OK when it worked. */
    public int decryptFile(String src, String dest, int mode) {
        ICrypto current = crypto();
        if (current == null) {
            return ICrypto.CODE_ERROR;
        }
        return current.processFile(src, dest, ICrypto.MODE_DECRYPT);
    }

    /** The length the file's content has after the mode's transformation. */
    public long getLength(String path, int mode) {
        return getEncryptedLength(Long.valueOf(new File(path).length()), mode);
    }

    public long getEncryptedLength(Long length, int mode) {
        ICrypto current = crypto();
        return current == null ? length.longValue() : current.computeSize(length, mode);
    }

    public InputStream wrap(InputStream in, int mode) {
        ICrypto current = crypto();
        return current == null ? in : current.wrapInputStream(in, mode);
    }

    public OutputStream wrapOutputStream(OutputStream out, int mode) {
        ICrypto current = crypto();
        return current == null ? out : current.wrapOutputStream(out, mode);
    }
}
