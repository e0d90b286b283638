/*
 * Buffers navigation GPS points that another component reports as failed, and saves them to local
 * files that are uploaded again later. onPointFailed collects points until at least 100 are held,
 * turns them into JSON, and asks a CommonStoreUploadManager to write them into a file after RSA
 * encoding and bit inversion. A timer calls uploadPoint every three minutes, and the manager
 * passes each stored file to the uploader built here. The uploader undoes the two encodings in
 * reverse order, rebuilds the points, and sends them through the NaviInfoManager given to the
 * constructor.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.provider.NaviInfo;
import com.meituan.android.common.locate.reporter.trackoffline.io.CommonStoreUploadManager;
import com.meituan.android.common.locate.reporter.trackoffline.io.ContentRecorder;
import com.meituan.android.common.locate.reporter.trackoffline.io.FileUploader;
import com.meituan.android.common.locate.reporter.trackoffline.io.StoreUploadConfigs;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.RSAUtils;
import com.meituan.android.common.locate.util.TimerJob;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method begins with a PatchProxy check: when it reports a replacement, the call is
 * delegated and the normal body is skipped.
 */
public class NaviInfoFailedPointManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "NaviInfoFailedPointManager ";
    /**
     * Holds points that have not yet been written to a file; it is only read or changed inside the
     * synchronized onPointFailed.
     */
    private LinkedList<NaviInfo.NaviGpsInfo> mFailedPointsList;
    private CommonStoreUploadManager mStoreUploadManager;
    private TimerJob mTimingUploadJob;
    /**
     * Supplies both the upload JSON format and the network request used when stored files are sent
     * again.
     */
    private NaviInfoManager mNaviInfoManager;

    public NaviInfoFailedPointManager(Context context, NaviInfoManager manager) {
        Object[] objArr = {context, manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfe9c3c6263ac434245368116f168ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfe9c3c6263ac434245368116f168ca3");
            return;
        }
        this.mFailedPointsList = new LinkedList<>();
        this.mNaviInfoManager = manager;
        // The timer job only calls uploadPoint, so the upload work runs on whatever thread
        // TimerJob uses.
        this.mTimingUploadJob = new TimerJob().setRunnable(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "2f08aea453f4729636ad42bb9ca4ffbd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "2f08aea453f4729636ad42bb9ca4ffbd");
                    return;
                }
                NaviInfoFailedPointManager.this.uploadPoint();
            }
        }).setInterval(180000);
        // Stored files are kept under the name "trackPointFailed", and the manager uses the
        // FakeMainThread handler; the uploader and limits are built here, before the timer starts.
        this.mStoreUploadManager = new CommonStoreUploadManager(context, "trackPointFailed", FakeMainThread.getInstance().getHandler(), buildFileUploader(), buildConfig());
        // The timer starts here, so a new instance begins upload attempts without calling start().
        this.mTimingUploadJob.start();
    }

    private StoreUploadConfigs buildConfig() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "a87eef64a243a82ce55da6a1466145e7", 4611686018427387904L)) {
            return (StoreUploadConfigs) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "a87eef64a243a82ce55da6a1466145e7");
        }
        StoreUploadConfigs storeUploadConfigs = new StoreUploadConfigs();
        // One item per file, so each flushed batch of points becomes its own file.
        storeUploadConfigs.MAX_ITEM_NUM_IN_ONE_FILE = 1;
        storeUploadConfigs.MAX_LOCAL_RESULT_FILE_COUNT = 500;
        storeUploadConfigs.SINGLE_FILE_MAX_SIZE = 1024;
        // 60 * 1000 is 60000 ms.
        storeUploadConfigs.UPLOAD_ALL_DATA_TIME_GAP_LIMIT = 60 * 1000;
        // The preference value is multiplied by 1024 twice; with the default of 2 this gives 2 *
        // 1024 * 1024 = 2,097,152.
        storeUploadConfigs.MAX_MOBILE_TRAFFIC_UPLOAD_LIMIT = ListenerRegistry.getPreferences(AppContext.getContext()).getLong("track_mobile_data_volumn", 2) * 1024 * 1024;
        return storeUploadConfigs;
    }

    private FileUploader buildFileUploader() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "609e17c7c4d6a6fb865ee8b670a27c4d", 4611686018427387904L)) {
            return (FileUploader) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "609e17c7c4d6a6fb865ee8b670a27c4d");
        }
        return new FileUploader() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public FileUploader.UploadResult uploadFile(File file) {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect3, false, "e3b272a58c95e4f9de5b27bcc21a80aa", 4611686018427387904L)) {
                    return (FileUploader.UploadResult) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect3, false, "e3b272a58c95e4f9de5b27bcc21a80aa");
                }
                byte[] fileBytes = LocationUtils.readFile(file);
                // Changes fileBytes in place, so the RSA decode on the next line sees the
                // inverted-back bytes.
                NaviInfoFailedPointManager.this.decrypt(fileBytes);
                JSONArray pointsArray;
                String decoded = new String(RSAUtils.RSADecode(fileBytes));
                try {
                    pointsArray = NaviInfo.getObjFromJson(decoded);
                } catch (JSONException e) {
                    LogUtils.log(e);
                    // A file that does not parse as points gives the same result as a missing
                    // upload JSON below; only a network IOException returns false as the third
                    // flag.
                    return new FileUploader.UploadResult(false, 0, true);
                }
                JSONObject uploadJson = null;
                try {
                    // Any Throwable here is swallowed, so uploadJson stays null and the branch
                    // below handles the failure.
                    uploadJson = NaviInfoFailedPointManager.this.mNaviInfoManager.getUploadJson(pointsArray);
                } catch (Throwable ignored) {
                }
                if (uploadJson == null) {
                    return new FileUploader.UploadResult(false, 0, true);
                }
                String uploadContent = uploadJson.toString();
                LogUtils.d("NaviInfoFailedPointManager upload content:" + uploadContent);
                long uploadLength;
                try {
                    uploadLength = NaviInfoFailedPointManager.this.mNaviInfoManager.requestNetwork(uploadContent);
                } catch (IOException e2) {
                    LogUtils.log(e2);
                    // This is the only failure path whose third UploadResult flag is false, which
                    // sets network errors apart from bad content.
                    return new FileUploader.UploadResult(false, 0, false);
                }
                LogUtils.d("NaviInfoFailedPointManager upload length:" + uploadLength);
                // Success reports the length returned by requestNetwork.
                return new FileUploader.UploadResult(true, uploadLength, true);
            }
        };
    }

    /**
     * Starts a separate one-second timer that feeds 50 identical fake GPS points each tick, so
     * every second tick takes the buffer to 100 and sets off a file write.
     */
    public void test() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "e28927fddcdd91831abcaa9b13f5f571", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "e28927fddcdd91831abcaa9b13f5f571");
            return;
        }
        new TimerJob().setInterval(1000).setRunnable(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "7ac6e3fb4f602e9341e94c525d956aa9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "7ac6e3fb4f602e9341e94c525d956aa9");
                    return;
                }
                LinkedList<NaviInfo.NaviGpsInfo> points = new LinkedList<>();
                for (int i = 0; i < 50; i++) {
                    Location location = new Location("GPS");
                    location.setLatitude(40.0d);
                    location.setLongitude(40.0d);
                    location.setTime(System.currentTimeMillis());
                    location.setAccuracy(20.0f);
                    points.add(new NaviInfo.NaviGpsInfo(location, null, 1, "GPS", 4));
                }
                NaviInfoFailedPointManager.this.onPointFailed(points);
            }
        }).start();
    }

    /**
     * Restarts the upload timer after stop(); the constructor has already started it once.
     */
    public void start() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "2d120ea4c5880ba20e2c8bd3b62f9922", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "2d120ea4c5880ba20e2c8bd3b62f9922");
            return;
        }
        this.mTimingUploadJob.start();
    }

    public void stop() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "26d58db1600c903447d98f2fcdf49c2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "26d58db1600c903447d98f2fcdf49c2b");
            return;
        }
        this.mTimingUploadJob.stop();
    }

    /**
     * Synchronized on this instance, so an upload attempt never runs at the same time as
     * onPointFailed buffering or flushing.
     */
    private synchronized void uploadPoint() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "62c77b77a5885409efee4042ffd9d19c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "62c77b77a5885409efee4042ffd9d19c");
            return;
        }
        // The store manager decides which stored files to send and calls the uploader from
        // buildFileUploader for each one.
        this.mStoreUploadManager.tryUpload();
    }

    /**
     * Points are appended in call order; nothing is written until the buffer holds at least 100
     * points. Example: three calls of 40 points each leave 40, then 80, then 120, and the third
     * call flushes all 120 into a single JSON string.
     */
    public synchronized void onPointFailed(final List<NaviInfo.NaviGpsInfo> list) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect2, false, "2956d93947dd0b6717d73a8f7be595ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect2, false, "2956d93947dd0b6717d73a8f7be595ed");
            return;
        }
        this.mFailedPointsList.addAll(list);
        if (this.mFailedPointsList.size() >= 100) {
            // The whole buffer is serialized at the moment of the flush, so the recorder below
            // captures this string and not the live list.
            final String pointsJson = new NaviInfo().getJsonFromObj(this.mFailedPointsList).toString();
            LogUtils.d("NaviInfoFailedPointManager write file:" + pointsJson);
            // The buffer is cleared only when the JSON string is non-empty; otherwise the points
            // stay and the next call tries again with more.
            if (!TextUtils.isEmpty(pointsJson)) {
                this.mFailedPointsList.clear();
                // The recorder is called back with a file to fill; the captured pointsJson is what
                // ends up in it.
                this.mStoreUploadManager.w(new ContentRecorder() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onFileAvailable(File file) {
                        byte[] bytes = null;
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect3, false, "3302cbed7f7ecad19b23d0c6c9d59ef3", 4611686018427387904L)) {
                            return Boolean.valueOf(((Boolean) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect3, false, "3302cbed7f7ecad19b23d0c6c9d59ef3")).booleanValue());
                        }
                        try {
                            // RSA encoding comes first and bit inversion second; the uploader
                            // reverses these two steps in the opposite order.
                            bytes = RSAUtils.RSAEncode(pointsJson.getBytes());
                            NaviInfoFailedPointManager.encrypt(bytes);
                        } catch (Exception e) {
                            LogUtils.d("NaviInfoFailedPointManager encode exception: " + e.getMessage());
                        }
                        // Its boolean result tells the store manager whether the file was filled.
                        return NaviInfoFailedPointManager.recordOneFile(bytes, file);
                    }
                });
            }
        }
    }

    /**
     * Writes only into a file that already exists; a null or missing file returns false without
     * any write.
     */
    private static boolean recordOneFile(byte[] bytes, File file) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{bytes, file}, null, changeQuickRedirect2, true, "8ae5660e92148e4d11f42ca92e50c54c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bytes, file}, null, changeQuickRedirect2, true, "8ae5660e92148e4d11f42ca92e50c54c")).booleanValue();
        } else if (file == null || !file.exists()) {
            return false;
        } else {
            try {
                LocationUtils.writeFile(file, bytes, true);
                LogUtils.d("NaviInfoFailedPointManager writeFile " + file.getAbsolutePath() + " length " + file.length());
                return true;
            } catch (Throwable e) {
                LogUtils.log(e);
                return false;
            }
        }
    }

    // Inverts every bit in place; applying it twice restores the original bytes.
    private static void encrypt(byte[] bytes) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect2, true, "7130cd531e6cbad28fc91bbe2863ba3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect2, true, "7130cd531e6cbad28fc91bbe2863ba3a");
        } else if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                // Widening to long and XORing with 0xFFFFFFFF flips all of the low 32 bits, so the
                // byte kept after the cast is the bitwise complement; for example 0x0F becomes
                // 0xF0.
                bytes[i] = (byte) ((int) (((long) bytes[i]) ^ 4294967295L));
            }
        }
    }

    /**
     * Reuses encrypt, because inverting bits a second time restores the stored bytes before RSA
     * decoding.
     */
    private void decrypt(byte[] bytes) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{bytes}, this, changeQuickRedirect2, false, "6968d832c42818a5b53018544bd7c62a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bytes}, this, changeQuickRedirect2, false, "6968d832c42818a5b53018544bd7c62a");
        } else {
            encrypt(bytes);
        }
    }
}
