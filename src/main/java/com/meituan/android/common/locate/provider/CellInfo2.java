/*
 * Holds one cell tower observation as a mutable bean. GSM-style fields (lac, cid) and CDMA-style
 * fields (sid, nid, bid, cdma coordinates) sit side by side, and radioType decides which set
 * isSameCell compares. The static isSameCell decides whether two observations refer to the same
 * tower, and toString gives a one-line debug dump.
 */
package com.meituan.android.common.locate.provider;

import com.meituan.android.common.locate.util.LogUtils;

/**
 * cell info java bean
 */
public final class CellInfo2 {
    public String radioType;

    public int mnc;

    public long lac;

    public long cid;

    public long sid;

    public long nid;

    public long bid;

    public long cdmaLng;

    public long cdmaLat;

    public long rss;

    public int mcc;

    public int cgiAge;
    /**
     * cell信息更新时间
     */
    public long timestamp;


    public int psc;


    public int networkType;

    /**
     * Every number starts at 0 and radioType starts as the empty string, not null, so a fresh
     * object has a defined type.
     */
    public CellInfo2() {
        this.mnc = 0;
        this.lac = 0;
        this.cid = 0;
        this.sid = 0;
        this.nid = 0;
        this.bid = 0;
        this.cdmaLng = 0;
        this.cdmaLat = 0;
        this.rss = 0;
        this.mcc = 0;
        this.radioType = "";
        this.cgiAge = 0;
        this.timestamp = 0l;
        this.psc = 0;
        this.networkType = 0;

    }

    @Override
    public final String toString() {
        // The dump leaves out timestamp, psc and networkType.
        StringBuilder sb = new StringBuilder();
        sb.append("radio_type:");
        sb.append(radioType);
        sb.append(" mnc:");
        sb.append(mnc);
        sb.append(" mcc:");
        sb.append(mcc);
        sb.append(" lac:");
        sb.append(lac);
        sb.append(" cid:");
        sb.append(cid);
        sb.append(" sid:");
        sb.append(sid);
        sb.append(" nid:");
        sb.append(nid);
        sb.append(" bid:");
        sb.append(bid);
        sb.append(" cdmalng:");
        sb.append(cdmaLng);
        sb.append(" cdmalat:");
        sb.append(cdmaLat);
        sb.append(" rss:");
        sb.append(rss);
        sb.append(" cgiage:");
        sb.append(cgiAge);
        return sb.toString();
    }

    /**
     * 判断2个CellInfo对象是否来自于一个基站
     *
     * @param first  CellInfo
     * @param second CellInfo
     * @return true, 来自于一个基站，false，不是来自于一个基站
     */
    public static boolean isSameCell(CellInfo2 first, CellInfo2 second) {
        // Two nulls count as the same cell and exactly one null as different, so the field checks
        // below run only when both objects are present.
        if (first == null && second == null) {
            return true;
        }

        if ((first == null && second != null)
                || (first != null && second == null)) {
            return false;
        }

        String type = first.radioType;
        // Observations with different radio types are never the same cell.
        if (type != second.radioType) {
            return false;
        }
        LogUtils.d("cell A lac: " + first.lac + " cell B lac: " + second.lac);
        LogUtils.d("cell A cid: " + first.cid + " cell B cid: " + second.cid);
        LogUtils.d("cell A bid: " + first.bid + " cell B bid: " + second.bid);
        LogUtils.d("cell A nid: " + first.nid + " cell B nid: " + second.nid);
        LogUtils.d("cell A sid: " + first.sid + " cell B sid: " + second.sid);

        boolean sameCell = true;

        // GSM cells must agree on lac and cid, and CDMA cells on bid, nid and sid. For example,
        // gsm lac 10 cid 7 against gsm lac 10 cid 8 gives false. Any other radio type, including
        // the empty default, falls to default and counts as the same cell without comparing ids.
        switch (type) {
            case "gsm":
                if (first.lac != second.lac) {
                    sameCell = false;
                } else if (first.cid != second.cid) {
                    sameCell = false;
                }
                break;
            case "cdma":
                if (first.bid != second.bid) {
                    sameCell = false;
                } else if (first.nid != second.nid) {
                    sameCell = false;
                } else if (first.sid != second.sid) {
                    sameCell = false;
                }
                break;
            default:
                break;
        }
        return sameCell;
    }
}
