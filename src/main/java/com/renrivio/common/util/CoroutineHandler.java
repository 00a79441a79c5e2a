/*
 * Holds one shared exception handler instance, created when the class loads, for adding to
 * coroutine contexts.
 */
package com.renrivio.common.util;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
        parameters = 0
)
public final class CoroutineHandler {
    public static final CoroutineHandler$special$$inlined$CoroutineExceptionHandler$1 exceptionHandler = new CoroutineHandler$special$$inlined$CoroutineExceptionHandler$1();
}
