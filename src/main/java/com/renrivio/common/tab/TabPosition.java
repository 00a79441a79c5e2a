package com.renrivio.common.tab;

import androidx.compose.runtime.Immutable;
import androidx.compose.ui.unit.Dp;

/**
 * Right is not stored; it is always derived as left plus width.
 */
@Immutable
public final class TabPosition {
   public final float left;
   public final float width;

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("TabPosition(left=").append(Dp.toString_impl(this.left));
      // Example: left 16dp and width 80dp print as right 96dp.
      builder.append(", right=").append(Dp.toString_impl(Dp.constructor_impl(this.left + this.width))).append(", width=").append(Dp.toString_impl(this.width)).append(')');
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      // Only left and width take part, matching equals; right follows from them.
      return Dp.hashCode_impl(this.left) * 31 + Dp.hashCode_impl(this.width);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TabPosition)) {
         return false;
      } else {
         TabPosition position = (TabPosition) other;
         // Positions are equal only when both left and width match.
         if (!Dp.equals_impl0(this.left, position.left)) {
            return false;
         } else if (!Dp.equals_impl0(this.width, position.width)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public TabPosition(float left, float width) {
      this.left = left;
      this.width = width;
   }
}
