/*
 * Hilt entry point whose inject method supplies a ParkingDateTimeFragment's dependencies.
 */
package com.renrivio.poi.fragment;

public interface ParkingDateTimeFragment_GeneratedInjector {
  void inject(ParkingDateTimeFragment parkingDateTimeFragment);
}
