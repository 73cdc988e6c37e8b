// Stands in for AndroidX's Fragment, with the members ChannelGridFragment uses (onCreate as A, arguments g, getContext j).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Arguments. */
    public Bundle g;
    /** Host context, set by the ViewPager2 that shows the fragment. */
    public Context context;

    /** onCreate. */
    public void A(Bundle savedInstanceState) {
    }

    /** getContext. */
    public Context j() {
        return context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
