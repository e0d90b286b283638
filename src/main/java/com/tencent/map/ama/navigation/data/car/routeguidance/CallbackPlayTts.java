/*
 * Packs a string to be spoken at tag 0 and its voice parameters at tag 1 into a JCE struct.
 * writeTo and readFrom use the same two tags. equals, display and displaySimple each cover both
 * fields in that order.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CallbackPlayTts extends JceStruct implements Cloneable {
    /**
     * A template that tells the reader to build a VoiceParam for tag 1.
     */
    static VoiceParam defaultVoiceParam = new VoiceParam();

    // 语音播报字符串
    public String text = "";
    // 语音播报参数
    public VoiceParam voice_param = null;

    @Override
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.text, "text");
        displayer.display(this.voice_param, "voice_param");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.displaySimple(this.text, true);
        displayer.displaySimple(this.voice_param, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        CallbackPlayTts other = (CallbackPlayTts) obj;
        return (JceUtil.equals(this.text, other.text)
                && JceUtil.equals(this.voice_param, other.voice_param));
    }

    @Override
    public final int hashCode() {
        int result = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Both tags are optional, so a stream holding only the text still decodes.
        this.text = jceInputStream.readString(0, false);
        this.voice_param = (VoiceParam) jceInputStream.read(defaultVoiceParam, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // text starts as "" and is written unless it is set to null. voice_param starts as null
        // and is left out of the stream until it is assigned or read.
        if (null != this.text) {
            jceOutputStream.write(this.text, 0);
        }
        if (null != this.voice_param) {
            jceOutputStream.write(this.voice_param, 1);
        }
    }

}
