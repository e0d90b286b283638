/*
 * Static entry points that route carrier failures and volumes to one reporter or counter each.
 * Encryption, decryption, query, insert, count, delete, parse and method failures go to
 * ThrowableReporter instances. Upload byte flow, upload successes and lost logs go to
 * NamedReportCounter instances. Every method first asks PatchProxy.isSupport whether to forward
 * the call; when it does, the arguments go to PatchProxy.accessDispatch and no local reporter is
 * touched. All reporters are created once when the class loads and are shared by every caller, and
 * this class adds no locking of its own.
 */
package com.meituan.qcs.carrier.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CarrierMetrics {
    /**
     * Static hook passed to PatchProxy by every method below. Each method copies it into a local
     * first, so the isSupport check and the accessDispatch call in one invocation see the same
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The encryption and decryption reporters share the same first constructor argument and differ
     * only in the second.
     */
    private static ThrowableReporter encryptError = new ThrowableReporter("carrierEncryptError", "encryptErrorCount");
    private static ThrowableReporter decryptError = new ThrowableReporter("carrierEncryptError", "decryptErrorCount");
    /**
     * uploadFlow receives the byte counts passed to addUploadFlow. uploadSuccessCount is only ever
     * given 1, once per successful upload.
     */
    private static NamedReportCounter uploadFlow = new NamedReportCounter("carrierUploadFlow");
    private static NamedReportCounter uploadSuccessCount = new NamedReportCounter("carrierUploadSuccessCount");
    /**
     * uploadFail is the only reporter built with a third argument. It is fed by recordUploadResult
     * rather than by a reportX method of its own.
     */
    private static ThrowableReporter uploadFail = new ThrowableReporter("carrierUploadFail", "carrierUploadFailCount", 60L);
    private static final ThrowableReporter queryError = new ThrowableReporter("carrierQueryError", "queryErrorCount");
    private static final ThrowableReporter insertError = new ThrowableReporter("carrierInsertError", "insertErrorCount");
    /**
     * Fed only by reportLostLog, with whatever count the caller passes.
     */
    private static final NamedReportCounter lostLogCount = new NamedReportCounter("carrierLostLogCount");
    private static final ThrowableReporter countError = new ThrowableReporter("carrierCountError", "countErrorCount");
    private static final ThrowableReporter deleteError = new ThrowableReporter("carrierDeleteError", "deleteErrorCount");
    private static ThrowableReporter parseError = new ThrowableReporter("carrierParseError", "parseErrorCount");
    private static ThrowableReporter methodError = new ThrowableReporter("carrierMethodError", "methodErrorCount");

    /**
     * Upload failures are recorded through recordUploadResult, not here.
     */
    public static void reportEncryptError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When isSupport returns true, the call is forwarded and returns before the reporter is
        // reached. The same guard opens every method in this class.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6cf9653fdc6eaa3fe7e935975ecb32d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6cf9653fdc6eaa3fe7e935975ecb32d5");
            return;
        }
        encryptError.report(throwable);
    }

    /**
     * Decryption failures go to a reporter separate from encryption failures, although both were
     * built with the same first name.
     */
    public static void reportDecryptError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ef495b71dc2df38d412832d9e7f6ee48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ef495b71dc2df38d412832d9e7f6ee48");
            return;
        }
        decryptError.report(throwable);
    }

    /**
     * CountingOutputStream.close calls this with the bytes written since its previous close, which
     * is 0 on a repeated close. The value is passed on unchecked, so a zero or negative count also
     * reaches the counter.
     */
    public static void addUploadFlow(long count) {
        Object[] objArr = {Long.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c4636c9b40e11967d14e8c959d73e110", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c4636c9b40e11967d14e8c959d73e110");
            return;
        }
        uploadFlow.addCount(count);
    }

    /**
     * Upload outcomes are recorded in two ways. A success adds 1 to the success counter. A failure
     * passes failure, which may be any object rather than only a Throwable, to the failure reporter.
     * No call affects both.
     */
    public static void recordUploadResult(boolean success, Object failure) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, inside the argument array
        // handed to PatchProxy.
        Object[] objArr = {Byte.valueOf(success ? (byte) 1 : 0), failure};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1b793d512af2eb74d23c8a3e8ce5b555", 4611686018427387904L)) {
            // A forwarded call records neither outcome here.
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1b793d512af2eb74d23c8a3e8ce5b555");
        } else if (success) {
            uploadSuccessCount.addCount(1);
        } else {
            uploadFail.report(failure);
        }
    }

    public static void reportQueryError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2ea9ffc4c654278ebe65ea9e861b56a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2ea9ffc4c654278ebe65ea9e861b56a0");
            return;
        }
        queryError.report(throwable);
    }

    public static void reportInsertError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "985907f59091b2ea5128ebd69cb7a696", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "985907f59091b2ea5128ebd69cb7a696");
            return;
        }
        insertError.report(throwable);
    }

    /**
     * Like addUploadFlow, the count is forwarded as is, with no check for zero or negative values.
     */
    public static void reportLostLog(long count) {
        Object[] objArr = {Long.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cbcb7f38e0cb3c883717cf47161f73fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cbcb7f38e0cb3c883717cf47161f73fb");
            return;
        }
        lostLogCount.addCount(count);
    }

    public static void reportCountError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8dc249d85181b5f6da72b2f43f64d4ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8dc249d85181b5f6da72b2f43f64d4ce");
            return;
        }
        countError.report(throwable);
    }

    public static void reportDeleteError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e780351249cc5d1be557f9b9a89ff0af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e780351249cc5d1be557f9b9a89ff0af");
            return;
        }
        deleteError.report(throwable);
    }

    public static void reportParseError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3746c31f51261c4358720a5512b3ba92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3746c31f51261c4358720a5512b3ba92");
            return;
        }
        parseError.report(throwable);
    }

    public static void reportMethodError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1a10a34eda6e1f6eec57634c037eb0d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1a10a34eda6e1f6eec57634c037eb0d4");
            return;
        }
        methodError.report(throwable);
    }
}
