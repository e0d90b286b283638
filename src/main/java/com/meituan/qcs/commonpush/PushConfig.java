/*
 * Bundles four resolver objects into one value built through a chained Builder. Each setter stores
 * its argument and returns the same builder, and build passes the four stored values to the
 * private constructor; any left unset stay null. The fields are public and not final, so a built
 * config can still be changed afterwards.
 */
package com.meituan.qcs.commonpush;

import com.meituan.qcs.commonpush.interfaces.BadgeResolver;
import com.meituan.qcs.commonpush.interfaces.ContentResolver2;
import com.meituan.qcs.commonpush.interfaces.ImportanceResolver;
import com.meituan.qcs.commonpush.interfaces.PriorityResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Field names do not match their types: receiver holds the PriorityResolver, filter the
   * BadgeResolver, store the ImportanceResolver and notifier the ContentResolver2.
   */
  public PriorityResolver receiver;
  public BadgeResolver filter;
  public ImportanceResolver store;
  public ContentResolver2 notifier;

  private PushConfig(PriorityResolver priorityResolver, BadgeResolver badgeResolver,
      ImportanceResolver importanceResolver, ContentResolver2 contentResolver2) {
    this.receiver = priorityResolver;
    this.filter = badgeResolver;
    this.store = importanceResolver;
    this.notifier = contentResolver2;
  }

  public static final class Builder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PriorityResolver receiver;
    private BadgeResolver filter;
    public ImportanceResolver store;
    public ContentResolver2 notifier;

    public final Builder setReceiver(PriorityResolver priorityResolver) {
      this.receiver = priorityResolver;
      return this;
    }

    public final Builder setFilter(BadgeResolver badgeResolver) {
      this.filter = badgeResolver;
      return this;
    }

    public final Builder setStore(ImportanceResolver importanceResolver) {
      this.store = importanceResolver;
      return this;
    }

    public final Builder setNotifier(ContentResolver2 contentResolver2) {
      this.notifier = contentResolver2;
      return this;
    }

    public final PushConfig build() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3efba1abdca0c062c6914672929d3d9", 4611686018427387904L)) {
        return (PushConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3efba1abdca0c062c6914672929d3d9");
      }
      // Each call makes a new PushConfig, so several configs built from one builder share the same
      // resolver objects.
      return new PushConfig(this.receiver, this.filter, this.store, this.notifier);
    }
  }
}
