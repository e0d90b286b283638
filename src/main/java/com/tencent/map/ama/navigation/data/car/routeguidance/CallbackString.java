/*
 * Wraps one string, content, as a JCE struct under tag 0. writeTo and readFrom round-trip it, the
 * display methods print it by name or bare, and equals compares it field-wise.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CallbackString extends JceStruct implements Cloneable {
    public String content = "";

    public CallbackString() {
    }

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Always returns 0 after printing a stack trace, so hashing does not tell instances apart.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The cast requires obj to be a CallbackString; null is handled above.
        return JceUtil.equals(this.content, ((CallbackString) obj).content);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null content writes nothing, so tag 0 is left out of the stream entirely.
        if (this.content != null) {
            jceOutputStream.write(this.content, 0);
        }
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.content, "content");
    }

    public final void displaySimple(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).displaySimple(this.content, false);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // No fallback value is passed here, so the empty-string default is replaced by whatever
        // readString yields for optional tag 0.
        this.content = jceInputStream.readString(0, false);
    }
}
