/*
 * Looks up ad.b constants by code through ad.b.a, returning null otherwise.
 */
package com.google.android.m4b.maps.bo;

final class ae implements com.google.android.m4b.maps.br.aw {
   public ae() {
   }

   @Override
   public final com.google.android.m4b.maps.br.av a(int i) {
      return ad.b.a(i);
   }
}
