/*
 * Starts the services PlayerActivity launches (AlarmActivity, AudioActivity and MiniActivity) from
 * the very intents the activity sent, then checks their notifications, players, floating window
 * and stop requests. Robolectric only records startService and stopService calls. So sent and
 * stopped pop those records, and the two start overloads build the service and run onStartCommand
 * by hand. report drives a real SimpleExoPlayer into a state through reflection, then idles the
 * main looper so the listeners hear it. Each recorded start or stop is consumed when it is read,
 * so tests read them in the order they happened.
 */
package com.obrotix.onair;

import static com.obrotix.onair.PlayerScreenTest.LOCAL;
import static com.obrotix.onair.PlayerScreenTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.onair.handlers.AudioRegexHlsCallback;
import app.onair.handlers.AudioUrlHandler;
import app.onair.handlers.MiniUrlCallback;
import app.onair.handlers.MiniUrlHandler;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

/** The services PlayerActivity starts, each from the intent the player sends. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServicesTest {

    /**
     * Pops the next startService intent recorded on the application.
     */
    static Intent sent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    static Intent stopped() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
    }

    /**
     * Runs create and then onStartCommand with flags 0 and start id 0, as the system would after
     * startService.
     */
    static <T extends android.app.Service> ServiceController<T> start(Class<T> service, Intent intent) {
        return Robolectric.buildService(service, intent).create().startCommand(0, 0);
    }

    /**
     * The mini window counts as shown while its view is among the views the window manager shadow
     * holds.
     */
    static boolean shown(MiniActivity mini) {
        ShadowWindowManagerImpl wm = Shadow.extract(mini.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews().contains(mini.miniView);
    }

    /**
     * Builds the start intent directly with a name and an address, for tests that skip
     * PlayerActivity.
     */
    static <T extends android.app.Service> ServiceController<T> start(Class<T> service, String name, String url) {
        return start(service, new Intent(RuntimeEnvironment.getApplication(), service)
                .putExtra("channel_name", name).putExtra("channel_url", url));
    }

    /** The player moves to a state and tells its listeners. */
    static void report(SimpleExoPlayer player, int state) {
        // The idle delivers whatever the state change posted to the main looper, so listener
        // reactions are visible when this returns.
        ReflectionHelpers.callInstanceMethod(player, "setState", ReflectionHelpers.ClassParameter.from(int.class, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Milliseconds the sleep timer has left; the test never lets it run out (its end exits). */
    static long countdown(AlarmActivity alarm) {
        // Reads CountDownTimer's private end time, which is on the elapsedRealtime clock, so
        // subtracting the current elapsedRealtime gives the time left.
        long stopAt = ReflectionHelpers.getField(alarm.countDownTimer, "mStopTimeInFuture");
        return stopAt - SystemClock.elapsedRealtime();
    }

    /**
     * Title text of a notification, used to check the foreground notification's channel name or
     * timer text.
     */
    static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** The clock opens the picker, apply starts AlarmActivity (종료예약, countdown to the time), cancel stops it. */
    @Test
    public void sleepTimerApplyAndCancel() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        p.clockButton.performClick();
        assertEquals(View.VISIBLE, p.clockLayout.getVisibility());
        // A time ten minutes ahead is entered into the picker as an hour and a minute only.
        LocalTime later = LocalTime.now().plusMinutes(10);
        p.timePicker.setHour(later.getHour());
        p.timePicker.setMinute(later.getMinute());
        p.applyButton.performClick();
        assertEquals(View.GONE, p.clockLayout.getVisibility());
        // The recorded intent is the one handed to the service, so the service sees the same
        // extras the picker set.
        Intent intent = sent();
        assertEquals(AlarmActivity.class.getName(), intent.getComponent().getClassName());
        ServiceController<AlarmActivity> c = start(AlarmActivity.class, intent);
        // Hour and minute are written unpadded: for 9:05 the title reads 종료예약: 9 시 5 분.
        String time = later.getHour() + " 시 " + later.getMinute() + " 분";
        assertEquals("종료예약: " + time, title(shadowOf(c.get()).getLastForegroundNotification()));
        assertEquals(10 * 60_000, countdown(c.get()), 60_000); // 9 min if the minute turned meanwhile
        // Cancel sends stopService for AlarmActivity and shows a toast containing 취소; Robolectric
        // does not destroy the service from that call, so the test destroys it to check that the
        // timer is cancelled and the foreground state left.
        p.cancelButton.performClick();
        assertEquals(AlarmActivity.class.getName(), stopped().getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("취소"));
        c.destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(c.get().countDownTimer, "mCancelled"));
        assertTrue(shadowOf(c.get()).isForegroundStopped());
    }

    /** A time already past today counts down to the same time tomorrow. */
    @Test
    public void sleepTimerPastTimeIsTomorrow() {
        // For example, at 14:30 the intent asks for 14:20, which has passed, so the countdown runs
        // to 14:20 tomorrow: 23 h 50 min, or 1430 min.
        LocalTime past = LocalTime.now().minusMinutes(10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)
                .putExtra("Time_H", past.getHour()).putExtra("Time_M", past.getMinute());
        // Up to a minute less if the minute turned meanwhile, an hour either way on a clock change.
        assertEquals(24 * 60 - 10, countdown(start(AlarmActivity.class, intent).get()) / 60_000, 61);
    }

    /** Sound only plays the address in the foreground under the channel's name; its close action stops it. */
    @Test
    public void soundOnlyPlaysAndCloses() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        // The activity's player is released as soon as the sound-only service is requested.
        p.screenRadioButton.performClick();
        assertTrue(p.player.isReleased());
        // The foreground notification carries the channel name, and the service's own player plays
        // LOCAL.
        ServiceController<AudioActivity> c = start(AudioActivity.class, sent());
        AudioActivity audio = c.get();
        assertEquals("로컬 TV", title(shadowOf(audio).getLastForegroundNotification()));
        assertEquals(Uri.parse(LOCAL), audio.player.getMediaSource().getUri());
        assertTrue(audio.player.getPlayWhenReady());
        // The close action arrives as a start command; it must leave the foreground, release the
        // player, let go of the wake lock and stop the service.
        c.withIntent(new Intent("com.obrotix.onair.service").setClass(audio, AudioActivity.class)).startCommand(0, 0);
        assertTrue(shadowOf(audio).isForegroundStopped());
        assertTrue(audio.player.isReleased());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(AudioActivity.class.getName(), stopped().getComponent().getClassName());
    }

    /** The mini window is added, dragged, shows its mode bar for 3 s, home opens the player, back closes. */
    @Test
    public void miniWindowDragModeBarHomeAndBack() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        // The intent is kept so that a second instance can be started from it later.
        p.screenMiniButton.performClick();
        Intent intent = sent();
        ServiceController<MiniActivity> c = start(MiniActivity.class, intent);
        MiniActivity mini = c.get();
        assertTrue(shown(mini));
        assertEquals(Uri.parse(LOCAL), mini.player.getMediaSource().getUri());

        // For example, a down at (100, 100) and a move to (160, 130) shift the window by (60, 30)
        // from where it was.
        int x = mini.layoutParams.x;
        int y = mini.layoutParams.y;
        mini.miniView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mini.miniView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160, 130, 0));
        assertEquals(x + 60, mini.layoutParams.x);
        assertEquals(y + 30, mini.layoutParams.y);

        // A click on the window shows the mode bar, which is hidden again 3 s later.
        mini.miniView.performClick();
        assertEquals(View.VISIBLE, mini.modeLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, mini.modeLayout.getVisibility());

        // Home opens PlayerActivity with the same name and address, removes the window and stops
        // the service.
        mini.homeButton.performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("로컬 TV", home.getStringExtra("channel_name"));
        assertEquals(LOCAL, home.getStringExtra("channel_url"));
        assertFalse(shown(mini));
        assertEquals(MiniActivity.class.getName(), stopped().getComponent().getClassName());

        // A new instance from the kept intent checks that back also removes the window and stops
        // the service.
        mini = start(MiniActivity.class, intent).get();
        mini.backButton.performClick();
        assertFalse(shown(mini));
        assertEquals(MiniActivity.class.getName(), stopped().getComponent().getClassName());
    }

    /** A second start command (another channel) plays it in the one window, under the one state listener. */
    @Test
    public void secondStartSwitchesChannel() {
        String other = "http://127.0.0.1:8765/hls/other.m3u8";
        // Each service starts on LOCAL and then gets a second start command that changes only
        // channel_url.
        ServiceController<AudioActivity> audio = start(AudioActivity.class, "로컬 TV", LOCAL);
        audio.withIntent(new Intent(audio.getIntent()).putExtra("channel_url", other)).startCommand(0, 0);
        ServiceController<MiniActivity> mini = start(MiniActivity.class, "로컬 TV", LOCAL);
        mini.withIntent(new Intent(mini.getIntent()).putExtra("channel_url", other)).startCommand(0, 0);
        assertTrue(shown(mini.get()));
        // Both end on the new address with exactly one listener; a listener added on every start
        // command would make this two.
        for (SimpleExoPlayer player : new SimpleExoPlayer[] {audio.get().player, mini.get().player}) {
            assertEquals(Uri.parse(other), player.getMediaSource().getUri());
            assertEquals(1, ReflectionHelpers.<List<?>>getField(player, "listeners").size());
        }
    }

    /** Rebuffering while playing shows the spinner and asks for no new stream. */
    @Test
    public void rebufferingKeepsTheStream() {
        AudioActivity audio = start(AudioActivity.class, "로컬 TV", LOCAL).get();
        MiniActivity mini = start(MiniActivity.class, "로컬 TV", LOCAL).get();
        // Each real player is reported ready and then buffering, as a rebuffer mid-play would be.
        for (SimpleExoPlayer player : new SimpleExoPlayer[] {audio.player, mini.player}) {
            MediaSource source = player.getMediaSource();
            report(player, 3);
            report(player, 2);
            // The same source object shows that buffering neither fetched nor prepared a new
            // stream.
            assertSame(source, player.getMediaSource());
        }
        // The mini window's status layer is visible after the buffering report.
        assertEquals(View.VISIBLE, mini.statusLayout.getVisibility());
    }

    /** A stream reply without an address of the expected form leaves the player on what it plays. */
    @Test
    public void replyWithoutStreamAddressKeepsPlaying() {
        AudioActivity audio = start(AudioActivity.class, "로컬 TV", LOCAL).get();
        MiniActivity mini = start(MiniActivity.class, "로컬 TV", LOCAL).get();
        // A reply with quoted service_url and nid lines goes to all four handlers, and plain text
        // goes to two; none of them moves a player off LOCAL.
        String reply = "service_url=\"http://127.0.0.1/kbs/11.m3u8\"\nnid=\"11\"\n";
        new AudioRegexHlsCallback(audio).onResponse(reply);
        new AudioUrlHandler(audio).onResponse(reply);
        new MiniUrlCallback(mini).onResponse(reply);
        new MiniUrlHandler(mini).onResponse(reply);
        new AudioRegexHlsCallback(audio).onResponse("no address");
        new MiniUrlCallback(mini).onResponse("no address");
        assertEquals(Uri.parse(LOCAL), audio.player.getMediaSource().getUri());
        assertEquals(Uri.parse(LOCAL), mini.player.getMediaSource().getUri());
    }
}
