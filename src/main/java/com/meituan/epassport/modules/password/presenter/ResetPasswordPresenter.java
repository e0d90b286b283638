/*
 * Changes or resets a password for a ResetPasswordContract view. resetPassword2 and findPassword
 * build the same chain against different API calls: request on the io scheduler, results on the ui
 * scheduler, progress shown on subscribe and hidden on success or error. Only a PhoneResult whose
 * result is 1 triggers onSuccess, and errors go to showError. Both requests share one
 * CompositeSubscription, which unsubscribe cancels as a whole.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.contract.ResetPasswordContract;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public final class ResetPasswordPresenter implements ResetPasswordContract.Presenter {

  public CompositeSubscription subscriptions;
  ResetPasswordContract.View2 view;
  public AppComponents dataManager;

  public ResetPasswordPresenter(ResetPasswordContract.View2 view) {
    this.subscriptions = new CompositeSubscription();
    this.dataManager = AppComponents.getInstance();

    this.view = view;
  }

  @Override
  public void resetPassword2(Map<String, String> params) {
    subscriptions.add(EPassportApiProxy.getInstance()
        .resetPassword(params)
        .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
        .subscribeOn(dataManager.io())
        .observeOn(dataManager.ui())
        .doOnSubscribe(this::showResetLoading)
        .subscribe(this::handleResetResponse, this::handleResetError));
  }

  void showResetLoading() {
    view.showProgress(true);
  }

  private void handleResetResponse(BizApiResponse response) {
    view.showProgress(false);
    if (response != null && response.getData() != null) {
      PhoneResult data = (PhoneResult) response.getData();
      // A result other than 1, or a response with no data, hides progress and calls neither
      // onSuccess nor showError, so the view receives no outcome callback.
      if (data.result == 1) {
        view.onSuccess();
      }
    }
  }

  private void handleResetError(Throwable e) {
    view.showProgress(false);
    view.showError(e);
  }


  @Override
  public void findPassword(Map<String, String> params) {
    // Calls findPasswordByMobile instead of resetPassword, but parses and handles the response the
    // same way as resetPassword2.
    subscriptions.add(EPassportApiProxy.getInstance()
        .findPasswordByMobile(params)
        .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
        .subscribeOn(dataManager.io())
        .observeOn(dataManager.ui())
        .doOnSubscribe(this::showFindLoading)
        .subscribe(this::handleFindResponse, this::handleFindError));
  }

  private void showFindLoading() {
    view.showProgress(true);
  }

  private void handleFindResponse(BizApiResponse response) {
    view.showProgress(false);
    if (response != null && response.getData() != null) {
      PhoneResult data = (PhoneResult) response.getData();
      if (data.result == 1) {
        view.onSuccess();
      }
    }
  }

  private void handleFindError(Throwable e) {
    view.showProgress(false);
    view.showError(e);
  }

  @Override
  public void unsubscribe() {
    if (subscriptions != null) {
      // Once a CompositeSubscription is unsubscribed, RxJava unsubscribes anything added later at
      // once, so requests started after this call never deliver to the view.
      subscriptions.unsubscribe();
    }
  }
}
