// Stands in for AppCompat's ActionBar (obfuscated b.b.c.a_2), handing on to the platform ActionBar.
package b.b.c;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void m(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled. */
    public void n(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }
}
