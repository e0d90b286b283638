/*
 * Collects the serving cell, and for GSM its usable neighbours, from the telephony service and
 * writes them as JSON for a location request. getCellInfos calls scanCells, which reuses one list
 * held in lastCellList and rescans at most once per 60 seconds after a valid reading. putCellInfo
 * turns that list into home fields and a "cell_towers2" array, then checkCellList rebuilds a
 * CellLocation from the first entry and judges it with isCellLocationUseful, the same test
 * hasUsefulCellLocation applies to a live reading. getMccMnc parses the operator string and keeps
 * the last complete pair in a static cache shared by all instances, and isSameCell compares the
 * main cells of two lists.
 */
package com.meituan.android.common.locate.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DualCellInfoProvider {
    /**
     * Read at the top of every method: when PatchProxy.isSupport reports a handler for the call,
     * the method returns the result of PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 标签
     */
    private static final String TAG = "DualCellInfoProvider ";
    /**
     * 上下文
     */
    private Context context = null;
    /**
     * cell列表
     */
    private List<CellInfo2> cellList;
    /**
     * The one list that scanCells fills, clears and returns; callers of getCellInfos receive this
     * same object, so a later rescan also clears the list they hold.
     */
    private List<CellInfo2> lastCellList;
    /**
     * Static, so shared by every instance; it starts at -1 and is returned by getLastTimestamp.
     */
    private static long lastTimestamp = -1;
    /**
     * Static; scanCells only compares against it so that it logs the network type when it changes,
     * and the start value of -1 makes the first type get logged.
     */
    private static int lastNetworkType = -1;
    private TelephonyManager telephonyManager;
    /**
     * elapsedRealtime of the last scan that found a valid serving cell, or 0 before any such scan.
     */
    private long lastScanTime;

    /**
     * Source of the network type, operator string and neighbour cells; every call in this class
     * passes slot 1.
     */
    private ConfigChecker dualTelephonyProvider;

    /**
     * If getSystemService throws, telephonyManager stays null and only a debug log records it.
     * lastScanTime starts at 0, so the first scan runs unless less than 60 seconds have passed
     * since boot, in which case the empty list is returned.
     */
    public DualCellInfoProvider(final Context context, ConfigChecker dualTelephonyProvider) {
        Object[] objArr = {context, dualTelephonyProvider};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ad874c1f45fa5aa02992ea2ecbb2a5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ad874c1f45fa5aa02992ea2ecbb2a5a");
            return;
        }
        this.context = context;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            LogUtils.d(TAG + "init exception: " + e.getMessage());
        }
        this.cellList = new ArrayList<>();
        this.lastCellList = new ArrayList<>();
        this.lastScanTime = 0;
        this.dualTelephonyProvider = dualTelephonyProvider;
    }

    // 默认扫描卡slot 1
    public List<CellInfo2> getCellInfos(int simSlot) {
        Object[] objArr = {Integer.valueOf(1)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26b1f58339d5d28e81d164d0988da6cc", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26b1f58339d5d28e81d164d0988da6cc");
        }
        List<CellInfo2> cells = null;
        try {
            cells = scanCells(1);
        } catch (Exception e) {
            LogUtils.log(this.getClass(), e);
        }
        // cells is null only when scanCells threw; the old list is then kept. Otherwise scanCells
        // returned lastCellList itself, so this assignment normally leaves the reference
        // unchanged.
        if (cells != null) {
            lastCellList = cells;
        }
        return cells;
    }

    public boolean putCellInfo(JSONObject wifiJson, int simSlot) {
        Object[] objArr = {wifiJson, Integer.valueOf(1)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c19b84e334dc96a8be334a45d563b68", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c19b84e334dc96a8be334a45d563b68")).booleanValue();
        }

        // Within 60 seconds of the last valid scan this is the cached list, not a fresh reading.
        List<CellInfo2> cells = getCellInfos(1);
        JSONArray cellArray = new JSONArray();
        if (cells == null || cells.size() == 0) {
            LogUtils.d(TAG + "no support sim1"+ "or no cellinfo scanned");
            return false;
        }
        try {
            // The first entry is the serving cell; its mcc, mnc and radio type become the
            // request's home fields, and mcc 460 selects the zh_CN address language while any
            // other mcc selects en_US.
            final CellInfo2 mainCell = cells.get(0);
            wifiJson.put("home_mobile_country_code", mainCell.mcc);
            wifiJson.put("home_mobile_network_code", mainCell.mnc);
            if (mainCell.mcc == 460) {
                wifiJson.put("address_language", "zh_CN");
            } else {
                wifiJson.put("address_language", "en_US");
            }
            wifiJson.put("radio_type", mainCell.radioType);
            // Entries whose identifiers are all zero for their radio type are left out of the
            // array; an entry whose radio type is neither gsm nor cdma is written as it is.
            for (final CellInfo2 c : cells) {
                if ("cdma".equals(c.radioType) && c.sid == 0 && c.nid == 0 && c.bid == 0) {
                    LogUtils.d(TAG + "cell info cdma all zero");
                    continue;
                } else if ("gsm".equals(c.radioType) && c.lac == 0 && c.cid == 0) {
                    LogUtils.d(TAG + "cell info gsm all zero");
                    continue;
                }
                final JSONObject cell = new JSONObject();
                cell.put("mobile_country_code", c.mcc);
                cell.put("mobile_network_code", c.mnc);
                cell.put("location_area_code", c.lac);
                cell.put("cell_id", c.cid);
                cell.put("system_id", c.sid);
                cell.put("network_id", c.nid);
                cell.put("base_station_id", c.bid);
                cell.put("cdma_lat", c.cdmaLat);
                cell.put("cdma_lon", c.cdmaLng);
                cell.put("signal_strength", c.rss);
                cellArray.put(cell);
            }
            // Any failure while writing is logged and swallowed, so wifiJson may be left holding
            // only some of the fields.
            wifiJson.put("cell_towers2", cellArray);
        } catch (Throwable ex) {
            LogUtils.d(TAG + "add cellInfo error: " + ex.getMessage());
        }
        // The result says only whether the serving cell passes the validity checks, not whether
        // the JSON writes succeeded.
        return checkCellList(cells);
    }

    /**
     * 扫描对应卡slot的cell
     */
    private List<CellInfo2> scanCells(int simSlot) {
        Object[] objArr = {Integer.valueOf(1)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eaa890364f548a15b920aac3b973a666", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eaa890364f548a15b920aac3b973a666");
        }
        // 随机的假信号强度
        int fakeSignal = (int) (Math.random() * -50 - 50);

        List<CellInfo2> cellInfo2List = lastCellList;

        // Returns the previous list unchanged when the last valid scan was less than 60000 ms ago.
        if (SystemClock.elapsedRealtime() - lastScanTime < 60000) {
            LogUtils.d(TAG + "cellid gson time not out");
            return cellInfo2List;
        }

        // Clearing the shared list also empties the list previously returned to callers; if no
        // valid cell is found below, the result stays empty and lastScanTime is not updated, so
        // the next call scans again.
        cellInfo2List.clear();

        if (dualTelephonyProvider == null) {
            LogUtils.d(TAG + "cellid gson mDualTelephonyProvider null");
        }

        CellLocation cellLocation = null;
        try {
            // Either location permission is enough; without both, cellLocation stays null and the
            // scan yields an empty list.
            if (LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_FINE_LOCATION"}) || LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
                try {
                    cellLocation = telephonyManager.getCellLocation();
                } catch (SecurityException se) {
                    LogUtils.d(TAG + "getCells mTeleManager.getCellLocation exception " + se.getMessage());
                    cellLocation = null;
                }
            } else {
                LogUtils.d(TAG + "can't get cellLocation, missing permissions");
            }
        } catch (Exception e) {
            LogUtils.d("cellLocation exception: " + e.getMessage());
            Alog.logEvent("GearsLocator", "cellLocation exception: " + e.getMessage());
        }
        // 判断cellInfo是否完整，不完整不扫描
        if (isCellLocationUseful(cellLocation)) {
            CellInfo2 cellInfo2 = new CellInfo2();
            // The serving cell is added to the freshly cleared list before any neighbour, so index
            // 0 is the serving cell that putCellInfo and checkCellList read.
            cellInfo2List.add(cellInfo2);
            // The 60-second window starts only when a valid serving cell is found.
            lastScanTime = SystemClock.elapsedRealtime();
            cellInfo2.rss = fakeSignal;
            final int networkType = dualTelephonyProvider.getNetworkType(1);
            if (lastNetworkType != networkType) {
                lastNetworkType = networkType;
                LogUtils.d(TAG + "cellid gson cellLocation mTeleManager.getNetworkType() " + networkType);
            }
            try {
                // getMccMnc yields "0" strings or a cached pair instead of throwing when the
                // operator is missing, so the fallback below runs only when a part fails
                // Integer.parseInt.
                final String[] mccmnc = getMccMnc(1);
                cellInfo2.mcc = Integer.parseInt(mccmnc[0]);
                cellInfo2.mnc = Integer.parseInt(mccmnc[1]);
            } catch (Exception e) {
                // Fallback on a parse failure: mcc becomes 999, and mnc becomes 0 on GPRS or EDGE
                // and 1 on any other network type.
                cellInfo2.mcc = 999;
                final int networktype = dualTelephonyProvider.getNetworkType(1);
                if (networktype == TelephonyManager.NETWORK_TYPE_GPRS || networktype == TelephonyManager.NETWORK_TYPE_EDGE) {
                    cellInfo2.mnc = 0;
                } else {
                    cellInfo2.mnc = 1;
                }
            }
            LogUtils.d(TAG + "cell mcc :" + cellInfo2.mcc + " mnc:" + cellInfo2.mnc);
            if (cellLocation instanceof GsmCellLocation) {
                final GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                cellInfo2.cid = gsmCellLocation.getCid();
                cellInfo2.lac = gsmCellLocation.getLac();
                cellInfo2.radioType = "gsm";
                // Neighbours are read only for a GSM location whose network type is not CDMA; each
                // must pass isNeighborUseful and takes the serving cell's mcc and mnc.
                if (networkType != TelephonyManager.NETWORK_TYPE_CDMA) {
                    final List<NeighboringCellInfo> cellInfos = dualTelephonyProvider.getNeighboringCellInfo(1);
                    if (cellInfos != null && cellInfos.size() != 0) {
                        for (final NeighboringCellInfo neighboringCellInfo :  cellInfos) {
                            if (isNeighborUseful(neighboringCellInfo)) {
                                final CellInfo2 neighborcell = new CellInfo2();
                                neighborcell.mcc = cellInfo2.mcc;
                                neighborcell.mnc = cellInfo2.mnc;
                                neighborcell.cid = neighboringCellInfo.getCid();
                                neighborcell.lac = neighboringCellInfo.getLac();
                                // Converts the neighbour's ASU reading to dBm; an RSSI of 20 gives
                                // 20 * 2 - 113 = -73.
                                neighborcell.rss = neighboringCellInfo.getRssi() * 2 - 113;
                                neighborcell.radioType = "gsm";
                                cellInfo2List.add(neighborcell);
                            }
                        }
                    }
                }
            } else if (cellLocation instanceof CdmaCellLocation) {
                final CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                // CDMA entries carry the system, network and base station ids plus the station's
                // reported coordinates; no neighbours are collected for them.
                cellInfo2.sid = cdmaCellLocation.getSystemId();
                cellInfo2.nid = cdmaCellLocation.getNetworkId();
                cellInfo2.bid = cdmaCellLocation.getBaseStationId();
                cellInfo2.cdmaLat = cdmaCellLocation.getBaseStationLatitude();
                cellInfo2.cdmaLng = cdmaCellLocation.getBaseStationLongitude();
                cellInfo2.radioType = "cdma";
                LogUtils.d(TAG + "cdmaCell sid:" + cellInfo2.sid + " nid:" + cellInfo2.nid + " bid:" + cellInfo2.bid);
            }
        } else {
            LogUtils.d(TAG + "cellid gson cellLocation null or invalid");
        }
        return cellInfo2List;
    }

    // 确保返回一组mcc,mnc
    public String[] getMccMnc(int simSlot) {
        Object[] objArr = {Integer.valueOf(1)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e3b9fbd8e098cc8a36becfd67617bef", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e3b9fbd8e098cc8a36becfd67617bef");
        }
        // Stays null when telephonyManager is null, which leads to the "0", "0" pair or to the
        // cached pair.
        String mccAndMnc=null;
        if (telephonyManager != null){
            mccAndMnc = dualTelephonyProvider.getNetworkOperator(1);
        }
        String[] mccAndMncZeros = {"0", "0"};
        boolean flag = true;
        if (TextUtils.isEmpty(mccAndMnc)) {
            flag = false;
            LogUtils.d(TAG + "Network Operator String is null or empty");
        } else if (!TextUtils.isDigitsOnly(mccAndMnc)) {
            flag = false;
            LogUtils.d(TAG + "Network Operator is illegal,str: " + mccAndMnc);
        } else if (mccAndMnc.length() <= 4) {
            flag = false;
            LogUtils.d(TAG + "Length of network operator is less than 4,str: " + mccAndMnc);
        }
        if (flag) {
            // The first three digits are the mcc and the rest are the mnc; "46001" gives "460" and
            // "01". Because isDigitsOnly already held, the loop below normally keeps the whole
            // remainder.
            String mccStr = mccAndMnc.substring(0, 3);
            String mncStr = mccAndMnc.substring(3);
            char[] mncStrChar = mncStr.toCharArray();
            int i = 0;
            while (i < mncStrChar.length) {
                if (Character.isDigit(mncStrChar[i])) {
                    i++;
                } else {
                    break;
                }
            }
            String mncStrNew = mccAndMnc.substring(3, 3 + i);
            mccAndMncZeros[0] = mccStr;
            mccAndMncZeros[1] = mncStrNew;
        }
        // 检查mcc/mnc是否有效，都无效时回退到缓存的有效值
        int mcc=0;
        try {
            mcc = Integer.parseInt(mccAndMncZeros[0]);
        } catch (Exception e) {
        }
        // An mcc that is zero or can't be parsed is set to "0" so that the checks below see it.
        if (mcc == 0) {
            mccAndMncZeros[0] = "0";
        }
        // A pair with neither part equal to "0" replaces the static cache. A pair with both parts
        // "0" returns the cached array if there is one, and a pair with only one "0" is returned
        // as it is and leaves the cache unchanged. An mnc of "00" is not "0", so "46000" is
        // cached.
        if (mccAndMncZeros[0].equals("0") || mccAndMncZeros[1].equals("0")) {
            if (mccAndMncZeros[0].equals("0") && mccAndMncZeros[1].equals("0") && cachedMccMnc != null) {
                LogUtils.d(TAG + "Failed to obtain mcc and mnc,the cache value would be used");
                // This is the cached array object itself, not a copy.
                return cachedMccMnc;
            }
        } else {
            cachedMccMnc = mccAndMncZeros;
        }
        return mccAndMncZeros;
    }


    /**
     * Static, so the last complete mcc and mnc pair is shared by all instances.
     */
    private static String[] cachedMccMnc;

    /**
     * Reads the current cell location directly, without the 60-second list cache, and applies
     * isCellLocationUseful; a missing permission or any exception leaves the location null and
     * gives false.
     */
    @SuppressLint("MissingPermission")
    public boolean hasUsefulCellLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9819498b8c364ece5d1c26d2bb828d6b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9819498b8c364ece5d1c26d2bb828d6b")).booleanValue();
        }
        CellLocation oLocation = null;
        try {
            if (LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_FINE_LOCATION"}) || LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
                oLocation = telephonyManager.getCellLocation();
            } else {
                LogUtils.d(TAG + "can't get cellLocation, missing permissions");
            }
        } catch (Exception e) {
            LogUtils.log(this.getClass(), e);
            Alog.logEvent("GearsLocator", "cellLocation exception: " + e.getMessage());
        }
        return isCellLocationUseful(oLocation);
    }

    /**
     * Rebuilds a platform CellLocation from the first entry's fields so that the same checks as
     * for a live reading apply; a radio type other than gsm or cdma yields false.
     */
    public boolean checkCellList(List<CellInfo2> cells) {
        Object[] objArr = {cells};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15a96178c529747d31de0bc467f1d18e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15a96178c529747d31de0bc467f1d18e")).booleanValue();
        }

        if (cells == null || cells.size() == 0) {
            return false;
        }
        CellLocation cellLocation = null;

        try {
            // cellId & lac check
            if (cells != null && cells.size() != 0) {
                final CellInfo2 cell = cells.get(0);
                if (cell == null) {
                    return false;
                }
                if ("gsm".equals(cell.radioType)) {
                    cellLocation = new GsmCellLocation();
                    ((GsmCellLocation) cellLocation).setLacAndCid((int) cell.lac, (int) cell.cid);
                } else if ("cdma".equals(cell.radioType)) {
                    // Latitude and longitude are passed as 0 because the CDMA checks look only at
                    // the system, network and base station ids.
                    cellLocation = new CdmaCellLocation();
                    ((CdmaCellLocation) cellLocation).setCellLocationData((int) cell.bid, 0, 0, (int) cell.sid, (int) cell.nid);
                }
            }
            if (cellLocation == null) {
                LogUtils.d(TAG + "cellLocation is null");
                return false;
            }
        } catch (Exception e) {
            LogUtils.d(TAG + "get cellLocation exception: " + e.getMessage());
            return false;
        }

        return isCellLocationUseful(cellLocation);

    }

    private static int compareCells(final List<CellInfo2> curr, final List<CellInfo2> last,
                                    final boolean strictly) {
        Object[] objArr = {curr, last, Byte.valueOf(strictly ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b54f47b6ecab1de8483a94c345a04613", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b54f47b6ecab1de8483a94c345a04613")).intValue();
        }
        // The result is 10 for "same" and 0 for "different", and isSameCell treats 6 or more
        // as same. With a null list or a null main cell, strictly picks 0 (different), otherwise
        // 10 (same).
        int dist = 10;
        if (curr != null && last != null) {
            final CellInfo2 currMain = curr.get(0);
            final CellInfo2 lastMain = last.get(0);
            if (currMain != null && lastMain != null) {
                // Only element 0 of each list is compared; any difference in lac, cid, bid, nid or
                // sid scores 0, so lists that differ only in their neighbours still score 10.
                if (currMain.lac != lastMain.lac || currMain.cid != lastMain.cid
                        || currMain.bid != lastMain.bid
                        || currMain.nid != lastMain.nid || currMain.sid != lastMain.sid){
                    dist = 0;
                }
            } else {
                LogUtils.d(TAG + "main cell of curr and last are null");
                dist = (strictly ? 0 : 10);
            }
        } else {
            LogUtils.d(TAG + "list of curr and last are null");
            dist = (strictly ? 0 : 10);
        }
        return dist;
    }

    /**
     * With strictly set, a null list or a null main cell counts as a change of cell; without it,
     * the same input counts as the same cell.
     */
    public static boolean isSameCell(final List<CellInfo2> curr, final List<CellInfo2> last,
                                     final boolean strictly) {
        Object[] objArr = {curr, last, Byte.valueOf(strictly ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a743b0da62cd4590a99dcac0ab53b70b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a743b0da62cd4590a99dcac0ab53b70b")).booleanValue();
        }
        // True when compareCells scores 6 or more, which for its outputs means the score was 10.
        return compareCells(curr, last, strictly) >= 6;
    }

    /**
     * Returns the static lastTimestamp, which is shared by all instances.
     */
    public long getLastTimestamp() {
        return lastTimestamp;
    }

    /**
     * 判断cellLocation是否有效
     */
    private boolean isCellLocationUseful(CellLocation cellLocation) {
        Object[] objArr = {cellLocation};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bbed8cfe9944d7f705c218158d1c06ac", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bbed8cfe9944d7f705c218158d1c06ac")).booleanValue();
        }

        boolean useful = true;
        if(cellLocation==null){
            return false;
        }
        int cellLocT = LocationUtils.getCellLocT(cellLocation, context);
        switch (cellLocT) {
            // CDMA
            case 2:
                final CdmaCellLocation oCdma = (CdmaCellLocation) cellLocation;
                try {
                    LogUtils.d(TAG + "oCdma.getSystemId(): " + oCdma.getSystemId() + " oCdma.getNetworkId() " + oCdma.getNetworkId() + " oCdma.getBaseStationId() " + oCdma.getBaseStationId());
                    // CDMA needs a system id above 0 and network and base station ids of 0 or
                    // more; an exception while reading them leaves the result true.
                    if (oCdma.getSystemId() <= 0) {
                        useful = false;
                    } else if (oCdma.getNetworkId() < 0) {
                        useful = false;
                    } else if (oCdma.getBaseStationId() < 0) {
                        useful = false;
                    }
                } catch (Exception e) {
                    LogUtils.d(TAG + e.getMessage());
                }
                break;
            // GSM
            case 1:
                final GsmCellLocation oGsm = (GsmCellLocation) cellLocation;
                // GSM needs a lac from 1 to 0xffff and a cid that is not -1, 0 or 0xffff and is
                // below 0xfffffff; for example, lac 4660 with cid 0xffff is rejected.
                if(oGsm.getLac() == -1){
                    useful = false;
                }else if(oGsm.getLac() == 0){
                    useful = false;
                }else if(oGsm.getLac() > 0xffff){
                    useful = false;
                }else if(oGsm.getCid() == -1){
                    useful = false;
                }else if(oGsm.getCid() == 0){
                    useful = false;
                }
                else if(oGsm.getCid() == 0xffff){
                    useful = false;
                }
                else if(oGsm.getCid() >= 0xfffffff){
                    useful = false;
                }
                // These cid values are only logged and do not change the result.
                switch (oGsm.getCid()) {
                    case 8:
                    case 10:
                    case 33:
                        LogUtils.d(TAG + "cgi|fake");
                        break;
                }
                break;
            default:
                LogUtils.d(TAG + "cgiUseful into default: " + cellLocT);
                break;
        }
        return useful;
    }

    /**
     * Applies the same lac and cid limits as the GSM branch of isCellLocationUseful to a neighbour
     * cell, and rejects null.
     */
    public boolean isNeighborUseful(final NeighboringCellInfo cell) {
        Object[] objArr = {cell};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09c595d846592c0fa020079cf6b78df5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09c595d846592c0fa020079cf6b78df5")).booleanValue();
        }
        boolean check = true;
        if (cell == null) {
            return false;
        }
        if (cell.getLac() == -1) {
            check = false;
        } else {
            if (cell.getLac() == 0) {
                check = false;
            } else {
                if (cell.getLac() > 0xffff) {
                    check = false;
                } else if (cell.getCid() == -1) {
                    check = false;
                } else if (cell.getCid() == 0) {
                    check = false;
                } else if (cell.getCid() == 0xffff) {
                    check = false;
                } else if (cell.getCid() >= 0xfffffff) {
                    check = false;
                }
            }
        }
        return check;
    }
}
