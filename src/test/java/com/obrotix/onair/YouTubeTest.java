/*
 * Tests YTActivity and the YTMini service under Robolectric. Each test builds a JSON page with
 * page(status, manifest), hands it to YtPlayabilityHandler or YTManifestCallback, and reads the
 * player's source. Other handlers are likewise fed reply text directly. yt() starts a fresh
 * activity for channel_url abc, save() writes OnAir rows before the activity opens its list, and
 * touch() sends timestamped events to the mini window. StandInServer and Wait are used only where
 * a request must really be answered.
 */
package com.obrotix.onair;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import app.onair.handlers.OnAirDbHelper;
import app.onair.handlers.StreamUrlCallback;
import app.onair.handlers.YTManifestCallback;
import app.onair.handlers.YtPlayabilityHandler;
import app.onair.handlers.YtPlayerStateListener;
import app.onair.handlers.YtKbsStreamCallback;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The watch page's host can't be reached, so its request fails unseen and each test hands the page handler a page. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeTest {
    /**
     * The manifest address that an OK page must put into the player unchanged.
     */
    static final String MANIFEST = "https://manifest.googlevideo.com/api/manifest/hls_variant/id/abc/file/index.m3u8";
    /**
     * The application, used for strings, recorded service starts and stops, and the database
     * helper.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the smallest page the handlers read: playabilityStatus.status, playableInEmbed true
     * and streamingData.hlsManifestUrl; for example, page("OK", MANIFEST) is a playable page.
     */
    static String page(String status, String manifest) {
        return "{\"playabilityStatus\":{\"status\":\"" + status + "\",\"playableInEmbed\":true},"
                + "\"streamingData\":{\"hlsManifestUrl\":\"" + manifest + "\"}}";
    }

    /**
     * A fresh, fully set up YTActivity for channel_url abc; calling it again applies any saved
     * SET_1.
     */
    YTActivity yt() {
        return Robolectric.buildActivity(YTActivity.class, new Intent().putExtra("channel_url", "abc")).setup().get();
    }

    /** An OK page plays its manifest; the player's states show the spinner or the wrong text. */
    @Test
    public void playsManifestOfOkPage() {
        YTActivity yt = yt();
        // An OK page's hlsManifestUrl becomes the player's source.
        new YtPlayabilityHandler(yt).onResponse(page("OK", MANIFEST));
        assertEquals(MANIFEST, yt.player.getMediaSource().getUri().toString());
        YtPlayerStateListener states = new YtPlayerStateListener(yt);
        // Idle shows the wrong text in the status text layer.
        states.onPlayerStateChanged(false, 1);
        assertEquals(VISIBLE, yt.statusTextLayout.getVisibility());
        assertEquals(app.getString(R.string.wrong), yt.statusText.getText().toString());
        ShadowLooper.idleMainLooper(); // the player tells its listener it buffers
        assertEquals(VISIBLE, yt.statusSpin.getVisibility());
        assertEquals(GONE, yt.statusTextLayout.getVisibility());
        // Ready hides the whole status dialog and sets the player to play.
        states.onPlayerStateChanged(false, 3);
        assertEquals(GONE, yt.statusDialog.getVisibility());
        assertTrue(yt.player.getPlayWhenReady());
    }

    /** A page that is not OK or has no status plays nothing; one without a manifest gives the player an empty address; none crashes. */
    @Test
    public void pagesThatDoNotPlay() {
        YTActivity yt = yt();
        // A non-OK status and a page with no JSON both leave the player without any source.
        new YtPlayabilityHandler(yt).onResponse(page("LOGIN_REQUIRED", MANIFEST));
        new YtPlayabilityHandler(yt).onResponse("<html>consent</html>");
        assertNull(yt.player.getMediaSource());
        // OK with hlsManifestUrl none still builds a source, but with an empty address.
        new YtPlayabilityHandler(yt).onResponse(page("OK", "none"));
        assertEquals("", yt.player.getMediaSource().getUri().toString());
        // YTMini is only created, with no start command, and its manifest callback still sets a
        // source.
        YTMini mini = Robolectric.buildService(YTMini.class, new Intent().putExtra("channel_url", "abc")).create().get();
        new YTManifestCallback(mini).onResponse(page("OK", "none"));
        assertEquals("", mini.player.getMediaSource().getUri().toString());
    }

    /** Controls, and the orientation saved under SET_1 that the next start applies. */
    @Test
    public void controls() {
        YTActivity yt = yt();
        // ActivityInfo numbers: 0 is landscape, 1 portrait and 8 reverse landscape.
        assertEquals(0, yt.getRequestedOrientation());
        // The orientation button switches to portrait and saves PORTRAIT under SET_1 in
        // screenPrefs, and a new activity then opens in portrait.
        yt.orientationButton.performClick();
        assertEquals(1, yt.getRequestedOrientation());
        assertEquals("PORTRAIT", yt.screenPrefs.getString("SET_1", null));
        assertEquals(1, yt().getRequestedOrientation());
        // From portrait, flipButton goes to reverse landscape and then back to landscape.
        yt.flipButton.performClick();
        assertEquals(8, yt.getRequestedOrientation());
        yt.flipButton.performClick();
        assertEquals(0, yt.getRequestedOrientation());

        // Resize mode 3 is fill and 0 is fit; each button hides itself and shows the other.
        yt.fillButton.performClick();
        assertEquals(3, yt.playerView.getResizeMode());
        assertEquals(GONE, yt.fillButton.getVisibility());
        assertEquals(VISIBLE, yt.fitButton.getVisibility());
        yt.fitButton.performClick();
        assertEquals(0, yt.playerView.getResizeMode());
        assertEquals(VISIBLE, yt.fillButton.getVisibility());
        assertEquals(GONE, yt.fitButton.getVisibility());

        // The toggle sets MODE_IN_COMMUNICATION and turns the speakerphone on; reset sets
        // MODE_NORMAL and clears speakerOn.
        yt.speakerToggleButton.performClick();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, yt.audioManager.getMode());
        assertTrue(yt.audioManager.isSpeakerphoneOn());
        yt.speakerResetButton.performClick();
        assertEquals(AudioManager.MODE_NORMAL, yt.audioManager.getMode());
        assertFalse(yt.speakerOn);

        yt.clockButton.performClick();
        assertEquals(VISIBLE, yt.clockLayout.getVisibility());
        // 23:05 reaches AlarmActivity as the int extras Time_H and Time_M, and the picker layer
        // closes.
        yt.timePicker.setHour(23);
        yt.timePicker.setMinute(5);
        yt.applyButton.performClick();
        Intent alarm = shadowOf(app).getNextStartedService();
        assertEquals(AlarmActivity.class.getName(), alarm.getComponent().getClassName());
        assertEquals(23, alarm.getIntExtra("Time_H", -1));
        assertEquals(5, alarm.getIntExtra("Time_M", -1));
        assertEquals(GONE, yt.clockLayout.getVisibility());
        yt.cancelButton.performClick();
        assertEquals(AlarmActivity.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Back turns the speakerphone off and finishes the activity.
        yt.back_button.performClick();
        assertFalse(yt.audioManager.isSpeakerphoneOn());
        assertTrue(yt.isFinishing());
    }

    /** Brightness: the bar's 0..100 is written as the setting's 0..255 and read back; a refused write still sets the window. */
    @Test
    public void brightnessBar() {
        YTActivity yt = yt();
        // Bar value 100 is written as 100 × 255 / 100 = 255, and 40 is written as 102.
        yt.brightnessBar.setProgress(100);
        assertEquals(255, Settings.System.getInt(yt.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        yt.brightnessBar.setProgress(40);
        assertEquals(40, yt().brightnessBar.getProgress()); // the next start reads 102 back as 40
        // The observer throws whenever the brightness setting reports a change, so the write fails
        // with SecurityException; the window must still get exactly 0.5.
        yt.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        throw new SecurityException("no write-settings permission");
                    }
                });
        yt.brightnessBar.setProgress(50);
        assertEquals(0.5f, yt.getWindow().getAttributes().screenBrightness, 0f);
    }

    /** A stream reply without the address opens no player. */
    @Test
    public void replyWithoutAddressOpensNothing() {
        YTActivity yt = yt();
        // Two replies without a usable address go to YtKbsStreamCallback (HTML, and an empty
        // service_url), and HTML goes to StreamUrlCallback; none of them may start PlayerActivity.
        new YtKbsStreamCallback(yt).onResponse("<html>error</html>");
        new YtKbsStreamCallback(yt).onResponse("service_url=\"\"\nnid=11");
        new StreamUrlCallback(yt).onResponse("<html>error</html>");
        assertNull(shadowOf(yt).getNextStartedActivity());
    }

    /** Saved list: a tap asks the request the name picks and opens the player with the reply's address. */
    @Test
    public void savedChannelOpensPlayer() {
        StandInServer.start();
        // The row's address is never used, because for KBS1 the name decides the request.
        save("KBS1", "unused");
        YTActivity yt = yt();
        yt.listButton.performClick();
        assertEquals(VISIBLE, yt.listLayout.getVisibility());
        assertEquals("KBS1", yt.listView.getItemAtPosition(0));
        yt.listView.performItemClick(null, 0, 0);
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        Wait.until(() -> shadowOf(yt).peekNextStartedActivity() != null);
        Intent player = shadowOf(yt).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("KBS1", player.getStringExtra("channel_name"));
        assertEquals("https://127.0.0.1/kbs/11.m3u8?Policy=standin&Signature=standin&Key-Pair-Id=KEY_PAIR_ID",
                player.getStringExtra("channel_url"));
    }

    /** A name with no table entry goes to the player with "token=" and its address; a name with no row only toasts. */
    @Test
    public void savedChannelWithoutEntryOrRow() {
        // Rows are saved before the activity is built so its list holds them, with My TV at 0 and
        // Gone at 1.
        save("My TV", "http://127.0.0.1:8765/hls/my.m3u8");
        save("Gone", "x");
        YTActivity yt = yt();
        yt.listButton.performClick();
        yt.listView.performItemClick(null, 0, 0);
        Intent player = shadowOf(yt).getNextStartedActivity();
        assertEquals("My TV", player.getStringExtra("channel_name"));
        // A name with no request of its own goes straight to PlayerActivity, its address prefixed
        // with token=.
        assertEquals("token=http://127.0.0.1:8765/hls/my.m3u8", player.getStringExtra("channel_url"));
        // Gone's row is deleted after the list was built, so clicking its item finds no row: it
        // only shows a toast and starts nothing.
        yt.db.delete("OnAir", "name = 'Gone'", null);
        yt.listView.performItemClick(null, 1, 1);
        assertEquals("존재하지 않는 채널 입니다.\n해당 채널을 삭제해 주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(yt).getNextStartedActivity());
    }

    /** The mini button starts YTMini, which adds its window, plays the page's manifest, drags, shows its mode bar, goes home or closes. */
    @Test
    public void miniPlayer() {
        YTActivity yt = yt();
        yt.miniButton.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("abc", start.getStringExtra("channel_url"));
        YTMini mini = Robolectric.buildService(YTMini.class, start).create().startCommand(0, 0).get();
        // A parent on floatingView shows that the window was added.
        assertTrue(mini.floatingView.getParent() != null);
        new YTManifestCallback(mini).onResponse(page("OK", MANIFEST));
        assertEquals(MANIFEST, mini.player.getMediaSource().getUri().toString());
        assertTrue(mini.player.getPlayWhenReady());

        // For example, a down at (-100, -100) followed by a move and an up at (-60, -70) shifts
        // the window by (40, 30).
        int x = mini.layoutParams.x, y = mini.layoutParams.y;
        touch(mini, MotionEvent.ACTION_DOWN, -100, -100);
        touch(mini, MotionEvent.ACTION_MOVE, -60, -70);
        touch(mini, MotionEvent.ACTION_UP, -60, -70);
        assertEquals(x + 40, mini.layoutParams.x);
        assertEquals(y + 30, mini.layoutParams.y);

        // The mode bar is still shown at 2900 ms and gone at 3000 ms, which pins its hide delay to
        // 3 s.
        mini.floatingView.performClick();
        assertEquals(VISIBLE, mini.modeView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(VISIBLE, mini.modeView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(GONE, mini.modeView.getVisibility());

        // Home opens PlayerActivity with channel_info YT and the same address, removes the window
        // and stops YTMini.
        mini.home.performClick();
        Intent home = shadowOf(mini).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("YT", home.getStringExtra("channel_info"));
        assertEquals("abc", home.getStringExtra("channel_url"));
        assertNull(mini.floatingView.getParent());
        assertEquals(YTMini.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // A second instance from the same start intent checks that back does the same removal and
        // stop.
        YTMini other = Robolectric.buildService(YTMini.class, start).create().startCommand(0, 0).get();
        other.back_button.performClick();
        assertNull(other.floatingView.getParent());
        assertEquals(YTMini.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** A YTMini stopped from outside takes its window away and releases its player. */
    @Test
    public void miniDestroyRemovesWindow() {
        // destroy() runs onDestroy without any button press, and the window must still be detached
        // and the player released.
        ServiceController<YTMini> mini = Robolectric.buildService(YTMini.class, new Intent().putExtra("channel_url", "abc")).create().startCommand(0, 0);
        mini.destroy();
        assertNull(mini.get().floatingView.getParent());
        assertTrue(mini.get().player.isReleased());
    }

    static void touch(YTMini mini, int action, float x, float y) {
        // The same current uptime serves as both down time and event time for every event.
        long now = SystemClock.uptimeMillis();
        mini.floatingView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Inserts an OnAir row through OnAirDbHelper's writable database, so the activity's list query
     * sees it.
     */
    void save(String name, String url) {
        ContentValues row = new ContentValues();
        row.put("name", name);
        row.put("url", url);
        new OnAirDbHelper(app).getWritableDatabase().insert("OnAir", null, row);
    }
}
