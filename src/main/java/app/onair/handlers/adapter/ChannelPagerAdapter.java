/*
 * ViewPager2 adapter whose page count is the number of playlist categories; each createFragment
 * call builds a new fragment for that index. The Playlist is kept by reference, so categories must
 * not shrink while pages are shown, or get(position) in createFragment goes out of range.
 */
package app.onair.handlers.adapter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.onair.handlers.ChannelGridFragment;

import com.obrotix.onair.data.Playlist;

/**
 * One page per playlist category, each a ChannelGridFragment over that category's channels.
 */
public class ChannelPagerAdapter extends FragmentStateAdapter {
    public final Playlist playlist;

    public ChannelPagerAdapter(Activity activity, Playlist playlist) {
        super(activity);
        this.playlist = playlist;
    }

    @Override
    public Fragment createFragment(int position) {
        ChannelGridFragment fragment = new ChannelGridFragment();
        // ChannelGridFragment reads its channels from the "channels" key of its arguments.
        Bundle args = new Bundle();
        args.putParcelableArrayList("channels", playlist.categories.get(position).channels);
        fragment.mArguments = args;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return playlist.categories.size();
    }
}
