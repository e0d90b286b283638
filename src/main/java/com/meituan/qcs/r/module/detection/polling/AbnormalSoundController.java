/*
 * Chooses and plays a voice prompt for each self-check result the poller hands in, using two
 * values kept across calls. The caller passes the abnormal check keys to playSoundForStatus and
 * then calls incrementCounter, so abnormalCount holds the number of earlier results when the
 * prompt is chosen. playSoundForStatus picks a string resource, and playSound wraps it in a
 * SoundSession for the shared player.
 */
package com.meituan.qcs.r.module.detection.polling;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.detection.R;
import com.meituan.qcs.r.module.detection.config.IDetectionModuleConfig;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 隐患自检异常时的语音播报控制
 */

public final class AbnormalSoundController {
    public static ChangeQuickRedirect patchRedirect;

    public static final int POLL_INTERVAL_MS = 5 * 60 * 1000;

    /**
     * Set to true by each result without abnormal types and to false by each result with them, but
     * only outside an ongoing order; it is read only when abnormalCount is 2 or more.
     */
    boolean continuousAbnormal = false;
    /**
     * Incremented once per handled result and set back to 0 by resetCounter; only the cases 0, 1
     * and above 1 change which prompt plays.
     */
    int abnormalCount = 0;

    @Nullable
    private IDetectionModuleConfig voiceConfig;

    public AbnormalSoundController() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "4314ca37b1355d1a400d558208fb85b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "4314ca37b1355d1a400d558208fb85b0");
            return;
        }
        // May stay null, as the @Nullable field allows; playSound then returns without playing
        // anything.
        voiceConfig = ServiceLocator.getDefaultService(IDetectionModuleConfig.class);
    }

    /**
     * 重置异常计数
     */
    public final void resetCounter() {
        abnormalCount = 0;
    }

    /**
     * 增加异常计数
     */
    public final void incrementCounter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5ea5b1893863bff10101cd306347bcd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5ea5b1893863bff10101cd306347bcd1");
            return;
        }
        abnormalCount++;
    }

    /**
     * 根据自检结果播放不同的语音播报
     *
     * @param abnormalTypes 异常类型
     * @param context       代码运行的上下文环境
     */
    public final void playSoundForStatus(List<String> abnormalTypes, Context context) {
        if (PatchProxy.isSupport(new Object[]{abnormalTypes, context}, this, patchRedirect, false, "ba4bab3f903563cb0562782d906ac77e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{abnormalTypes, context}, this, patchRedirect, false, "ba4bab3f903563cb0562782d906ac77e");
            return;
        }

        // The prompt is formatted with the driver's job number before the branches, so it is built
        // even on calls that play something else.
        String jobNumber = DriverManagerImpl.getInstance().getDriver().getJobNumber();
        String continuousTraffic = String.format(context.getString(R.string.detection_sound_continuous_abnormal), jobNumber);
        String trafficText;
        // During an ongoing order only the in-order prompt can play, and only while the app is in
        // the background with at least one abnormal type; the early return leaves
        // continuousAbnormal unchanged.
        if (GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_ON_GOING) != null) {
            if (ActivityLifecycleTracker.getInstance().inBackground && abnormalTypes.size() > 0) {
                playSound(context.getString(R.string.detection_sound_inorder_abnormal));
            }
            return;
        }
        // Trace for normal results: count 0 plays nothing, count 1 always plays the formatted
        // prompt, and from 2 on it plays only while continuousAbnormal is false. With no order,
        // results normal, normal, normal play once, on the second call.
        if (abnormalTypes.size() == 0) {
            if (abnormalCount != 0) {
                if (abnormalCount == 1) {
                    playSound(continuousTraffic);
                } else if (!continuousAbnormal) {
                    playSound(continuousTraffic);
                }
            }
            continuousAbnormal = true;
        } else {
            // Two or more types get the generic prompt; a single NETWORK_CHECK or LOCATION_CHECK
            // gets its own text, and any other single key gets the generic one.
            if (abnormalTypes.size() > 1) {
                trafficText = context.getString(R.string.detection_sound_listen_abnormal);
            } else {
                if (abnormalTypes.contains("NETWORK_CHECK")) {
                    trafficText = context.getString(R.string.detection_sound_network_abnormal);
                } else if (abnormalTypes.contains("LOCATION_CHECK")) {
                    trafficText = context.getString(R.string.detection_sound_location_abnormal);
                } else {
                    trafficText = context.getString(R.string.detection_sound_listen_abnormal);
                }
            }
            playSound(trafficText);

            continuousAbnormal = false;
        }
    }

    /**
     * @param content 播放的语音播报文本
     */
    final void playSound(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "3e6a23f3d8e122b0517fc11b387ea348", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "3e6a23f3d8e122b0517fc11b387ea348");
            return;
        }
        // A null or empty text and a missing config both end the call before a session is built.
        if (voiceConfig == null || TextUtils.isEmpty(content)) {
            return;
        }
        SoundSession.Builder builder = new SoundSession.Builder();
        builder.type = voiceConfig.getVersion();
        SoundSession session = builder
                .addText(2, content)
                .build();
        QcsSoundsPlayerHandler.getInstance().play(session);
    }
}
