/*
 * Fetches an account list for the given request parameters and hands it to a view. The request
 * runs on the io scheduler, with its results delivered on the ui scheduler. Progress is shown on
 * subscribe and hidden on success or on error. Each request's subscription joins one shared
 * CompositeSubscription, which unsubscribe clears.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;

import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.contract.PasswordContract;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public final class AccountListPresenter implements PasswordContract.Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;
  public AppComponents dataManager;
  public CompositeSubscription subscriptions;
  private int launchType;

  PasswordContract.View2 view;

  public AccountListPresenter(PasswordContract.View2 view, int launchType) {
    this.dataManager = AppComponents.getInstance();
    // clear() on this composite unsubscribes its requests but keeps it usable, so loadAccountList
    // still works after unsubscribe.
    this.subscriptions = new CompositeSubscription();
    this.launchType = launchType;
    this.view = view;
  }

  /**
   * Clears pending subscriptions so no request outlives the view.
   */
  @Override
  public void unsubscribe() {
    subscriptions.clear();
  }

  @Override
  public void loadAccountList(Map<String, String> params) {
    subscriptions.add(EPassportApiProxy.getInstance()
        .getListByMobile(params)
        .compose(RxRequestRewriter.<AccInfo>responseTransformer())
        .subscribeOn(dataManager.io())
        .observeOn(dataManager.ui())
        .doOnSubscribe(this::showLoading)
        .subscribe(this::handleAccountList, this::handleAccountError));
  }

  private void showLoading() {
    view.showProgress(true);
  }

  private void handleAccountList(BizApiResponse response) {
    view.showProgress(false);
    // With a null response or null data, only the spinner is hidden and the view gets no list.
    if (response != null && response.getData() != null) {
      view.showAccountList((AccInfo) response.getData());
    }
  }

  /**
   * Progress is hidden before the error is shown.
   */
  private void handleAccountError(Throwable e) {
    view.showProgress(false);
    view.showAccountError(e);
  }

}
