/*
 * Formats the Wi-Fi interface's IPv4 address as a dotted string, using the WifiManager given at
 * construction. get passes two redirect checks and then reads the Wi-Fi state. Only when Wi-Fi is
 * enabled does it read the connection's address integer; otherwise it returns a fixed marker.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.WifiManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IpAddressSupplier implements Supplier {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The only source of state and address; the value is read on each get, never stored.
   */
  private final WifiManager wifi;

  @Override
  public final Object get() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0244edbf06010eaa2647411e99ef3579", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0244edbf06010eaa2647411e99ef3579");
    }
    WifiManager wifiManager = this.wifi;
    Object[] objArr2 = {wifiManager};
    ChangeQuickRedirect changeQuickRedirect3 = DeviceContext.changeQuickRedirect;
    // This static-style check passes the WifiManager as argument; a hit returns a String and skips
    // the state query.
    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "9db4a77ab620a3ca4b6b2ac9401bfcf6", 5188146770730811392L)) {
      return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "9db4a77ab620a3ca4b6b2ac9401bfcf6");
    }
    // 3 == WIFI_STATE_ENABLED; the address int is little-endian
    if (wifiManager.getWifiState() == 3) {
      int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
      // The lowest byte comes first, so an int of 0x0100A8C0 gives 192.168.0.1. Masking with 0xff
      // after each shift drops the sign bits that >> copies in for the top byte.
      return (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff) + "."
          + (ipAddress >> 24 & 0xff);
    }
    // Returned for every Wi-Fi state other than enabled, such as disabled or changing.
    return "unknown";
  }

  public IpAddressSupplier(WifiManager wifiManager) {
    this.wifi = wifiManager;
  }

  /**
   * Factory matching the constructor, unless a redirect returns another Supplier.
   */
  public static Supplier create(WifiManager wifiManager) {
    Object[] objArr = {wifiManager};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "57ff461485b44c5a102b76748a517e92", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "57ff461485b44c5a102b76748a517e92") : new IpAddressSupplier(wifiManager);
  }

  /**
   * Builds an instance as create does, under a separate redirect key.
   */
  private static Supplier createLazy(WifiManager wifiManager) {
    Object[] objArr = {wifiManager};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f314129ad9ead6b49add4a2e93a8f913", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f314129ad9ead6b49add4a2e93a8f913") : new IpAddressSupplier(wifiManager);
  }
}
