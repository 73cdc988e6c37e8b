/*
 * Runs the full-screen playback screen. onCreate binds the layout's views to public fields, builds
 * the ExoPlayer and hands the activity itself to each click listener. It also sets the volume and
 * brightness bars from the system, opens the channel database and applies the saved orientation.
 * Last, it queues a GET for the YouTube watch page named by the channel_url extra, and
 * YtPlayabilityHandler receives the reply. The handler classes read and change the activity's
 * state through its public fields, and the request methods further down each build a URL from
 * resolved string resources plus a value and pass the reply to their own callback.
 */
package com.obrotix.onair;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import app.onair.handlers.OrientationToggleListener;
import app.onair.handlers.YoutubeIndexCallback;
import app.onair.handlers.YtChannelCallback;
import app.onair.handlers.OnAirDbHelper;
import app.onair.handlers.YtMiniClickListener;
import app.onair.handlers.YtOrientationListener;
import app.onair.handlers.YtLicenseCallback;
import app.onair.handlers.YTBackClickListener;
import app.onair.handlers.YTIntProbe;
import app.onair.handlers.YTCodeProbe;
import app.onair.handlers.YTCancelReservationClickListener;
import app.onair.handlers.ChannelItemClickListener2;
import app.onair.handlers.StreamUrlCallback;
import app.onair.handlers.YtIntReader;
import app.onair.handlers.YtSbsStreamCallback;
import app.onair.handlers.YtFullscreenExitClickListener;
import app.onair.handlers.YtKbsStreamCallback;
import app.onair.handlers.YtShowClockClickListener;
import app.onair.handlers.YtIntReaderD;
import app.onair.handlers.YtAudioModeClickListener;
import app.onair.handlers.YTAudioToggleClickListener;
import app.onair.handlers.YTAlarmClickListener;
import app.onair.handlers.YtListToggleClickListener;
import app.onair.handlers.YtMbcCableStreamCallback;
import app.onair.handlers.YTIdleCallback;
import app.onair.handlers.YTFullscreenClickListener;
import app.onair.handlers.YtActivityIdleCallback;
import app.onair.handlers.YtPlayabilityHandler;
import app.onair.handlers.YtActivityHideRunnable;
import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YTActivity extends AppCompatActivity {

    public PlayerView playerView;
    public TimePicker timePicker;
    public SimpleExoPlayer player;

    public TextView statusText, applyButton, cancelButton;
    public SharedPreferences screenPrefs;

    /**
     * Not assigned anywhere in this class; it starts null for the handler classes.
     */
    public Uri uri = null;
    public String playabilityStatus = null;
    /**
     * Filled from the "channel_url" extra in onCreate and placed after "v=" in the watch URL.
     */
    public String videoId = null;
    public String streamUrl, playerUrl, channelName = null;

    /**
     * Only landscape has an initialiser here, though controlsShown also starts false by Java
     * default. controlsShown flips on each ACTION_DOWN in onTouchEvent. landscape mirrors the
     * orientation requested in onCreate.
     */
    public boolean controlsShown, landscape = false;
    public boolean reverseLandscape = false;

    public AudioManager audioManager;
    /**
     * Set in onCreate from the audio manager's current speakerphone state.
     */
    public boolean speakerOn = false;

    public View topControls, bottomControls, listLayout;
    public View statusDialog, statusSpin, statusTextLayout;
    public View clockLayout;
    public ListView listView;
    public Button listButton, orientationButton, miniButton, flipButton, fillButton, fitButton, back_button, clockButton, speakerToggleButton, speakerResetButton;
    public RequestQueue queue;
    public MediaSource mediaSource;
    public SeekBar brightnessBar, volumeBar;

    /**
     * Created with no looper argument, so it posts to the thread that builds the activity. It
     * schedules and cancels hideControls.
     */
    public final Handler hideHandler = new Handler();
    /**
     * Replaced by a new YtActivityHideRunnable each time the controls are shown, so
     * removeCallbacks always targets the latest one posted.
     */
    public Runnable hideControls;


    @Override
    public void onBackPressed() {
        // Puts the audio manager back to normal mode with the speakerphone off, then releases the
        // player before finishing the activity.
        ExitHelper.onExit();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        player.release();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt);
        // Hide the navigation bar and the status bar as soon as the layout is set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Every view the handler classes use is looked up here, after setContentView; before it,
        // findViewById would return null.
        playerView = findViewById(R.id.player_view);
        statusDialog = findViewById(R.id.layout_status);
        statusSpin = findViewById(R.id.layout_spin);
        statusTextLayout = findViewById(R.id.layout_text);
        statusText = findViewById(R.id.text);
        topControls = findViewById(R.id.layout_top);
        bottomControls = findViewById(R.id.layout_bottom);
        listLayout = findViewById(R.id.layout_list);
        listButton = findViewById(R.id.list_button);
        orientationButton = findViewById(R.id.fullscreen_button);
        miniButton = findViewById(R.id.screen_mini);
        flipButton = findViewById(R.id.sc_Orien);
        fillButton = findViewById(R.id.sc_fullbtn);
        fitButton = findViewById(R.id.sc_fullExit);
        clockButton = findViewById(R.id.sc_clock);
        speakerToggleButton = findViewById(R.id.sc_speaker);
        speakerResetButton = findViewById(R.id.set_speaker);
        volumeBar = findViewById(R.id.Volume);
        brightnessBar = findViewById(R.id.Bright);
        clockLayout = findViewById(R.id.clock_layout);
        back_button = findViewById(R.id.back_button);
        listView = findViewById(R.id.listView);

        // This first player is built with the activity context. It is released and replaced
        // further down in onCreate.
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        // Each listener receives the activity and works through its public fields and methods.
        listButton.setOnClickListener(new YtListToggleClickListener(this));
        orientationButton.setOnClickListener(new OrientationToggleListener(this));
        flipButton.setOnClickListener(new YtOrientationListener(this));
        miniButton.setOnClickListener(new YtMiniClickListener(this));
        fillButton.setOnClickListener(new YTFullscreenClickListener(this));
        fitButton.setOnClickListener(new YtFullscreenExitClickListener(this));
        speakerToggleButton.setOnClickListener(new YTAudioToggleClickListener(this));
        speakerResetButton.setOnClickListener(new YtAudioModeClickListener(this));
        clockButton.setOnClickListener(new YtShowClockClickListener(this));
        timePicker = findViewById(R.id.timePicker);
        // Looks up the platform's own "ampm_layout" id inside the TimePicker. If the id is not
        // found, the lookup yields null and the check below skips hiding.
        View amPmLayout = timePicker.findViewById(Resources.getSystem().getIdentifier("ampm_layout", "id", "android"));
        if (amPmLayout != null) {
            amPmLayout.setVisibility(View.GONE);
        }
        applyButton = findViewById(R.id.apply_button);
        cancelButton = findViewById(R.id.cancel_button);
        applyButton.setOnClickListener(new YTAlarmClickListener(this));
        cancelButton.setOnClickListener(new YTCancelReservationClickListener(this));
        back_button.setOnClickListener(new YTBackClickListener(this));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The same "SCREEN" file holds the "SET_1" orientation choice read below.
        screenPrefs = getSharedPreferences("SCREEN", Context.MODE_PRIVATE);
        // speakerOn copies the current routing, so the toggle buttons start from the real state.
        speakerOn = audioManager.isSpeakerphoneOn();
        if (speakerOn) {
            audioManager.setSpeakerphoneOn(true);
        }
        // The bar uses the music stream's own scale, so progress maps one to one onto volume. With
        // a maximum of 15, the bar runs from 0 to 15.
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(max);
        // setProgress runs before the listener is attached, so setting the start position does not
        // write the volume back.
        volumeBar.setProgress(progress);
        volumeBar.setOnSeekBarChangeListener(volumeListener);
        // Stays 0 if the setting cannot be read, which puts the bar at 0.
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The system value runs from 0 to 255 and the bar from 0 to 100. For example, 128 gives
        // round(12800 / 255f) = round(50.2) = 50.
        brightnessBar.setProgress(Math.round(brightness * 100 / 255f));
        brightnessBar.setOnSeekBarChangeListener(brightnessListener);

        // The helper and db stay open for toggleList; onDestroy closes the helper.
        helper = new OnAirDbHelper(this);
        db = helper.getWritableDatabase();

        // The first player is released before the second one replaces it.
        player.release();
        // The replacement player is built with the application context, and the view is pointed at
        // it on the next line.
        player = new SimpleExoPlayer.Builder(getApplicationContext()).build();
        //set Player
        playerView.setPlayer(player);
        videoId = getIntent().getStringExtra("channel_url");
        listView.setOnItemClickListener(new ChannelItemClickListener2(this));


        // "LANDSCAPE" is the default when SET_1 was never saved. contains() means any stored value
        // holding that word, such as "REVERSE_LANDSCAPE", counts as landscape.
        String orientation = screenPrefs.getString(
                "SET_1",
                "LANDSCAPE");
        if (orientation != null && orientation.contains("LANDSCAPE")) {
            landscape = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            landscape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The watch page URL with two fixed query parameters appended. YtPlayabilityHandler
        // receives the page text, and YtIntReaderD receives any error.
        String watchUrl = "https://www.youtube.com/watch?v=" + videoId + "&has_verified=1&bpctr=9999999999";
        StringRequest stringRequest = new StringRequest
                (
                        Request.Method.GET,
                        watchUrl,
                        new YtPlayabilityHandler(this), YtIntReaderD.INSTANCE
                );
        // Volley's cache is turned off, so each opening fetches the page again.
        stringRequest.setShouldCache(false);
        // Each request method below creates a new queue and stores it here, so queue always holds
        // the most recent one.
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);

    }


    ////////////////////////BRIGHTNESS AND VOLUME SEEKBAR CODES//////////////////////////////////////


    public final SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
        // fromUser is ignored, so any progress change sets the volume. The flags value 0 shows no
        // system volume panel.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    progress,
                    0);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    public final SeekBar.OnSeekBarChangeListener brightnessListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {

            // Clamps progress to the range 10 to 100 so the window never goes fully dark; a bar
            // value of 5 is treated as 10.
            if (progress < 10)
                progress = 10;
            else if (progress > 100)
                progress = 100;

            // The window brightness is a fraction from 0 to 1, so 50 becomes 0.5. The
            // keep-screen-on flag is added on every change.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            params.screenBrightness = (float) progress / 100;
            getWindow().setAttributes(params);
            // The system setting runs from 0 to 255.
            try {
                // Integer arithmetic gives 50 * 255 / 100 = 127. Writing this setting needs the
                // write-settings permission. Without it, the SecurityException is caught and only
                // the window brightness changes.
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress * 255 / 100);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    };

    ////////////////////////LIST BUTTON CODES////////////////////////////////////////////

    public boolean listShown = false;
    /**
     * Opened as writable in onCreate and queried by toggleList.
     */
    public SQLiteDatabase db;
    /**
     * Stays open while the list is shown and is closed just before the next query replaces it.
     */
    public Cursor cursor = null;
    /**
     * Rebuilt from scratch each time the list opens, so rows are never added twice.
     */
    public ArrayAdapter<String> adapter = null;
    public OnAirDbHelper helper = null;


    /**
     * Flips listShown. Closing only hides the layout. Opening hides both control bars, re-reads
     * every row of the OnAir table and lists the first column of each row, so the list reflects
     * changes made since it was last opened.
     */
    public final void toggleList() {

        listShown = !listShown;
        if (!listShown) {
            listLayout.setVisibility(View.GONE);
        } else {
            setControlsVisibility(View.GONE, true);
            listLayout.setVisibility(View.VISIBLE);

            if (cursor != null) {
                // Closes the previous query's cursor before the field is overwritten.
                cursor.close();
            }
            cursor = db.rawQuery("SELECT * FROM OnAir", null);
            adapter = new ArrayAdapter<>
                    (
                            this,
                            android.R.layout.simple_list_item_1
                    );
            while (cursor.moveToNext()) {
                // Column 0 is the first column that SELECT * returns for the OnAir table.
                String name = cursor.getString(0);
                adapter.add(name);
            }
            listView.setAdapter(adapter);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback without resetting first, then releases the player and closes the database
        // helper that onCreate opened.
        player.stop(false);
        player.release();
        helper.close();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN toggles, so one tap flips the controls once; moves and lifts change
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            controlsShown = !controlsShown;
            /////Controls
            if (!controlsShown) {
                // Hiding cancels the pending auto-hide so it cannot fire later against controls
                // that are already hidden.
                setControlsVisibility(View.GONE, true);
                hideHandler.removeCallbacks(hideControls);
            } else {
                setControlsVisibility(View.VISIBLE, false);
                // Showing schedules the hide runnable for 2000 ms later; if the user taps before
                // then, the branch above removes it.
                hideControls = new YtActivityHideRunnable(this);
                hideHandler.postDelayed(hideControls, 2000);
            }
            // /////Popups
            clockLayout.setVisibility(View.GONE);
            // the list is hidden together with the controls
            if (!controlsShown) {
                // Setting listShown to true makes toggleList toggle it back to false, so the list is always
                // closed and never opened here.
                listShown = true;
                toggleList();
            }
        }

        // The touch is still passed to the superclass, and its return value is used.
        return super.onTouchEvent(event);
    }

    /**
     * visibility sets the bottom bar. The top bar is hidden when hideTop is true and shown
     * when it is false.
     */
    public final void setControlsVisibility(int visibility, boolean hideTop) {
        bottomControls.setVisibility(visibility);
        topControls.setVisibility(hideTop ? View.GONE : View.VISIBLE);
    }


    /**
     * showText true shows the status text and hides the spinner; false does the reverse. The
     * dialog itself takes visibility.
     */
    public static void showStatus(YTActivity activity, int visibility, boolean showText) {
        // The dialog's visibility is set first. The spinner and text layouts are switched in
        // either case, so the right one is already in place when the dialog becomes visible.
        activity.statusDialog.setVisibility(visibility);
        if (!showText) {
            activity.statusSpin.setVisibility(View.VISIBLE);
            activity.statusTextLayout.setVisibility(View.GONE);
            return;
        }
        activity.statusSpin.setVisibility(View.GONE);
        activity.statusTextLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The system can clear these flags while the window is away, so they are set again
            // each time focus returns.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    // requests the decoded api url with the value appended
    public final void requestKbsStream(String value) {
        // If resolving throws, requestUrl stays null and the request is still queued with it. The
        // same holds for the request methods below.
        String requestUrl = null;
        try {
            // The resolved resource string is the URL prefix and value is appended to it.
            // YtKbsStreamCallback receives the reply, and YTIdleCallback receives errors.
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api2)) + value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringRequest stringRequest = new StringRequest
                (
                        Request.Method.GET,
                        requestUrl,
                        new YtKbsStreamCallback(this),
                        YTIdleCallback.INSTANCE
                );
        stringRequest.setShouldCache(false);
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);

    }

    // requests the value wrapped in two decoded api url parts
    public final void requestLicense(String value) {
        String url1 = null;
        try {
            // Builds the URL as resolved prefix + value + resolved suffix.
            url1 = ChannelUrlResolver.resolve(getString(R.string.app_stream_api12)) + value + ChannelUrlResolver.resolve(getString(R.string.app_stream_api13));
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest
                (
                        0,
                        url1,
                        new YtLicenseCallback(this, value),
                        YTCodeProbe.INSTANCE
                );
        stringRequest.setShouldCache(false);
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);

    }

    // requests the decoded api url with the value appended
    public final void requestMbcCableStream(String value) {
        String requestUrl = null;
        try {
            // Builds the URL as resolved prefix + value. YtMbcCableStreamCallback receives the
            // reply, and YoutubeIndexCallback receives errors.
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api4)) + value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest
                (
                        Request.Method.GET,
                        requestUrl,
                        new YtMbcCableStreamCallback(this),
                        YoutubeIndexCallback.INSTANCE
                );
        stringRequest.setShouldCache(false);
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);

    }


    // requests the value wrapped in two decoded api url parts
    public final void requestMbcRadioStream(String value) {
        String requestUrl = null;
        try {
            // Builds the URL as prefix + value + suffix, both resolved from resources.
            // StreamUrlCallback receives the reply.
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api7)) + value
                    + ChannelUrlResolver.resolve(getString(R.string.app_stream_api8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest
                (
                        Request.Method.GET,
                        requestUrl,
                        new StreamUrlCallback(this),
                        YtIntReader.INSTANCE
                );
        stringRequest.setShouldCache(false);
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);

    }

    // requests the value wrapped in two decoded api url parts
    public final void requestSbsStream(String value) {
        String requestUrl = null;
        try {
            // Follows the same prefix + value + suffix pattern, and YtSbsStreamCallback receives
            // the reply.
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api9)) + value
                    + ChannelUrlResolver.resolve(getString(R.string.app_stream_api10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest
                (
                        Request.Method.GET,
                        requestUrl,
                        new YtSbsStreamCallback(this), YtActivityIdleCallback.INSTANCE
                );
        stringRequest.setShouldCache(false);
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }

    /**
     * Resolves api14 as the prefix and api15 as the suffix around value. YtChannelCallback handles
     * the reply, and YTIntProbe handles errors.
     */
    public final void requestProgramStream(String value) {
        String requestUrl = null;
        try {
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api14)) + value
                    + ChannelUrlResolver.resolve(getString(R.string.app_stream_api15));
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest
                (
                        Request.Method.GET,
                        requestUrl,
                        new YtChannelCallback(this), YTIntProbe.INSTANCE
                );
        stringRequest.setShouldCache(false);
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }


    // returns the first text running from a match of start to the next match of end, or null
    public final String extractMatch(String text, String start, String end) {
        // DOTALL lets a match span line breaks. start and end are used as regex, not literal
        // text. With the lazy .*?, a call with "a[x]b[y]", "\\[" and "\\]"
        // returns "[x]".
        Matcher matcher = Pattern.compile("(" + start + ").*?(" + end + ")", Pattern.DOTALL).matcher(text);
        // find() takes the leftmost match. If start matches but end never follows it, there is no
        // match and null is returned.
        if (matcher.find()) {
            // group() returns the whole match, so both the start and end text are included, not
            // just what lies between them.
            return matcher.group();
        }
        return null;
    }

}
