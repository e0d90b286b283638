// Stand-in for the Tencent map SDK's JCE struct of a header's result (SDK not in the tree).
package com.tencent.map.ama.protocol.sosomap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** The server's answer code (0 = success) and its description. */
public final class CmdResult extends JceStruct {

    public int iErrCode;

    public String strErrDesc = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iErrCode, 0);
        os.write(strErrDesc, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iErrCode = is.read(iErrCode, 0, true);
        strErrDesc = is.readString(1, false);
    }
}
