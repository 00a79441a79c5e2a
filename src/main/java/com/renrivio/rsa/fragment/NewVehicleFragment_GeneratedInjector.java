package com.renrivio.rsa.fragment;

public interface NewVehicleFragment_GeneratedInjector {
  /**
   * Injection entry point for NewVehicleFragment fields, exposed by the fragment component.
   */
  void injectNewVehicleFragment(NewVehicleFragment newVehicleFragment);
}
