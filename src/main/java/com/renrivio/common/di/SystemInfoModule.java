/*
 * Declares an empty final module class with no provider methods.
 */
package com.renrivio.common.di;

public final class SystemInfoModule {}
