/*
 * Tab configuration strategy for a TabLayoutMediator. Each tab's text is the name of the category
 * at the same position in MainActivity's static playlist, so tab order follows the order of the
 * categories.
 */
package app.onair.handlers;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obrotix.onair.MainActivity;

/**
 * Shared stateless instance that labels each tab with its category's name from the static
 * playlist.
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy
{
    public static final TabTitleStrategy INSTANCE = new TabTitleStrategy();

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(MainActivity.playlist.categories.get(position).name);
    }
}
