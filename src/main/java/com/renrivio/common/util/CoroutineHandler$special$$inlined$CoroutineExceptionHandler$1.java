/*
 * Coroutine context element registered under CoroutineExceptionHandler.Key, so a coroutine context
 * holding it routes uncaught failures to handleException. That method turns the exception into a
 * string and discards the result, so the failure goes no further: it is neither rethrown nor
 * logged.
 */
package com.renrivio.common.util;

import java.util.Objects;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineHandler$special$$inlined$CoroutineExceptionHandler$1 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public CoroutineHandler$special$$inlined$CoroutineExceptionHandler$1() {
      // Coroutines find a context's exception handler by this key; under any other key this
      // element would not be found as the handler.
      super(CoroutineExceptionHandler.Key);
   }

   @Override
   public final void handleException(CoroutineContext context, Throwable exception) {
      CoroutineHandler$special$$inlined$CoroutineExceptionHandler$1 handler = CoroutineHandler.exceptionHandler;
      Objects.toString(exception);
   }
}
