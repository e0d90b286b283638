/*
 * Encodes outgoing requests into JCE Package envelopes and decodes incoming ones. buildPackage and
 * buildPackageFull fill a Header with device, network and channel details. They serialize that
 * Header into pkg.head and the caller's struct into pkg.busiBuff. On the way back, parsePackage
 * decodes the envelope and parseHeader extracts the Header. readBusinessData or readResponse check
 * the header's error code before reading busiBuff into the caller's struct, inflating it first
 * when cEncodeType is 3. The Context given at construction supplies the device id and the
 * connectivity lookup.
 */
package com.tencent.map.search;

import app.navi.device.StringUtil;
import app.util.ZlibUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.sosomap.Header;
import com.tencent.map.ama.protocol.sosomap.Package;
import com.tencent.map.navi.TencentNavi;
import com.tencent.navi.surport.logutil.TLog;

public class PackageCodec {
    private Context mContext;
    private String imsi = null;

    public PackageCodec(Context context) {
        this.mContext = context;
    }

    private String getImsi() {
        return this.imsi;
    }

    /**
     * Decodes the bytes into a Package with the given server encoding, then decodes its head only
     * to log a nonzero header error code. The package is returned either way, so callers still
     * have to check the header themselves. Any decoding exception is printed and rethrown.
     */
    public Package parsePackage(byte[] pkgBytes, String encoding) throws Exception {
        try {
            Package pkg = new Package();
            JceInputStream inputStream = new JceInputStream(pkgBytes);
            inputStream.setServerEncoding(encoding);
            pkg.readFrom(inputStream);
            byte[] bytes = pkg.head;
            JceInputStream headerInput = new JceInputStream(bytes);
            Header header = new Header();
            header.readFrom(headerInput);
            if (header.stResult.iErrCode != 0) {
                TLog.e("JceRequest", 1, "getPackage Header error:" + header.stResult.iErrCode + ", " + header.stResult.strErrDesc);
            }
            return pkg;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Delegates with uin "0", UTF-8 encoding and encode type 0.
     */
    public Package buildPackage(int iCmd, String strSubCmd, JceStruct jce) {
        return buildPackageFull(strSubCmd, "0", iCmd, jce, "UTF-8", 0);
    }

    public String getNetworkType() {
        String net_type = "";
        try {
            // A null service or a security failure here ends in the catch below, so callers get an
            // empty string rather than an exception.
            ConnectivityManager connectivityManager = (ConnectivityManager) this.mContext.getSystemService("connectivity");
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return "";
            }
            // Type 1 is the platform's Wi-Fi type; any other network reports its extra info
            // lowercased, or an empty string when that is blank.
            if (info.getType() == 1) {
                net_type = "wifi";
            } else {
                net_type = info.getExtraInfo();
                if (!StringUtil.isBlank(net_type)) {
                    net_type = net_type.toLowerCase();
                } else {
                    net_type = "";
                }
            }
            return net_type;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The appid argument is stored in uin while sAppId stays "0". The gzip value is only recorded
     * as cEncodeType and busiBuff is written as serialized; readers inflate busiBuff when that
     * value is 3.
     */
    public Package buildPackageFull(String subcmd, String appid, int cmd, JceStruct jce, String encode, int gzip) {
        Package pkg = new Package();
        pkg.shVer = (short) 0;
        pkg.eCmd = cmd;
        pkg.strSubCmd = subcmd;
        pkg.iSeqNo = 0;
        pkg.cEncodeType = (byte) 0;
        pkg.sAppId = "0";
        pkg.uin = appid;
        Header header = new Header();
        header.strLC = getChannelName();
        header.strImei = TencentNavi.getDeviceId(this.mContext);
        header.strPf = "Android" + Build.VERSION.RELEASE;
        header.strMobver = "5.2.7.2";
        header.strNettp = getNetworkType();
        header.strImsi = getImsi();
        header.strChannel = getChannelName();
        header.strOsVersion = "Android" + Build.VERSION.RELEASE;
        header.strSoftVersion = "5.2.7.2";
        header.strMachineModel = Build.MODEL;
        // Replaces the 0 set above with the caller's encode type.
        pkg.cEncodeType = (byte) gzip;
        pkg.head = header.toByteArray(encode);
        pkg.busiBuff = jce.toByteArray(encode);
        return pkg;
    }

    public String getChannelName() {
        return "sdk_partner";
    }

    /**
     * Returns null only for a null package; otherwise decodes pkg.head into a fresh Header, ready
     * to pass to readBusinessData.
     */
    public Header parseHeader(Package pkg) {
        if (pkg == null) {
            return null;
        }
        Header headerJce = new Header();
        byte[] headerByte = pkg.head;
        headerJce.readFrom(new JceInputStream(headerByte));
        return headerJce;
    }


    /**
     * Returns -1 when the package, header or its result is missing; otherwise it returns the
     * header's error code. busiBuff is read into request only when that code is 0, so with
     * iErrCode 5 request keeps its prior contents and 5 is returned.
     */
    public int readBusinessData(Package pkg, JceStruct request, String encoding, Header headerJce) {
        byte[] bytes;
        if (pkg == null || headerJce == null || headerJce.stResult == null) {
            return -1;
        }
        if (headerJce.stResult.iErrCode == 0) {
            JceInputStream is;
            // Encode type 3 marks a zlib-compressed body that must be inflated before JCE
            // decoding.
            if (3 == pkg.cEncodeType) {
                bytes = ZlibUtil.inflate(pkg.busiBuff);
                is = new JceInputStream(bytes);
            } else {
                is = new JceInputStream(pkg.busiBuff);
            }
            // The encoding has to be set before readFrom so that strings in the body decode with
            // the server's charset.
            is.setServerEncoding(encoding);
            request.readFrom(is);
        }
        int errorCode = headerJce.stResult.iErrCode;
        return errorCode;
    }

    /**
     * 解析 Package 的头部，并在成功时将业务数据读入 request。
     * 返回头部中的错误码；包为空或头部没有结果时返回 -1。
     */
    public int readResponse(Package pkg, JceStruct request, String encoding) {
        byte[] bytes;
        if (pkg == null) {
            return -1;
        }
        Header headerJce = new Header();
        byte[] headerByte = pkg.head;
        headerJce.readFrom(new JceInputStream(headerByte));
        // A missing stResult is only logged here; the branch below is then skipped and -1 is
        // returned.
        if (headerJce.stResult == null) {
            TLog.e("[navisdk_search]", 1, "headerJCE 反序列化错误!");
        }
        if (headerJce.stResult != null) {
            if (headerJce.stResult.iErrCode == 0) {
                JceInputStream is;
                if (3 == pkg.cEncodeType) {
                    bytes = ZlibUtil.inflate(pkg.busiBuff);
                    is = new JceInputStream(bytes);
                } else {
                    is = new JceInputStream(pkg.busiBuff);
                }
                is.setServerEncoding(encoding);
                request.readFrom(is);
            }
            int errorCode = headerJce.stResult.iErrCode;
            return errorCode;
        }
        return -1;
    }
}
