// Stand-in for ExoPlayer's Player interface and its EventListener (a_2), whose defaults hand on to g1.
package c.d.a.a;

import c.d.a.a.f2.p0;
import c.d.a.a.h2.k;

public interface h1 {

    interface a_2 {
        /** State change: playWhenReady and the state (1 idle, 2 buffering, 3 ready, 4 ended). */
        default void g(boolean playWhenReady, int playbackState) {
        }

        default void C(boolean value) {
            g1.a(this, value);
        }

        default void T(boolean value) {
            g1.b(this, value);
        }

        default void E(v0 item, int reason) {
            g1.c(this, item, reason);
        }

        default void i(boolean value, int reason) {
            g1.d(this, value, reason);
        }

        default void v(e1 error) {
            g1.e(this, error);
        }

        default void h(int value) {
            g1.f(this, value);
        }

        default void f(int value) {
            g1.g(this, value);
        }

        default void z(n0 parameters) {
            g1.h(this, parameters);
        }

        default void k(int value) {
            g1.j(this, value);
        }

        default void w(int value) {
            g1.k(this, value);
        }

        default void c() {
            g1.l(this);
        }

        default void s(boolean value) {
            g1.m(this, value);
        }

        default void N(s1 timeline, int reason) {
            g1.n(this, timeline, reason);
        }

        default void p(p0 groups, k selections) {
            g1.o(this, groups, selections);
        }
    }
}
