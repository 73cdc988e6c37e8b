// Stands in for AppCompatActivity (obfuscated b.b.c.e) on the platform Activity.
package b.b.c;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class e extends Activity {
    /** The delegate, whose x(toolbar) sets the toolbar as the action bar. */
    public Delegate n() {
        return new Delegate();
    }

    /** The action bar. */
    public a_2 o() {
        return new a_2(getActionBar());
    }

    /** Stands in for AppCompatDelegate. */
    public final class Delegate {
        public void x(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }
}
