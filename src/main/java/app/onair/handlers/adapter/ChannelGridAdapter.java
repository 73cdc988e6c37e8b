/*
 * Adapts the channel list it is given, kept by reference and not copied, to an AdapterView:
 * positions double as item ids, getItem returns the Channel itself, and getView both labels the
 * cell and attaches a fresh tap listener bound to that position's channel.
 */
package app.onair.handlers.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.data.Channel;

import java.util.ArrayList;

/**
 * One grid cell per channel, showing its name; a tap opens PlayerActivity with the channel.
 */
public class ChannelGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Channel> channels;

    public ChannelGridAdapter(Context context, ArrayList<Channel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; its old listener is replaced below,
        // so a reused cell never opens the channel it showed before.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Channel channel = channels.get(position);
        cell.setText(channel.name);
        cell.setOnClickListener(v -> {
            // Started as the Main callbacks start the player: NEW_TASK | CLEAR_TOP.
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("channel_name", channel.name);
            intent.putExtra("channel_url", channel.url);
            // Unlike the YT stream callbacks, this launch also sends channel_info, the kind the
            // player reads to decide how to play.
            intent.putExtra("channel_info", channel.info);
            context.startActivity(intent);
        });
        return cell;
    }
}
