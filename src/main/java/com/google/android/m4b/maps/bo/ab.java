/*
 * Message type ab with six string fields, a float, a boolean and a string list, where each bit of
 * c records that one scalar field has been set. Values enter through the builder a_2: each builder
 * setter calls j() and then a public static setter on ab, which calls the private instance setter
 * that assigns the field and raises its bit. Readers pair a presence check (a, c, e, g, i, k, m,
 * o) with a getter (b, d, f, h, j, l, n, p).
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class ab extends com.google.android.m4b.maps.br.aq<ab, ab.a_2> implements cc {
   private static volatile cj<ab> n;
   private static final ab m = new ab();
   /**
    * Presence bits are 0x01 d_4, 0x02 e, 0x04 f, 0x08 g, 0x10 h, 0x20 i, 0x40 j and 0x80 k; for
    * example, after setting d_4 and j, c is 0x41, so a() and m() return true while c() returns
    * false.
    */
   private int c;
   private float j;
   private boolean k;
   private String d_4 = "";
   private String e = "";
   private String f = "";
   private String g = "";
   private String h = "";
   private String i = "";
   private com.google.android.m4b.maps.br.bc<String> l = com.google.android.m4b.maps.br.aq.C();

   static {
      com.google.android.m4b.maps.br.aq.a(ab.class, m);
   }

   private ab() {
   }

   /**
    * Raising bit 0x40 together with j lets m() tell an explicit 0.0f apart from the unset default.
    */
   private final void a(float value) {
      this.c |= 0x40;
      this.j = value;
   }

   public static void a(ab message, float value) {
      message.a(value);
   }

   public static void a(ab message, Iterable iterable) {
      message.a(iterable);
   }

   public static void a(ab message, String value) {
      message.a(value);
   }

   public static void a(ab message, boolean value) {
      message.a(value);
   }

   private final void a(Iterable<String> iterable) {
      // The growth step runs only when l.a() is false; capacity is 10 for an empty list and twice
      // the size otherwise, so a 6-element list is copied into room for 12 before the iterable and
      // l are passed to br.a_2.a.
      if (!this.l.a()) {
         // Replaces the immutable list with a larger mutable copy.
         com.google.android.m4b.maps.br.bc<String> list = this.l;
         int size = list.size();
         this.l = list.a(size == 0 ? 10 : size * 2);
      }
      com.google.android.m4b.maps.br.a_2.a(iterable, this.l);
   }

   private final void a(String value) {
      // getClass() throws NullPointerException on a null value, so neither the bit nor the field
      // changes; the other string setters use the same guard.
      value.getClass();
      this.c |= 1;
      this.d_4 = value;
   }

   private final void a(boolean value) {
      this.c |= 0x80;
      this.k = value;
   }

   public static void b(ab message, String value) {
      message.b(value);
   }

   private final void b(String value) {
      value.getClass();
      this.c |= 2;
      this.e = value;
   }

   public static void c(ab message, String value) {
      message.c(value);
   }

   private final void c(String value) {
      value.getClass();
      this.c |= 4;
      this.f = value;
   }

   public static void d(ab message, String value) {
      message.d(value);
   }

   private final void d(String value) {
      value.getClass();
      this.c |= 8;
      this.g = value;
   }

   public static void e(ab message, String value) {
      message.e(value);
   }

   private final void e(String value) {
      value.getClass();
      this.c |= 0x10;
      this.h = value;
   }

   public static void f(ab message, String value) {
      message.f(value);
   }

   private final void f(String value) {
      value.getClass();
      this.c |= 0x20;
      this.i = value;
   }

   /**
    * q() gets its builder by sending NEW_BUILDER through a(...), whose only branch returning an
    * ab.a_2 is case 4.
    */
   public static ab.a_2 q() {
      return (ab.a_2) m.a(com.google.android.m4b.maps.br.aq.d.NEW_BUILDER, null);
   }

   public static ab r() {
      return m;
   }

   public static ab s() {
      return m;
   }

   // Generated-message operations, selected by the ordinal of the requested method.
   @Override
   public final Object a(com.google.android.m4b.maps.br.aq.d method, Object arg) {
      switch (method.ordinal()) {
         case 0:
            return (byte) 1;
         case 1:
            return null;
         case 2: {
            Object[] objects = {"", "", "", "", "", "", "", "", "", ""};
            return com.google.android.m4b.maps.br.aq.a(m, "", objects);
         }
         case 3:
            return new ab();
         case 4:
            return new ab.a_2((byte) 0);
         case 5:
            return m;
         case 6: {
            // Lazily creates the shared parser.
            cj parser = ab.n;
            if (parser == null) {
               synchronized (ab.class) {
                  parser = ab.n;
                  if (parser == null) {
                     parser = new com.google.android.m4b.maps.br.d<>(m);
                     ab.n = parser;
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

   public final String b() {
      return this.d_4;
   }

   public final boolean c() {
      return (this.c & 2) == 2;
   }

   public final String d() {
      return this.e;
   }

   public final boolean e() {
      return (this.c & 4) == 4;
   }

   public final String f() {
      return this.f;
   }

   public final boolean g() {
      return (this.c & 8) == 8;
   }

   public final String h() {
      return this.g;
   }

   public final boolean i() {
      // Compares against 16 rather than 1, since masking with 0x10 yields either 0 or 16.
      return (this.c & 0x10) == 16;
   }

   public final String j() {
      return this.h;
   }

   public final boolean k() {
      return (this.c & 0x20) == 32;
   }

   public final String l() {
      return this.i;
   }

   public final boolean m() {
      return (this.c & 0x40) == 64;
   }

   public final float n() {
      return this.j;
   }

   public final boolean o() {
      return (this.c & 0x80) == 128;
   }

   public final boolean p() {
      return this.k;
   }

   public static final class a_2 extends com.google.android.m4b.maps.br.aq.a_2<ab, ab.a_2> implements cc {
      private a_2() {
         super(ab.s());
      }

      public a_2(byte unused) {
         this();
      }

      public final ab.a_2 a(float value) {
         // Each setter below follows this shape: j() first, then the static ab setter applied to a
         // cast to ab, then this, so calls chain as in q().a("x").b("y").
         j();
         ab.a((ab) a, value);
         return this;
      }

      public final ab.a_2 a(Iterable<String> iterable) {
         j();
         ab.a((ab) a, iterable);
         return this;
      }

      public final ab.a_2 a(String value) {
         j();
         ab.a((ab) a, value);
         return this;
      }

      public final ab.a_2 a(boolean value) {
         j();
         ab.a((ab) a, value);
         return this;
      }

      public final ab.a_2 b(String value) {
         j();
         ab.b((ab) a, value);
         return this;
      }

      public final ab.a_2 c(String value) {
         j();
         ab.c((ab) a, value);
         return this;
      }

      public final ab.a_2 d(String value) {
         j();
         ab.d((ab) a, value);
         return this;
      }

      public final ab.a_2 e(String value) {
         j();
         ab.e((ab) a, value);
         return this;
      }

      public final ab.a_2 f(String value) {
         j();
         ab.f((ab) a, value);
         return this;
      }
   }
}
