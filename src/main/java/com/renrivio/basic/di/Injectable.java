/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.renrivio.basic.di;

public interface Injectable {}
