/*
 * Message type ad combines a nested ag, an output enum code, a nested m, two object lists and an
 * int list, with bits 1, 2 and 4 of c marking the ag, code and m fields as set. Changes flow from
 * the builder a_2 through public static helpers into private instance setters. On the builder, b()
 * clears the m field and c() resets the int list. a(ad message) starts a builder from the default
 * instance and passes message to it, and the nested enum b lists the two codes, with ae and af
 * wrapping its lookup.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class ad extends com.google.android.m4b.maps.br.aq<ad, ad.a_2> implements cc {
   private static volatile cj<ad> m_3;
   private static final ad l = new ad();
   /**
    * Bit 1 marks f, bit 2 marks g and bit 4 marks h; a() reads bit 1, and f() clears bit 4 along
    * with h.
    */
   private int c;
   private ag f;
   private int g;
   private m h;
   private int j = -1;
   /**
    * Starts at 2, a value case 1 never writes; case 1 stores 0 for a null argument and 1
    * otherwise.
    */
   private byte k = 2;
   private com.google.android.m4b.maps.br.bc<as> d_4 = com.google.android.m4b.maps.br.aq.C();
   private com.google.android.m4b.maps.br.bc<x_2> e = com.google.android.m4b.maps.br.aq.C();
   private com.google.android.m4b.maps.br.az i = com.google.android.m4b.maps.br.aq.A();

   static {
      com.google.android.m4b.maps.br.aq.a(ad.class, l);
   }

   private ad() {
   }

   public static ad.a_2 a(ad message) {
      return (ad.a_2) ((com.google.android.m4b.maps.br.aq.a_2) l.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER,
            null)).a(message);
   }

   private final void a(ad.b value) {
      value.getClass();
      this.c |= 2;
      // Stores the enum's numeric code rather than the constant, so OUTPUT_COPYRIGHTS leaves g at
      // 5 and OUTPUT_IMAGE leaves 0.
      this.g = value.a();
   }

   public static void a(ad message, ad.b value) {
      message.a(value);
   }

   public static void a(ad message, ag value) {
      message.a(value);
   }

   public static void a(ad message, as item) {
      message.a(item);
   }

   public static void a(ad message, m value) {
      message.a(value);
   }

   public static void a(ad message, x_2 item) {
      message.a(item);
   }

   public static void a(ad message, Iterable iterable) {
      message.a(iterable);
   }

   private final void a(ag value) {
      value.getClass();
      this.f = value;
      this.c |= 1;
   }

   private final void a(as item) {
      // The null check runs first, so a null item throws before the list can be replaced. When
      // d_4.a() is false, the list is copied with capacity 10 if empty or double its size
      // otherwise (4 becomes 8) before the add.
      item.getClass();
      if (!this.d_4.a()) {
         // Replaces the immutable list with a larger mutable copy.
         com.google.android.m4b.maps.br.bc<as> list = this.d_4;
         int size = list.size();
         this.d_4 = list.a(size == 0 ? 10 : size * 2);
      }
      this.d_4.add(item);
   }

   private final void a(m value) {
      value.getClass();
      this.h = value;
      this.c |= 4;
   }

   private final void a(x_2 item) {
      item.getClass();
      if (!this.e.a()) {
         // Replaces the immutable list with a larger mutable copy.
         com.google.android.m4b.maps.br.bc<x_2> list = this.e;
         int size = list.size();
         this.e = list.a(size == 0 ? 10 : size * 2);
      }
      this.e.add(item);
   }

   private final void a(Iterable<? extends Integer> iterable) {
      // Uses the same growth rule as the object lists, but through az.b; br.a_2.a then receives
      // the iterable and the grown list.
      if (!this.i.a()) {
         // Replaces the immutable list with a larger mutable copy.
         com.google.android.m4b.maps.br.az list = this.i;
         int size = list.size();
         this.i = list.b(size == 0 ? 10 : size * 2);
      }
      com.google.android.m4b.maps.br.a_2.a(iterable, this.i);
   }

   public static void b(ad message) {
      message.f();
   }

   public static void c(ad message) {
      message.g();
   }

   public static ad d() {
      return l;
   }

   public static ad e() {
      return l;
   }

   private final void f() {
      this.h = null;
      // Clearing both h and bit 4 keeps c in step with the field; for example, c of 7 becomes 3,
      // and c() then falls back to m.b().
      this.c &= ~4;
   }

   private final void g() {
      // Puts back the same aq.A() value the field is declared with.
      this.i = com.google.android.m4b.maps.br.aq.A();
   }

   // Generated-message operations, selected by the ordinal of the requested method.
   @Override
   public final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
      int ordinal = method.ordinal();
      int i = 1;
      switch (ordinal) {
         case 0:
            return this.k;
         case 1:
            // Records whether the message was found initialized.
            this.k = (byte) (arg == null ? 0 : i);
            return null;
         case 2: {
            Object[] objects = {"", "", as.class, "", x_2.class, "", "", ad.b.b(), "", ""};
            return com.google.android.m4b.maps.br.aq.a(l, "", objects);
         }
         case 3:
            return new ad();
         case 4:
            return new ad.a_2((byte) 0);
         case 5:
            return l;
         case 6: {
            // Lazily creates the shared parser.
            cj parser = ad.m_3;
            if (parser == null) {
               synchronized (ad.class) {
                  parser = ad.m_3;
                  if (parser == null) {
                     parser = new com.google.android.m4b.maps.br.d<>(l);
                     ad.m_3 = parser;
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
      return (this.c & 1) == 1;
   }

   public final ag b() {
      ag value = this.f;
      // While f is null, ag.b() is returned in its place; c() treats h and m.b() the same way.
      return value == null ? ag.b() : value;
   }

   public final m c() {
      m value = this.h;
      return value == null ? m.b() : value;
   }

   public static final class a_2 extends com.google.android.m4b.maps.br.aq.a_2<ad, ad.a_2> implements cc {
      private a_2() {
         super(ad.e());
      }

      public a_2(byte unused) {
         this();
      }

      public final ad.a_2 a(ad.b value) {
         j();
         ad.a((ad) a, value);
         return this;
      }

      public final ad.a_2 a(ag value) {
         j();
         ad.a((ad) a, value);
         return this;
      }

      public final ad.a_2 a(as item) {
         j();
         ad.a((ad) a, item);
         return this;
      }

      public final ad.a_2 a(m value) {
         j();
         ad.a((ad) a, value);
         return this;
      }

      public final ad.a_2 a(x_2 item) {
         j();
         ad.a((ad) a, item);
         return this;
      }

      public final ad.a_2 a(Iterable<? extends Integer> iterable) {
         j();
         ad.a((ad) a, iterable);
         return this;
      }

      public final m a() {
         // Reads through ad.c(), so after b() has cleared the field this returns m.b().
         return ((ad) a).c();
      }

      public final ad.a_2 b() {
         j();
         ad.b((ad) a);
         return this;
      }

      public final ad.a_2 c() {
         j();
         ad.c((ad) a);
         return this;
      }
   }

   public enum b implements com.google.android.m4b.maps.br.av {
      OUTPUT_IMAGE(0),
      OUTPUT_COPYRIGHTS(5);

      /**
       * An ae, whose a(i) delegates to a(int) below.
       */
      private static final com.google.android.m4b.maps.br.aw<ad.b> c = new ae();
      private final int d;

      b(int value) {
         this.d = value;
      }

      public static ad.b a(int i) {
         // Only codes 0 and 5 are known; any other integer, such as 3 or -1, maps to null.
         if (i != 0) {
            if (i != 5) {
               return null;
            }
            return OUTPUT_COPYRIGHTS;
         }
         return OUTPUT_IMAGE;
      }

      public static com.google.android.m4b.maps.br.ax b() {
         return af.a;
      }

      @Override
      public final int a() {
         return this.d;
      }
   }
}
