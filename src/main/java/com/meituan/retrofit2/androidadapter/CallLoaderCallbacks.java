/*
 * Lets a subclass feed a Call to the support LoaderManager: it builds the call in createCall and
 * gets the outcome in onLoadSuccess or onLoadError. onCreateLoader wraps createCall in a factory
 * for a CallLoader, and onLoadFinished routes the CacheConfig that loader delivers by whether it
 * holds an error. The context stored by the constructor goes to every loader created.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;

public abstract class CallLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<CacheConfig<D>> {

  public static ChangeQuickRedirect changeQuickRedirect;

  private Context context;

  public CallLoaderCallbacks(Context context) {
    Object[] patchArgs = {context};
    // When PatchProxy reports support here, the dispatched version runs instead and this body,
    // including the context assignment, is skipped.
    if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "b65bc1c15992ab7bc94b618900ae20b8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "b65bc1c15992ab7bc94b618900ae20b8");
      return;
    }
    this.context = context;
  }

  public abstract Call<D> createCall(int id, Bundle args);

  public abstract void onLoadSuccess(Loader loader, D entity);

  public abstract void onLoadError(Loader loader, Throwable throwable);

  /**
   * Returns true for any id and args; neither argument is read.
   */
  public final boolean isRetainable(int id, Bundle args){
    return true;
  }

  @Override
  public final Loader<CacheConfig<D>> onCreateLoader(final int id, final Bundle args) {
    Object[] patchArgs = {id, args};
    if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "5bd56b3ac22e032306fef8225734c92e", 4611686018427387904L)) {
      return (Loader) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "5bd56b3ac22e032306fef8225734c92e");
    }
    // The factory defers createCall, so the Call is built only when the loader asks newCall, with
    // the id and args captured as finals.
    return new CallLoader<>(context, new CallLoader.CallFactory<D>() {
      @Override
      public final Call<D> newCall() {
        return CallLoaderCallbacks.this.createCall(id, args);
      }
    }, true);
  }

  @Override
  public final void onLoadFinished(Loader<CacheConfig<D>> loader, CacheConfig<D> result) {
    // A result that carries an error goes to onLoadError, any other to onLoadSuccess.
    Object[] patchArgs = {loader, result};
    if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "42e1a338974bef1b48e9523dd48e65a8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "42e1a338974bef1b48e9523dd48e65a8");
      return;
    }
    // A null result is treated as an error: onLoadError then gets a null throwable. A result whose
    // error is null goes to onLoadSuccess even if its data is null.
    if (result != null && result.getError() == null) {
      onLoadSuccess(loader, result.getData());
    } else {
      onLoadError(loader, result == null ? null : result.getError());
    }
  }

  /**
   * 来自于{@link LoaderManager.LoaderCallbacks#onLoaderReset(Loader)}
   * There is no longer any data that is being held.
   */
  @Override
  public void onLoaderReset(Loader<CacheConfig<D>> loader) {
  }
}
