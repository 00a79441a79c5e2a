/*
 * Two benefits tabs, each holding a path string and a fixed pager position from index():
 * AllBenefits is page 0 and MyPerks is page 1.
 */
package com.renrivio.home.compose.benefits;

import kotlin.NoWhenBranchMatchedException;

public enum BenefitsTab {
   AllBenefits("all_benefits"),
   MyPerks("my_perks");

   public static final BenefitsTab.Companion Companion = new BenefitsTab.Companion();
   /**
    * Set once per constant, for example "my_perks" for MyPerks, and returned unchanged by
    * getPath().
    */
   private final String path;

   private BenefitsTab(String path) {
      this.path = path;
   }

   public final String getPath() {
      return this.path;
   }

   // Position of the tab in the pager.
   public final int index() {
      switch (this) {
         case AllBenefits:
            return 0;
         case MyPerks:
            return 1;
         // Cannot be reached with the two constants shown, since each one has its own case.
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public static final class Companion {
   }
}
