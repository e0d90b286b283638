/*
 * Tracks how DNS lookups fared for each host, keeping a count per host and state pair in a JSON
 * list held by the caller-supplied CacheStore. recordHit, recordMiss and recordResult each load
 * that list through loadReports, bump or create the matching DnsReportData via getOrCreateReport,
 * and write the whole list back with saveReports, so every change is a full read-modify-write of
 * the stored JSON. The constructor starts a repeating 20-minute timer on the main looper that
 * hands flushReports to the AsyncTask thread pool. Every method first offers its arguments to
 * PatchProxy and runs its own body only when PatchProxy.isSupport declines.
 */
package com.meituan.android.httpdns;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The synchronized methods lock on the instance, so two load-modify-save sequences on the same
 * DnsTrace cannot interleave.
 */
public final class DnsTrace {
  /**
   * Read by the PatchProxy.isSupport checks in this class's methods; each anonymous class declares
   * its own field of the same name, which shadows this one inside it.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * State codes stored in DnsReportData.state and used together with host as the lookup key: DIFF
   * comes from recordResult, HIT from recordHit, MISS from recordMiss. They are non-final statics,
   * so changing one at runtime would stop findReport matching entries saved under the old value.
   */
  public static int STATE_DIFF = 1;
  public static int STATE_HIT = 2;
  public static int STATE_MISS = 3;
  private Handler mainHandler;
  private CacheStore cacheStore;
  private DnsTrace.ReportListener reportListener;

  /**
   * Static bridge that lets the timer Runnable call the private scheduleReport on the enclosing
   * instance.
   */
  public static void rescheduleReport(DnsTrace trace) {
    trace.scheduleReport();
  }

