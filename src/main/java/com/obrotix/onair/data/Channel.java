/*
 * Parcelable channel record whose three string fields are written and read in the same order:
 * name, url, info. writeToParcel and CREATOR must change together, or values land in the wrong
 * fields.
 */
package com.obrotix.onair.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playlist channel. info is the kind PlayerActivity reads as channel_info: "Web", "YT",
 * "라디오" or another kind such as "TV".
 */
public class Channel implements Parcelable {
    public String name;
    public String url;
    public String info;

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            // Built with the no-argument constructor and filled field by field, so a null that
            // writeToParcel wrote comes back as null.
            Channel channel = new Channel();
            channel.name = in.readString();
            channel.url = in.readString();
            channel.info = in.readString();
            return channel;
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(url);
        out.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
