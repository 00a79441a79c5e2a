/*
 * Message type ac with one nested aj field and an int list, read through a() and b(). The default
 * instance g is built at class load and shared by d(), e(), the builder a_2 and the parser. c()
 * obtains a builder by sending NEW_BUILDER through the operation switch.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

import java.util.List;

public final class ac extends com.google.android.m4b.maps.br.aq<ac, ac.a_2> implements cc {
   private static volatile cj<ac> h;
   private static final ac g = new ac();
   private int c;
   private aj d_4;
   /**
    * Holds 2 until case 1 runs; after that it is 0 when case 1 got a null argument and 1
    * otherwise, and case 0 returns whichever value it holds.
    */
   private byte f = 2;
   private com.google.android.m4b.maps.br.az e = com.google.android.m4b.maps.br.aq.A();

   static {
      com.google.android.m4b.maps.br.aq.a(ac.class, g);
   }

   private ac() {
   }

   public static ac.a_2 c() {
      return (ac.a_2) g.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
   }

   public static ac d() {
      return g;
   }

   public static ac e() {
      return g;
   }

   public final aj a() {
      // Callers get aj.b() in place of null while d_4 has not been assigned.
      aj value = this.d_4;
      return value == null ? aj.b() : value;
   }

   // Generated-message operations, selected by the ordinal of the requested method.
   @Override
   public final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
      int ordinal = method.ordinal();
      int i = 1;
      switch (ordinal) {
         case 0:
            return this.f;
         case 1:
            // Records whether the message was found initialized.
            this.f = (byte) (arg == null ? 0 : i);
            return null;
         case 2: {
            Object[] objects = {"", "", ""};
            return com.google.android.m4b.maps.br.aq.a(g, "", objects);
         }
         case 3:
            return new ac();
         case 4:
            return new ac.a_2((byte) 0);
         case 5:
            return g;
         case 6: {
            // Lazily creates the shared parser.
            cj parser = ac.h;
            if (parser == null) {
               synchronized (ac.class) {
                  parser = ac.h;
                  if (parser == null) {
                     parser = new com.google.android.m4b.maps.br.d<>(g);
                     ac.h = parser;
                  }
               }
            }
            return parser;
         }
         default:
            throw new UnsupportedOperationException();
      }
   }

   public final List<Integer> b() {
      // Returns the field itself, so the list callers see is the same object stored in e.
      return this.e;
   }

   public static final class a_2 extends com.google.android.m4b.maps.br.aq.a_2<ac, ac.a_2> implements cc {
      private a_2() {
         super(ac.e());
      }

      public a_2(byte unused) {
         this();
      }
   }
}
