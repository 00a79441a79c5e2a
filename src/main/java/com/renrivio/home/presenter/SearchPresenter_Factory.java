/*
 * Supplies new SearchPresenter objects via Provider; InstanceHolder keeps one shared factory,
 * created on first use of that class.
 */
package com.renrivio.home.presenter;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Provider<SearchPresenter> {
  @Override
  public SearchPresenter get() {
    return new SearchPresenter();
  }

  public static final class InstanceHolder {
    public static final SearchPresenter_Factory INSTANCE = new SearchPresenter_Factory();
  }
}
