/*
 * Subscriptions registered with add live until detachView cancels them all and drops the view, so
 * no late result reaches a view that is gone.
 */
package com.image.rxpicker.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the view while it is attached, and the work started for it,
 * which detachView cancels.
 */
public abstract class BasePresenter<V extends BaseView> {
  protected V view;
  private CompositeDisposable disposables = new CompositeDisposable();

  public void attachModelView(V view) {
    this.view = view;
  }

  public void detachView() {
    // clear, unlike dispose, leaves the container usable, so a presenter attached again can add
    // new work.
    disposables.clear();
    view = null;
  }

  protected void add(Disposable disposable) {
    disposables.add(disposable);
  }
}
