/*
 * Answers the voice recorder state interface from the current LocationConfig held by the
 * HornConfigFetcher singleton, reading it again on every call instead of caching flags. The only
 * state kept is one AudioConfig: getAudioConfig builds it through createAudio on the first call,
 * and on later calls updateAudioConfiguration overwrites its sample rate, source, channel and bit
 * rate in place, so holders of that object see the new values. Each method first asks PatchProxy
 * whether a replacement is registered and, if so, returns the dispatched result instead of running
 * its own body.
 */
package com.meituan.qcs.r.android.moduleconfig.xvoice;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.r.module.xvoice.api.VoiceRecorderState;
import com.meituan.rtmp.audio.AudioConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class XVoiceConfigImpl implements VoiceRecorderState {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = "XVoiceConfigImpl";

    /**
     * Null until createAudio finds all four config values positive; from then on the same instance
     * is reused and mutated.
     */
    private AudioConfig audio;

    @Override
    public final boolean isRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e4070988bb8944821bac1279b9063a7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e4070988bb8944821bac1279b9063a7");
        }
        // Reports the config's ultrasonicOn flag as the recording state.
        return HornConfigFetcher.getInstance().getConfig().ultrasonicOn;
    }

    @Override
    @NonNull
    public final AudioConfig getAudioConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d822c5177e662f5b7dc55d83f1da0422", 4611686018427387904L)) {
            return (AudioConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d822c5177e662f5b7dc55d83f1da0422");
        }
        // The first call builds the object and later calls refresh it, so the config is re-read on
        // every call.
        if (audio == null) {
            createAudio();
        } else {
            updateAudioConfiguration();
        }
        return audio;
    }

    // 更新底层依赖配置
    private void updateAudioConfiguration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1369c12e9c26e567ebaec9119891bd11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1369c12e9c26e567ebaec9119891bd11");
            return;
        }
        // When audio is still null it tries to build it instead of updating, and logs an error.
        if (audio != null) {
            LocationConfig config = HornConfigFetcher.getInstance().getConfig();
            audio.sampleRate = config.sampleRate;
            audio.audioSource = config.audioSource;
            // The config's encoding value feeds channelConfig, the same mapping createAudio uses.
            audio.channelConfig = config.encoding;
            audio.bitRate = config.bitRate;
        } else {
            createAudio();
            Logger.error(LOG_TAG, "updateAudioConfiguration audio is null");
        }
    }

    private void createAudio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4a4a244d72ddaabcdd84ddcadacac30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4a4a244d72ddaabcdd84ddcadacac30");
            return;
        }
        // If any of bitRate, sampleRate, encoding or audioSource is zero or negative (for example
        // bitRate 0), nothing is built and audio keeps its previous value.
        LocationConfig config = HornConfigFetcher.getInstance().getConfig();
        // 只有这几个参数全部有效，才创建audio对象
        if (config.bitRate > 0 && config.sampleRate > 0 && config.encoding > 0 && config.audioSource > 0) {
            // sampleRate takes part in the check above but is not set on the builder; it is
            // copied onto the built object instead.
            AudioConfig.Builder builder = new AudioConfig.Builder();
            builder.bitRate = config.bitRate;
            builder.channelConfig = config.encoding;
            builder.audioSource = config.audioSource;
            audio = builder.build();
            audio.sampleRate = config.sampleRate;
        }
    }

    @Override
    public final boolean isUploading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abeef9836b4568806def2bde8915283f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abeef9836b4568806def2bde8915283f");
        }
        // Returns the config's inCrashUploadBlacklist flag as the uploading state.
        return HornConfigFetcher.getInstance().getConfig().inCrashUploadBlacklist;
    }

    @Override
    public final long getStartTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5239edf61fa95af90fcdfa4d45230f0f", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5239edf61fa95af90fcdfa4d45230f0f");
        }
        // Widens the config's encoding value to long and returns it as the start time.
        return HornConfigFetcher.getInstance().getConfig().encoding;
    }

    @Override
    public final long getDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "acce9a2462c33f43bcc129e78d180a79", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acce9a2462c33f43bcc129e78d180a79");
        }
        // Widens the config's audioSource value to long and returns it as the duration.
        return HornConfigFetcher.getInstance().getConfig().audioSource;
    }
}
