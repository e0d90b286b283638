// Stand-in for the Tencent map SDK's JCE struct com.tencent.map.ama.protocol.sosomap.Tag (SDK not in the tree).
package com.tencent.map.ama.protocol.sosomap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** A key and its bytes carried next to a package (the API key travels as one). */
public final class Tag extends JceStruct {

    public String key = "";

    public byte[] value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(key, 0);
        if (value != null) {
            os.write(value, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        key = is.readString(0, false);
        value = is.read(new byte[0], 1, false);
    }
}
