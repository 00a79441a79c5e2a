/*
 * Injection entry point for RequestCADHelpDialog fields, exposed by the fragment component.
 */
package com.renrivio.rsa.dialog;

public interface RequestCADHelpDialog_GeneratedInjector {
  void injectRequestCADHelpDialog(RequestCADHelpDialog requestCADHelpDialog);
}
