/*
 * Declares the call that injects dependencies into an IDMWebViewFragment.
 */
package com.renrivio.web.fragment;

public interface IDMWebViewFragment_GeneratedInjector {
  void injectIDMWebViewFragment(IDMWebViewFragment fragment);
}
