// Stand-in for the Tencent navigation SDK's guidance message (com.tencent.map.ama.navigation.data; the native engines are not in the tree).
package com.tencent.map.ama.navigation.data;

import com.tencent.map.ama.navigation.data.car.routeguidance.CallbackPlayTts;

/** One message a guidance engine hands out to be spoken: its text, priority and whether a beep leads it (1). */
public class NaviMessage {

    public String text;

    public int priority;

    public int messageBeep;

    /** The message of a car engine's play-TTS callback, or null where there is none. */
    public static NaviMessage fromTts(CallbackPlayTts tts) {
        return tts == null ? null : fromText(tts.text);
    }

    /** The message of a walk or ride engine's callback text, or null where the text is empty. */
    public static NaviMessage fromText(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        NaviMessage message = new NaviMessage();
        message.text = text;
        return message;
    }
}
