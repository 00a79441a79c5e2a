/*
 * Abstracts anything that can report whether it is currently available.
 */
package com.renrivio.common.interceptor;

public interface InterceptorProvider {
  boolean isAvailable();
}
