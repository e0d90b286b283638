/*
 * Wraps an EventDatabaseHelper-backed store and tracks whether it is known to be empty. After a
 * fetch or count finds no records, later fetches skip the database. Saving a non-empty batch
 * clears that state. Null or empty arguments return early without reaching the delegate.
 */
package com.meituan.qcs.carrier.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.LogEntry;

import java.util.List;

public final class DefaultCacheStore implements CacheStore {

  /**
   * True only until the first fetch, which forces one real query.
   */
  private volatile boolean initialized;
  /**
   * Set from fetch and count results and cleared by save.
   */
  private volatile boolean empty;
  private CacheStore delegate;

  public DefaultCacheStore(@NonNull Context context) {
    this.initialized = true;
    this.empty = false;
    this.delegate = new EventDatabaseHelper(context);
  }

  @Override
  @Nullable
  public final LogEntry[] fetchRecords() {
    boolean should = shouldFetch();
    if (should) {
      LogEntry[] logEntries = delegate.fetchRecords();
      // For example, if a fetch gets null, empty becomes true and later fetches return null
      // without a query until save or count shows rows again.
      this.empty = logEntries == null || logEntries.length == 0;
      return logEntries;
    }
    return null;
  }

  // The first call always queries; later calls skip the query while the store is known to be empty.
  private boolean shouldFetch() {
    if (initialized) {
      initialized = false;
      return true;
    }
    return !empty;
  }

  @Override
  public final void save(List<LogEntry> entries) {
    if (entries == null || entries.size() == 0) {
      return;
    }
    // Cleared before the write so the next fetch queries the new rows.
    this.empty = false;
    delegate.save(entries);
  }

  @Override
  public final int remove(List<LogEntry> entries) {
    if (entries == null || entries.size() == 0) {
      return 0;
    }
    // Removal leaves the empty flag alone, so after the last rows go, one more fetch queries
    // before the store is marked empty.
    return delegate.remove(entries);
  }

  @Override
  public final int count() {
    int count = delegate.count();
    // Counting also refreshes the empty flag that fetch relies on.
    this.empty = count == 0;
    return count;
  }

  @Override
  public final int deleteByIds(long... id) {
    if (id == null || id.length == 0) {
      return 0;
    }
    return delegate.deleteByIds(id);
  }
}
