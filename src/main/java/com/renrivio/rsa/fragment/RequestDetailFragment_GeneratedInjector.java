package com.renrivio.rsa.fragment;

public interface RequestDetailFragment_GeneratedInjector {
  /**
   * Injection entry point for RequestDetailFragment fields, exposed by the fragment component.
   */
  void injectRequestDetailFragment(RequestDetailFragment requestDetailFragment);
}
