// Stands in for AndroidX's FragmentStateAdapter: one fragment per page, hosted by an activity.
package androidx.viewpager2.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter {
    /** The host; ViewPager2 gives its context and inflater to the pages. */
    public final Activity activity;

    /**
     * Takes any Activity; AndroidX's adapter wants a FragmentActivity.
     */
    public FragmentStateAdapter(Activity activity) {
        this.activity = activity;
    }

    public abstract Fragment createFragment(int position);
}
