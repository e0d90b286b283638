/*
 * Reacts to connectivity-change broadcasts. Once the active network reports connected, it replays
 * every pending entry held by LogConfigs through LogWriter.dispatch. It then writes a
 * "networkstatus" log that describes the current link. A NetworkMonitor is built on the first such
 * broadcast and kept in networkHelper for later ones. The status step repeats the steps of
 * NetworkMonitor.reportNetworkStatus, including its redirect check, so a change to the logged
 * fields has to be made in both places.
 */
package com.dianping.networklog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * 广播接收，网络连接后重新写入待处理的日志，并记录当前网络状态
 **/
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Redirect read by the PatchProxy check at the top of onReceive; this class only reads it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built from the broadcast's Context on first need and then reused for this receiver instance;
     * being public, it can also be assigned before any broadcast arrives.
     */
    public NetworkMonitor networkHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] args = {context, intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the redirect claims the call, the whole body is skipped, including the action
        // filter.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "20c14142ae35f3511dcbc7f5fadda6a9", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "20c14142ae35f3511dcbc7f5fadda6a9");
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // Any exception from the replay or status steps is caught below and printed. A failing
            // entry therefore ends the rest of the replay and the status log for this broadcast,
            // but the receiver itself does not fail.
            try {
                if (this.networkHelper == null) {
                    this.networkHelper = new NetworkMonitor(context);
                }
                NetworkInfo activeNetworkInfo = this.networkHelper.getActiveNetworkInfo();
                // A null info means no active network, or no ConnectivityManager could be
                // obtained. In either case nothing is replayed or logged, and pending entries wait
                // for a later broadcast.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // Entries are only read here, not removed. Each one is forwarded with its own
                    // files, tag, priority, session id, meta, realtime and message fields.
                    for (PendingLogEntry pendingLogEntry : LogConfigs.getInstance().getPendingLogs()) {
                        // The true flag is passed for every replayed entry.
                        LogWriter.dispatch(pendingLogEntry.files, pendingLogEntry.tag, pendingLogEntry.priority, pendingLogEntry.sessionId, pendingLogEntry.meta, true, pendingLogEntry.realtime, pendingLogEntry.message);
                    }
                    NetworkMonitor networkMonitor = this.networkHelper;
                    int type = activeNetworkInfo.getType();
                    Object[] statusArgs = {Integer.valueOf(type)};
                    ChangeQuickRedirect monitorRedirect = NetworkMonitor.patchRedirect;
                    // Uses the same redirect key as reportNetworkStatus, checked against
                    // NetworkMonitor's redirect with the monitor as the receiver object, so a
                    // redirect for that method also covers this copy.
                    if (PatchProxy.isSupport(statusArgs, networkMonitor, monitorRedirect, false, "3400aae681781ccb846a25942e95a4fe", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(statusArgs, networkMonitor, monitorRedirect, false, "3400aae681781ccb846a25942e95a4fe");
                    } else if (type == 0) {
                        try {
                            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                            while (networkInterfaces.hasMoreElements()) {
                                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                                while (inetAddresses.hasMoreElements()) {
                                    InetAddress address = inetAddresses.nextElement();
                                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                                        String hostAddress = address.getHostAddress();
                                        String operatorName = networkMonitor.getOperatorName();
                                        String generation = networkMonitor.getNetworkGenerationName().toUpperCase();
                                        HashMap params = new HashMap();
                                        params.put("ip", hostAddress);
                                        params.put("mno", operatorName);
                                        LogWriter.write("networkstatus", "启动网络监控 , 当前网络 ： " + generation, params);
                                    }
                                }
                            }
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }
                    } else if (type == 1) {
                        WifiInfo connectionInfo = ((WifiManager) networkMonitor.context.getSystemService("wifi")).getConnectionInfo();
                        if (connectionInfo != null) {
                            String macAddress = connectionInfo.getBSSID();
                            int ipAddress = connectionInfo.getIpAddress();
                            Object[] ipArgs = {Integer.valueOf(ipAddress)};
                            ChangeQuickRedirect ipRedirect = NetworkMonitor.patchRedirect;
                            // Same byte-order conversion as NetworkMonitor.intToIp: the lowest
                            // byte of the int becomes the first octet.
                            String ipText = PatchProxy.isSupport(ipArgs, null, ipRedirect, true, "e39349c38dbfc4c53e6e4ee7b456c5a3", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(ipArgs, null, ipRedirect, true, "e39349c38dbfc4c53e6e4ee7b456c5a3") : (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
                            String ssid = connectionInfo.getSSID();
                            StringBuilder builder = new StringBuilder("启动网络监控 , 当前网络 ： WIFI");
                            HashMap wifiParams = new HashMap();
                            wifiParams.put("bssid", macAddress);
                            wifiParams.put("wifi", ssid);
                            wifiParams.put("ip", ipText);
                            // The message text always ends in WIFI; the access point's BSSID, SSID
                            // and dotted IP travel only in the params map.
                            LogWriter.write("networkstatus", builder.toString(), wifiParams);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
