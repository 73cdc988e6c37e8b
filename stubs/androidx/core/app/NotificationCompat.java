// Stands in for NotificationCompat.Builder on the platform Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static class Builder {
        /** Holds the icon, contentView and defaults the caller sets; build() carries them over. */
        public Notification mNotification = new Notification();
        public int mPriority;
        public PendingIntent mContentIntent;
        public String mChannelId;
        private final Context context;
        private CharSequence title;
        private Uri sound;
        private boolean ongoing;

        public Builder(Context context, String channelId) {
            this.context = context;
            mChannelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setSound(Uri sound) {
            this.sound = sound;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public Notification build() {
            // This platform constructor needs API 26, unlike NotificationCompat, which also builds
            // on older API levels.
            return new Notification.Builder(context, mChannelId)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(title)
                    .setCustomContentView(mNotification.contentView)
                    .setDefaults(mNotification.defaults)
                    .setPriority(mPriority)
                    .setContentIntent(mContentIntent)
                    .setSound(sound)
                    .setOngoing(ongoing)
                    .build();
        }
    }
}
