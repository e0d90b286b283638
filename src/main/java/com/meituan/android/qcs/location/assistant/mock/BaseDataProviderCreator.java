/*
 * Rebuilds BaseDataProvider objects from a Parcel for Android's Parcelable machinery.
 * createFromParcel hands off to newProvider, which wraps the parcel in a ParceledDataProvider, and
 * newArray hands off to newProviderArray for typed arrays. Both parcel methods first consult
 * PatchProxy through the shared static patchRedirect.
 */
package com.meituan.android.qcs.location.assistant.mock;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseDataProviderCreator implements Parcelable.Creator<BaseDataProvider> {

  public static ChangeQuickRedirect patchRedirect;

  public BaseDataProviderCreator() {
  }

  @Override
  public BaseDataProvider createFromParcel(Parcel parcel) {
    Object[] objArr = {parcel};
    // When PatchProxy reports support for this call, the accessDispatch result replaces the normal
    // path; newProvider repeats the same check with the same key.
    if (PatchProxy.isSupport(objArr, this, patchRedirect, false,
                             "e88e81680c8185e3dacd9c3e90a88d49", 4611686018427387904L)) {
      return (BaseDataProvider) PatchProxy
          .accessDispatch(objArr, this, patchRedirect, false,
                          "e88e81680c8185e3dacd9c3e90a88d49");
    }
    return newProvider(parcel);
  }

  public final BaseDataProvider newProvider(Parcel parcel) {
    Object[] objArr = {parcel};
    if (PatchProxy.isSupport(objArr, this, patchRedirect, false,
                             "e88e81680c8185e3dacd9c3e90a88d49", 4611686018427387904L)) {
      return (BaseDataProvider) PatchProxy
          .accessDispatch(objArr, this, patchRedirect, false,
                          "e88e81680c8185e3dacd9c3e90a88d49");
    }
    // The provider stores this creator in its outer field.
    return new ParceledDataProvider(this, parcel);
  }

  @Override
  public BaseDataProvider[] newArray(int size) {
    return newProviderArray(size);
  }

  public final BaseDataProvider[] newProviderArray(int size) {
    // Every slot starts as null until the framework fills it.
    return new BaseDataProvider[size];
  }
}
