// Stand-in for the static default-method companion of ExoPlayer's Player.EventListener: every method does nothing.
package c.d.a.a;

import c.d.a.a.f2.p0;
import c.d.a.a.h2.k;

public final class g1 {
    private g1() {
    }

    public static void a(h1.a_2 listener, boolean value) {
    }

    public static void b(h1.a_2 listener, boolean value) {
    }

    public static void c(h1.a_2 listener, v0 item, int reason) {
    }

    public static void d(h1.a_2 listener, boolean value, int reason) {
    }

    public static void e(h1.a_2 listener, e1 error) {
    }

    public static void f(h1.a_2 listener, int value) {
    }

    public static void g(h1.a_2 listener, int value) {
    }

    public static void h(h1.a_2 listener, n0 parameters) {
    }

    public static void j(h1.a_2 listener, int value) {
    }

    public static void k(h1.a_2 listener, int value) {
    }

    public static void l(h1.a_2 listener) {
    }

    public static void m(h1.a_2 listener, boolean value) {
    }

    public static void n(h1.a_2 listener, s1 timeline, int reason) {
    }

    public static void o(h1.a_2 listener, p0 groups, k selections) {
    }
}
