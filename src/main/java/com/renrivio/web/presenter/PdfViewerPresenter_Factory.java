/*
 * Every get() call returns a new, argument-free PdfViewerPresenter.
 */
package com.renrivio.web.presenter;

import javax.inject.Provider;

public final class PdfViewerPresenter_Factory implements Provider {
  @Override
  public Object get() {
    return new PdfViewerPresenter();
  }

  /**
   * One shared factory, made when this holder is first used.
   */
  public static final class InstanceHolder {
    public static final PdfViewerPresenter_Factory INSTANCE = new PdfViewerPresenter_Factory();
  }
}
