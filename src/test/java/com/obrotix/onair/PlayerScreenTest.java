/*
 * Drives PlayerActivity under Robolectric by starting it with the channel_name, channel_url and
 * channel_info extras, then checking its public fields, player and views. The static helpers are
 * shared: play builds and fully sets up a fresh activity, playing reads the address the player now
 * holds, tap sends a down and an up at the screen centre, and idle moves the main looper's clock
 * so delayed hide tasks run. Tests that need a real reply start StandInServer and poll with
 * Wait.until. The others call the app's response callbacks directly with hand-written replies.
 * PlayerServicesTest reuses LOCAL and play.
 */
package com.obrotix.onair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import app.onair.handlers.PlayerStateListener;
import app.onair.handlers.PlayerKbsStreamCallback;
import app.onair.handlers.PlayerUrlCallback2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** PlayerActivity, started with the extras the main screen sends. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    /**
     * Loopback address on port 8765 ending in .m3u8; the activity plays it unchanged, and
     * PlayerServicesTest imports it for the same purpose.
     */
    static final String LOCAL = "http://127.0.0.1:8765/hls/local.m3u8";

    /**
     * Builds the intent the main screen would send and runs setup(), which takes the activity
     * through create, start and resume, so the player already holds its first source when this
     * returns.
     */
    static PlayerActivity play(String name, String url, String info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("channel_name", name).putExtra("channel_url", url).putExtra("channel_info", info);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /**
     * Returns the address of the media source the player currently holds; a caller that may run
     * before any source exists checks getMediaSource() for null first, as
     * apiChannelSwitchesToReplyAddress does.
     */
    static Uri playing(PlayerActivity p) {
        return p.player.getMediaSource().getUri();
    }

    /**
     * Sends a down and then an up at the centre of the decor view, both with event time 0, which
     * the activity treats as a tap on the screen.
     */
    static void tap(PlayerActivity p) {
        View screen = p.getWindow().getDecorView();
        float x = screen.getWidth() / 2f, y = screen.getHeight() / 2f;
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that span;
     * idle(2000) is what lets the bars' delayed hide run.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads, through Robolectric's drawable shadow, the resource id the favourite button's
     * background was created from, so a test can compare it with R.drawable.ic_favorite or
     * R.drawable.ic_fav.
     */
    static int icon(PlayerActivity p) {
        return shadowOf(p.favoriteButton.getBackground()).getCreatedFromResId();
    }

    /** A direct address goes to the player as it is. */
    @Test
    public void directAddressIsPlayed() {
        // LOCAL goes straight to the player, and no waiting is needed because the source is
        // already set during setup.
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        assertEquals(Uri.parse(LOCAL), playing(p));
        assertEquals("로컬 TV", p.channelNameView.getText().toString());
    }

    /** A per-name channel asks the stand-in API and the player switches to the reply's address. */
    @Test
    public void apiChannelSwitchesToReplyAddress() {
        StandInServer.start();
        // The name KBS1 makes the activity ask StandInServer for its stream; the null check comes
        // first because the source may not be set yet while the reply is pending.
        PlayerActivity p = play("KBS1", "https://127.0.0.1/kbs/11.m3u8", "TV");
        Wait.until(() -> p.player.getMediaSource() != null && playing(p).toString().endsWith("KEY_PAIR_ID"));
        assertEquals("https://127.0.0.1/kbs/11.m3u8?Policy=standin&Signature=standin&Key-Pair-Id=KEY_PAIR_ID",
                playing(p).toString());
        // The final address ends in its query rather than in .m3u8, and the source is still HLS.
        assertTrue(p.player.getMediaSource() instanceof HlsMediaSource);
    }

    /** A stream reply with no address in it leaves the player on its source. */
    @Test
    public void replyWithoutAddressKeepsSource() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        // Both callbacks are built on the activity and called directly, skipping the network;
        // neither reply carries an address, so the source set at start must stay.
        new PlayerKbsStreamCallback(p).onResponse("service_url: none, nid");
        new PlayerUrlCallback2(p).onResponse("no address");
        assertEquals(Uri.parse(LOCAL), playing(p));
    }

    /** Leaving the screen and coming back keeps the player and plays on. */
    @Test
    public void playerKeptAfterLeavingAndReturning() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("channel_name", "로컬 TV").putExtra("channel_url", LOCAL).putExtra("channel_info", "TV");
        // After setup, the activity goes through a full leave-and-return cycle; the same player
        // must not be released by onStop and must still be set to play.
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        c.pause().stop().restart().start().resume();
        assertFalse(c.get().player.isReleased());
        assertTrue(c.get().player.getPlayWhenReady());
    }

    /** Web channels open WebActivity, YT channels YTActivity, each with the address. */
    @Test
    public void webAndYtChannelsOpenTheirActivities() {
        // getNextStartedActivity pops the intent the activity started during setup; channel_info
        // Web routes to WebActivity with channel_url copied through.
        Intent web = shadowOf(play("웹 페이지", "http://example.com/", "Web")).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/", web.getStringExtra("channel_url"));
        // For channel_info YT the channel_url is passed on unchanged to YTActivity.
        Intent yt = shadowOf(play("유튜브 라이브", "abc123XYZ00", "YT")).getNextStartedActivity();
        assertEquals(YTActivity.class.getName(), yt.getComponent().getClassName());
        assertEquals("abc123XYZ00", yt.getStringExtra("channel_url"));
    }

    /** Buffering shows the spinner, idle the no-stream text, ready hides the status and shows a radio's caption. */
    @Test
    public void playerStatesAndRadioCaption() {
        PlayerActivity p = play("로컬 라디오", LOCAL, "라디오"); // the player has reported buffering (2)
        assertEquals(View.VISIBLE, p.statusLayout.getVisibility());
        assertEquals(View.VISIBLE, p.spinLayout.getVisibility());
        assertEquals(View.GONE, p.videoText.getVisibility());
        // A listener built on the activity is driven by hand with ExoPlayer's state numbers (1
        // idle, 2 buffering, 3 ready); the first argument is playWhenReady.
        PlayerStateListener states = new PlayerStateListener(p);
        // Idle swaps the spinner for the no-stream text.
        states.onPlayerStateChanged(false, 1);
        assertEquals(View.VISIBLE, p.textLayout.getVisibility());
        assertEquals(View.GONE, p.spinLayout.getVisibility());
        assertEquals(p.getString(R.string.no_stream), p.statusText.getText().toString());
        // Ready hides the whole status layer, shows videoText because channel_info is the radio
        // value, and sets the player to play.
        states.onPlayerStateChanged(false, 3);
        assertEquals(View.GONE, p.statusLayout.getVisibility());
        assertEquals(View.VISIBLE, p.videoText.getVisibility());
        assertTrue(p.player.getPlayWhenReady());
        // Kept so the later buffering report can be shown to leave the very same source object in
        // place.
        Object source = p.player.getMediaSource();
        states.onPlayerStateChanged(false, 2); // a rebuffer neither asks for the stream nor prepares it again
        assertSame(source, p.player.getMediaSource());
    }

    /** The source is picked by address type: .m3u8 HLS, .mpd DASH, rtmp: its own extractor source. */
    @Test
    public void mediaSourceByAddressType() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        // ".M3U8" in capitals still gives HLS, so the extension match ignores case; ".mpd" gives
        // DASH and the rtmp scheme gives an ExtractorMediaSource.
        assertTrue(p.createMediaSource(Uri.parse("http://h/a.M3U8")) instanceof HlsMediaSource);
        assertTrue(p.createMediaSource(Uri.parse("http://h/a.mpd")) instanceof DashMediaSource);
        assertTrue(p.createMediaSource(Uri.parse("rtmp://h/live/a")) instanceof ExtractorMediaSource);
    }

    /** A tap shows the bars, they hide after 2 s, and the next tap shows them again. */
    @Test
    public void tapShowsBarsWhichHideAfterTwoSeconds() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        tap(p);
        assertEquals(View.VISIBLE, p.topLayout.getVisibility());
        assertEquals(View.VISIBLE, p.bottomLayout.getVisibility());
        // After 2000 ms the delayed hide has run; the later tap shows that the bars can come back
        // once hidden.
        idle(2000);
        assertEquals(View.GONE, p.topLayout.getVisibility());
        assertEquals(View.GONE, p.bottomLayout.getVisibility());
        tap(p);
        assertEquals(View.VISIBLE, p.topLayout.getVisibility());
    }

    /** The orientation toggle is saved under SET_1 and read at the next start; rotate; fill and fit. */
    @Test
    public void orientationRotateAndFillFit() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        // With no saved setting the activity asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        // The full-screen button switches to portrait, stores PORTRAIT under SET_1 in the private
        // SCREEN preferences and hides the channel name.
        p.fullscreenButton.performClick();
        assertEquals("PORTRAIT", p.getSharedPreferences("SCREEN", 0).getString("SET_1", null));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
        assertEquals(View.GONE, p.channelNameView.getVisibility());
        // A second activity started now reads SET_1 and opens in portrait, while p itself carries
        // on below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play("로컬 TV", LOCAL, "TV").getRequestedOrientation());
        // From portrait the orientation button goes to reverse landscape, and a second press goes
        // back to landscape.
        p.orientationButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, p.getRequestedOrientation());
        p.orientationButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        // Resize mode 3 is the player view's fill mode and 0 its fit mode; each press shows the
        // opposite button.
        p.fullScreenEnterButton.performClick();
        assertEquals(3, p.playerView.getResizeMode());
        assertEquals(View.VISIBLE, p.fullScreenExitButton.getVisibility());
        p.fullScreenExitButton.performClick();
        assertEquals(0, p.playerView.getResizeMode());
        assertEquals(View.VISIBLE, p.fullScreenEnterButton.getVisibility());
    }

    /** The volume bar sets the music volume; the brightness bar, kept in 10..100, the window and the 0..255 setting. */
    @Test
    public void volumeAndBrightnessBars() throws Exception {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        // Progress maps one to one onto the STREAM_MUSIC volume: progress 5 sets volume 5.
        p.volumeBar.setProgress(5);
        assertEquals(5, p.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Progress 50 gives window brightness 50 / 100 = 0.5 and a setting of 50 × 255 / 100 =
        // 127.5, stored as 127.
        p.brightnessBar.setProgress(50);
        assertEquals(0.5f, p.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(127, Settings.System.getInt(p.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // A fresh activity reads the stored 127 back as progress 50.
        assertEquals(50, play("로컬 TV", LOCAL, "TV").brightnessBar.getProgress());
        // Progress 3 is below the floor of 10, so 10 is used: window brightness 0.1 and a setting
        // of 10 × 255 / 100 = 25.5, stored as 25.
        p.brightnessBar.setProgress(3);
        assertEquals(0.1f, p.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(25, Settings.System.getInt(p.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // The listener is called directly with 150 because setProgress would be held to the bar's
        // maximum; the code's own ceiling then gives 100, window brightness 1.0 and a setting of
        // 255.
        p.brightnessListener.onProgressChanged(p.brightnessBar, 150, true);
        assertEquals(1f, p.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(255, Settings.System.getInt(p.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    /** The speaker button turns the speakerphone on and off, reset turns it on, back resets audio and leaves. */
    @Test
    public void speakerToggleResetAndBack() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        AudioManager am = p.audioManager;
        // The first press turns the speakerphone on with MODE_IN_COMMUNICATION, and the second
        // turns it off with MODE_NORMAL.
        p.speakerButton.performClick();
        assertTrue(am.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, am.getMode());
        p.speakerButton.performClick();
        assertFalse(am.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, am.getMode());
        // From the off state, setSpeakerButton turns the speakerphone on again.
        p.setSpeakerButton.performClick();
        assertTrue(am.isSpeakerphoneOn());
        // One back press must undo the audio routing, release the player and finish the activity.
        p.onBackPressed();
        assertFalse(am.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, am.getMode());
        assertTrue(p.player.isReleased());
        assertTrue(p.isFinishing());
    }

    /** The star adds then removes the OnAir row, and the icon shown with the bars says which. */
    @Test
    public void starAddsAndRemovesFavourite() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        // A channel with no OnAir row starts with the ic_favorite icon.
        assertEquals(R.drawable.ic_favorite, icon(p));
        tap(p);
        // The click inserts an OnAir row under the channel name.
        p.favoriteButton.performClick();
        assertEquals(1, p.database.rawQuery("SELECT * FROM OnAir WHERE name='로컬 TV'", null).getCount());
        // The bars are left to hide and then shown again, and the icon read after that showing is
        // ic_fav.
        idle(2000);
        tap(p);
        assertEquals(R.drawable.ic_fav, icon(p));
        // A second click deletes the row, which leaves the table empty, and the next showing of
        // the bars brings back ic_favorite.
        p.favoriteButton.performClick();
        assertEquals(0, p.database.rawQuery("SELECT * FROM OnAir", null).getCount());
        idle(2000);
        tap(p);
        assertEquals(R.drawable.ic_favorite, icon(p));
    }

    /** The list shows the saved channels; a tap plays the chosen one; a name whose row is gone says so, and the next idle state plays nothing. */
    @Test
    public void channelListSwitchesStream() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        // The current channel has no row, so the list holds exactly these two, 다른 TV at position 0
        // and 지운 TV at 1.
        p.database.execSQL("INSERT INTO OnAir VALUES ('다른 TV', 'http://127.0.0.1:8765/hls/other.m3u8')");
        p.database.execSQL("INSERT INTO OnAir VALUES ('지운 TV', 'http://127.0.0.1:8765/hls/gone.m3u8')");
        // channelCursor here is the cursor left by the favourite check at start; opening the list
        // must close it before replacing it.
        Cursor checked = p.channelCursor;
        p.listButton.performClick();
        assertTrue(checked.isClosed());
        assertEquals(View.VISIBLE, p.listLayout.getVisibility());
        assertEquals(2, p.listView.getCount());
        Cursor listed = p.channelCursor;
        // Clicking item 0 closes the list's cursor and switches both the channel name and the
        // source to 다른 TV.
        p.listView.performItemClick(null, 0, 0);
        assertTrue(listed.isClosed());
        assertEquals("다른 TV", p.channelName);
        assertEquals(Uri.parse("http://127.0.0.1:8765/hls/other.m3u8"), playing(p));
        // The row behind item 1 is deleted after the list was built, so the click finds no row: it
        // shows the 존재하지 않는 채널 toast and still closes its cursor.
        p.database.execSQL("DELETE FROM OnAir WHERE name='지운 TV'");
        p.listView.performItemClick(null, 1, 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("존재하지 않는 채널"));
        assertTrue(p.channelCursor.isClosed());
        // No assertion follows; reporting idle after the failed switch must simply complete
        // without throwing.
        new PlayerStateListener(p).onPlayerStateChanged(false, 1);
    }

    /** The favourite check goes by name: a row with the name counts, a row with only the address does not. */
    @Test
    public void favouriteCheckByName() {
        PlayerActivity p = play("로컬 TV", LOCAL, "TV");
        // A row holding LOCAL under another name does not make the channel a favourite.
        p.database.execSQL("INSERT INTO OnAir VALUES ('다른 이름', '" + LOCAL + "')");
        Cursor checked = p.channelCursor;
        // Each refresh replaces channelCursor, so the previous cursor must be closed by then.
        p.refreshFavoriteButton();
        assertTrue(checked.isClosed());
        assertFalse(p.isFavorite);
        // A row with the channel's name and a different address does make it a favourite.
        p.database.execSQL("INSERT INTO OnAir VALUES ('로컬 TV', 'http://other/')");
        p.refreshFavoriteButton();
        assertTrue(p.isFavorite);
    }
}
