/*
 * Declares the single injection entry point that Hilt_PreLoginFragment casts its component to when
 * it attaches.
 */
package com.renrivio.guide.fragment;

public interface PreLoginFragment_GeneratedInjector {
  /**
   * The Hilt component implements this so it can fill PreLoginFragment's injected members.
   */
  void injectPreLoginFragment(PreLoginFragment preLoginFragment);
}
