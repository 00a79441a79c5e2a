/*
 * Accepts an integer only when ad.b.a finds a constant for it, which means 0 or 5.
 */
package com.google.android.m4b.maps.bo;

final class af implements com.google.android.m4b.maps.br.ax {
   public static final com.google.android.m4b.maps.br.ax a = new af();

   private af() {
   }

   @Override
   public final boolean a(int i) {
      return ad.b.a(i) != null;
   }
}
