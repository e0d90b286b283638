/*
 * Converts location fixes between QcsLocation objects and string-keyed maps in both directions.
 * toMap copies the position, motion, accuracy and source fields, writes a fixed 0.0 vertical
 * accuracy and turns the short provider code into a vendor name. toLocation reads the same keys
 * back, setting a field only when its key has a non-null value, and turns vendor names back into
 * codes. Numbers are read through Number casts in the private helpers, so any boxed numeric type
 * is accepted. Both public methods and every numeric helper first defer to a PatchProxy redirect
 * when one is registered.
 */
package com.meituan.qcs.r.plugins.utils;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 安卓QcsLocation对象与flutter端结构对象之间转化
 */
public final class LocationMapper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 安卓QcsLocation 到 flutter端Map实现，内容如下：
     * longitude: 经度
     * latitude: 纬度
     * direction: 方向角
     * speed: 速度
     * time: 采样的时间戳, long
     * errorNo: 定位错误码
     * horizontalAccuracy: 水平精度（误差半径）
     * verticalAccuracy: 垂直精度，固定为0
     * altitude: 海拔
     * vendor: 定位厂商，如amap，baidu，mock，unknown
     * address: 地址
     * provider: 定位来源
     * gpsRssi: GPS信号强度
     * @param location 定位对象
     * @return flutter端使用的Map
     */
    public static Map<String, Object> toMap(QcsLocation location) {
        // A null location throws NullPointerException on the first getter; the redirect branch
        // returns its result instead of building the map.
        if (PatchProxy.isSupport(new Object[]{location}, null, changeQuickRedirect, true,
                "c15faf667bfd122cab20c4fd6ed792e9", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{location}, null, changeQuickRedirect, true,
                    "c15faf667bfd122cab20c4fd6ed792e9");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("longitude", location.getLongitude());
            map.put("latitude", location.getLatitude());
            map.put("direction", location.getBearing());
            map.put("speed", location.getSpeed());
            map.put("time", location.getTime());
            map.put("errorNo", location.errorNo);
            map.put("horizontalAccuracy", location.getAccuracy());
            // Always written as 0.0 whatever the fix holds, and toLocation never reads it back.
            map.put("verticalAccuracy", 0.0);
            map.put("altitude", location.getAltitude());
            // Short codes become vendor names, e.g. sourceProvider "bd" gives vendor "baidu"; the
            // constant sits on the left of equals, so a null sourceProvider falls through to
            // "unknown" without throwing.
            String vendor;
            String sourceProvider = location.sourceProvider;
            if ("gd".equals(sourceProvider)) {
                vendor = "amap";
            } else if ("bd".equals(sourceProvider)) {
                vendor = "baidu";
            } else if ("mt".equals(sourceProvider)) {
                vendor = "meituan";
            } else if ("mock".equals(sourceProvider)) {
                vendor = "mock";
            } else if ("tc".equals(sourceProvider)) {
                vendor = "tencent";
            } else if ("switch".equals(sourceProvider)) {
                vendor = "switch";
            } else {
                // Any code not listed, such as "xy", maps to "unknown", and toLocation then stores
                // "unknown" as the code, so the first code is not recovered.
                vendor = "unknown";
            }
            map.put("vendor", vendor);
            map.put("address", location.sourceDetail);
            map.put("provider", location.getProvider());
            // gpsRssi is sent out only; toLocation does not read it, so a round trip leaves the
            // new object's gpsRssi at its constructed value.
            map.put("gpsRssi", location.gpsRssi);
            return map;
        }
    }

    /**
     * flutter端Map到安卓QcsLocation实现，读取内容如下：
     * longitude: 经度
     * latitude: 纬度
     * direction: 方向角
     * speed: 速度
     * time: 采样的时间戳, long
     * errorNo: 定位错误码
     * horizontalAccuracy: 水平精度（误差半径）
     * altitude: 海拔
     * vendor: 定位厂商
     * address: 地址
     * provider: 定位来源
     * @param params flutter端传入的Map
     * @return 转换后的定位对象
     */
    public static QcsLocation toLocation(Object params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, true,
                "da26025b5d635c06c86cd01f43a59822", 4611686018427387904L)) {
            return (QcsLocation) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, true,
                    "da26025b5d635c06c86cd01f43a59822");
        } else {
            // A params value that is not a Map fails here with ClassCastException, and null fails
            // on the first get call below.
            Map<?, ?> locationMap = asMap(params);
            // Every field whose key is missing or null keeps the value this constructor gives it.
            QcsLocation location = new QcsLocation("unknown");
            Object longitudeObj = locationMap.get("longitude");
            // Each key is null-checked so an absent value is skipped rather than unboxed; a map
            // holding only longitude and latitude sets just those two fields.
            if (longitudeObj != null) {
                double longitude = toDouble(longitudeObj);
                location.setLongitude(longitude);
            }
            Object latitudeObj = locationMap.get("latitude");
            if (latitudeObj != null) {
                double latitude = toDouble(latitudeObj);
                location.setLatitude(latitude);
            }
            Object directionObj = locationMap.get("direction");
            if (directionObj != null) {
                float direction = toFloat(directionObj);
                location.setBearing(direction);
            }
            Object speedObj = locationMap.get("speed");
            if (speedObj != null) {
                float speed = toFloat(speedObj);
                location.setSpeed(speed);
            }
            Object timeObj = locationMap.get("time");
            if (timeObj != null) {
                // Through toLong, an Integer time such as 1000 becomes 1000L, so a timestamp
                // arriving as Integer or Long is read the same way.
                long time = toLong(timeObj);
                location.setTime(time);
            }
            Object errNoObj = locationMap.get("errorNo");
            if (errNoObj != null) {
                // toInt truncates, so a Double 3.7 here would give errorNo 3.
                int errorNo = toInt(errNoObj);
                location.errorNo = errorNo;
            }
            Object aacObj = locationMap.get("horizontalAccuracy");
            if (aacObj != null) {
                float accuracy = toFloat(aacObj);
                location.setAccuracy(accuracy);
            }
            Object altitudeObj = locationMap.get("altitude");
            if (altitudeObj != null) {
                double altitude = toDouble(altitudeObj);
                location.setAltitude(altitude);
            }
            Object vendorObj = locationMap.get("vendor");
            if (vendorObj != null) {
                String vendor = asString(vendorObj);
                // Vendor names written by toMap are mapped back to their short codes, so "amap"
                // becomes "gd". Any other value is stored as given.
                if ("amap".equals(vendor)) {
                    vendor = "gd";
                } else if ("baidu".equals(vendor)) {
                    vendor = "bd";
                } else if ("meituan".equals(vendor)) {
                    vendor = "mt";
                } else if ("tencent".equals(vendor)) {
                    vendor = "tc";
                }
                // "mock" and "switch" pass through as they are, which already match their codes in
                // toMap, while "unknown" is stored as the code "unknown".
                location.sourceProvider = vendor;
            }
            Object addressObj = locationMap.get("address");
            if (addressObj != null) {
                // A non-String value here fails in asString with ClassCastException; the same
                // holds for vendor and provider.
                String address = asString(addressObj);
                location.sourceDetail = address;
            }
            Object providerObj = locationMap.get("provider");
            if (providerObj != null) {
                String provider = asString(providerObj);
                location.setProvider(provider);
            }
            return location;
        }
    }

    /**
     * Raw cast only, with no check of key types, so a map whose keys are not Strings is accepted
     * and simply misses every lookup.
     */
    private static Map<?, ?> asMap(Object o) {
        return (Map) o;
    }

    private static int toInt(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, null, changeQuickRedirect, true,
                "4f476830771b3a458f44f59c22aaea61", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{o}, null, changeQuickRedirect, true,
                    "4f476830771b3a458f44f59c22aaea61")).intValue();
        } else {
            // Any Number subclass works, e.g. Long 5 gives 5; a String or Boolean throws
            // ClassCastException.
            return ((Number) o).intValue();
        }
    }

    private static double toDouble(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, null, changeQuickRedirect, true,
                "823c4378dfc63ed9123c1644ac1c0fb1", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{o}, null, changeQuickRedirect, true,
                    "823c4378dfc63ed9123c1644ac1c0fb1")).doubleValue();
        } else {
            // Integer 116 becomes 116.0, so whole-number coordinates need not arrive as Double.
            return ((Number) o).doubleValue();
        }
    }

    private static long toLong(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, null, changeQuickRedirect, true,
                "23207bdca0a8aba1698e19b830a2ffdc", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{o}, null, changeQuickRedirect, true,
                    "23207bdca0a8aba1698e19b830a2ffdc")).longValue();
        } else {
            // Widens Integer and narrows Double by dropping the fraction, e.g. 12.9 gives 12.
            return ((Number) o).longValue();
        }
    }

    private static float toFloat(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, null, changeQuickRedirect, true,
                "f1cc67340f4bcc9577413c0a22473de1", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{o}, null, changeQuickRedirect, true,
                    "f1cc67340f4bcc9577413c0a22473de1")).floatValue();
        } else {
            return ((Number) o).floatValue();
        }
    }

    private static String asString(Object o) {
        // Cast only, with no conversion; a number passed where text is expected throws
        // ClassCastException.
        return (String) o;
    }

}
