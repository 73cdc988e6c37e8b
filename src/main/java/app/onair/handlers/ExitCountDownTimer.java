/*
 * Runs a countdown that, when it ends, brings up the home screen and ends the app's process. The
 * AlarmActivity passed in serves only as the context that starts the home intent, and ticks are
 * ignored. As with any CountDownTimer, nothing happens until start() is called, and cancel()
 * before expiry prevents the exit.
 */
package app.onair.handlers;

import android.content.Intent;
import android.os.CountDownTimer;

import com.obrotix.onair.AlarmActivity;

/**
 * Goes to the home screen and exits the app when the countdown ends.
 */
public class ExitCountDownTimer extends CountDownTimer {
    /**
     * Used only in onFinish, as the context that starts the launcher intent.
     */
    public final AlarmActivity service;

    /**
     * Creates a timer that leaves the app when it expires.
     * @param service the sleep timer service
     * @param millisInFuture time until the countdown finishes in milliseconds
     * @param countDownInterval interval of tick callbacks in milliseconds
     */
    public ExitCountDownTimer(AlarmActivity service, long millisInFuture, long countDownInterval) {
        // Both values are milliseconds. onTick does nothing, so countDownInterval only controls
        // how often empty callbacks run.
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    /**
     * Sends the user to the home screen and terminates the process.
     */
    @Override // android.os.CountDownTimer
    public void onFinish() {
        // These strings equal Intent.ACTION_MAIN and Intent.CATEGORY_HOME, and together they
        // resolve to the device's home launcher.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // The launcher opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launcher is started before the exit, so the user lands on the home screen rather
        // than a blank one.
        this.service.startActivity(intent);
        // The process ends right after startActivity returns, so later lifecycle callbacks such as
        // onDestroy are not guaranteed to run.
        System.exit(0);
    }

    /**
     * Does nothing on each tick.
     * @param millisUntilFinished remaining time in milliseconds
     */
    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }
}
