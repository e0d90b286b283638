/*
 * Decides whether a captured page bitmap is dominated by a single colour by counting pixels per
 * RGB value and comparing the top colour's share against the request's threshold. startMonitor
 * checks request.canMonitor() and posts the request to a private HandlerThread. On that thread the
 * handler fetches the bitmap, fills the shared mKVPixels map, picks the most frequent entry and
 * builds a ScreenMonitorResult. A share at or above the threshold marks the result abnormal and
 * attaches a Base64 copy of the bitmap. Either way the result goes to the IMonitorResultListener
 * given to the constructor, on the worker thread.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IMonitorResultListener;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IScreenMonitorDetector;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IScreenMonitorRequest;
import com.meituan.qcs.r.module.flutter.screenmonitor.bean.ScreenMonitorResult;
import com.meituan.qcs.r.module.flutter.screenmonitor.utils.ImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenMonitorDetector implements IScreenMonitorDetector {
    private static final String TAG = "Monitor-ScreenMonitorDetector";

    /**
     * The only message code the worker handler acts on; messages with any other what value are
     * ignored.
     */
    private static final int MESSAGE_CHECK_BITMAP = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives every result, and is called on the screen-monitor thread rather than the thread
     * that called startMonitor.
     */
    private IMonitorResultListener resultListener;

    /**
     * Worker thread started in the constructor; mDetectHandler is bound to its looper, so
     * detections run one at a time in the order they were posted.
     */
    private HandlerThread mHandlerThread;
    private Handler mDetectHandler;

    //保存同色像素的个数
    private Map<String, Integer> mKVPixels;

    @Override
    public void startMonitor(@NonNull IScreenMonitorRequest request) {
        // When PatchProxy.isSupport reports a redirect for this method, the call is handed to
        // PatchProxy.accessDispatch and the body below is skipped; every method here follows the
        // same pattern.
        if(PatchProxy.isSupport(new Object[]{request},this,changeQuickRedirect,false,"a48ad2d7140915a369976ed3b9dae995",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{request},this,changeQuickRedirect,false,"a48ad2d7140915a369976ed3b9dae995");
            return;
        }
        // Requests that cannot be monitored are only logged; nothing is posted and the listener is
        // never called for them.
        if (request.canMonitor()) {
            Logger.trace(TAG, "startMonitor can monitor:" + request.pageName());
            onDetect(request);
        } else {
            Logger.trace(TAG, "startMonitor can not monitor:" + request.pageName());
        }

    }

    public ScreenMonitorDetector(IMonitorResultListener iMonitorResultListener) {
        if(PatchProxy.isSupport(new Object[]{iMonitorResultListener},this,changeQuickRedirect,false,"12e2461ab9224533c7df280fbda9d5a7",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{iMonitorResultListener},this,changeQuickRedirect,false,"12e2461ab9224533c7df280fbda9d5a7");
            return;
        }
        mKVPixels = new HashMap<>();
        mHandlerThread = new HandlerThread("screen-monitor");
        this.resultListener = iMonitorResultListener;
        // start() must come before getLooper() below, because getLooper() returns null on a thread
        // that is not alive and the Handler could not be built.
        mHandlerThread.start();

        mDetectHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if(PatchProxy.isSupport(new Object[]{msg},this,changeQuickRedirect,false,"adecccaa0e7942f219240644f7028770",4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{msg},this,changeQuickRedirect,false,"adecccaa0e7942f219240644f7028770");
                    return;
                }
                if (msg.what == MESSAGE_CHECK_BITMAP) {
                    realCheckBitmap(msg);
                }
            }
        };
    }

    private void onDetect(@NonNull IScreenMonitorRequest request) {
        if(PatchProxy.isSupport(new Object[]{request},this,changeQuickRedirect,false,"aab377a2ef7f15c8aba92f7214cdb3c0",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{request},this,changeQuickRedirect,false,"aab377a2ef7f15c8aba92f7214cdb3c0");
            return;
        }

        request.getMonitorBitmap();

        // The request itself travels in obj, so realCheckBitmap can read its bitmap, threshold and
        // page name on the worker thread.
        Message message = Message.obtain();
        message.obj = request;
        message.what = MESSAGE_CHECK_BITMAP;
        mDetectHandler.sendMessage(message);
    }


    private int fillPixelDatasAndGetPixelCounts(Bitmap bitmap) {
        if(PatchProxy.isSupport(new Object[]{bitmap},this,changeQuickRedirect,false,"fa93850193a6ffe85f417f9e57f0ecfa",4611686018427387904L)){
            return (Integer) PatchProxy.accessDispatch(new Object[]{bitmap},this,changeQuickRedirect,false,"fa93850193a6ffe85f417f9e57f0ecfa");
        }
        // The map is reused across runs, so it is emptied first; it is only touched from the
        // single worker thread, so runs never interleave.
        mKVPixels.clear();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // One int per pixel in ARGB form; a 1080x1920 bitmap gives 2,073,600 entries, and a
        // zero-size bitmap gives an empty array.
        int pixels[] = new int[w * h];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < pixels.length; i++) {
            int rgb = pixels[i];
            // Alpha is masked off, so pixels that differ only in transparency share a key; for
            // example 0xFF336699 gives R=51, G=102, B=153 and the key "51-102-153".
            int R = (rgb & 0xff0000) >> 16;
            int G = (rgb & 0xff00) >> 8;
            int B = rgb & 0xff;

            String colorKey = String.valueOf(R) + "-" + String.valueOf(G) + "-" + String.valueOf(B);

            Integer integer = mKVPixels.get(colorKey);
            if (integer == null) {
                integer = Integer.valueOf(1);
            } else {
                integer = Integer.valueOf(integer.intValue() + 1);
            }
            mKVPixels.put(colorKey, integer);
        }
        // The total counts every pixel, so it is the denominator for the top colour's share.
        return pixels.length;
    }

    private Map.Entry<String, Integer> getMaxEntryForPixel(Map<String, Integer> map) {
        if(PatchProxy.isSupport(new Object[]{map},this,changeQuickRedirect,false,"15308ee295775b14f5397ec881f3fffd",4611686018427387904L)){
            return (Map.Entry)PatchProxy.accessDispatch(new Object[]{map},this,changeQuickRedirect,false,"15308ee295775b14f5397ec881f3fffd");
        }
        // An empty map, which a zero-size bitmap produces, yields null, and buildDetectResult
        // turns that into a default result.
        if (map.size() <= 0) {
            return null;
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(map.entrySet());
        // Sorts by descending count and takes the first entry; because the sort is stable, a tie
        // between equal counts is decided by the HashMap's iteration order.
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                if(PatchProxy.isSupport(new Object[]{o1,o2},this,changeQuickRedirect,false,"1c2c9083ab64a36a58723427c52cf383",5188146770730811392L)){
                    return (Integer)PatchProxy.accessDispatch(new Object[]{o1,o2},this,changeQuickRedirect,false,"1c2c9083ab64a36a58723427c52cf383");
                }
                return o2.getValue() - o1.getValue();
            }
        });
        return list.get(0);
    }


    private void realCheckBitmap(Message msg) {
        if(PatchProxy.isSupport(new Object[]{msg},this,changeQuickRedirect,false,"8187c067ecb50c0467422af441741c7c",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{msg},this,changeQuickRedirect,false,"8187c067ecb50c0467422af441741c7c");
            return;
        }
        // Messages carrying anything other than a request are dropped without a result.
        if (msg.obj instanceof IScreenMonitorRequest) {
            IScreenMonitorRequest request = (IScreenMonitorRequest) msg.obj;

            // The bitmap is fetched here on the worker thread, immediately before analysis.
            onMonitorResult(buildDetectResult(request, request.getMonitorBitmap()));
        }
    }


    private void onMonitorResult(ScreenMonitorResult result) {
        if(PatchProxy.isSupport(new Object[]{result},this,changeQuickRedirect,false,"7e3246d125784aaa00f78f526797e96f",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result},this,changeQuickRedirect,false,"7e3246d125784aaa00f78f526797e96f");
            return;
        }
        // isNormal decides which listener callback fires; buildDetectResult sets it to false only
        // when the threshold is reached.
        if (!result.isNormal) {
            resultListener.onMonitorResultException(result);
        } else {
            resultListener.onMonitorResultNormal(result);
        }
    }

    private ScreenMonitorResult buildDetectResult(IScreenMonitorRequest request, Bitmap bitmap) {
        if(PatchProxy.isSupport(new Object[]{request,bitmap},this,changeQuickRedirect,false,"7d232241db57e45c96ac80f71e8451df",4611686018427387904L)){
            return (ScreenMonitorResult) PatchProxy.accessDispatch(new Object[]{request,bitmap},this,changeQuickRedirect,false,"7d232241db57e45c96ac80f71e8451df");
        }
        // A missing bitmap is reported through a default-constructed result rather than an
        // exception.
        if (bitmap == null) {
            Logger.error(TAG, "buildMonitorResult,bitmap is null");
            return new ScreenMonitorResult();
        }

        //填充像素数据
        int pixelTotalCounts = fillPixelDatasAndGetPixelCounts(bitmap);
        Logger.trace(TAG, "buildMonitorResult,"
                + ",pixelTotalCounts:" + pixelTotalCounts);

        //拿到出现次数最多的像素值
        Map.Entry<String, Integer> maxPercentPixelEntry = getMaxEntryForPixel(mKVPixels);
        if (maxPercentPixelEntry == null) {
            Logger.error(TAG, "buildMonitorResult,maxPercentPixelEntry is null");
            return new ScreenMonitorResult();
        }

        String colorKey = maxPercentPixelEntry.getKey();
        int maxCounts = maxPercentPixelEntry.getValue().intValue();
        Logger.trace(TAG, "buildMonitorResult,"
                + ",colorKey:" + colorKey
                + ",maxCounts:" + maxCounts
        );

        // Multiplying by 1.0f avoids integer division: 9,000 of 10,000 pixels gives 0.9 here,
        // whereas 9000 / 10000 in int arithmetic would give 0.
        float maxPercentPixel = maxCounts * 1.0f / pixelTotalCounts;

        float exceptionThreshold = request.threshold();
        Logger.trace(TAG, "buildMonitorResult,"
                + ",maxPercentage:" + maxPercentPixel
                + ",exceptionThreshold:" + exceptionThreshold
        );

        ScreenMonitorResult result = new ScreenMonitorResult(request.pageName(), colorKey, maxPercentPixel, exceptionThreshold);
        // The comparison is inclusive: with a threshold of 0.9, a share of exactly 0.9 is
        // abnormal, while 0.89 stays normal and carries no image.
        if (maxPercentPixel >= exceptionThreshold) {
            // Only abnormal results pay for Base64-encoding the full bitmap.
            result.mImageBase64 = ImageUtils.bitmapToBase64(bitmap);
            result.isNormal = false;
        }

        return result;
    }


}
