/*
 * Records one map tile by index, row, column and zoom, with index starting at -1. Equality and
 * hashing use all four fields, while compareTo and compareRow look only at row, so sorting a list
 * of tiles orders them by row alone.
 */
package com.meituan.qcs.qcsfluttermap.info;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 记录单个瓦片信息
 */
public final class TileIndex implements Comparable {
  public static ChangeQuickRedirect patchRedirect;
  public int index;
  public int row;
  public int column;
  public int zoom;

  public TileIndex() {
    if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "201ccd2bdeefebaaf1b40bdabbedba5a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "201ccd2bdeefebaaf1b40bdabbedba5a");
      return;
    }
    index = -1;
  }

  @Override
  public int compareTo(@NonNull Object o) {
    TileIndex tileIndex = (TileIndex) o;
    // A null argument yields 0 instead of an exception.
    if (tileIndex == null) {
      return 0;
    }
    // Returns the row difference, so row 3 against row 5 gives -2 and lower rows sort first;
    // column, zoom and index do not affect the order.
    return this.row - tileIndex.row;
  }

  /**
   * 只按行比较
   */
  public int compareRow(@NonNull TileIndex o) {
    if (o == null) {
      return 0;
    }
    return this.row - o.row;
  }

  @Override
  public boolean equals(Object o) {
    if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "532c494334a40166c6edbe6be14c8836", 4611686018427387904L)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "532c494334a40166c6edbe6be14c8836");
    }
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TileIndex tileIndex = (TileIndex) o;
    // Equality uses row, column, zoom and index.
    return tileIndex.row == this.row && tileIndex.column == this.column
        && tileIndex.zoom == this.zoom && tileIndex.index == this.index;
  }

  @Override
  public int hashCode() {
    if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "be4f6f4f39aaa9b3607f0e9dc5335552", 4611686018427387904L)) {
      return (Integer) PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "be4f6f4f39aaa9b3607f0e9dc5335552");
    }
    // Hashes the same fields that equals compares.
    int result = row;
    // For row 1, column 2, zoom 0 and index -1 the steps give 1, then 33, then 1023, then 31712.
    result = 31 * result + column;
    result = 31 * result + zoom;
    result = 31 * result + index;
    return result;
  }
}
