/*
 * Two community tabs, each holding a path string. index() maps a tab to its pager page, and
 * fromIndex() maps a page number back to a tab.
 */
package com.renrivio.home.compose.community;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

public enum CommunityTab {
   MyCommunity("my_community"),
   GetInvolved("get_involved");

   public static final CommunityTab.Companion Companion = new CommunityTab.Companion();
   private final String path;

   private CommunityTab(String path) {
      this.path = path;
   }

   public final String getPath() {
      return this.path;
   }

   // Position of the tab in the pager.
   public final int index() {
      switch (this) {
         case MyCommunity:
            return 0;
         case GetInvolved:
            return 1;
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Scans values() in declaration order for the tab whose index() equals pagerIndex; for example,
    * fromIndex(1) returns GetInvolved.
    */
   public static CommunityTab fromIndex(int pagerIndex) {
      for (CommunityTab communityTab : CommunityTab.values()) {
         if (communityTab.index() == pagerIndex) {
            return communityTab;
         }
      }
      // Reached for any pagerIndex other than 0 or 1, such as -1 or 2, so callers must pass a
      // valid page.
      throw new NoSuchElementException("Array contains no element matching the predicate.");
   }

   public static final class Companion {
   }
}
