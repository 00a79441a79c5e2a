/*
 * Message type aa with three int fields, read by a(), b() and c(), plus an int list g that d()
 * sizes and a(index) reads through g.c. The shared default instance i is created at class load,
 * passed to aq.a and given to the builder a_2's constructor. The operation switch hands out fresh
 * instances, builders, the default and a lazily made parser.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class aa extends com.google.android.m4b.maps.br.aq<aa, aa.a_2> implements cc {
   private static volatile cj<aa> j;
   private static final aa i = new aa();
   private int c;
   private int d;
   private int e;
   private int f;
   /**
    * Starts at 2, a value case 1 never writes because it stores only 0 or 1, so a 2 returned from
    * case 0 means case 1 has not yet run on this instance.
    */
   private byte h = 2;
   private com.google.android.m4b.maps.br.az g = com.google.android.m4b.maps.br.aq.A();

   static {
      com.google.android.m4b.maps.br.aq.a(aa.class, i);
   }

   private aa() {
   }

   public static aa e() {
      return i;
   }

   public final int a() {
      return this.d;
   }

   public final int a(int index) {
      return this.g.c(index);
   }

   // Generated-message operations, selected by the ordinal of the requested method.
   @Override
   public final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
      int ordinal = method.ordinal();
      int i = 1;
      switch (ordinal) {
         case 0:
            return this.h;
         case 1:
            // Records whether the message was found initialized.
            this.h = (byte) (arg == null ? 0 : i);
            return null;
         case 2: {
            Object[] objects = {"", "", "", "", ""};
            return com.google.android.m4b.maps.br.aq.a(aa.i, "", objects);
         }
         case 3:
            return new aa();
         case 4:
            return new aa.a_2((byte) 0);
         case 5:
            return aa.i;
         case 6: {
            // Lazily creates the shared parser.
            cj parser = aa.j;
            // The volatile read lets any thread that sees a non-null parser also see it fully
            // built, and the second read under the class lock stops two racing threads from each
            // creating one.
            if (parser == null) {
               synchronized (aa.class) {
                  parser = aa.j;
                  if (parser == null) {
                     parser = new com.google.android.m4b.maps.br.d<>(aa.i);
                     aa.j = parser;
                  }
               }
            }
            return parser;
         }
         default:
            throw new UnsupportedOperationException();
      }
   }

   public final int b() {
      return this.e;
   }

   public final int c() {
      return this.f;
   }

   public final int d() {
      return this.g.size();
   }

   public static final class a_2 extends com.google.android.m4b.maps.br.aq.a_2<aa, aa.a_2> implements cc {
      private a_2() {
         super(aa.e());
      }

      public a_2(byte unused) {
         this();
      }
   }
}
