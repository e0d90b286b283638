/*
 * Singleton that puts text-to-speech output behind a native library load and an on/off flag, and
 * hands utterances to a playback thread that is created when first needed. The constructor calls
 * setTtsEnabled(true), so the helper starts enabled only if the library loads. The readSpeechText
 * overloads build a priority-0 NaviTts from a preset index (1 to 9) or from free text and pass it
 * to speak. isPlaying and stop reach the native engine only while enabled. release discards the
 * playback thread so the next speak builds a new one.
 */
package com.tencent.map.voice;

import android.content.Context;
import android.os.Build;

import com.iflytek.tts.TtsService.Tts;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.navi.surport.logutil.TLog;

import java.io.File;

/**
 * TTS 逻辑类.
 */
@SuppressWarnings("deprecation")
public class TtsHelper {

    /**
     * 预置文本.
     */
    private static final String presetTexts[] = {
            "开始接单了",       //1
            "停止接单了",       //2
            "您有新的订单，请及时查看",        //3
            "现在去接乘客上车", //4
            "已接到乘客",       //5
            "行程开始，请您提醒乘客系好安全带",     //6
            "夜间行驶，请您注意行车安全，平台将实时保护司乘安全",          //7
            "已到达目的地，乘客开门时提醒注意后方来车",    //8
            "请提醒乘客完成支付再下车"     //9
    };

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static TtsHelper sInstance = null;

    /**
     * TTS 语音播报开关标记.
     */
    private boolean ttsEnabled;

    /**
     * Set once a library load succeeds and never cleared, so later enable calls skip the load.
     */
    private boolean libLoaded;

    /** 播放线程*/
    private TtsPlaybackThread player = null;

    private TtsHelper() {
        ttsEnabled = false;
        libLoaded = false;
        setTtsEnabled(true);
    }

    /**
     * 获取通用语音库文件路径.
     * 
     * @param context 上下文
     * @return lib 库路径
     */
    protected static String getCommonLibPath(Context context) {
        return getNativeLibDir(context) + File.separator + "libTtsVoiceCommon.so";
    }
    
    protected static String getXiaoyanLibPath(Context context) {
        return getNativeLibDir(context) + File.separator + "libTtsVoiceXiaoyan.so";
    }
    
    private static String getNativeLibDir(Context context) {
        // The directory depends on API level: nativeLibraryDir from Gingerbread on, dataDir plus
        // /lib from Donut, otherwise a fixed path built from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return context.getApplicationInfo().nativeLibraryDir;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            return context.getApplicationInfo().dataDir + "/lib";
        } else {
            return "/data/data/" + context.getPackageName() + "/lib";
        }
    }

    public static TtsHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TtsHelper();
        }
        return sInstance;
    }

    /** 将语音播报内容加入播放线程的队列 */
    public void speak(NaviTts tts, Context context, boolean flush) {
        // The thread is created even while disabled and keeps the context of this first call until
        // release.
        if (player == null) {
            player = new TtsPlaybackThread(context);
        }
        if(ttsEnabled) {
        	player.enqueue(tts, flush);
        }
    }

    /**
     * 检测TTS是否打开.
     *
     * @return true 打开，false 关闭
     */
    public boolean getTtsEnable() {
        return ttsEnabled;
    }

    /**
     * 判断语音播报当前是否正在播放.
     */
    public boolean isPlaying() {
        if(ttsEnabled) {
            // The native call reports 1 while audio is playing.
            return Tts.JniIsPlaying() == 1;
        } else {
            return false;
        }
    }

    /**
     * 用户手动触发语音播报，播报预置内容
     * 
     * @param textId 预置文本序号
     * @param context 上下文
     */
    @Deprecated
	public void readSpeechText(int textId, Context context) {
        // Unlike the newer overload this also requires libLoaded, and it always interrupts current
        // speech; textId 1 to 9 maps to presetTexts index 0 to 8, e.g. 3 reads presetTexts[2].
        if(!libLoaded || !ttsEnabled || context == null || textId <= 0 || textId > 9) {
            return;
        }
		NaviTts tts = new NaviTts();
		tts.setPriority(0);
		tts.setText(presetTexts[textId - 1]);
		speak(tts, context, true);
	}

    /**
     * 释放语音播报TTS底层资源，必须在程序退出时调用，否则会泄露底层内存
     */
    public void release() {
        if (null != player) {
            player.release();
        }
        // Clearing the field makes the next speak create a new playback thread.
        player = null;
    }

    /**
     * 设置TTS语音播报开关.
     *
     * @param isOpen true 打开，false 关闭
     * @return 如果操作成功，返回设置值；否则返回当前值
     */
    public boolean setTtsEnabled(boolean isOpen) {
        if(isOpen) {
            if(!libLoaded) {
                try {
                    System.loadLibrary("Aisound");
                    libLoaded = true;
                } catch (UnsatisfiedLinkError e) {
                    TLog.e("TTS", 1, "setTtsEnabled", e);
                } catch (Exception e) {
                    TLog.e("TTS", 1, "setTtsEnabled", e);
                }
            }
            // Enabling only takes effect if the library is loaded, so a failed load leaves the
            // flag false and returns false.
            ttsEnabled = libLoaded;
        } else {
            ttsEnabled = false;
        }
        return ttsEnabled;
    }

    /**
     * 停止播放语音播报.
     */
    public void stop() {
        if(ttsEnabled) {
            Tts.JniStop();
        }
    }

    /**
     * 用户手动触发语音播报，播报预置内容
     * 
     * @param textId 预置文本序号
     * @param isQueue true queue不打断，false 插播打断
     * @param context 上下文
     */
    public void readSpeechText(int textId, boolean isQueue, Context context) {
        if(!ttsEnabled || context == null || textId <= 0 || textId > 9) {
            return;
        }
        NaviTts tts = new NaviTts();
        tts.setPriority(0);
        tts.setText(presetTexts[textId - 1]);
        // The flag is inverted: isQueue true means flush false, so the text waits behind current
        // speech; false interrupts it.
        speak(tts, context, !isQueue);
    }

    /**
     * 外部直接传文字播报
     * @param textTxt  	     播报的文字内容
     * @param isQueue        true queue不打断，false 插播打断
     * @param context        上下文
     */
    public void readSpeechText(String textTxt, boolean isQueue, Context context) {
        // Null or empty text is ignored, as are calls while disabled or without a context.
        if (textTxt == null || textTxt.isEmpty() || !ttsEnabled || context == null
                ) {
            return;
        }
        NaviTts tts = new NaviTts();
        tts.setPriority(0);
        tts.setText(textTxt);
        speak(tts, context, !isQueue);
    }
}
