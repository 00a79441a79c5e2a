/*
 * Contract the activity component is cast to so it can inject a MainActivity.
 */
package com.renrivio.home;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity activity);
}
