// Stands in for AppCompatActivity on the platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public Delegate getDelegate() {
        return new Delegate();
    }

    public ActionBar getSupportActionBar() {
        // Never null here, unlike AppCompat, which returns null when there is no action bar.
        return new ActionBar(getActionBar());
    }

    /** Stands in for AppCompatDelegate. */
    public final class Delegate {
        public void setSupportActionBar(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }
}
