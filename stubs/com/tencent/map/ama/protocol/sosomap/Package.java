// Stand-in for the Tencent map SDK's JCE struct com.tencent.map.ama.protocol.sosomap.Package (SDK not in the tree).
package com.tencent.map.ama.protocol.sosomap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** The envelope of every map request and answer: command, encoded header, encoded body and tags. */
public final class Package extends JceStruct {

    static final ArrayList<Tag> TAGS_PROTOTYPE = new ArrayList<>();

    static {
        TAGS_PROTOTYPE.add(new Tag());
    }

    public short shVer;
    public int eCmd;
    public String strSubCmd = "";
    public int iSeqNo;
    public byte cEncodeType;
    public String sAppId = "";
    public String uin = "";
    public byte[] head = new byte[0];
    public byte[] busiBuff = new byte[0];
    public ArrayList<Tag> vTag;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(shVer, 0);
        os.write(eCmd, 1);
        os.write(strSubCmd, 2);
        os.write(iSeqNo, 3);
        os.write(cEncodeType, 4);
        os.write(sAppId, 5);
        os.write(uin, 6);
        os.write(head, 7);
        os.write(busiBuff, 8);
        if (vTag != null) {
            os.write(vTag, 9);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        shVer = is.read(shVer, 0, false);
        eCmd = is.read(eCmd, 1, false);
        strSubCmd = is.readString(2, false);
        iSeqNo = is.read(iSeqNo, 3, false);
        cEncodeType = is.read(cEncodeType, 4, false);
        sAppId = is.readString(5, false);
        uin = is.readString(6, false);
        head = is.read(head, 7, false);
        busiBuff = is.read(busiBuff, 8, false);
        vTag = (ArrayList<Tag>) is.read(TAGS_PROTOTYPE, 9, false);
    }
}
