// Stands in for AndroidX's Fragment, with the members ChannelGridFragment uses.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public Bundle mArguments;
    /** Host context, set by the ViewPager2 that shows the fragment. */
    public Context context;

    public void onCreate(Bundle savedInstanceState) {
    }

    public Context getContext() {
        return context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
