/*
 * Message type ag holds an int field and a list of au items and is built through the builder a_2,
 * whose a(au) adds one item. a() returns a new builder, and a(ag message) returns one started from
 * the default instance and given message. The default g also backs b(), c() and the parser. The
 * nested enum b maps source codes to constants, with ah providing the lookup.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class ag extends com.google.android.m4b.maps.br.aq<ag, ag.a_2> implements cc {
   private static volatile cj<ag> h;
   private static final ag g = new ag();
   private int c;
   private int d_4;
   /**
    * Starts at 2 until case 1 writes 0 for a null argument or 1 otherwise; case 0 reports the
    * current value.
    */
   private byte f = 2;
   private com.google.android.m4b.maps.br.bc<au> e = com.google.android.m4b.maps.br.aq.C();

   static {
      com.google.android.m4b.maps.br.aq.a(ag.class, g);
   }

   private ag() {
   }

   public static ag.a_2 a() {
      return (ag.a_2) g.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
   }

   public static ag.a_2 a(ag message) {
      return (ag.a_2) ((com.google.android.m4b.maps.br.aq.a_2) g.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER,
            null)).a(message);
   }

   public static void a(ag message, au item) {
      message.a(item);
   }

   private final void a(au item) {
      // The null check comes before any growth, so a null item throws NullPointerException and
      // leaves e as it was; growth uses 10 slots for an empty list and double the size otherwise
      // (5 becomes 10).
      item.getClass();
      if (!this.e.a()) {
         // Replaces the immutable list with a larger mutable copy.
         com.google.android.m4b.maps.br.bc<au> list = this.e;
         int size = list.size();
         this.e = list.a(size == 0 ? 10 : size * 2);
      }
      this.e.add(item);
   }

   public static ag b() {
      return g;
   }

   public static ag c() {
      return g;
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
            Object[] objects = {"", "", ag.b.b(), "", au.class};
            return com.google.android.m4b.maps.br.aq.a(g, "", objects);
         }
         case 3:
            return new ag();
         case 4:
            return new ag.a_2((byte) 0);
         case 5:
            return g;
         case 6: {
            // Lazily creates the shared parser.
            cj parser = ag.h;
            // The volatile read skips locking once h is set, and the recheck inside the class lock
            // keeps two threads from each building a parser.
            if (parser == null) {
               synchronized (ag.class) {
                  parser = ag.h;
                  if (parser == null) {
                     parser = new com.google.android.m4b.maps.br.d<>(g);
                     ag.h = parser;
                  }
               }
            }
            return parser;
         }
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static final class a_2 extends com.google.android.m4b.maps.br.aq.a_2<ag, ag.a_2> implements cc {
      private a_2() {
         super(ag.c());
      }

      public a_2(byte unused) {
         this();
      }

      public final ag.a_2 a(au item) {
         j();
         ag.a((ag) a, item);
         return this;
      }
   }

   public enum b implements com.google.android.m4b.maps.br.av {
      MAP_SOURCE_UNKNOWN(0),
      MAP_SOURCE_ANDROID_API_V2(322);

      /**
       * An ah, whose a(i) calls a(int) below.
       */
      private static final com.google.android.m4b.maps.br.aw<ag.b> c = new ah();
      private final int d;

      b(int value) {
         this.d = value;
      }

      public static ag.b a(int i) {
         // Codes other than 0 and 322 return null, for example 1 or 321.
         if (i != 0) {
            if (i != 322) {
               return null;
            }
            return MAP_SOURCE_ANDROID_API_V2;
         }
         return MAP_SOURCE_UNKNOWN;
      }

      public static com.google.android.m4b.maps.br.ax b() {
         return ai.a;
      }

      @Override
      public final int a() {
         return this.d;
      }
   }
}
