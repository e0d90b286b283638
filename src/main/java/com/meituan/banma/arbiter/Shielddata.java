/*
 * Public-field record of one matched feature: package name, TCP/IP or local-socket address,
 * feature text and a numeric type, with toString printing all four.
 */
package com.meituan.banma.arbiter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Shielddata {
    /**
     * Codes 1 to 6 for featureType; nothing here checks that a stored value is one of them.
     */
    public static final int FEATURE_SO = 1;
    public static final int FEATURE_IP = 2;
    public static final int FEATURE_PKG = 3;
    public static final int FEATURE_LOCALSOCKET = 4;
    public static final int FEATURE_LOCALSOCKET_AND_HOOKLIB = 5;
    public static final int FEATURE_RIP_AND_HOOKLIB = 6;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 包名
     */
    public String packageName;
    /**
     * tcpIp/localsocket
     */
    public String tcpIpPort;
    public String feature;
    /**
     * 类型：取值见 FEATURE_* 常量
     */
    public int featureType;

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce817ff5804f6b6ef423bae460265516", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce817ff5804f6b6ef423bae460265516");
        }
        // Every field is wrapped in single quotes, the int too, e.g. featureType='2'; a null
        // string prints as 'null'.
        return "Shielddata{" +
                "packageName=\'" + packageName + '\'' +
                ", tcpIpPort=\'" + tcpIpPort + '\'' +
                ", feature=\'" + feature + '\'' +
                ", featureType=\'" + featureType + '\'' +
                '}';
    }
}
