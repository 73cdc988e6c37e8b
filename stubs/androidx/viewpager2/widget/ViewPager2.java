// Stands in for AndroidX's ViewPager2: shows the current page's fragment view and tells the callbacks of page changes.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    /** The registered page change callbacks. */
    public final CompositeOnPageChangeCallback mExternalPageChangeCallbacks = new CompositeOnPageChangeCallback();
    private FragmentStateAdapter adapter;
    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter and shows its first page. */
    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        showPage();
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Shows page item (kept within the adapter's range) and calls onPageSelected if it changed. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        // smoothScroll is ignored, and the page switches at once.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showPage();
        for (OnPageChangeCallback callback : mExternalPageChangeCallbacks.mCallbacks) {
            callback.onPageSelected(item);
        }
    }

    /** Creates the current page's fragment, runs its lifecycle and shows its view in place of the last. */
    private void showPage() {
        removeAllViews();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // A new fragment with no saved state on every page change, unlike FragmentStateAdapter,
        // which keeps its fragments and restores their state.
        Fragment fragment = adapter.createFragment(currentItem);
        fragment.context = adapter.activity;
        fragment.onCreate(null);
        View view = fragment.onCreateView(adapter.activity.getLayoutInflater(), this, null);
        if (view != null) {
            fragment.onViewCreated(view, null);
            addView(view);
        }
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    public static final class CompositeOnPageChangeCallback {
        public final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    }
}
