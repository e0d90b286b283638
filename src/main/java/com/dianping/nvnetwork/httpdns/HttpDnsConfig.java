/*
 * Holds the HTTP DNS switch, the SNI flag and a host-to-IP table built from a JSON config read
 * from NVLinker's Luban store under one key. Construction registers a change listener and parses
 * any config already present, so each later change runs through the same parseConfig path.
 * parseConfig builds a fresh map and a host-name list off-lock, hands the names to HttpDnsHosts,
 * then swaps the map in under the write lock. getHost reads under the read lock, so lookups never
 * see a half-replaced table. Most methods first ask PatchProxy whether to dispatch the call
 * elsewhere and skip their own body when it does.
 */
package com.dianping.nvnetwork.httpdns;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NVLinker;
import dianping.com.nvlinker.stub.ILubanChangeListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HttpDnsConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and shared by all instances; parseConfig changes it only when the config has an "sni"
     * key, otherwise the previous value stays.
     */
    public static boolean sniEnabled = true;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile HttpDnsConfig instance;
    private static final String lubanKey = "sharkdns";

    /**
     * Written by parseConfig and loadConfig, read without the lock by isEnabled; volatile makes
     * the latest write visible.
     */
    volatile boolean enabled;
    /**
     * Guarded by the read/write lock pair; replaced wholesale by updateHosts.
     */
    private HashMap<String, DnsEntry> hosts;
    private ReentrantReadWriteLock lock;
    private ReentrantReadWriteLock.ReadLock readLock;
    private ReentrantReadWriteLock.WriteLock writeLock;

    private ILubanChangeListener lubanListener;

    /**
     * Static bridge that lets the anonymous listener reach the private parseConfig of its
     * enclosing instance.
     */
    public static void applyConfig(HttpDnsConfig httpDnsConfig, JsonObject configJson) {
        httpDnsConfig.parseConfig(configJson);
    }

    public HttpDnsConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c537ce379aee6908e36ec1e1507556e2", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c537ce379aee6908e36ec1e1507556e2");
            return;
        }
        this.hosts = new HashMap();
        this.lock = new ReentrantReadWriteLock();
        this.readLock = this.lock.readLock();
        this.writeLock = this.lock.writeLock();
        this.enabled = false;
        this.lubanListener = new ILubanChangeListener() {
            @Override
            public final void onChange(String s, JsonObject jsonObject) {
                if (PatchProxy.isSupport(new Object[]{s, jsonObject}, this, changeQuickRedirect, false, "aa6f98fec0f2e18b705bcfff1abfb7fe", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[]{s, jsonObject}, this, changeQuickRedirect, false, "aa6f98fec0f2e18b705bcfff1abfb7fe");
                } else if (jsonObject != null) {
                    HttpDnsConfig.applyConfig(HttpDnsConfig.this, jsonObject);
                }
            }
        };
        // Must run last: it registers lubanListener and may call parseConfig, which both need the
        // fields set above.
        loadConfig();
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public static HttpDnsConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c15ad688e82dacc9d25d13fdbdc6c705", 5188146770730811392L)) {
            return (HttpDnsConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c15ad688e82dacc9d25d13fdbdc6c705");
        }
        if (instance == null) {
            synchronized (HttpDnsConfig.class) {
                if (instance == null) {
                    instance = new HttpDnsConfig();
                }
            }
        }
        return instance;
    }

    private void parseConfig(JsonObject configJson) {
        if (PatchProxy.isSupport(new Object[]{configJson}, this, changeQuickRedirect, false, "df0e03f0fb0de8658899fd555b02cb53", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{configJson}, this, changeQuickRedirect, false, "df0e03f0fb0de8658899fd555b02cb53");
            return;
        }
        HashMap<String, DnsEntry> entryNames = new HashMap();
        List<String> hostNamesList = new LinkedList();
        new StringBuilder("luban config ").append(configJson);
        if (configJson != null) {
            boolean httpDnsSwitch;
            // "o2" takes priority over "o"; for example {"o":true,"o2":false} gives false, so the
            // host table is cleared and enabled becomes false.
            if (configJson.has("o2")) {
                httpDnsSwitch = configJson.get("o2").getAsBoolean();
            } else if (configJson.has("o")) {
                httpDnsSwitch = configJson.get("o").getAsBoolean();
            } else {
                httpDnsSwitch = false;
            }
            if (configJson.has("sni")) {
                sniEnabled = configJson.get("sni").getAsBoolean();
            }
            if (httpDnsSwitch) {
                JsonArray listArrayJson = configJson.getAsJsonArray("l");
                // An empty host list leaves the current configuration untouched
                if (listArrayJson == null || listArrayJson.size() == 0) {
                    return;
                }
                this.enabled = true;
                int i = 0;
                while (i < listArrayJson.size()) {
                    JsonObject item = listArrayJson.get(i).getAsJsonObject();
                    // Host names are lower-cased here but getHost does an exact map lookup, so
                    // callers must pass lower-case names to get a hit.
                    String hostName = item.get("h").getAsString();
                    JsonArray ipArrayJson = item.getAsJsonArray("l");
                    if (!TextUtils.isEmpty(hostName)) {
                        hostName = hostName.toLowerCase();
                        // A host is listed even when it has no IPs, so HttpDnsHosts can know hosts
                        // that have no entry in the map.
                        hostNamesList.add(hostName);
                    }
                    // Items without an IP array are skipped for the map but still counted in
                    // hostNamesList above.
                    if (!(ipArrayJson == null || ipArrayJson.size() <= 0)) {
                        String host = hostName;
                        List ips = new LinkedList();
                        for (int j = 0; j < ipArrayJson.size(); j++) {
                            ips.add(ipArrayJson.get(j).getAsString());
                        }
                        if (!(ips.isEmpty() || TextUtils.isEmpty(host))) {
                            DnsEntry entry = new DnsEntry();
                            entry.host = host;
                            entry.ips = ips;
                            if (entry.isValid()) {
                                // A host that appears twice keeps its last valid entry in the map,
                                // while hostNamesList keeps both copies.
                                entryNames.put(host, entry);
                            }
                        }
                    }
                    i++;
                }
            } else {
                this.enabled = false;
            }
        } else {
            this.enabled = false;
        }
        // Reached on every path except the empty-list return, so a disabled or null config also
        // clears the host names and the table.
        HttpDnsHosts.setHostNames(hostNamesList);
        updateHosts(entryNames);
    }

    public final DnsEntry getHost(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "85bc3e6d35ba78d9d39099ceef78b055", 5188146770730811392L)) {
            return (DnsEntry) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "85bc3e6d35ba78d9d39099ceef78b055");
        }
        // The lock is taken inside try; the finally releases it even when get throws.
        try {
            this.readLock.lock();
            return this.hosts.get(host);
        } finally {
            this.readLock.unlock();
        }
    }

    private void updateHosts(Map<String, DnsEntry> nhosts) {
        if (PatchProxy.isSupport(new Object[]{nhosts}, this, changeQuickRedirect, false, "31d0f9a87e06e5a537e5b2e0fc48c4f5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{nhosts}, this, changeQuickRedirect, false, "31d0f9a87e06e5a537e5b2e0fc48c4f5");
            return;
        }
        try {
            this.writeLock.lock();
            // clear plus putAll inside one write-locked block means readers see either the old
            // table or the new one, never a mix.
            this.hosts.clear();
            this.hosts.putAll(nhosts);
        } finally {
            this.writeLock.unlock();
        }
    }

    private void loadConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e85fe071e34aa0bdb3a17af8282d87ea", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e85fe071e34aa0bdb3a17af8282d87ea");
        } else if (NVLinker.getLuban() == null) {
            this.enabled = false;
        } else {
            // Registering before reading the current value lets a change that arrives after this
            // point still reach parseConfig.
            NVLinker.registerLubanCallback(lubanKey, this.lubanListener);
            JsonObject configJson = NVLinker.getLuban().get(lubanKey);
            if (configJson != null) {
                parseConfig(configJson);
            }
        }
    }
}
