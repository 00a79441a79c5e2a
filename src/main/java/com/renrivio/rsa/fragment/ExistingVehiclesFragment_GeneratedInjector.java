/*
 * Injection entry point for ExistingVehiclesFragment fields, exposed by the fragment component.
 */
package com.renrivio.rsa.fragment;

public interface ExistingVehiclesFragment_GeneratedInjector {
  void injectExistingVehiclesFragment(ExistingVehiclesFragment existingVehiclesFragment);
}
