/*
 * Fragment that shows channels in a grid. onCreate takes the channel list from the "channels"
 * argument, onCreateView inflates the grid layout, and onViewCreated hands that list to a
 * ChannelGridAdapter set on the GridView. The list has to be in place before the view exists,
 * because the adapter receives it only once.
 */
package app.onair.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.onair.handlers.adapter.ChannelGridAdapter;

import com.obrotix.onair.R;
import com.obrotix.onair.data.Channel;

import java.util.ArrayList;

public class ChannelGridFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;
    public ArrayList<Channel> channels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.mArguments;
        if (args != null) {

            // If the bundle has no "channels" entry, this replaces the empty default list with
            // null, and the adapter then receives null.
            channels = args.getParcelableArrayList("channels");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gridview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GridView gridView = view.findViewById(R.id.gridview);
        ChannelGridAdapter adapter = new ChannelGridAdapter(getContext(), channels);
        gridView.setAdapter(adapter);
    }
}
