/*
 * Loads an RSA private key from a file of unencrypted PKCS#8 bytes, either at a fixed absolute
 * path on external storage or at a path relative to the working directory. Each static method
 * first hands the call to PatchProxy when it reports support. Otherwise the method reads the whole
 * file into a buffer sized from the file length and decodes it with an RSA KeyFactory.
 * printPrivateKeyLength prints the encoded length of the key loaded from the relative path.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public final class KeyLoader2 {
    /**
     * PatchProxy hook shared by all three methods; when PatchProxy reports support for a method,
     * the dispatched result is returned and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PrivateKey loadPrivateKey() throws Exception {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bab177385a3fb784a8fcb9781b5e5ad2", 5188146770730811392L)) {
            return (PrivateKey) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bab177385a3fb784a8fcb9781b5e5ad2");
        }
        File file = new File("/storage/emulated/0/BaiduNetdisk/private.key");
        // A missing file throws FileNotFoundException here, and it propagates to the caller.
        DataInputStream dis = new DataInputStream(new FileInputStream(file));
        byte[] bytes = new byte[(int)file.length()];
        // readFully throws EOFException if the file ends before the buffer is filled.
        dis.readFully(bytes);
        dis.close();
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(bytes);
        // Bytes that are not a valid PKCS#8 RSA key make generatePrivate throw
        // InvalidKeySpecException.
        return KeyFactory.getInstance("RSA").generatePrivate(pkcs8KeySpec);
    }

    public static PrivateKey loadLocalPrivateKey() throws Exception {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7caab5c23fb5f66a4abb0ee91fc41efa", 5188146770730811392L)) {
            return (PrivateKey) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7caab5c23fb5f66a4abb0ee91fc41efa");
        }
        // A relative path, resolved against the process working directory rather than the app's
        // files directory.
        File file = new File("private.key");
        DataInputStream dis = new DataInputStream(new FileInputStream(file));
        byte[] bytes = new byte[(int)file.length()];
        dis.readFully(bytes);
        dis.close();
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePrivate(pkcs8KeySpec);
    }

    public static void printPrivateKeyLength(String[] args){
        if(PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, true, "ed4112f9bf366b415b6e35c63396eac4", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, true, "ed4112f9bf366b415b6e35c63396eac4");
            return;
        }
        try{
            // Any failure while loading is swallowed, so nothing is printed for a missing or
            // malformed key.
            System.out.println(loadLocalPrivateKey().getEncoded().length);
        } catch (Exception e) {

        }
    }

}
