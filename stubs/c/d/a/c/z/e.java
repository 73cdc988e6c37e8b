// Stands in for Material's TabLayoutMediator (obfuscated c.d.a.c.z.e); MainActivity.setupTabs does its attach() inline.
package c.d.a.c.z;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class e {
    public TabLayout a;
    public ViewPager2 b;
    /** The pager's adapter. */
    public RecyclerView.Adapter c;
    /** Attached. */
    public boolean d;
    public c_2 e;
    public TabLayout.OnTabSelectedListener f;
    public RecyclerView.AdapterDataObserver g;
    private final b_2 strategy;

    public e(TabLayout tabLayout, ViewPager2 viewPager, b_2 strategy) {
        a = tabLayout;
        b = viewPager;
        this.strategy = strategy;
    }

    /** Makes one tab per adapter item, each configured by the strategy, then selects the pager's page. */
    public void a() {
        a.removeAllTabs();
        for (int position = 0; position < c.getItemCount(); position++) {
            TabLayout.Tab tab = a.newTab();
            strategy.onConfigureTab(tab, position);
            a.addTab(tab);
        }
        a.selectTab(a.getTabAt(b.getCurrentItem()));
    }

    /** TabConfigurationStrategy; the default leaves the tab as it is. */
    public interface b_2 {
        default void onConfigureTab(TabLayout.Tab tab, int position) {
        }
    }

    /** A page change selects its tab. */
    public static class c_2 extends ViewPager2.OnPageChangeCallback {
        private final TabLayout tabLayout;

        public c_2(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }

    /** A selected tab switches the pager to its page. */
    public static class d implements TabLayout.OnTabSelectedListener {
        private final ViewPager2 viewPager;
        private final boolean smoothScroll;

        public d(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
        }
    }

    /** A change in the adapter's data repopulates the tabs. */
    public class a_2 extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            a();
        }
    }
}
