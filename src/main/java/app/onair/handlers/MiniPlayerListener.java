package app.onair.handlers;

import android.view.View;

import c.d.a.a.e1;
import c.d.a.a.g1;
import c.d.a.a.n0;
import c.d.a.a.s1;
import c.d.a.a.v0;
import c.d.a.a.f2.p0;
import c.d.a.a.h2.k;

import com.obrotix.onair.YTMini;

/**
 * Toggles YTMini's status view as player states change. Every other callback forwards to the
 * matching static in g1, passing this listener.
 */
public class MiniPlayerListener implements c.d.a.a.h1.a_2 {
    public final YTMini ytMini;

    public MiniPlayerListener(YTMini ytMini) {

        this.ytMini = ytMini;
    }

    @Override
    public void g(boolean flag, int state) {
        // State 3 hides the status and calls player.f(true). State 2 shows it with false, and
        // states 1 and 4 show it with true. Any other state leaves the view as it is, and flag is
        // never read.
        if (state == 3) {
            YTMini.setMiniStatusVisible(ytMini, View.GONE, false);
            this.ytMini.player.f(true);
        }
        if (state == 2) {
            YTMini.setMiniStatusVisible(ytMini, View.VISIBLE, false);
        }
        if (state == 1 || state == 4) {
            YTMini.setMiniStatusVisible(ytMini, View.VISIBLE, true);
        }
    }

    @Override
    public void T(boolean flag) {
        g1.b(this, flag);
    }

    @Override
    public void w(int value) {
        g1.k(this, value);
    }

    @Override
    public void N(s1 value, int code) {
        g1.n(this, value, code);
    }

    @Override
    public void v(e1 value) {
        g1.e(this, value);
    }

    @Override
    public void C(boolean flag) {
        g1.a(this, flag);
    }

    @Override
    public void E(v0 value, int code) {
        g1.c(this, value, code);
    }

    @Override
    public void p(p0 value, k extra) {
        g1.o(this, value, extra);
    }

    @Override
    public void z(n0 value) {
        g1.h(this, value);
    }

    @Override
    public void k(int value) {
        g1.j(this, value);
    }

    @Override
    public void f(int value) {
        g1.g(this, value);
    }

    @Override
    public void c() {
        g1.l(this);
    }

    @Override
    public void i(boolean flag, int code) {
        g1.d(this, flag, code);
    }

    @Override
    public void h(int value) {
        g1.f(this, value);
    }

    @Override
    public void s(boolean flag) {
        g1.m(this, flag);
    }
}
