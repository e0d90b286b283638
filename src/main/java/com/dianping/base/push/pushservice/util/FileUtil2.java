/*
 * Copies a file through gzip compression or decompression, and computes a file's MD5 as hex text,
 * all as static helpers that report failure by return value instead of throwing checked
 * exceptions. Each method first offers its arguments to PatchProxy and, if a patch is registered
 * on changeQuickRedirect, returns the patched result without touching the file system. Otherwise
 * it streams the input in fixed-size chunks and closes its streams on both success and failure.
 * Any caught Exception is printed and turned into false or null, while Errors are rethrown after
 * cleanup.
 */
package com.dianping.base.push.pushservice.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class FileUtil2 {
    private static final int bufferSize = 4096;

    /**
     * Static hook that PatchProxy consults at the start of each method; when a patch is registered
     * here, the method body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public static boolean gunzipFile(String filePath, String output) {
        Object[] objArr = {filePath, output};
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, its Boolean result is returned and no
        // file is opened.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "0a7d6a3ef33f6be8f7ca018701732235", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "0a7d6a3ef33f6be8f7ca018701732235")).booleanValue();
        }
        GZIPInputStream gzipInputStream = null;
        byte[] buffer = new byte[4096];
        FileOutputStream out = null;
        try {
            // The output is opened before the input, so an existing file at output is truncated
            // even if the input later proves missing or not gzip data.
            out = new FileOutputStream(new File(output));
            FileInputStream fileIn = new FileInputStream(new File(filePath));
            try {
                // GZIPInputStream reads the gzip header in its constructor, so a bad header fails
                // here; fileIn is closed by hand because gzipInputStream is still null and the
                // cleanup below would not reach it.
                gzipInputStream = new GZIPInputStream(fileIn);
            } catch (IOException e) {
                fileIn.close();
                throw e;
            }
            while (true) {
                int count = gzipInputStream.read(buffer);
                // A count of -1 marks the end of the decompressed data; each positive count is
                // written as-is, so the output holds exactly the inflated bytes.
                if (count == -1) {
                    break;
                }
                out.write(buffer, 0, count);
            }
            out.flush();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
            return true;
        } catch (Exception ex3) {
            ex3.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                }
            }
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                    return false;
                } catch (Exception ex5) {
                    ex5.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        } catch (Throwable th) {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex6) {
                    ex6.printStackTrace();
                }
            }
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (Exception ex7) {
                    ex7.printStackTrace();
                }
            }
            throw th;
        }
    }

    public static boolean gzipFile(String input, String output) {
        Object[] objArr = {input, output};
        // done becomes true only after the copy, finish and close all succeed, and it is the
        // method's result whenever no patch is used.
        boolean done = false;
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "36d0fa2f3ca2a8318de766411be54262", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "36d0fa2f3ca2a8318de766411be54262")).booleanValue();
        }
        FileInputStream in = null;
        GZIPOutputStream out = null;
        try {
            in = new FileInputStream(input);
            out = new GZIPOutputStream(new FileOutputStream(output));
            byte[] buf = new byte[1024];
            while (true) {
                int len = in.read(buf);
                // The loop ends on -1 at end of input, and the len <= 0 test also ends it on a
                // zero-length read.
                if (len <= 0) {
                    break;
                }
                out.write(buf, 0, len);
            }
            in.close();
            // finish writes the remaining compressed data and the gzip trailer; without it the
            // output would be an incomplete archive.
            out.finish();
            out.close();
            done = true;
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        } catch (Exception e) {
            // On any Exception done is still false, so the caller gets false after the streams are
            // closed.
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                }
            }
        } catch (Throwable th) {
            // Only Errors arrive here; both streams are closed before the Error is rethrown.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex5) {
                    ex5.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex6) {
                    ex6.printStackTrace();
                }
            }
            throw th;
        }
        return done;
    }

    public static String getFileMd5(String fname) {
        Object[] objArr = {fname};
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "fc1478bdee42b3216844e013d40b9f61", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "fc1478bdee42b3216844e013d40b9f61");
        }
        // result stays null unless the whole file was hashed, so null covers a missing file, a
        // read error and an unavailable MD5 algorithm alike.
        String result = null;
        FileInputStream in = null;
        byte[] buf = new byte[1024];
        try {
            in = new FileInputStream(new File(fname));
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while (true) {
                int len = in.read(buf);
                if (len == -1) {
                    break;
                }
                // Only len bytes are fed each time, so the last short chunk adds no stale bytes
                // from buf; a 2500-byte file is hashed as reads of 1024, 1024 and 452.
                md5.update(buf, 0, len);
            }
            // BigInteger drops leading zero digits, so the hex string is left-padded with zeros
            // to 32 characters.
            result = String.format("%032x", new BigInteger(1, md5.digest()));
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                }
            }
        } catch (FileNotFoundException ex2) {
            // Each checked failure is printed and the stream closed, leaving result null; close
            // errors are ignored.
            ex2.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex3) {
                }
            }
        } catch (IOException ex4) {
            ex4.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex5) {
                }
            }
        } catch (NoSuchAlgorithmException ex6) {
            ex6.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex7) {
                }
            }
        } catch (Throwable th) {
            // Only Errors reach this branch; the stream is closed and the Error is rethrown.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex8) {
                }
            }
            throw th;
        }
        return result;
    }
}
