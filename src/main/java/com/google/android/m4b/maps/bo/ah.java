/*
 * Resolves integer codes to ag.b constants through ag.b.a, returning null otherwise.
 */
package com.google.android.m4b.maps.bo;

final class ah implements com.google.android.m4b.maps.br.aw {
   public ah() {
   }

   @Override
   public final com.google.android.m4b.maps.br.av a(int i) {
      return ag.b.a(i);
   }
}
