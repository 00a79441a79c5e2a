/*
 * Callback the activity component implements; the context listener calls it to inject
 * EvValidationActivity.
 */
package com.renrivio.ev.validation;

public interface EvValidationActivity_GeneratedInjector {
  void injectEvValidationActivity(EvValidationActivity unsafeCastContext);
}
