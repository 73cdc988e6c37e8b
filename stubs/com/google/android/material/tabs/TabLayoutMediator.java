// Stands in for Material's TabLayoutMediator; MainActivity.setupTabs does its attach() inline.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Material keeps these fields private; this stub makes them public.
 */
public class TabLayoutMediator {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public RecyclerView.Adapter adapter;
    public boolean attached;
    public TabLayoutOnPageChangeCallback onPageChangeCallback;
    public TabLayout.OnTabSelectedListener onTabSelectedListener;
    public RecyclerView.AdapterDataObserver pagerAdapterObserver;
    private final TabConfigurationStrategy tabConfigurationStrategy;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy tabConfigurationStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabConfigurationStrategy = tabConfigurationStrategy;
    }

    /** Makes one tab per adapter item, each configured by the strategy, then selects the pager's page. */
    public void populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs();
        // Unlike Material, a null adapter throws here, and an out-of-range current item selects
        // nothing instead of the last tab.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabConfigurationStrategy.onConfigureTab(tab, position);
            tabLayout.addTab(tab);
        }
        tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()));
    }

    /** The default leaves the tab as it is. */
    public interface TabConfigurationStrategy {
        /**
         * Material leaves this abstract; the default here means a lambda cannot implement it.
         */
        default void onConfigureTab(TabLayout.Tab tab, int position) {
        }
    }

    /** A page change selects its tab. */
    public static class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeCallback(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }

    /** A selected tab switches the pager to its page. */
    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager2 viewPager;
        private final boolean smoothScroll;

        public ViewPagerOnTabSelectedListener(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
        }
    }

    /** A change in the adapter's data repopulates the tabs. */
    public class PagerAdapterObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            populateTabsFromPagerAdapter();
        }
    }
}
