// Stand-in for the Tencent map SDK's JCE struct com.tencent.map.ama.protocol.sosomap.Header (SDK not in the tree).
package com.tencent.map.ama.protocol.sosomap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** Package header: the client's description going out, the result coming back. */
public final class Header extends JceStruct {

    static final CmdResult RESULT_PROTOTYPE = new CmdResult();

    public String strLC = "";
    public String strImei = "";
    public String strPf = "";
    public String strMobver = "";
    public String strNettp = "";
    public String strImsi = "";
    public String strChannel = "";
    public String strOsVersion = "";
    public String strSoftVersion = "";
    public String strMachineModel = "";
    public CmdResult stResult;

    @Override
    public void writeTo(JceOutputStream os) {
        String[] values = {strLC, strImei, strPf, strMobver, strNettp, strImsi, strChannel, strOsVersion,
                strSoftVersion, strMachineModel};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                os.write(values[i], i);
            }
        }
        if (stResult != null) {
            os.write(stResult, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        strLC = is.readString(0, false);
        strImei = is.readString(1, false);
        strPf = is.readString(2, false);
        strMobver = is.readString(3, false);
        strNettp = is.readString(4, false);
        strImsi = is.readString(5, false);
        strChannel = is.readString(6, false);
        strOsVersion = is.readString(7, false);
        strSoftVersion = is.readString(8, false);
        strMachineModel = is.readString(9, false);
        stResult = (CmdResult) is.read(RESULT_PROTOTYPE, 10, false);
    }
}
