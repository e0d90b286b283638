// Stand-in for the iFlytek TTS native bridge com.iflytek.tts.TtsService.Tts (not served by any registry).
package com.iflytek.tts.TtsService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The synthesizer engine. Without the native engine it produces no sound: it checks its voice
 * resource files, keeps its parameters and the texts it was asked to speak, and is "playing"
 * while a text is being spoken.
 */
public final class Tts {

    /** Error: a resource file is missing or unreadable. */
    public static final int ERROR_RESOURCE = 1;
    /** Error: the engine was not created. */
    public static final int ERROR_NOT_CREATED = 2;

    private static final Map<Integer, Integer> PARAMS = new HashMap<>();
    private static final List<String> SPOKEN = new ArrayList<>();
    private static boolean created;
    private static volatile boolean playing;

    private Tts() {
    }

    /** Creates the engine from its resource files; 0 on success. */
    public static synchronized int JniCreate(String[] resourceFiles) {
        if (resourceFiles == null || resourceFiles.length == 0) {
            return ERROR_RESOURCE;
        }
        for (String path : resourceFiles) {
            if (path == null || !new File(path).canRead()) {
                return ERROR_RESOURCE;
            }
        }
        created = true;
        return 0;
    }

    public static synchronized boolean JniIsCreated() {
        return created;
    }

    public static synchronized int JniSetParam(int key, int value) {
        if (!created) {
            return ERROR_NOT_CREATED;
        }
        PARAMS.put(key, value);
        return 0;
    }

    /** Speaks a text, returning when it is done; 0 on success. */
    public static int JniSpeak(String text) {
        synchronized (Tts.class) {
            if (!created) {
                return ERROR_NOT_CREATED;
            }
            SPOKEN.add(text);
        }
        playing = true;
        playing = false;
        return 0;
    }

    /** 1 while a text is being spoken, else 0. */
    public static int JniIsPlaying() {
        return playing ? 1 : 0;
    }

    public static int JniStop() {
        playing = false;
        return 0;
    }

    public static synchronized int JniDestroy() {
        created = false;
        playing = false;
        PARAMS.clear();
        return 0;
    }

    /** The texts spoken since the start, oldest first. */
    public static synchronized List<String> spokenTexts() {
        return new ArrayList<>(SPOKEN);
    }
}
