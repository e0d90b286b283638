// Stand-in for the TAF/JCE class com.qq.taf.jce.JceStruct (not served by any registry).
package com.qq.taf.jce;

import java.io.Serializable;

/**
 * Base of every JCE message: a message writes its fields under numbered tags and reads them back
 * the same way.
 */
public abstract class JceStruct implements Serializable {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    public void displaySimple(StringBuilder sb, int level) {
    }

    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    public byte[] toByteArray(String encoding) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        writeTo(os);
        return os.toByteArray();
    }
}
