package com.meituan.mss;

import android.text.TextUtils;

import com.meituan.mss.net.IMssUrlService;
import com.meituan.mss.net.SignResponse;
import com.meituan.mss.net.VoiceFileSubmitRequest;
import com.meituan.rtmp.base.net.RetrofitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Hands the url of each uploaded segment to the voice service. A url the service does not take
 * is kept in a "<streamId>.tc" file under cachePath; LocalCacheManager hands such files back
 * through uploadMssUrlFromFile.
 */
public final class MssUrlManager {
    private static final MssUrlManager INSTANCE = new MssUrlManager();

    public String cachePath;
    public int retryCount = 2;

    public static MssUrlManager getInstance() {
        return INSTANCE;
    }

    public final void submitMssUrl(final String ossUrl, final String streamId, final long beginTs, final long endTs) {
        if (TextUtils.isEmpty(ossUrl) || TextUtils.isEmpty(streamId)) {
            return;
        }
        MssReporter.logUploadUrl(ossUrl, streamId, beginTs, endTs, false);
        VoiceFileSubmitRequest request = new VoiceFileSubmitRequest(streamId,
                Collections.singletonList(new VoiceFileSubmitRequest.FileInfo(ossUrl, beginTs, endTs)));
        submit(request, null, new Runnable() {
            @Override
            public void run() {
                UrlFileStore.saveUrl(cachePath, streamId, ossUrl, beginTs, endTs);
            }
        });
    }

    /** Sends every record of a saved "<streamId>.tc" file at once; the file goes once it is taken. */
    public final void uploadMssUrlFromFile(File file) {
        if (file == null || !file.getName().endsWith(UrlFileStore.fileSuffix)) {
            return;
        }
        final String dir = file.getParent();
        final String streamId = file.getName().substring(0, file.getName().length() - UrlFileStore.fileSuffix.length());
        List<VoiceFileSubmitRequest.FileInfo> infos = new ArrayList<>();
        for (String line : UrlFileStore.readUrls(dir, streamId)) {
            // one record per line: url;beginTs;endTs
            String[] parts = line.split(";");
            if (parts.length < 3 || TextUtils.isEmpty(parts[0])) {
                continue;
            }
            try {
                long beginTs = Long.parseLong(parts[1].trim());
                long endTs = Long.parseLong(parts[2].trim());
                MssReporter.logUploadUrl(parts[0], streamId, beginTs, endTs, true);
                infos.add(new VoiceFileSubmitRequest.FileInfo(parts[0], beginTs, endTs));
            } catch (NumberFormatException ignored) {
                // an unreadable record is dropped
            }
        }
        if (infos.isEmpty()) {
            UrlFileStore.deleteUrlFile(dir, streamId);
            return;
        }
        submit(new VoiceFileSubmitRequest(streamId, infos), dir, null);
    }

    /** recoverDir is the folder of the saved file being sent again, or null for a fresh url. */
    private void submit(final VoiceFileSubmitRequest request, final String recoverDir, final Runnable onFail) {
        final boolean isRecover = recoverDir != null;
        RetrofitClient.getInstance().createService(IMssUrlService.class).submitMssFile(request)
                .retry(Math.max(retryCount, 0))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SignResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }

                    @Override
                    public void onNext(SignResponse response) {
                        // code 1 is the service's success, as for the signing call
                        if (response != null && response.code == 1) {
                            MssReporter.reportUrlSuccess(request);
                            if (isRecover) {
                                UrlFileStore.deleteUrlFile(recoverDir, request.voiceId);
                            }
                        } else {
                            fail(new IllegalStateException("submit url refused, code : "
                                    + (response == null ? "null" : String.valueOf(response.code))));
                        }
                    }

                    private void fail(Throwable e) {
                        MssReporter.reportUrlFailRecover(e, isRecover, request);
                        if (onFail != null) {
                            onFail.run();
                        }
                    }
                });
    }
}