  /**
   * Either argument may be null: with no cacheStore the record methods return without effect, and
   * flushReports needs both. The Handler is bound to the main looper whatever thread builds the
   * object, and the first report is scheduled at once, so each instance starts its own timer
   * chain.
   */
  public DnsTrace(CacheStore cacheStore, DnsTrace.ReportListener reportListener) {
    Object[] args = new Object[]{cacheStore, reportListener};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "ebe8b96865ceae68002c02e7561800b7", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "ebe8b96865ceae68002c02e7561800b7");
    } else {
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.cacheStore = cacheStore;
      this.reportListener = reportListener;
      this.scheduleReport();
    }
  }

  private void scheduleReport() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "8abd27bb3ba5077f0a1bac889104a9f2", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "8abd27bb3ba5077f0a1bac889104a9f2");
    } else {
      // mainHandler is set only by the constructor's own body, so it stays null when the
      // constructor was dispatched through PatchProxy, and no timer is started.
      if (this.mainHandler == null) {
        return;
      }

      // Runs every 20 minutes: reschedules itself, then flushes the reports off the main thread.
      this.mainHandler.postDelayed(new Runnable() {
        public static ChangeQuickRedirect patchRedirect;

        public final void run() {
          Object[] runArgs = new Object[0];
          ChangeQuickRedirect runRedirect = patchRedirect;
          if (PatchProxy.isSupport(runArgs, this, runRedirect, false, "fabcc4314bb1a5d2451e4a7acf2e61ae", 5188146770730811392L)) {
            PatchProxy.accessDispatch(runArgs, this, runRedirect, false, "fabcc4314bb1a5d2451e4a7acf2e61ae");
          } else {
            // Rescheduling before the submission means an exception from execute below does not
            // end the 20-minute chain.
            DnsTrace.rescheduleReport(DnsTrace.this);

            try {
              // The flush runs on the shared AsyncTask pool so reading and parsing the stored JSON
              // happen off the main thread; a rejected submission is caught and only printed.
              AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                public final void run() {
                  Object[] args = new Object[0];
                  ChangeQuickRedirect redirect = patchRedirect;
                  if (PatchProxy.isSupport(args, this, redirect, false, "7b82462a92997db8f3fbb34ac1a285c3", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "7b82462a92997db8f3fbb34ac1a285c3");
                  } else {
                    DnsTrace.this.flushReports();
                  }
                }
              });
            } catch (Exception e) {
              e.printStackTrace();
            }

          }
        }
      }, 1200000L);
    }
  }

  public final boolean hasOverlap(List<DnsRecord> first, List<DnsRecord> second) {
    Object[] args = new Object[]{first, second};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "bc92a4a26c4a7be9163d6d3ddb220295", 5188146770730811392L)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "bc92a4a26c4a7be9163d6d3ddb220295");
    } else if (first == null && second == null) {
      return true;
    } else if (first != null && second != null) {
      if (first.isEmpty() && second.isEmpty()) {
        return true;
      } else {
        Iterator iterator = first.iterator();

        DnsRecord record;
        // The loop ends only by return: false once first is exhausted, true on the first shared
        // address; null records and blank addresses are skipped.
        do {
          if (!iterator.hasNext()) {
            return false;
          }

          record = (DnsRecord) iterator.next();
          if (record != null && !TextUtils.isEmpty(record.getAddress())) {
            String address = record.getAddress();
            if (this.containsAddress(address, second)) {
              return true;
            }
          }
        } while (true);
      }
    } else {
      return false;
    }
  }

  /**
   * Linear search for a record whose address equals address as an exact string; a blank address or
   * a null or empty list gives false.
   */
  private boolean containsAddress(String address, List<DnsRecord> records) {
    Object[] args = new Object[]{address, records};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "d7c546fb88e099a7d03bdad52253a45c", 5188146770730811392L)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "d7c546fb88e099a7d03bdad52253a45c");
    } else if (TextUtils.isEmpty(address)) {
      return false;
    } else if (records != null && !records.isEmpty()) {
      Iterator iterator = records.iterator();

      DnsRecord record;
      // Keeps advancing while the current record is null, has a blank address or has a different
      // one; leaving the loop means a match was found.
      do {
        if (!iterator.hasNext()) {
          return false;
        }

        record = (DnsRecord) iterator.next();
      } while (record == null || TextUtils.isEmpty(record.getAddress()) || !TextUtils.equals(record.getAddress(), address));

      return true;
    } else {
      return false;
    }
  }

  /**
   * Loads the stored list and builds a text for each report by its state: DIFF assembles both IP
   * sets in ipsBuilder and sets text to the count in decimal, while HIT and MISS set text to the
   * count alone. The stored list is neither changed nor saved here. The instance lock is held for
   * the whole walk, so record calls wait until it finishes.
   */
  public final synchronized void flushReports() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "b2bef576c509da2b6e5cdecba2b19795", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "b2bef576c509da2b6e5cdecba2b19795");
    } else if (this.reportListener != null && this.cacheStore != null) {
      List reports = this.loadReports();
      if (reports == null) {
        return;
      }

      Iterator iterator = reports.iterator();

      while (iterator.hasNext()) {
        DnsReportData report = (DnsReportData) iterator.next();
        Object[] reportArgs = new Object[]{report, this.reportListener};
        ChangeQuickRedirect reportRedirect = patchRedirect;
        // This check passes the same key string as logReport's, and the body below repeats
        // logReport's steps for each report.
        if (PatchProxy.isSupport(reportArgs, this, reportRedirect, false, "6c6c7165a28cffb384b61467af11c68c", 5188146770730811392L)) {
          PatchProxy.accessDispatch(reportArgs, this, reportRedirect, false, "6c6c7165a28cffb384b61467af11c68c");
        } else if (report != null) {
          String text;
          if (report.state == STATE_DIFF) {
            text = this.joinIps(report.httpdnsIp);
            text = "httpDns:" + text;
            String localText = this.joinIps(report.localdnsIp);
            localText = "localDns:" + localText;
            StringBuilder ipsBuilder = new StringBuilder();
            ipsBuilder.append(text).append("--").append(localText);
            StringBuilder countBuilder = new StringBuilder();
            text = countBuilder.append(report.count).toString();

          }

          if (report.state == STATE_HIT) {
            text = "" + report.count;

          }

          if (report.state == STATE_MISS) {
            text = "" + report.count;

          }
        }
      }

    }
  }

  /**
   * Returns null when there is no store, the stored JSON is empty, or Gson fails to parse it, with
   * the exception printed; callers treat null as an empty list. Gson builds a new list on each
   * call, so edits reach storage only through saveReports.
   */
  private synchronized List<DnsTrace.DnsReportData> loadReports() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "aa80f6a9cefe29f2888fedc5abf03841", 5188146770730811392L)) {
      return (List) PatchProxy.accessDispatch(args, this, redirect, false, "aa80f6a9cefe29f2888fedc5abf03841");
    } else if (this.cacheStore == null) {
      return null;
    } else {
      String json = this.cacheStore.loadJson();
      if (TextUtils.isEmpty(json)) {
        return null;
      } else {
        Gson gson = new Gson();

        List reports = null;

        try {
          // The anonymous TypeToken subclass carries the generic element type, so Gson fills
          // DnsReportData objects instead of generic maps.
          reports = (List) gson.fromJson(json, (new TypeToken<List<DnsTrace.DnsReportData>>() {
            public static ChangeQuickRedirect patchRedirect;
          }).getType());
        } catch (Exception e) {
          e.printStackTrace();
        }

        return reports;
      }
    }
  }

  /**
   * Formats one report by its state, the same way flushReports does inline; a null report returns
   * early, and only DIFF uses joinIps.
   */
  private void logReport(DnsTrace.DnsReportData report, DnsTrace.ReportListener listener) {
    Object[] args = new Object[]{report, listener};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "6c6c7165a28cffb384b61467af11c68c", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "6c6c7165a28cffb384b61467af11c68c");
      return;
    } else if (report == null) {
      return;
    }

    String text;
    if (report.state == STATE_DIFF) {
      text = this.joinIps(report.httpdnsIp);
      text = "httpDns:" + text;
      String localText = this.joinIps(report.localdnsIp);
      localText = "localDns:" + localText;
      StringBuilder ipsBuilder = new StringBuilder();
      ipsBuilder.append(text).append("--").append(localText);
      StringBuilder countBuilder = new StringBuilder();
      text = countBuilder.append(report.count).toString();

    }

    if (report.state == STATE_HIT) {
      text = "" + report.count;

    }

    if (report.state == STATE_MISS) {
      text = "" + report.count;

    }

  }

  /**
   * Appends each IP followed by "-", so [a, b] gives "a-b-"; a null or empty list gives "". A null
   * entry comes out as the text "null" through string concatenation.
   */
  private String joinIps(List<String> ips) {
    Object[] args = new Object[]{ips};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "5dc8e867ebbdb70997bdf5e254d7ee32", 5188146770730811392L)) {
      return (String) PatchProxy.accessDispatch(args, this, redirect, false, "5dc8e867ebbdb70997bdf5e254d7ee32");
    } else if (ips != null && !ips.isEmpty()) {
      String joined = "";

      String ip;
      // The update clause runs after the body has read ip, so each element is appended exactly
      // once.
      for (Iterator iterator = ips.iterator(); iterator.hasNext(); joined = joined + ip + "-") {
        ip = (String) iterator.next();
      }

      return joined;
    } else {
      return "";
    }
  }

  /**
   * Looks the entry up in a fresh load of the store; returns null when nothing is stored or
   * nothing matches. Reading does not change the count.
   */
  public final DnsTrace.DnsReportData getReport(String host, int state) {
    Object[] args = new Object[]{host, state};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "8fde667fdfedb59d46813d093f409eed", 5188146770730811392L)) {
      return (DnsTrace.DnsReportData) PatchProxy.accessDispatch(args, this, redirect, false, "8fde667fdfedb59d46813d093f409eed");
    } else {
      List reports = this.loadReports();
      if (reports != null && !reports.isEmpty()) {
        return this.findReport(reports, host, state);
      } else {
        return null;
      }
    }
  }

  /**
   * Returns the first entry whose host matches by TextUtils.equals, so two nulls match, and whose
   * state is equal; reports must be non-null.
   */
  private DnsTrace.DnsReportData findReport(List<DnsTrace.DnsReportData> reports, String host, int state) {
    Object[] args = new Object[]{reports, host, state};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "0e8d128a2048bcc41c83d42b6e9eb410", 5188146770730811392L)) {
      return (DnsTrace.DnsReportData) PatchProxy.accessDispatch(args, this, redirect, false, "0e8d128a2048bcc41c83d42b6e9eb410");
    } else {
      DnsTrace.DnsReportData found = null;

      DnsTrace.DnsReportData candidate;
      for (Iterator iterator = reports.iterator(); iterator.hasNext(); ) {
        candidate = (DnsTrace.DnsReportData) iterator.next();
        if (candidate != null && TextUtils.equals(host, candidate.host) && candidate.state == state) {
          found = candidate;
          break;
        }
      }

      return found;
    }
  }

  /**
   * Always increments count, so a new entry is appended and ends at 1, while an existing one goes
   * up by one. Example: two HIT calls for a host give count 1 after the first and 2 after the
   * second. The list is changed in place, and the caller must save it for the change to persist.
   */
  private DnsTrace.DnsReportData getOrCreateReport(List<DnsTrace.DnsReportData> reports, String host, int state) {
    Object[] args = new Object[]{reports, host, state};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "c2aec4c3205f0258e508bb26feca2130", 5188146770730811392L)) {
      return (DnsTrace.DnsReportData) PatchProxy.accessDispatch(args, this, redirect, false, "c2aec4c3205f0258e508bb26feca2130");
    } else {
      DnsTrace.DnsReportData report = this.findReport(reports, host, state);
      if (report == null) {
        report = new DnsTrace.DnsReportData();
        report.count = 0L;
        report.state = state;
        report.host = host;
        reports.add(report);
      }

      ++report.count;
      return report;
    }
  }

  /**
   * Counts one comparison under the DIFF state, keyed by the name of the first HTTP DNS record,
   * and merges both sides' addresses into that entry. Both lists must be non-null and non-empty
   * and the first HTTP record must have a name; otherwise nothing is recorded.
   */
  public final synchronized void recordResult(List<DnsRecord> httpDnsRecords, List<DnsRecord> localDnsRecords) {
    Object[] args = new Object[]{httpDnsRecords, localDnsRecords};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "d311cb92ce7e0de3a74800e7b64a64d0", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "d311cb92ce7e0de3a74800e7b64a64d0");
    } else if (this.cacheStore != null) {
      if (httpDnsRecords != null && localDnsRecords != null && !httpDnsRecords.isEmpty() && !localDnsRecords.isEmpty()) {
        DnsRecord firstRecord = (DnsRecord) httpDnsRecords.get(0);
        if (firstRecord != null && !TextUtils.isEmpty(firstRecord.getName())) {
          String host = firstRecord.getName();
          List reports = this.loadReports();
          if (reports == null) {
            reports = new ArrayList();
          }

          DnsTrace.DnsReportData report = this.getOrCreateReport((List) reports, host, STATE_DIFF);
          this.updateIps(report, httpDnsRecords, localDnsRecords);
          // Saving rewrites the whole list, including entries for other hosts and states.
          this.saveReports((List) reports);
        }
      }
    }
  }

  /**
   * Adds one to the HIT count for host; there is no blank check, so an empty or null host gets its
   * own entry.
   */
  public final void recordHit(String host) {
    Object[] args = new Object[]{host};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "7e05f680a4343e3c1d01b0bb69c598fe", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "7e05f680a4343e3c1d01b0bb69c598fe");
    } else {
      this.recordState(host, STATE_HIT);
    }
  }

  /**
   * Same path as recordHit, counted under STATE_MISS.
   */
  public final void recordMiss(String host) {
    Object[] args = new Object[]{host};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "cae20952940eb5e18d561df87e7c5555", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "cae20952940eb5e18d561df87e7c5555");
    } else {
      this.recordState(host, STATE_MISS);
    }
  }

  /**
   * Load, bump or create, then save, all under the instance lock so concurrent calls on this
   * instance do not lose increments.
   */
  private synchronized void recordState(String host, int state) {
    Object[] args = new Object[]{host, state};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "168088a9e298fe03b140c9ee6b8a4b0c", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "168088a9e298fe03b140c9ee6b8a4b0c");
    } else if (this.cacheStore != null) {
      List reports = this.loadReports();
      if (reports == null) {
        // A missing or unreadable store starts a new list, so after a parse failure the save below
        // replaces the old stored content.
        reports = new ArrayList();
      }

      DnsTrace.DnsReportData report = this.getOrCreateReport((List) reports, host, state);
      // getOrCreateReport's own body always returns an entry, so this return can only trigger when
      // PatchProxy handled that call.
      if (report == null) {
        return;
      }

      this.saveReports((List) reports);
    }
  }

  /**
   * Creates the IP lists when the entry is new or was stored without them, then merges addresses,
   * so each list holds distinct values in first-seen order across all recordResult calls for the
   * host.
   */
  private void updateIps(DnsTrace.DnsReportData report, List<DnsRecord> httpDnsRecords, List<DnsRecord> localDnsRecords) {
    Object[] args = new Object[]{report, httpDnsRecords, localDnsRecords};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "9d382c014916459e6ae598b98e149625", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "9d382c014916459e6ae598b98e149625");
    } else if (report != null && httpDnsRecords != null && localDnsRecords != null) {
      if (report.httpdnsIp == null) {
        report.httpdnsIp = new ArrayList();
      }

      if (report.localdnsIp == null) {
        report.localdnsIp = new ArrayList();
      }

      this.addAddresses(report.httpdnsIp, httpDnsRecords);
      this.addAddresses(report.localdnsIp, localDnsRecords);
    }
  }

  private void addAddresses(List<String> ips, List<DnsRecord> records) {
    Object[] args = new Object[]{ips, records};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "672f3c04d35a3a6deade6f20894ce91c", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "672f3c04d35a3a6deade6f20894ce91c");
    } else if (records != null && ips != null) {
      Iterator iterator = records.iterator();

      while (iterator.hasNext()) {
        DnsRecord record = (DnsRecord) iterator.next();
        String address = record.getAddress();
        if (!TextUtils.isEmpty(address) && !this.containsIp(address, ips)) {
          ips.add(address);
        }
      }

    }
  }

  /**
   * Exact string search; a blank ip or a null or empty list gives false.
   */
  private boolean containsIp(String ip, List<String> ips) {
    Object[] args = new Object[]{ip, ips};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "e5e48fe62269a5d724cb58591980988b", 5188146770730811392L)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "e5e48fe62269a5d724cb58591980988b");
    } else if (!TextUtils.isEmpty(ip) && ips != null && !ips.isEmpty()) {
      Iterator iterator = ips.iterator();

      String candidate;
      do {
        if (!iterator.hasNext()) {
          return false;
        }

        candidate = (String) iterator.next();
      } while (!TextUtils.equals(candidate, ip));

      return true;
    } else {
      return false;
    }
  }

  /**
   * Serializes the whole list and hands it to cacheStore.saveJson, replacing what loadReports
   * reads next; the boolean result of saveJson is ignored, and exceptions are only printed.
   */
  private synchronized void saveReports(List<DnsTrace.DnsReportData> reports) {
    Object[] args = new Object[]{reports};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "c85a0f5f3c3d9f74a73ffefd3f102ca8", 5188146770730811392L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "c85a0f5f3c3d9f74a73ffefd3f102ca8");
    } else if (this.cacheStore != null) {
      Gson gson = new Gson();

      try {
        String json = gson.toJson(reports);
        this.cacheStore.saveJson(json);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  /**
   * Only the address is set on each new DnsRecord, and addresses with an empty textual form are
   * dropped. addresses must be non-null, so a null result from resolveHost has to be checked
   * before it is passed here.
   */
  public static List<DnsRecord> toDnsRecords(List<InetAddress> addresses) {
    Object[] args = new Object[]{addresses};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "4468a0a2165e942f092ca667cc933ea2", 5188146770730811392L)) {
      return (List) PatchProxy.accessDispatch(args, null, redirect, true, "4468a0a2165e942f092ca667cc933ea2");
    } else {
      ArrayList records = new ArrayList();
      Iterator iterator = addresses.iterator();

      while (iterator.hasNext()) {
        InetAddress address = (InetAddress) iterator.next();
        String hostAddress = address.getHostAddress();
        if (!TextUtils.isEmpty(hostAddress)) {
          DnsRecord record = new DnsRecord();
          record.setAddress(hostAddress);
          records.add(record);
        }
      }

      return records;
    }
  }

  /**
   * Blocking system lookup through InetAddress.getAllByName, so it belongs off the main thread; it
   * returns the addresses in the resolver's order, or null for a blank host or an
   * UnknownHostException.
   */
  public static List<InetAddress> resolveHost(String host) {
    Object[] args = new Object[]{host};
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "bce82864dc6953896ec2b93fd0fcd38d", 5188146770730811392L)) {
      return (List) PatchProxy.accessDispatch(args, null, redirect, true, "bce82864dc6953896ec2b93fd0fcd38d");
    } else if (TextUtils.isEmpty(host)) {
      return null;
    } else {
      try {
        return Arrays.asList(InetAddress.getAllByName(host));
      } catch (UnknownHostException e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  /**
   * Holds the single JSON string for the report list; saveJson receives the full serialized list
   * each time.
   */
  public interface CacheStore {
    boolean saveJson(String json);

    String loadJson();

    void clear();
  }

  /**
   * flushReports does nothing unless both this listener and cacheStore were supplied.
   */
  public interface ReportListener {
    void onReport(String first, String second, String third, String fourth);
  }

  /**
   * One Gson-serialized entry; the field names are the JSON keys, so renaming a field leaves
   * stored data unread.
   */
  public static class DnsReportData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String host;
    public List<String> httpdnsIp;
    public List<String> localdnsIp;
    /**
     * Raised by one on each getOrCreateReport call for this host and state.
     */
    public long count;
    public int state;
  }
}
