/*
 * Wraps an error reported from Dart into a Java exception whose message starts with the current
 * page and whose stack trace is swapped for one made-up frame. The constructor builds the message
 * through a static helper first. It then hashes the raw message with SHA-256 and writes that hash
 * into the frame, so the trace depends only on the raw message and not on the page.
 */
package com.meituan.qcs.r.module.flutter.exception;

import com.meituan.qcs.r.module.flutter.utils.Sha256Utils;
import com.meituan.qcs.r.module.flutter.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DartException extends Exception {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String DECLARING_CLASS = "dart";
    private static final String METHOD_NAME = "dart_method";

    /**
     * SHA-256 of the raw message without the page prefix; it must be set before
     * buildStackTraceElement reads it.
     */
    private String mUniqueMsg;

    public DartException(String message) {
        // The helper is static because an argument to super(...) cannot use instance members; the
        // page prefix goes only into the visible message.
        super(getRealMsg(message));
        // When PatchProxy reports a replacement for this constructor, the call is dispatched to it
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "a3f89be0a29d4da8058fb89490daaade", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "a3f89be0a29d4da8058fb89490daaade");

        } else {
            mUniqueMsg = Sha256Utils.encodeMessageSHA256(message);
            buildStackTraceElement();
        }
    }

    private static String getRealMsg(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "37deb9fad010ff3c4860a23cad7633a5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "37deb9fad010ff3c4860a23cad7633a5");

        } else {
            // For message "x" this gives the page string, a newline, then "x"; message must be
            // non-null because String.concat throws on null.
            return Utils.getCurrentPage().concat("\n").concat(message);
        }
    }

    private void buildStackTraceElement() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "875ba546697e40dc31b7321a97132c28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "875ba546697e40dc31b7321a97132c28");

        } else {
            // One frame; the same 1 is also its line number, so the trace reads like
            // dart.dart_method(<hash>:1).
            int length = 1;
            StackTraceElement[] stackTraceElements = new StackTraceElement[length];
            stackTraceElements[0] = new StackTraceElement(DECLARING_CLASS, METHOD_NAME, mUniqueMsg, length);

            setStackTrace(stackTraceElements);
        }
    }
}
