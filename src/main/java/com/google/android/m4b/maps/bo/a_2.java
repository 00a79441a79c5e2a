/*
 * Message type a_2 with two boolean flags: d_4 starts false and is read by a(), and e starts true
 * and is read by b(). A single default instance f is built at class load and returned by d() and
 * e(). c() gets a builder by sending NEW_BUILDER through the operation switch, and the builder a_3
 * is seeded with that same default instance.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class a_2 extends com.google.android.m4b.maps.br.aq<a_2, a_2.a_3> implements cc {
   private static volatile cj<a_2> g;
   private static final a_2 f = new a_2();
   private int c;
   private boolean d_4;
   private boolean e = true;

   static {
      // Static initializers run in textual order, so f is already assigned when it is handed to
      // aq.a here.
      com.google.android.m4b.maps.br.aq.a(a_2.class, f);
   }

   private a_2() {
   }

   public static a_3 c() {
      // Case 4 is the only branch that returns an a_3, so a NEW_BUILDER ordinal landing anywhere
      // else would make this cast throw ClassCastException.
      return (a_3) f.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
   }

   public static a_2 d() {
      return f;
   }

   public static a_2 e() {
      return f;
   }

   // Generated-message operations, selected by the ordinal of the requested method.
   @Override
   public final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
      switch (method.ordinal()) {
         case 0:
            // Always answers 1, unlike aa, ac, ad and ag, which keep a cached byte that case 1
            // overwrites.
            return (byte) 1;
         case 1:
            return null;
         case 2: {
            Object[] objects = {"", "", ""};
            return com.google.android.m4b.maps.br.aq.a(f, "", objects);
         }
         case 3:
            return new a_2();
         case 4:
            return new a_3((byte) 0);
         case 5:
            return f;
         case 6: {
            // Lazily creates the shared parser.
            cj parser = a_2.g;
            if (parser == null) {
               synchronized (a_2.class) {
                  parser = a_2.g;
                  if (parser == null) {
                     parser = new com.google.android.m4b.maps.br.d<>(f);
                     a_2.g = parser;
                  }
               }
            }
            return parser;
         }
         default:
            throw new UnsupportedOperationException();
      }
   }

   public final boolean a() {
      return this.d_4;
   }

   public final boolean b() {
      return this.e;
   }

   public static final class a_3 extends com.google.android.m4b.maps.br.aq.a_2<a_2, a_3> implements cc {
      private a_3() {
         super(a_2.e());
      }

      public a_3(byte unused) {
         this();
      }
   }
}
