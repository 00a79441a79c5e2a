/*
 * Declares the call that injects dependencies into a NrmaWebViewFragment.
 */
package com.renrivio.web.fragment;

public interface NrmaWebViewFragment_GeneratedInjector {
  void injectNrmaWebViewFragment(NrmaWebViewFragment fragment);
}
