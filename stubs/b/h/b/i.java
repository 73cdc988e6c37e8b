// Stands in for NotificationCompat.Builder (obfuscated b.h.b.i) on the platform Notification.Builder.
package b.h.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class i {
    /** Holds the icon, contentView and defaults the caller sets; a() carries them over. */
    public Notification k = new Notification();
    /** Priority. */
    public int f;
    /** Content intent. */
    public PendingIntent e;
    /** Channel id. */
    public String i;
    private final Context context;
    private CharSequence title;
    private Uri sound;
    private boolean ongoing;

    public i(Context context, String channelId) {
        this.context = context;
        i = channelId;
    }

    /** setContentTitle. */
    public i b(String title) {
        this.title = title;
        return this;
    }

    /** setSound. */
    public i d(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** setOngoing. */
    public i c(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    /** build. */
    public Notification a() {
        return new Notification.Builder(context, i)
                .setSmallIcon(k.icon)
                .setContentTitle(title)
                .setCustomContentView(k.contentView)
                .setDefaults(k.defaults)
                .setPriority(f)
                .setContentIntent(e)
                .setSound(sound)
                .setOngoing(ongoing)
                .build();
    }
}
