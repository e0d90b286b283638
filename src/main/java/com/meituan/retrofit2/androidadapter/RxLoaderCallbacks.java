/*
 * Lets a subclass feed an RxJava Observable to the support LoaderManager: it builds the Observable
 * in createObservable and gets the outcome in onLoadSuccess or onLoadError. onCreateLoader
 * schedules that Observable and hands it, with the context kept by the constructor, to an
 * RxLoader; onLoadFinished then routes the delivered CacheConfig by whether it holds an error.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class RxLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<CacheConfig<D>> {

  public static ChangeQuickRedirect changeQuickRedirect;

  private Context context;

  public RxLoaderCallbacks(Context context) {
    Object[] patchArgs = {context};
    // When PatchProxy reports support here, the dispatched version runs instead and context is not
    // assigned by this body.
    if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "5d7b4708f4faf452ed66720c5ec5bea2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "5d7b4708f4faf452ed66720c5ec5bea2");
      return;
    }
    this.context = context;
  }

  public abstract rx.Observable<D> createObservable(int id, Bundle args);

  public abstract void onLoadSuccess(Loader loader, D entity);

  public abstract void onLoadError(Loader loader, Throwable throwable);

  /**
   * Returns true for any id and args; neither argument is read.
   */
  public final boolean isRetainable(int id, Bundle args){
    return true;
  }

  @Override
  public final Loader<CacheConfig<D>> onCreateLoader(int id, Bundle args) {
    Object[] patchArgs = {id, args};
    if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "69326fa3eabe3e854fc20d7394eaf742", 4611686018427387904L)) {
      return (Loader) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "69326fa3eabe3e854fc20d7394eaf742");
    }
    // createObservable runs at once on the thread calling onCreateLoader; subscription then
    // happens on the io scheduler and emissions are observed on the Android main thread.
    return new RxLoader<>(context, createObservable(id, args)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()), true);
  }

  @Override
  public final void onLoadFinished(Loader<CacheConfig<D>> loader, CacheConfig<D> result) {
    // A result that carries an error goes to onLoadError, any other to onLoadSuccess.
    Object[] patchArgs = {loader, result};
    if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "f1484a102544be9f2f45cd07692880f8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "f1484a102544be9f2f45cd07692880f8");
      return;
    }
    // A null result counts as an error, so onLoadError gets a null throwable; an error-free result
    // goes to onLoadSuccess even with null data.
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
