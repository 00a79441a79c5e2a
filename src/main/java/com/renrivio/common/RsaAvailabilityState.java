/*
 * Empty abstract base for availability state types; it declares no fields or methods.
 */
package com.renrivio.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class RsaAvailabilityState {

}
