package com.renrivio.rsa.fragment;

public interface YourVehiclesFragment_GeneratedInjector {
  /**
   * Injection entry point for YourVehiclesFragment fields, exposed by the fragment component.
   */
  void injectYourVehiclesFragment(YourVehiclesFragment yourVehiclesFragment);
}
