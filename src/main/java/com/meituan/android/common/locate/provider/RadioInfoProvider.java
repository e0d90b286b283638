/*
 * Collects the phone's current cell towers and turns them into JSON fields for a location request.
 * scanCells is the entry point. On API 18 and up it reads getAllCellInfo, converts and filters
 * each registered cell, ages it against the previous scan and persists the list to a small binary
 * file. When that yields nothing it falls back to a cache under five minutes old, then to the
 * legacy getCellLocation path with GSM neighbours. The resulting cells list feeds
 * addRadioInfoToJson. A static cgiAge and a static last good MCC/MNC pair are shared by all
 * instances, and the file cache is loaded in the background when an instance is built.
 */
package com.meituan.android.common.locate.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CipStorage;
import com.meituan.android.cipstorage.CipStorageMode;
import com.meituan.android.cipstorage.CipStorageSetup;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.LocateExecutor;
import com.meituan.android.common.locate.util.LocationCacheManager;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioInfoProvider {
    /**
     * Every method except getCgiAge first asks the dispatcher whether this hook handles it. If it
     * does, the call is forwarded with its arguments and the rest of that method's body is
     * skipped, so edits to the body have no effect while such a hook is active.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Store the lastCellScanTime. Should be set to -1 initially.
     */
    public static long cgiAge = -1;
    private static final String TAG = "RadioInfoProvider";
    /**
     * Last MCC/MNC pair in which both parts differed from "0". It is static, so all instances
     * share it, and getMccMnc returns it when a fresh read gives "0","0".
     */
    private static String[] cachedMccMnc;
    /**
     * At the point of first radio scan after a service was created, update {@link #lastRadioCheckTime}.
     */
    private static boolean firstRadioCheck = true;
    /**
     * elapsedRealtime, in milliseconds, at which the cached cell list was stamped. writeCellCache
     * sets it, and readCellCache sets it from the file header. getFreshCachedCells compares it
     * against a five-minute window.
     */
    private long cellCacheTime;
    /**
     * Static network type seen on an earlier legacy scan; it is only used to log when the type
     * changes.
     */
    private static int lastNetworkType = -1;
    private Context context = null;
    private TelephonyManager telephonyManager;
    /**
     * Source of neighbouring GSM cells for the legacy getCellLocation path.
     */
    private ConfigChecker neighboringCellScanner;
    /**
     * Current scan result, returned by scanCells. The legacy path clears it in place, but
     * markCellAges and getFreshCachedCells replace it wholesale. A caller holding an older
     * reference may therefore not see later scans.
     */
    private List<CellInfo2> cells;
    /**
     * Cell list restored from or written to the cache file. It is volatile because the
     * constructor's background task and writeCellCache set it off the calling thread. It may still
     * be null right after construction.
     */
    private volatile List<CellInfo2> cachedCells;
    /**
     * elapsedRealtime, in milliseconds, of the previous markCellAges call. The gap to the next
     * call is added to the ages of unchanged cells.
     */
    private long lastRadioCheckTime;

    public RadioInfoProvider(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "73ddd5579f771d263eee1c97d7eec6ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "73ddd5579f771d263eee1c97d7eec6ef");
            return;
        }
        this.context = null;
        try {
            // A failure here is only logged. telephonyManager then stays null, and both scan paths
            // return the current list without querying the radio.
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            LogUtils.d("TAGinit exception: " + e.getMessage());
        }
        cells = new ArrayList<CellInfo2>();
        this.context = context;
        // The cache file is read on the executor, so construction returns before the file is read.
        // Until the task finishes, cachedCells is null and getFreshCachedCells reports no cache.
        LocateExecutor.getInstance().execute(new Runnable() {
            
            public static ChangeQuickRedirect quickRedirect;
            
            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "73a4de5072157b167a12e2be66f22df0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "73a4de5072157b167a12e2be66f22df0");
                    return;
                }
                cachedCells = readCellCache();
            }
        });
        neighboringCellScanner = new ConfigChecker(context);
    }

    public final String[] getMccMnc() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1f845b4f440100b094e03df114c89cae", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1f845b4f440100b094e03df114c89cae");
        }
        String str = null;

        if (telephonyManager != null) {
            // The network operator string is the three-digit MCC followed by the MNC digits, e.g.
            // "46001".
            str = telephonyManager.getNetworkOperator();
        }

        // "0","0" marks a failed read; the cache logic at the end of this method keys on these
        // exact strings.
        String[] mccMnc = {"0", "0"};
        boolean b = false;

        if (TextUtils.isEmpty(str)) {
            b = false;
            LogUtils.d("Network Operator String is null or empty");
        } else {
            if (!TextUtils.isDigitsOnly(str)) {
                b = false;
                LogUtils.d("Network Operator is illegal,str: " + str);
            } else {
                // At least five characters are required: three for the MCC and at least two for
                // the MNC.
                if (str.length() <= 4) {
                    b = false;
                    LogUtils.d("Length of network operator is less than 4,str: " + str);
                } else {
                    b = true;
                }
            }
        }

        if (b) {
            // Trace for "46001": the MCC is "460" and the remaining chars are "01". The loop stops
            // at i=2, so the MNC is substring(3, 5) = "01".
            mccMnc[0] = str.substring(0, 3);
            char[] mnc = str.substring(3).toCharArray();
            int i = 0;

            // Keeps the leading run of digits after the MCC. The whole string already passed
            // isDigitsOnly, so this takes the rest of it.
            while (i < mnc.length && Character.isDigit(mnc[i])) {
                i++;
            }

            mccMnc[1] = str.substring(3, i + 3);
        }

        int mcc = 0;

        try {
            mcc = Integer.parseInt(mccMnc[0]);
        } catch (Exception exception) {
            //ignore it
        }
        // An MCC such as "000" parses to 0 and is normalised to "0", so it counts as missing
        // below.
        if (mcc == 0) {
            mccMnc[0] = "0";
        }

        // Only a pair with both parts set refreshes the shared cache. An MNC of "00" is not equal
        // to "0", so it counts as set. A mixed pair such as "0","01" is returned as is, without
        // touching or using the cache.
        if (!mccMnc[0].equals("0") && !mccMnc[1].equals("0")) {
            cachedMccMnc = mccMnc;
        } else if (mccMnc[0].equals("0") && mccMnc[1].equals("0") && cachedMccMnc != null) {
            LogUtils.d("Failed to obtain mcc and mnc,the cache value would be used");
            return cachedMccMnc;
        }

        return mccMnc;
    }

    @SuppressLint("PrimitiveParseDetector")
    private List<CellInfo2> collectCellLocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a37a2467ef03e353bebf8f07dd91d493", 4611686018427387904L)) {
            return (List<CellInfo2>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a37a2467ef03e353bebf8f07dd91d493");
        }

        CellLocation cellLoc = null;
        //generate random rss
        final int rand = -50 - (int) (Math.random() * 50);
        CellInfo2 cellr;
        // The list object is reused, so this empties whatever cells currently refers to before the
        // legacy results are added.
        cells.clear();
        if (telephonyManager == null) {
            LogUtils.d("cellid gson mTeleManager null");
            return cells;
        }
        try {
            // Either coarse or fine location permission is enough here. Without them cellLoc stays
            // null and an empty list is returned.
            if ((LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})
                                 || LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_FINE_LOCATION"}))) {
                cellLoc = telephonyManager.getCellLocation();
            } else {
                LogUtils.d("RadioInfoProvider" + "can't get cellLocation, missing permissions");
            }
        } catch (SecurityException e) {
            LogUtils.d("RadioInfoProvider" + "cellLocation exception: " + e.getMessage());
            Alog.logEvent("GearsLocator", "cellLocation exception: " + e.getMessage());
        }
        // Null or out-of-range identities are rejected before anything is added, so an invalid
        // serving cell also suppresses neighbour scanning.
        if (isCellLocationUseful(cellLoc)) {
            cellr = new CellInfo2();
            // The serving cell is added first and filled in place below, so it is always index 0
            // and supplies the top-level MCC/MNC in addRadioInfoToJson.
            cells.add(cellr);
            cellr.rss = rand;
            if (lastNetworkType != telephonyManager.getNetworkType()) {
                lastNetworkType = telephonyManager.getNetworkType();
                LogUtils.d("cellid gson cellLocation mTeleManager.getNetworkType()" + " " + telephonyManager.getNetworkType());
            }
            try {
                String[] mccMnc = getMccMnc();
                cellr.mcc = Integer.parseInt(mccMnc[0]);
                cellr.mnc = Integer.parseInt(mccMnc[1]);
            } catch (Exception e) {
                cellr.mcc = 999;
                int networkType = telephonyManager.getNetworkType();
                // Reached only when parsing throws. MCC 999 is then used, with MNC 0 for network
                // types 1 and 2 (GPRS and EDGE in getRadioTypeName) and MNC 1 for any other type.
                if (networkType == 1 || networkType == 2) {
                    cellr.mnc = 0;
                } else {
                    cellr.mnc = 1;
                }
            }
            LogUtils.d("cell mcc :" + cellr.mcc + " mnc:" + cellr.mnc);
            if (cellLoc instanceof GsmCellLocation) {
                GsmCellLocation oGmsCell = (GsmCellLocation) cellLoc;
                cellr.cid = oGmsCell.getCid();
                cellr.lac = oGmsCell.getLac();
                cellr.radioType = "gsm";
                // Neighbours are gathered only when the network type is not CDMA. Each valid
                // neighbour inherits the serving cell's MCC and MNC.
                if (telephonyManager.getNetworkType() != TelephonyManager.NETWORK_TYPE_CDMA) {
                    List<NeighboringCellInfo> neighboringCellInfos = neighboringCellScanner.getNeighboringCellInfo(0);
                    if (neighboringCellInfos == null || neighboringCellInfos.size() == 0) {
                        LogUtils.d("RadioInfoProvider" + "neighboringCellInfo get failed.");
                    } else {
                        for (NeighboringCellInfo info : neighboringCellInfos) {
                            if (isValidNeighborCell(info)) {
                                CellInfo2 neighbor = new CellInfo2();
                                neighbor.mcc = cellr.mcc;
                                neighbor.mnc = cellr.mnc;
                                neighbor.cid = info.getCid();
                                neighbor.lac = info.getLac();
                                // ASU to dBm
                                neighbor.rss = info.getRssi() * 2 - 113;
                                neighbor.radioType = "gsm";
                                cells.add(neighbor);
                            }
                        }
                    }
                }
            } else if (cellLoc instanceof CdmaCellLocation) {
                CdmaCellLocation oCdma = (CdmaCellLocation) cellLoc;
                cellr.sid = oCdma.getSystemId();
                cellr.nid = oCdma.getNetworkId();
                cellr.bid = oCdma.getBaseStationId();
                // The base-station latitude and longitude are stored as the platform reports them,
                // in its own units, alongside the sid/nid/bid identity.
                cellr.cdmaLat = oCdma.getBaseStationLatitude();
                cellr.cdmaLng = oCdma.getBaseStationLongitude();
                cellr.radioType = "cdma";
                LogUtils.d("cdmaCell sid:" + cellr.sid + " nid:" + cellr.nid + " bid:" + cellr.bid);
            }
            return cells;
        } else {
            LogUtils.d("cellid gson cellLocation null or invalid");
            return cells;
        }
    }

    /**
     * Returns cells after refreshing it from getAllCellInfo. When nothing usable comes back, it
     * returns the fresh cache, which may be null. A null telephony manager returns the existing
     * cells unchanged.
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    private List<CellInfo2> collectAllCellInfo() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d12c92ad782490dd71e9ee474d649d30", 4611686018427387904L)) {
            return (List<CellInfo2>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d12c92ad782490dd71e9ee474d649d30");
        }
        if (telephonyManager == null) {
            LogUtils.d("cellid gson mTeleManager null");
            return cells;
        } else {
            List<CellInfo> cellList = null;
            try {
                // Only coarse permission is checked on this path. Any Throwable from the call is
                // logged and treated like an empty list.
                if (LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
                    cellList = telephonyManager.getAllCellInfo();
                } else {
                    LogUtils.d("RadioInfoProvider" + "can't get cellList, missing permissions");
                }
            } catch (Throwable e) {
                LogUtils.log(e);
                Alog.logEvent("GearsLocator", "cellInfo exception: " + e.getMessage());
            }
            // For a null or empty list the method falls back to the on-disk cache. That returns
            // null when stale, which makes scanCells try the legacy path.
            if (cellList == null || cellList.size() == 0) {
                LogUtils.d("RadioInfoProvider cell list is null or empty, and cached cell " + (cachedCells != null ? cachedCells.size() : " is null"));
                return getFreshCachedCells();
            } else {
                List<CellInfo2> result = new ArrayList<>();

                for (CellInfo cellInfo : cellList) {
                    // Unregistered (neighbour) entries are skipped. Registered cells are converted
                    // and kept only if isCellUsable accepts them.
                    if (cellInfo.isRegistered()) {
                        CellInfo2 info = toCellRecord(cellInfo);
                        if (isCellUsable(info)) {
                            result.add(info);
                        }
                    }
                }

                // markCellAges ages each new cell against the previous scan and then replaces
                // cells with result. The check and return below therefore see the new list.
                markCellAges(result);
                if (!hasValidCell(cells)) {
                    LogUtils.d("RadioInfoProvider cellList have no useful info ");
                    return getFreshCachedCells();
                }

                // Persisting runs on the executor, and the task reads the cells field when it
                // runs, not when it is queued.
                LocateExecutor.getInstance().execute(new Runnable() {
                    
                      public static ChangeQuickRedirect quickRedirect;
                    
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "47da4e417add73b5a843c5e8d5615ae8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "47da4e417add73b5a843c5e8d5615ae8");
                            return;
                        }
                        writeCellCache(cells);
                    }
                });
                return cells;
            }
        }
    }

    /**
     * Returns the cache only when it is non-empty and stamped under five minutes ago (300,000 ms
     * of elapsedRealtime). It then becomes cells, and cgiAge is set to the cache stamp. Otherwise
     * the result is null, not an empty list.
     */
    private List<CellInfo2> getFreshCachedCells() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "39c83f9fbcf517696780f13f01899130", 4611686018427387904L)) {
            return (List<CellInfo2>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "39c83f9fbcf517696780f13f01899130");
        }
        if (cachedCells != null && cachedCells.size() != 0 && SystemClock.elapsedRealtime() - cellCacheTime < 5 * 60 * 1000) {
            cells = cachedCells;
            saveCgiAge(cellCacheTime);
            LogUtils.d("RadioInfoProvider" +"cache cell is ok ");
            return cells;
        } else {
            LogUtils.d("RadioInfoProvider" +"cache cell is illegality ");
            return null;
        }
    }

    /**
     * Converts one platform CellInfo into a CellInfo2. Unsupported types, or a WCDMA conversion
     * that throws, yield a record with only the fields set so far; isCellUsable filters these
     * later.
     */
    @SuppressLint({"NewApi", "PrimitiveParseDetector"})
    private CellInfo2 toCellRecord(CellInfo paramCellInfo) {
        if (PatchProxy.isSupport(new Object[]{paramCellInfo}, this, quickRedirect, false, "a272669c76db935262b7aa5e3a5a580f", 4611686018427387904L)) {
            return (CellInfo2) PatchProxy.accessDispatch(new Object[]{paramCellInfo}, this, quickRedirect, false, "a272669c76db935262b7aa5e3a5a580f");
        }
        final CellInfo2 record = new CellInfo2();
        if ((paramCellInfo instanceof CellInfoGsm)) {
            final CellInfoGsm infoGsm = (CellInfoGsm) paramCellInfo;
            final CellIdentityGsm identityGsm = infoGsm.getCellIdentity();
            record.mcc = identityGsm.getMcc();
            record.mnc = identityGsm.getMnc();
            record.lac = identityGsm.getLac();
            record.cid = identityGsm.getCid();
            record.rss = infoGsm.getCellSignalStrength().getDbm();
            record.radioType = "gsm";
            LogUtils.d("RadioInfoProvider" + "gsm_" + record.toString());
        } else if ((paramCellInfo instanceof CellInfoCdma)) {
            final CellInfoCdma infoCdma = (CellInfoCdma) paramCellInfo;
            final CellIdentityCdma identityCdma = (CellIdentityCdma) infoCdma.getCellIdentity();
            // CellIdentityCdma carries no MCC or MNC, so those are taken from the network operator
            // string via getMccMnc.
            record.cdmaLat = identityCdma.getLatitude();
            record.cdmaLng = identityCdma.getLongitude();
            record.sid = identityCdma.getSystemId();
            record.nid = identityCdma.getNetworkId();
            record.bid = identityCdma.getBasestationId();
            record.rss = infoCdma.getCellSignalStrength().getDbm();
            String[] mccMnc = getMccMnc();
            record.mcc = Integer.parseInt(mccMnc[0]);
            record.mnc = Integer.parseInt(mccMnc[1]);
            record.radioType = "cdma";
            LogUtils.d("RadioInfoProvider" + "cdma_" + record.toString());
        } else if ((paramCellInfo instanceof CellInfoLte)) {
            final CellInfoLte infoLte = (CellInfoLte) paramCellInfo;
            final CellIdentityLte identityLte = infoLte.getCellIdentity();
            record.mcc = identityLte.getMcc();
            record.mnc = identityLte.getMnc();
            // The LTE tracking area code and cell identity go into lac and cid, and the type is
            // recorded as "gsm", so later checks treat LTE like GSM.
            record.lac = identityLte.getTac();
            record.cid = identityLte.getCi();
            record.rss = infoLte.getCellSignalStrength().getDbm();
            record.radioType = "gsm";
            LogUtils.d("RadioInfoProvider" + "lte_" + record.toString());
        } else if (((paramCellInfo instanceof CellInfoWcdma)) && (Build.VERSION.SDK_INT >= 18)) {
            try {
                final CellInfoWcdma infoWcdma = (CellInfoWcdma) paramCellInfo;
                final CellIdentityWcdma identityWcdma = infoWcdma.getCellIdentity();
                record.mcc = identityWcdma.getMcc();
                record.mnc = identityWcdma.getMnc();
                record.lac = identityWcdma.getLac();
                record.cid = identityWcdma.getCid();
                record.radioType = "gsm";
                record.rss = infoWcdma.getCellSignalStrength().getDbm();
                record.cgiAge = getCellInfoAge(infoWcdma);
                LogUtils.d("RadioInfoProvider" + "wcdma_" + record.toString());
            } catch (Exception exception) {
                LogUtils.d("RadioInfoProvider" + exception.getMessage());
            }
        } else {
            LogUtils.d("RadioInfoProvider" + "cell info unknown: " + record.toString());
        }
        return record;
    }

    @SuppressLint("NewApi")
    private int getCellInfoAge(CellInfo paramCellInfo) {
        if (PatchProxy.isSupport(new Object[]{paramCellInfo}, this, quickRedirect, false, "894be0b7b868a6a6090fe0ac7f8e214d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{paramCellInfo}, this, quickRedirect, false, "894be0b7b868a6a6090fe0ac7f8e214d")).intValue();
        }
        // The timestamp is in nanoseconds since boot, so the difference divided by 10^9 gives
        // whole seconds, truncated. For example, 3,500,000,000 ns ago yields 3.
        return (int) ((SystemClock.elapsedRealtimeNanos() - paramCellInfo.getTimeStamp()) / 1000000000);
    }

    /**
     * Entry point for a radio scan. It always returns the cells field, which after an exception
     * still holds the previous result.
     */
    public final List<CellInfo2> scanCells() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9389d2cb5a666b51e5ebe8eaf17cc73d", 4611686018427387904L)) {
            return (List<CellInfo2>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9389d2cb5a666b51e5ebe8eaf17cc73d");
        }
        try {
            // cgiAge is stamped with the current time first; getFreshCachedCells overwrites it
            // with the cache stamp when cached cells are used.
            saveCgiAge(SystemClock.elapsedRealtime());

            // JELLY_BEAN_MR2 is API 18. From there the getAllCellInfo path runs first, and a null
            // or empty outcome falls back to getCellLocation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                List<CellInfo2> allCells = collectAllCellInfo();
                if (allCells == null || allCells.isEmpty()) {
                    collectCellLocation();
                }
            } else {
                collectCellLocation();
            }
        } catch (Throwable e) {
            LogUtils.log(this.getClass(), e);
        }
        return cells;
    }

    /**
     * Rewrites the cache file from scratch: an int count, a long elapsedRealtime stamp, then a
     * record for each cell that passes isCellValid. readCellCache must read these back in exactly
     * the same order.
     */
    private synchronized void writeCellCache(List<CellInfo2> cellInfo2s) {
        if (PatchProxy.isSupport(new Object[]{cellInfo2s}, this, quickRedirect, false, "73d69d566c32a11029e2cd61b8ee8051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cellInfo2s}, this, quickRedirect, false, "73d69d566c32a11029e2cd61b8ee8051");
            return;
        }
        // Empty or null input leaves both the previous file and its in-memory copy untouched.
        if (cellInfo2s == null || cellInfo2s.size() == 0) {
            LogUtils.d("RadioInfoProvider" + "cell info list empty when cache");
            return;
        }
        String cellPath = getCellCacheDir(context);
        if (TextUtils.isEmpty(cellPath)) {
            LogUtils.d("RadioInfoProvider cell file path is empty");
            return;
        }

        // The in-memory cache is taken from the cells field and timestamped before the file is
        // touched, so it is updated even if writing fails below.
        cachedCells = cells;
        cellCacheTime = SystemClock.elapsedRealtime();

        File cellCacheDir = new File(cellPath);
        if (!cellCacheDir.exists()) {
            cellCacheDir.mkdirs();
        }

        // cellPath ends with a separator, so the file name is appended directly.
        File cellCacheFile = new File(cellPath + "cell_info.dat");
        try {
            if (cellCacheFile.exists()) {
                boolean ifDelete = cellCacheFile.delete();
                LogUtils.d("RadioInfoProvider delete last cell cache success ?" + (ifDelete?"yes":"no"));
            }
            boolean ifcreat = cellCacheFile.createNewFile();
            LogUtils.d("RadioInfoProvider create cell cache file success ?" + (ifcreat?"yes":"no"));

            // Record layout: int mnc and int mcc, then lac, cid, sid, nid, bid, cdmaLng, cdmaLat
            // and rss as longs. After those come the radio type as modified UTF-8 and an int
            // cgiAge.
            RandomAccessFile raf= new RandomAccessFile(cellCacheFile, "rw");
            raf.seek(0);
            int size = cellInfo2s.size();
            raf.writeInt(size);
            // The header stamp uses elapsedRealtime, which restarts at boot; readCellCache relies
            // on this to detect files written before a reboot.
            raf.writeLong(SystemClock.elapsedRealtime());

            for (int i=0; i < size; ++i) {
                CellInfo2 cell = cellInfo2s.get(i);
                if (isCellValid(cell)) {
                    raf.writeInt(cell.mnc);
                    raf.writeInt(cell.mcc);
                    raf.writeLong(cell.lac);
                    raf.writeLong(cell.cid);
                    raf.writeLong(cell.sid);
                    raf.writeLong(cell.nid);
                    raf.writeLong(cell.bid);
                    raf.writeLong(cell.cdmaLng);
                    raf.writeLong(cell.cdmaLat);
                    raf.writeLong(cell.rss);
                    raf.writeUTF(cell.radioType);
                    raf.writeInt(cell.cgiAge);
                    LogUtils.d("RadioInfoProvider write a cell to cache: "+ cell.toString());
                }
            }

            raf.close();
        } catch (Exception e) {
            LogUtils.d("RadioInfoProvider" + e.getMessage());
        }
    }

    /**
     * Returns an empty list when the file is missing, expired or unreadable. A read error partway
     * through keeps the cells read so far. It also loads cellCacheTime from the header.
     */
    private synchronized List<CellInfo2> readCellCache() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c2f8912e74ec8a66436208d970042967", 4611686018427387904L)) {
            return (List<CellInfo2>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c2f8912e74ec8a66436208d970042967");
        }
        List<CellInfo2> result = new ArrayList<>();
        File file = new File(getCellCacheDir(context)+"cell_info.dat");
        if (!file.exists()) {
            LogUtils.d("RadioInfoProvider cache cell list do not exist");
            return result;
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            raf.seek(0);
            int size = raf.readInt();
            cellCacheTime = raf.readLong();
            // Deletes the file when it is older than five minutes, or when its stamp is ahead of
            // the clock, as after a reboot. For example, stamp 1,000,000 and now 1,400,000 gives
            // 400,000 ms > 300,000, so the file is dropped.
            if (SystemClock.elapsedRealtime() - cellCacheTime > 5*60*1000 || SystemClock.elapsedRealtime() < cellCacheTime) {
                file.delete();
                LogUtils.d("RadioInfoProvider cell cache timeout delete");
                return result;
            }
            // Field order mirrors writeCellCache exactly; any change there must be made here too.
            for (int i=0; i < size; ++i) {
                CellInfo2 cell = new CellInfo2();
                cell.mnc = raf.readInt();
                cell.mcc = raf.readInt();
                cell.lac = raf.readLong();
                cell.cid = raf.readLong();
                cell.sid = raf.readLong();
                cell.nid = raf.readLong();
                cell.bid = raf.readLong();
                cell.cdmaLng = raf.readLong();
                cell.cdmaLat = raf.readLong();
                cell.rss = raf.readLong();
                cell.radioType = raf.readUTF();
                cell.cgiAge = raf.readInt();
                result.add(cell);
                LogUtils.d("RadioInfoProvider" + "read a cell from cache: " + cell.toString());
            }
            raf.close();
        } catch (Exception e) {
            LogUtils.d("RadioInfoProvider" + e.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    LogUtils.d("RadioInfoProvider" + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Builds a per-process cache directory under the storage helper's cache area, ending in a
     * separator, and registers it with that helper. A null context yields an empty string, which
     * writeCellCache treats as no path.
     */
    private String getCellCacheDir(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "43e7334a552d5a48b5627be34c869845", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "43e7334a552d5a48b5627be34c869845");
        }

        if (context == null) {
            LogUtils.d("RadioInfoProvider context empty");
            return "";
        }
        // The short process name is part of the path, so each process keeps its own cell_info.dat.
        String cacheDir = CipStorage.getDirectory(context, LocationCacheManager.prefix, File.separator + "mars_latest_cell" + File.separator + ProcessInfo.getInstance(context).shortProcessName + File.separator, CipStorageMode.CACHE).getPath() + File.separator;

        CipStorageSetup.register(context, LocationCacheManager.prefix, CipStorageMode.CACHE, cacheDir);

        LogUtils.d("RadioInfoProvider" + "getCellInfoCacheDir " + cacheDir);
        return cacheDir;
    }

    /**
     * Runs a fresh scan and writes its cells into request, passing no counter.
     */
    public final boolean addRadioInfo(JSONObject request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "32f8cc42904e67b52847a7f6000a5b51", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "32f8cc42904e67b52847a7f6000a5b51");
        }
        return addRadioInfoToJson(request, scanCells(), null);
    }

    /**
     * Updates cellCounter[0] in place: it adds value when the slot is already positive and
     * otherwise overwrites it. For example, {3}+1 gives {4}, {3}+0 stays {3}, {0}+1 gives {1} and
     * {-2}+0 gives {0}. A null or empty array is ignored.
     */
    private void accumulateCount(int[] cellCounter, int value) {
        if (PatchProxy.isSupport(new Object[]{cellCounter, value}, this, quickRedirect, false, "8cbfd21f59f3d7042aab51d40df7609f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cellCounter, value}, this, quickRedirect, false, "8cbfd21f59f3d7042aab51d40df7609f");
            return;
        }
        if (cellCounter != null && cellCounter.length > 0) {
            if (cellCounter[0] > 0) {
                cellCounter[0] += value;
            } else {
                cellCounter[0] = value;
            }
        }
    }

    /**
     * A cell is invalid when its identity for its radio type is all zero, or when both MCC and MNC
     * are 0. Unlike isCellUsable, it applies no range limits.
     */
    private boolean isCellValid(CellInfo2 one) {
        if (PatchProxy.isSupport(new Object[]{one}, this, quickRedirect, false, "084c96195fbf02136af6efc3c0aa100b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{one}, this, quickRedirect, false, "084c96195fbf02136af6efc3c0aa100b");
        }
        if ("cdma".equals(one.radioType) && one.sid == 0 && one.nid == 0 && one.bid == 0) {
            LogUtils.d("RadioInfoProvider" + "cell info cdma all zero");
            return false;
        }

        if ("gsm".equals(one.radioType) && one.lac == 0 && one.cid == 0) {
            LogUtils.d("RadioInfoProvider" + "cell info gsm all zero");
            return false;
        }

        if (one.mcc == 0 && one.mnc == 0) {
            LogUtils.d("RadioInfoProvider" + "cell info mcc and mnc all zero");
            return false;
        }

        return true;
    }

    /**
     * True as soon as one cell passes isCellValid; an empty list gives false.
     */
    private boolean hasValidCell(List<CellInfo2> cellInfos) {
        if (PatchProxy.isSupport(new Object[]{cellInfos}, this, quickRedirect, false, "6d7ab91c4374e8c289ae9665467a14cb", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{cellInfos}, this, quickRedirect, false, "6d7ab91c4374e8c289ae9665467a14cb");
        }
        for (CellInfo2 cellInfo : cellInfos) {
            if (isCellValid(cellInfo)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Writes top-level fields from the first cell and one cell_towers entry per valid cell into
     * request. It returns true only when the first cell forms a useful location and request holds
     * cell_towers.
     */
    public final boolean addRadioInfoToJson(JSONObject request, List<CellInfo2> cellScanResult, int[] cellCounter) {
        if (PatchProxy.isSupport(new Object[]{request, cellScanResult, cellCounter}, this, quickRedirect, false, "992da8eb424cdfa8d0d35ad70bcf389d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{request, cellScanResult, cellCounter}, this, quickRedirect, false, "992da8eb424cdfa8d0d35ad70bcf389d");
        }
        JSONArray cellTowers = new JSONArray();
        // An empty scan counts as a miss through accumulateCount(..., 0) and adds nothing to
        // request.
        if (cellScanResult.size() <= 0) {
            LogUtils.d("error:no radio info has been scanned");
            accumulateCount(cellCounter, 0);
            return false;
        }

        try {
            CellInfo2 firstCell = cellScanResult.get(0);
            request.put("home_mobile_country_code", firstCell.mcc);
            request.put("home_mobile_network_code", firstCell.mnc);
            // An MCC of 460 selects zh_CN as the address language; any other value selects en_US.
            if (firstCell.mcc == 460) {
                request.put("address_language", "zh_CN");
            } else {
                request.put("address_language", "en_US");
            }
            // The top-level radio_type is the current network type name, while each tower's
            // radio_type is its CellInfo2 type string.
            String radioType = getRadioTypeName(telephonyManager.getNetworkType());
            request.put("radio_type", radioType);

            for (CellInfo2 info : cellScanResult) {
                if (isCellValid(info)) {
                    JSONObject cellInfo = new JSONObject();
                    cellInfo.put("radio_type", info.radioType);
                    cellInfo.put("mobile_country_code", info.mcc);
                    cellInfo.put("mobile_network_code", info.mnc);
                    cellInfo.put("location_area_code", info.lac);
                    cellInfo.put("cell_id", info.cid);
                    cellInfo.put("system_id", info.sid);
                    cellInfo.put("network_id", info.nid);
                    cellInfo.put("base_station_id", info.bid);
                    cellInfo.put("cdma_lat", info.cdmaLat);
                    cellInfo.put("cdma_lon", info.cdmaLng);
                    cellInfo.put("signal_strength", info.rss);
                    cellInfo.put("cgiage", info.cgiAge);
                    cellTowers.put(cellInfo);
                }
            }

            if (cellTowers.length() > 0) {
                request.put("cell_towers", cellTowers);
            }
        } catch (Exception e) {
            LogUtils.d("add cellInfo error: " + e.getMessage());
        }

        // The counter gets 1 only when the first cell is a useful location and at least one tower
        // was built in this call.
        boolean isValid = checkCellListValid(cellScanResult);
        if (isValid && cellTowers.length() > 0) {
            accumulateCount(cellCounter, 1);
        } else {
            accumulateCount(cellCounter, 0);
        }
        boolean ret = isValid && request.has("cell_towers");
        return ret;
    }

    // 判断手机是否有位置信息
    @SuppressLint("MissingPermission")
    public final boolean hasCellLocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7bfa3f03e8dea1f9f5b37d9997cb7ddb", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7bfa3f03e8dea1f9f5b37d9997cb7ddb");
        }
        // Reads the live serving cell with either location permission. A missing permission, or
        // any Throwable (a null telephony manager included), leaves cellLoc null, which gives
        // false.
        CellLocation cellLoc = null;
        try {
            if ((LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                                 || LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}))) {
                cellLoc = telephonyManager.getCellLocation();
            } else {
                LogUtils.d("RadioInfoProvidercan't get cellLocation, missing permissions");
            }
        } catch (Throwable e) {
            LogUtils.log(this.getClass(),e);
            Alog.logEvent("GearsLocator", "cellLocation exception: " + e.getMessage());
        }
        return isCellLocationUseful(cellLoc);
    }

    /**
     * Rebuilds a platform CellLocation from the first cell, so isCellLocationUseful can apply the
     * same checks it uses for live locations. Only the "gsm" and "cdma" types can pass, and long
     * fields are cast to int.
     */
    public final boolean checkCellListValid(List<CellInfo2> scanResult) {
        if (PatchProxy.isSupport(new Object[]{scanResult}, this, quickRedirect, false, "d2141835b50d03f282e1e398b9e26ad9", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{scanResult}, this, quickRedirect, false, "d2141835b50d03f282e1e398b9e26ad9");
        }
        if (scanResult == null || scanResult.size() == 0) {
            return false;
        }
        CellLocation lastCell = null;
        try {
            if (scanResult != null && scanResult.size() != 0) {
                CellInfo2 info = scanResult.get(0);
                if (info == null) {
                    return false;
                }
                if ("gsm".equals(info.radioType)) {
                    lastCell = new GsmCellLocation();
                    ((GsmCellLocation) lastCell).setLacAndCid((int) info.lac, (int) info.cid);
                } else if ("cdma".equals(info.radioType)) {
                    lastCell = new CdmaCellLocation();
                    ((CdmaCellLocation) lastCell).setCellLocationData((int) info.bid, 0, 0, (int) info.sid, (int) info.nid);
                }
            }

            if (lastCell == null) {
                LogUtils.d("cellLocation is null");
                return false;
            }
        } catch (Exception e) {
            LogUtils.d("get cellLocation exception: " + e.getMessage());
            return false;
        }
        return isCellLocationUseful(lastCell);
    }

    /**
     * Returns 10 when the first cells of both lists share lac, cid, bid, nid and sid, and 0 when
     * any of these differ. When a list or a first cell is null, the result is 0 only if
     * checkCompleteDiff is set, otherwise 10.
     */
    private static int compareCellListsCode(List<CellInfo2> oldList, List<CellInfo2> newList, boolean checkCompleteDiff) {
        if (PatchProxy.isSupport(new Object[]{oldList, newList, checkCompleteDiff ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "731759928565bd6fe23ed83b0b42a1ac", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{oldList, newList, checkCompleteDiff ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "731759928565bd6fe23ed83b0b42a1ac");
        }
        int cappedDifference = 10;
        if (oldList != null && newList != null) {
            CellInfo2 oldCellInfo = oldList.get(0);
            CellInfo2 newCellInfo = newList.get(0);
            if (oldCellInfo != null && newCellInfo != null) {
                if (oldCellInfo.lac != newCellInfo.lac || oldCellInfo.cid != newCellInfo.cid || oldCellInfo.bid != newCellInfo.bid || oldCellInfo.nid != newCellInfo.nid || oldCellInfo.sid != newCellInfo.sid) {
                    cappedDifference = 0;
                }
            } else {
                LogUtils.d("RadioInfoProvider" + "main cell of curr and last are null");
                if (checkCompleteDiff) {
                    cappedDifference = 0;
                }
            }
        } else {
                        LogUtils.d("RadioInfoProvider" + "list of curr and last are null");
            if (checkCompleteDiff) {
                cappedDifference = 0;
            }
        }
        return cappedDifference;
    }

    /**
     * With checkCompleteDiff set, a null list or null first cell makes the lists dissimilar;
     * without it they count as similar.
     */
    public static boolean isCellListSimilar(List<CellInfo2> oldList, List<CellInfo2> newList, boolean checkCompleteDiff) {
        if (PatchProxy.isSupport(new Object[]{oldList, newList, checkCompleteDiff ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "21cde9433ee266ccd00130d551e025c6", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{oldList, newList, checkCompleteDiff ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "21cde9433ee266ccd00130d551e025c6");
        }
        // True only when compareCellListsCode returned 10, since its only values are 0 and 10.
        return compareCellListsCode(oldList, newList, checkCompleteDiff) >= 6;
    }

    /**
     * Reads the static value, so all instances report the same elapsedRealtime stamp: that of the
     * last scan or of the cached cells in use.
     */
    public final long getCgiAge() {
        return cgiAge;
    }

    /**
     * Stores the stamp in the static field and in shared preferences under "cgiAge". apply()
     * writes asynchronously.
     */
    private void saveCgiAge(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, quickRedirect, false, "1f5a7159f7a2e9d78bf197db98022296", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, quickRedirect, false, "1f5a7159f7a2e9d78bf197db98022296");
            return;
        }
        cgiAge = time;
        ListenerRegistry.getPreferences(context).edit().putLong("cgiAge", cgiAge).apply();
        LogUtils.d("RadioInfoProvider" + "set cgiAge: " + cgiAge);
    }

    /**
     * Returns false for null. Otherwise it starts from true and lets type-specific checks clear
     * it. A getCellLocT code of 1 is handled as GSM and 2 as CDMA; any other code keeps true.
     */
    private boolean isCellLocationUseful(CellLocation cellLoc) {
        if (PatchProxy.isSupport(new Object[]{cellLoc}, this, quickRedirect, false, "dc15775e0a13033c01f520141156bc0e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{cellLoc}, this, quickRedirect, false, "dc15775e0a13033c01f520141156bc0e");
        }
        boolean ret = true;
        if (cellLoc == null) {
            return false;
        }

        int iCellLocT = LocationUtils.getCellLocT(cellLoc, this.context);
        LogUtils.d("iCellLocT:" + iCellLocT);
        switch (iCellLocT) {
            case 1: {
                GsmCellLocation gsmCellLoc = (GsmCellLocation) cellLoc;
                LogUtils.d("gsmCellLoc.lac:" + gsmCellLoc.getLac());
                LogUtils.d("gsmCellLoc.cid:" + gsmCellLoc.getCid());
                // GSM rejects lac -1, 0 or above 65535, and cid -1, 0, 65535 or at least
                // 268435455. For example, lac 4120 with cid 65535 fails, while lac 4120 with cid
                // 12345 passes.
                if (gsmCellLoc.getLac() == -1) {
                    ret = false;
                } else if (gsmCellLoc.getLac() == 0) {
                    ret = false;
                } else if (gsmCellLoc.getLac() > 65535) {
                    ret = false;
                } else if (gsmCellLoc.getCid() == -1) {
                    ret = false;
                } else if (gsmCellLoc.getCid() == 0) {
                    ret = false;
                }else if (gsmCellLoc.getCid() == 65535) {
                    ret = false;
                } else if (gsmCellLoc.getCid() >= 268435455) {
                    ret = false;
                }
                int mCid = gsmCellLoc.getCid();
                // cid values 8, 10 and 33 are only logged; they do not change the result.
                switch (mCid) {
                    case 8:
                    case 10:
                    case 33:
                        LogUtils.d("cgi|fake");
                        break;
                    default:
                        break;
                }
                break;
            }
            case 2: {
                CdmaCellLocation oCdma = (CdmaCellLocation) cellLoc;
                try {
                    LogUtils.d("RadioInfoProvider" + "oCdma.getSystemId(): " + oCdma.getSystemId() + " oCdma.getNetworkId() "
                                         + oCdma.getNetworkId() + " oCdma.getBaseStationId() " + oCdma.getBaseStationId());
                    // CDMA needs a positive system id and non-negative network and base-station
                    // ids. An exception from the getters keeps the result true.
                    if (oCdma.getSystemId() <= 0) {
                        ret = false;
                        LogUtils.d("cdma sysid<0");
                        break;
                    }
                    if (oCdma.getNetworkId() < 0) {
                        ret = false;
                        LogUtils.d("cdma netid<0");
                        break;
                    }
                    if(oCdma.getBaseStationId() < 0) {
                        ret = false;
                        LogUtils.d("cdma baseStationId<0");
                    }
                } catch (Exception e) {
                    LogUtils.d(e.getMessage());
                }
                break;
            }
            default:
                LogUtils.d("RadioInfoProvider" + "cgiUseful into default: " + iCellLocT);
        }
        return ret;
    }

    /**
     * Filters cells from getAllCellInfo. It rejects null, MCC and MNC both 0, and all-zero GSM or
     * CDMA identities, then applies range checks. A lac of -1 or 0 with a non-zero cid is not
     * rejected here.
     */
    private boolean isCellUsable(CellInfo2 cellInfo) {
        if (PatchProxy.isSupport(new Object[]{cellInfo}, this, quickRedirect, false, "0306cd9b6198470f05e1bec2bccd1417", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{cellInfo}, this, quickRedirect, false, "0306cd9b6198470f05e1bec2bccd1417");
        }
        if (cellInfo == null) {
            return false;
        }

        if (cellInfo.mnc == 0 && cellInfo.mcc == 0) {
            return false;
        }

        if ("gsm".equals(cellInfo.radioType) && cellInfo.lac == 0 && cellInfo.cid == 0) {
            return false;
        }

        if ("cdma".equals(cellInfo.radioType) && cellInfo.sid == 0 && cellInfo.nid == 0 && cellInfo.bid == 0) {
            return false;
        }

        boolean ret = true;
        // These ranges apply to every type. For example, an LTE cell with a tracking area code of
        // 70000 is dropped because 70000 > 65535.
        if (cellInfo.lac > 65535) {
            ret = false;
        } else if (cellInfo.cid == -1) {
            ret = false;
        } else if (cellInfo.cid >= 268435455) {
            ret = false;
        } else if (cellInfo.sid < 0) {
            ret = false;
        } else if (cellInfo.bid < 0) {
            ret = false;
        } else if (cellInfo.nid < 0) {
            ret = false;
        }

        return ret;
    }

    /**
     * Applies to each neighbour the same lac and cid bounds as the GSM case of
     * isCellLocationUseful. For example, a neighbour with lac 0 or cid 65535 is dropped.
     */
    public final boolean isValidNeighborCell(NeighboringCellInfo neighbor) {
        if (PatchProxy.isSupport(new Object[]{neighbor}, this, quickRedirect, false, "f6d6f648cbcd3a4725a9f6e62de94a67", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{neighbor}, this, quickRedirect, false, "f6d6f648cbcd3a4725a9f6e62de94a67");
        }
        if (neighbor == null) {
            return false;
        }

        boolean ret = true;
        if (neighbor.getLac() == -1) {
            ret = false;
        } else if (neighbor.getLac() == 0) {
            ret = false;
        } else if (neighbor.getLac() > 65535) {
            ret = false;
        } else if (neighbor.getCid() == -1) {
            ret = false;
        } else if (neighbor.getCid() == 0) {
            ret = false;
        } else if (neighbor.getCid() == 65535) {
            ret = false;
        } else if (neighbor.getCid() >= 268435455) {
            ret = false;
        }

        return ret;
    }

    /**
     * Gives each new cell a cgiAge in seconds. A cell matching one in the previous list with the
     * same rss keeps ageing; a changed or new cell restarts at 0. Finally the new list replaces
     * cells.
     */
    public final void markCellAges(List<CellInfo2> scanResult) {
        if (PatchProxy.isSupport(new Object[]{scanResult}, this, quickRedirect, false, "3e672bfce3e564b49f485c94d9a24554", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scanResult}, this, quickRedirect, false, "3e672bfce3e564b49f485c94d9a24554");
            return;
        }
        long checkTime = SystemClock.elapsedRealtime();
        // The flag is static, so only the first call in the process sets lastRadioCheckTime here,
        // and on that call pastTime is 0.
        if (firstRadioCheck) {
            // Capture the time of the first radio check after the service was created.
            firstRadioCheck = false;
            lastRadioCheckTime = checkTime;
        }
        LogUtils.d("RadioInfoProvider lastRadioCheckTime: " + lastRadioCheckTime  + " / mRadioCheckTime: " + checkTime);
        LogUtils.d("RadioInfoProvider radioScanResults before compare : " + scanResult);
        for (CellInfo2 scanResult1 : scanResult) {
            boolean bEquals = false;
            CellInfo2 tempCellInfo2 = null;
            // cells still holds the previous scan at this point; it is replaced only after the
            // loop.
            for (CellInfo2 cellInfo2 : cells) {
                tempCellInfo2 = cellInfo2;
                if (CellInfo2.isSameCell(scanResult1, tempCellInfo2)) {
                    bEquals = true;
                    break;
                }
            }
            if (bEquals) {LogUtils.d("RadioInfoProvider scanResult equal ");
                if (scanResult1.rss == tempCellInfo2.rss) {
                    // Integer division truncates to whole seconds. For example, a previous age of
                    // 4 and 12,500 ms elapsed gives 4 + 12 = 16.
                    long pastTime = (checkTime - lastRadioCheckTime) / 1000;
                    LogUtils.d("RadioInfoProvider scanResult.cgiage : " + tempCellInfo2.cgiAge + " pastTime: " + pastTime);
                    scanResult1.cgiAge = tempCellInfo2.cgiAge + (int) pastTime;
                } else {
                    scanResult1.cgiAge = 0;
                }
            } else {
                scanResult1.cgiAge = 0;
            }
        }
        LogUtils.d("RadioInfoProvider radioScanResults after compare : " + scanResult);

        lastRadioCheckTime = checkTime;
        // The swap is guarded by the class lock, while writeCellCache and readCellCache lock the
        // instance.
        synchronized (RadioInfoProvider.class) {
            cells = scanResult;
            LogUtils.d("RadioInfoProvider radioScanResults exchange : " + cells);
        }
    }

    /**
     * Maps network type codes 1 to 18 to the display names used for the request's top-level
     * radio_type. Any other value, 0 included, gives "UNKNOWN".
     */
    public static String getRadioTypeName(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, quickRedirect, true, "583373528cb0fd99f341503eca872719", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, null, quickRedirect, true, "583373528cb0fd99f341503eca872719");
        }
        switch (type) {
            case 1:
                return "GPRS";
            case 2:
                return "EDGE";
            case 3:
                return "UMTS";
            case 4:
                return "CDMA";
            case 5:
                return "CDMA - EvDo rev. 0";
            case 6:
                return "CDMA - EvDo rev. A";
            case 7:
                return "CDMA - 1xRTT";
            case 8:
                return "HSDPA";
            case 9:
                return "HSUPA";
            case 10:
                return "HSPA";
            case 11:
                return "iDEN";
            case 12:
                return "CDMA - EvDo rev. B";
            case 13:
                return "LTE";
            case 14:
                return "CDMA - eHRPD";
            case 15:
                return "HSPA+";
            case 16:
                return "GSM";
            case 17:
                return "TD_SCDMA";
            case 18:
                return "IWLAN";
            default:
                return "UNKNOWN";
        }
    }
}
