/*
 * Drives network log uploads from remote config. initNetworkLogUpload installs a LogWriter status
 * listener that reports each status to GlobalSniffer and Carrier, then subscribes to
 * LocationConfig updates. A persisted flag under ENABLE_UPLOAD_KEY, which counts as true when
 * absent, gates uploads. Status -103 clears the flag, so later emissions with uploads enabled do
 * nothing. The flag is set again only when an emission arrives with loganUploadEnable false while
 * the flag is false, which makes each enable cycle a one-shot upload.
 */
package com.meituan.qcs.r.android.log;

import com.dianping.networklog.LogWriter;
import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.metrics.ExceptionReporter;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

/**
 * NetworkLog日志上传策略
 */
public final class NetworkLogUploader {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stored in the default PreferenceStore; every read passes true as the default, so a fresh
     * install may upload.
     */
    private static final String ENABLE_UPLOAD_KEY = "key_enable_upload";

    public static void initNetworkLogUpload() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "afd741243f3c4958c24ad5f733a1d1be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "afd741243f3c4958c24ad5f733a1d1be");
            return;
        }
        LogWriter.setUploadListener(new LogWriter.UploadListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onStatus(final String name, final int status) {
                if (PatchProxy.isSupport(new Object[]{name, Integer.valueOf(status)}, this, quickRedirect, false, "fa1ae0253e99bd5b71ba4bea2fcaacd6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{name, Integer.valueOf(status)}, this, quickRedirect, false, "fa1ae0253e99bd5b71ba4bea2fcaacd6");
                    return;
                }
                // Only -103 changes the upload flag; -103 and -101 count as successes and -104 and
                // -102 as failures, -104 also passing the file name. Any other status skips the
                // sniffer.
                if (status == -103) {
                    GlobalSniffer.getDelegate().reportSuccess("qcs_r", "module_logan", "type_upload_success");
                    // 关闭网络日志上传
                    PreferenceStore.getDefault().putBoolean(ENABLE_UPLOAD_KEY, false);
                } else if (status == -104) {
                    GlobalSniffer.getDelegate().reportFailure("qcs_r", "module_logan", "type_upload_fail", name);
                } else if (status == -101) {
                    GlobalSniffer.getDelegate().reportSuccess("qcs_r", "module_logan", "type_status_success");
                } else if (status == -102) {
                    GlobalSniffer.getDelegate().reportFailure("qcs_r", "module_logan", "type_status_failure");
                }
                // Runs for every status, including values none of the branches above match.
                Carrier.logEvent("qcs_r", "logan", "name:" + name + ",status:" + status);
            }
        });
        HornConfigFetcher.getInstance().observeConfig()
                .subscribe(new Subscriber<LocationConfig>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(final Throwable throwable) {
                    }

                    @Override
                    public final void onNext(LocationConfig locationConfig) {
                        if (PatchProxy.isSupport(new Object[]{locationConfig}, this, quickRedirect, false, "08d976ddb5b8782e2698e4c5f8612ef9", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{locationConfig}, this, quickRedirect, false, "08d976ddb5b8782e2698e4c5f8612ef9");
                            return;
                        }
                        // needsEnable is checked first and returns early, so one emission either
                        // re-arms the flag or uploads, never both. Trace: flag false and config
                        // disabled re-arms; a later emission with the config enabled then passes
                        // needsUpload and uploads.
                        if (needsEnable(locationConfig)) {
                            enableUpload();
                            return;
                        }
                        if (needsUpload(locationConfig)) {
                            final String uploadDate = locationConfig.loganUploadDate;
                            // A name that fails the three-part check is skipped without any
                            // report, and the flag stays as it is.
                            if (isValidName(uploadDate)) {
                                try {
                                    String uuid = UUIDProvider.getUuid();
                                    LogWriter.upload(new String[]{uploadDate}, uuid);
                                } catch (Throwable throwable) {
                                    // Any throwable from the UUID lookup or the upload call is
                                    // reported here and not rethrown, so it does not reach the
                                    // subscriber's error path.
                                    ExceptionReporter.report(throwable, 1, "com.meituan.horn", false);
                                }
                            }
                        }
                    }

                    private boolean needsUpload(final LocationConfig locationConfig) {
                        if (PatchProxy.isSupport(new Object[]{locationConfig}, this, quickRedirect, false, "5b36fa9943194a2a335602bf4ae32a70", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{locationConfig}, this, quickRedirect, false, "5b36fa9943194a2a335602bf4ae32a70")).booleanValue();
                        }
                        // True only when the config enables uploads and the stored flag is true or
                        // missing.
                        return locationConfig.loganUploadEnable && PreferenceStore.getDefault().getBoolean(ENABLE_UPLOAD_KEY, true);
                    }

                    private void enableUpload() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ed52e5287d158496e2fcedaf54a3902a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ed52e5287d158496e2fcedaf54a3902a");
                            return;
                        }
                        PreferenceStore.getDefault().putBoolean(ENABLE_UPLOAD_KEY, true);
                    }

                    private boolean needsEnable(final LocationConfig locationConfig) {
                        if (PatchProxy.isSupport(new Object[]{locationConfig}, this, quickRedirect, false, "713cc61305c00affd76f325954df52d8", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{locationConfig}, this, quickRedirect, false, "713cc61305c00affd76f325954df52d8")).booleanValue();
                        }
                        // True only when the config disables uploads and the flag was explicitly
                        // stored as false, for example after a -103 status.
                        return !locationConfig.loganUploadEnable && !PreferenceStore.getDefault().getBoolean(ENABLE_UPLOAD_KEY, true);
                    }

                    private boolean isValidName(final String name) {
                        if (PatchProxy.isSupport(new Object[]{name}, this, quickRedirect, false, "3ecd1b10815c4c0d5ede4e47a991f17d", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{name}, this, quickRedirect, false, "3ecd1b10815c4c0d5ede4e47a991f17d")).booleanValue();
                        }
                        // A null name makes split throw, which is caught and returns false.
                        // String.split drops trailing empty parts, so "a-b-" gives two parts and
                        // is rejected, while "a--b" gives three parts and passes.
                        String split[] = null;
                        try {
                            split = name.split("-");
                        } catch (Exception e) {
                            return false;
                        }
                        return split.length == 3;
                    }
                });
    }

}
