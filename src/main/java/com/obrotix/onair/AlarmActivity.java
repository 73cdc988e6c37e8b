package com.obrotix.onair;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.onair.handlers.ExitCountDownTimer;

import java.util.Calendar;
import java.util.Date;

/**
 * Foreground service that counts down to a chosen hour and minute and shows a notification whose
 * close button sends ACTION_STOP back here.
 */
public class AlarmActivity extends Service {

    public String notificationTitle = null;
    public CountDownTimer countDownTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Missing extras default to 0, so an intent without them targets 00:00.
        int hour = intent.getIntExtra("Time_H", 0);
        int minute = intent.getIntExtra("Time_M", 0);

        String timeText = intent.getStringExtra("TV_Time_APHM");
        notificationTitle = "종료예약: " + timeText;

        Date now = new Date();
        Calendar cal = Calendar.getInstance();

        cal.setTime(now);
        // Seconds and milliseconds stay those of now. At 22:10:35 with 23:00 requested, the target
        // is 23:00:35 and delayMillis is 3,000,000 ms.
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        // A time already passed today means the same time tomorrow
        if (cal.getTime().getTime() < now.getTime()) {
            // At 23:30 with 01:15 requested, the target becomes tomorrow's 01:15, 6,300,000 ms
            // away. The current hour and minute are not earlier, so they give a delayMillis of 0.
            cal.add(Calendar.DATE, 1);
        }

        long delayMillis = cal.getTime().getTime() - now.getTime();

        // This runs before the action check, so a close tap starts a timer that is cancelled right
        // below. The timer of an earlier start is cancelled first, so only the latest one runs.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new ExitCountDownTimer(
                AlarmActivity.this,
                delayMillis,
                1000L).start();

        String action = intent.getAction();

        String ACTION_STOP = "com.obrotix.onair.timeservice";

        // Only the close button's PendingIntent, built below, sends this action.
        if (ACTION_STOP.equals(action)) {
            countDownTimer.cancel();
            stopService(intent);
        }


        // Channels exist only from API 26. The id must match the one given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "PlayEndTime";
            CharSequence channelName = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.notification_player);
        remoteView.setTextViewText(R.id.txt_title, notificationTitle);
        remoteView.setImageViewResource(R.id.img_close, R.drawable.close);   //close icon
        remoteView.setOnClickPendingIntent(R.id.img_close,
                PendingIntent.getService(this, 0,
                new Intent(ACTION_STOP).setClass(this, AlarmActivity.class), 0));

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);

        Uri notificationSound = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "PlayEndTime");
        builder.mNotification.icon = R.drawable.ic_fav;  // notification icon
        builder.setContentTitle(notificationTitle);
        builder.mNotification.contentView = remoteView;
        builder.mPriority = 0;
        builder.mContentIntent = pendingIntent;
        builder.setSound(notificationSound);
        builder.setOngoing(true);
        builder.mNotification.defaults = 64;
        builder.mChannelId = "PlayEndTime";

        Notification notification = builder.build();
        // The id is fixed, so each start command replaces the same notification.
        startForeground(8282, notification);

        // The system does not restart the service with a null intent, which the first lines would
        // dereference.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the service (the cancel button) also stops the countdown.
        if (countDownTimer != null)
            countDownTimer.cancel();
        stopForeground(true);

    }

}
