/*
 * Contract the activity component is cast to so it can inject a SplashActivity.
 */
package com.renrivio.guide;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity activity);
}
