/*
 * Actions sent to a main navigation tab; the only variant, ScrollTabToTop, carries no data and is
 * used through its single shared INSTANCE.
 */
package com.renrivio.home.compose;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class MainNavigationTabAction {

   @StabilityInferred(parameters = 0)
   public static final class ScrollTabToTop extends MainNavigationTabAction {
      public static final MainNavigationTabAction.ScrollTabToTop INSTANCE = new MainNavigationTabAction.ScrollTabToTop();
   }
}
