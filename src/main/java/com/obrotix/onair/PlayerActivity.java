/*
 * Plays one live channel, chosen by the launching intent, in an ExoPlayer view and overlays
 * touch-toggled controls for volume, screen brightness, orientation, speakerphone, a time picker
 * panel and a channel list read from the local OnAir table. onCreate binds every view and click
 * handler, then routes the channel in one of three ways. An info tag hands off to another
 * activity; a name found in the fixed name table queues a Volley GET whose success and error
 * listeners are handler objects given this activity; any other channel plays the directly resolved
 * URL. Every fetch method shares one lazily created RequestQueue, and onCreate later treats a
 * non-null queue as the sign that a request was issued. The handler classes reach the activity
 * through its public fields and methods, so those fields act as the state this screen shares with
 * them.
 */
package com.obrotix.onair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import app.onair.handlers.util.ChannelUrlResolver;
import app.onair.handlers.CancelReservationListener;
import app.onair.handlers.FavoriteToggleListener;
import app.onair.handlers.PlayerChannelClickListener;
import app.onair.handlers.OnAirSourceListener;
import app.onair.handlers.PlayerOrientationToggleListener;
import app.onair.handlers.PlayerActivityCallback;
import app.onair.handlers.PlayerLicenseCallback;
import app.onair.handlers.PlayerMbcStreamCallback;
import app.onair.handlers.PlayerStateListener;
import app.onair.handlers.PlayerSpeakerToggleListener;
import app.onair.handlers.PlayerKbsStreamCallback;
import app.onair.handlers.OnAirDbHelper;
import app.onair.handlers.PlayerMbcCableStreamCallback;
import app.onair.handlers.PlayerFullscreenExitListener;
import app.onair.handlers.PlayerFullscreenEnterListener;
import app.onair.handlers.PlayerPlaceholderCallback;
import app.onair.handlers.PlayerSpeakerResetClickListener;
import app.onair.handlers.PlayerMinimizeClickListener;
import app.onair.handlers.PlayerRequestCodeProbe;
import app.onair.handlers.PlayerHideRunnable;
import app.onair.handlers.PlayerActivityListener;
import app.onair.handlers.PlayerRunningManStreamCallback;
import app.onair.handlers.PlayerAudioSwitchClickListener;
import app.onair.handlers.PlayerListToggleListener;
import app.onair.handlers.PlayerILiveAloneStreamCallback;
import app.onair.handlers.PlayerIntReader;
import app.onair.handlers.PlayerMbcNetStreamCallback;
import app.onair.handlers.PlayerUrlCallback2;
import app.onair.handlers.PlayerStopClickListener;
import app.onair.handlers.PlayerIdleCallback;
import app.onair.handlers.PlayerIdleAltCallback;
import app.onair.handlers.PlayerRotateClickListener;
import app.onair.handlers.PlayerIdleSecondCallback;
import app.onair.handlers.PlayerAlarmClickListener;
import app.onair.handlers.PlayerClockClickListener;
import app.onair.handlers.PlayerLoadCallback;
import app.onair.handlers.PlayerNoopCallback;
import app.onair.handlers.PlayerProgramStreamCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Public fields are read and written by the listener and callback objects built in onCreate, which
 * each receive this activity, so renaming or retyping one affects them too.
 */
public class PlayerActivity extends AppCompatActivity {

    public TextView statusText, videoText, channelNameView;
    public TextView cancelButton, applyButton;
    public Button listButton, fullscreenButton, screenRadioButton;
    public Button screenMiniButton, orientationButton, fullScreenEnterButton;
    public Button fullScreenExitButton, speakerButton, clockButton, setSpeakerButton;
    public Button backButton, favoriteButton;
    public View bottomLayout, topLayout, listLayout, clockLayout, statusLayout, spinLayout, textLayout;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * Source handed to player.prepare; onCreate and playChannel build it here only for a directly
     * resolved URL, and it stays null on the request and hand-off paths.
     */
    public MediaSource mediaSource;

    /**
     * Stays null until the first fetch method runs; onCreate relies on that, so creating the queue
     * anywhere earlier would stop direct URLs from being prepared.
     */
    public RequestQueue requestQueue;

    public ListView listView;
    public TimePicker timePicker;

    /**
     * Parsed from streamUrl just before a direct source is built.
     */
    public Uri streamUri = null;
    /**
     * Taken from the "channel_name" extra and compared exactly, case-sensitively, against the name
     * tables in onCreate and playChannel; it may be null.
     */
    public String channelName = null;
    /**
     * Raw "channel_url" extra; it is only ever passed through ChannelUrlResolver.resolve and never
     * played as is.
     */
    public String channelUrl = null;
    /**
     * Result of resolving channelUrl; it stays null when resolve throws, because that exception is
     * printed and swallowed.
     */
    public String streamUrl = null;
    /**
     * "channel_info" extra, searched for the substrings "Web" and "YT" and tested whole by
     * isRadioChannel.
     */
    public String channelInfo = null;

    /**
     * Mirrors the saved "SET_1" preference once onCreate has read it.
     */
    public boolean landscapeMode = false;
    public boolean reverseLandscape = false;
    /**
     * Flipped by each touch-down in onTouchEvent; true means the top and bottom bars were last
     * shown.
     */
    public boolean controlsShown = false;
    /**
     * onTouchEvent forces this true right before toggleChannelList so that the toggle always
     * closes the list.
     */
    public boolean listShown = false;
    /**
     * Inverted sense: true when the speakerphone was off at start.
     */
    public boolean speakerphoneOff = false;
    public boolean isFavorite = false;
    /**
     * Written as a side effect of every isRadioChannel call.
     */
    public boolean isRadio = false;
    /** Set once a buffering report has asked for the stream, so a rebuffer asks for none. */
    public boolean streamRequested = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so delayed tasks posted here run on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Replaced by a new runnable on every show, so removeCallbacks in onTouchEvent cancels only
     * the latest one.
     */
    public Runnable hideControlsTask = null;

    public SeekBar volumeBar = null;
    public SeekBar brightnessBar = null;

    public AudioManager audioManager = null;


    public OnAirDbHelper dbHelper = null;
    /**
     * Writable handle opened once in onCreate and used by both the list query and the favorite
     * lookup.
     */
    public SQLiteDatabase database = null;
    /**
     * Shared by toggleChannelList and refreshFavoriteButton; each closes the previous cursor
     * before reassigning, so at most one of their cursors is open at a time.
     */
    public Cursor channelCursor = null;
    public ArrayAdapter<String> channelAdapter = null;

    /**
     * Private "SCREEN" preferences file; onCreate reads only the "SET_1" key from it.
     */
    public SharedPreferences screenPrefs = null;




    /**
     * Progress maps one to one onto the music stream's volume index, because onCreate sets the bar
     * maximum to that stream's maximum.
     */
    public final SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // Flags 0 asks for no system volume panel and no feedback sound, so only the bar shows
            // the change.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
        @Override
        public void onStartTrackingTouch(SeekBar sb) {

        }
        @Override
        public void onStopTrackingTouch(SeekBar sb) {

        }
    };

    /**
     * Applies the bar value both to this window and to the global system brightness setting.
     */
    public final SeekBar.OnSeekBarChangeListener brightnessListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // Clamp to 10..100, so the screen never goes fully dark: a progress of 4 becomes 10,
            // giving window brightness 0.1 and system value 10 * 255 / 100 = 25 in integer math.
            int minBrightness = 10;
            if (progress < minBrightness) {
                progress = minBrightness;
            } else if (progress > 100) {
                progress = 100;
            }

            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Added on every change, so once the bar is moved the screen stays on while this
            // window is visible.
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // Window brightness is a 0..1 fraction that overrides the system level for this window
            // only; 55 gives 0.55.
            params.screenBrightness = progress / 100.0f;
            getWindow().setAttributes(params);

            // The clamped value (10..100) is scaled to the system brightness range 0..255.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress * 255 / 100);
        }
        @Override
        public void onStartTrackingTouch(SeekBar sb) {

        }
        @Override
        public void onStopTrackingTouch(SeekBar sb) {

        }
    };



    /**
     * The view lookups, then the listener wiring, then channel routing and orientation; the order
     * matters because routing and the favorite refresh use the views and the player made earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setContentView must come before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        View decorView = getWindow().getDecorView();
        // onWindowFocusChanged later replaces these flags with the fuller immersive set each time
        // focus returns.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        playerView = findViewById(R.id.player_view);
        statusLayout = findViewById(R.id.layout_status);
        spinLayout = findViewById(R.id.layout_spin);
        textLayout = findViewById(R.id.layout_text);
        statusText = findViewById(R.id.text_status);
        videoText = findViewById(R.id.text_video);
        topLayout = findViewById(R.id.layout_top);
        bottomLayout = findViewById(R.id.layout_bottom);
        listLayout = findViewById(R.id.layout_list);
        channelNameView = findViewById(R.id.tv_name);
        listButton = findViewById(R.id.list_button);
        fullscreenButton = findViewById(R.id.fullscreen_button);
        screenRadioButton = findViewById(R.id.screen_radio);
        screenMiniButton = findViewById(R.id.screen_mini);
        orientationButton = findViewById(R.id.sc_Orien);
        fullScreenEnterButton = findViewById(R.id.sc_fullbtn);
        fullScreenExitButton = findViewById(R.id.sc_fullExit);
        clockButton = findViewById(R.id.sc_clock);
        clockLayout = findViewById(R.id.clock_layout);
        timePicker = findViewById(R.id.timePicker);
        // Hide the AM/PM selector of the time picker
        View amPmLayout = timePicker.findViewById(Resources.getSystem().getIdentifier("ampm_layout", "id", "android"));
        // The platform id may not exist for every picker style or device, in which case nothing is
        // found and the hide is skipped.
        if (amPmLayout != null) {
            amPmLayout.setVisibility(View.GONE);
        }
        applyButton = findViewById(R.id.apply_button);
        cancelButton = findViewById(R.id.cancel_button);
        speakerButton = findViewById(R.id.sc_speaker);
        setSpeakerButton = findViewById(R.id.set_speaker);
        volumeBar = findViewById(R.id.Volume);
        brightnessBar = findViewById(R.id.Bright);
        backButton = findViewById(R.id.back_button);
        favoriteButton = findViewById(R.id.Fav);
        listView = findViewById(R.id.listView);

        // Built before the click handlers are made, since those receive the activity and can reach
        // the player as soon as a click arrives.
        player = new SimpleExoPlayer.Builder(PlayerActivity.this).build();
        playerView.setPlayer(player);
        // Each click handler gets the activity itself rather than copies of fields, so it sees
        // later changes to them.
        listButton.setOnClickListener(new PlayerListToggleListener(this));
        fullscreenButton.setOnClickListener(new PlayerOrientationToggleListener(this));
        orientationButton.setOnClickListener(new PlayerRotateClickListener(this));
        screenRadioButton.setOnClickListener(new PlayerAudioSwitchClickListener(this));
        screenMiniButton.setOnClickListener(new PlayerMinimizeClickListener(this));
        fullScreenEnterButton.setOnClickListener(new PlayerFullscreenEnterListener(this));
        fullScreenExitButton.setOnClickListener(new PlayerFullscreenExitListener(this));
        speakerButton.setOnClickListener(new PlayerSpeakerToggleListener(this));
        setSpeakerButton.setOnClickListener(new PlayerSpeakerResetClickListener(this));
        clockButton.setOnClickListener(new PlayerClockClickListener(this));
        applyButton.setOnClickListener(new PlayerAlarmClickListener(this));
        cancelButton.setOnClickListener(new CancelReservationListener(this));
        backButton.setOnClickListener(new PlayerStopClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteToggleListener(this));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The first speaker toggle flips this, so it turns the speakerphone on.
        speakerphoneOff = !audioManager.isSpeakerphoneOn();
        // Loaded here and read at the end of onCreate to pick the orientation.
        screenPrefs = getSharedPreferences("SCREEN", Context.MODE_PRIVATE);
        // Only runs when the speakerphone is already on, so startup never turns it off.
        if (!speakerphoneOff)
            audioManager.setSpeakerphoneOn(true);

        // 음량
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For a maximum of 15 and a current index of 7 the bar shows 7 of 15.
        int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(maxVol);
        volumeBar.setProgress(currentVol);
        // Attached after setProgress so that the initial value is not written back to the audio
        // stream.
        volumeBar.setOnSeekBarChangeListener(volumeListener);

        // 밝기
        int currentBrightness = 0;
        // SCREEN_BRIGHTNESS may be missing, in which case the exception is printed and the bar
        // starts at 0.
        try {
            currentBrightness = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Converts the system 0..255 level to the 0..100 bar: 128 * 100 = 12800, divided by 255f
        // is 50.2, rounded to 50; 255 gives 100.
        brightnessBar.setProgress(Math.round(currentBrightness * 100 / 255f));
        // Attached after setProgress so opening the screen does not rewrite either brightness; the
        // 10 minimum only applies once the user moves the bar.
        brightnessBar.setOnSeekBarChangeListener(brightnessListener);

        dbHelper = new OnAirDbHelper(this);
        database = dbHelper.getWritableDatabase();
        // Each extra is null when the launching intent omits it, and every branch below checks for
        // that.
        channelName = getIntent().getStringExtra("channel_name");
        channelUrl = getIntent().getStringExtra("channel_url");
        channelInfo = getIntent().getStringExtra("channel_info");
        // A missing "channel_info" extra is not a radio channel. Despite the name, isRadioChannel
        // matches only when the whole string is exactly the pattern.
        if (isRadioChannel(channelInfo))
            videoText.setVisibility(View.VISIBLE);
        // Set Listener for ListView Item Click
        listView.setOnItemClickListener(new PlayerChannelClickListener(this));
        try {
            // Resolved for every channel, even those later served by a request, because the Web
            // and YT hand-offs and the direct path all use streamUrl.
            streamUrl = ChannelUrlResolver.resolve(channelUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "Web" is tested before "YT", so info containing both opens WebActivity; this activity is
        // not finished and its player is not prepared on either hand-off.
        if (channelInfo != null && channelInfo.contains("Web")) {
            Intent webIntent = new Intent(this, WebActivity.class);
            webIntent.putExtra("channel_url", streamUrl);
            startActivity(webIntent);
        } else if (channelInfo != null && channelInfo.contains("YT")) {
            Intent ytIntent = new Intent(this, YTActivity.class);
            ytIntent.putExtra("channel_url", streamUrl);
            startActivity(ytIntent);
        } else if (channelName != null && channelName.equals("KBS1")) {
            fetchKbsStream("11");
        } else if (channelName != null && channelName.equals("KBS2")) {
            fetchKbsStream("12");
        } else if (channelName != null && channelName.equals("KBS24")) {
            fetchKbsStream("81");
        } else if (channelName != null && channelName.equals("KBS Drama")) {
            fetchKbsStream("N91");
        } else if (channelName != null && channelName.equals("KBS Joy")) {
            fetchKbsStream("N92");
        } else if (channelName != null && channelName.equals("KBS Story")) {
            fetchKbsStream("N94");
        } else if (channelName != null && channelName.equals("KBS Life")) {
            fetchKbsStream("N93");
        } else if (channelName != null && channelName.equals("KBS World")) {
            fetchKbsStream("14");
        } else if (channelName != null && channelName.equals("KBS Kids")) {
            fetchKbsStream("N96");
        } else if (channelName != null && channelName.equals("KBS1 라디오")) {
            fetchKbsStream("21");
        } else if (channelName != null && channelName.equals("KBS2 해피FM")) {
            fetchKbsStream("22");
        } else if (channelName != null && channelName.equals("KBS2 해피FM[보라]")) {
            // Both of the FM names map to the same code, 22, so they request the same stream.
            fetchKbsStream("22");
        } else if (channelName != null && channelName.equals("KBS3 라디오")) {
            fetchKbsStream("23");
        } else if (channelName != null && channelName.equals("KBS ClassicFM")) {
            fetchKbsStream("24");
        } else if (channelName != null && channelName.equals("KBS CoolFM")) {
            fetchKbsStream("25");
        } else if (channelName != null && channelName.equals("KBS 한민족방송")) {
            fetchKbsStream("26");
        } else if (channelName != null && channelName.equals("KBS 월드")) {
            fetchKbsStream("I92");

        } else if (channelName != null && channelName.equals("MBC")) {
            // Takes no code, so its endpoint serves one fixed channel.
            fetchMbcStream();
        } else if (channelName != null && channelName.equals("MBC Drama")) {
            fetchMbcCableStream("1");
        } else if (channelName != null && channelName.equals("MBC Every1")) {
            fetchMbcCableStream("2");
        } else if (channelName != null && channelName.equals("MBC M")) {
            fetchMbcCableStream("3");
        } else if (channelName != null && channelName.equals("MBC ON")) {
            fetchMbcCableStream("6");
        } else if (channelName != null && channelName.equals("MBC NET")) {
            // The only channel using the fifth endpoint.
            fetchMbcNetStream("17");
        } else if (channelName != null && channelName.equals("MBC 표준FM")) {
            // Radio codes are short lowercase strings placed between two resolved URL parts.
            fetchMbcRadioStream("sfm");
        } else if (channelName != null && channelName.equals("MBC FM4U")) {
            fetchMbcRadioStream("mfm");
        } else if (channelName != null && channelName.equals("SBS")) {
            // Codes are placed between the ninth and tenth resolved parts by fetchSbsStream.
            fetchSbsStream("S01");
        } else if (channelName != null && channelName.equals("SBS Plus")) {
            fetchSbsStream("S03");
        } else if (channelName != null && channelName.equals("SBS funE")) {
            fetchSbsStream("S04");
        } else if (channelName != null && channelName.equals("SBS Biz")) {
            fetchSbsStream("S06");
        } else if (channelName != null && channelName.equals("SBS MTV")) {
            fetchSbsStream("S09");
        } else if (channelName != null && channelName.equals("SBS 파워FM")) {
            fetchSbsStream("S07");
        } else if (channelName != null && channelName.equals("SBS 러브FM")) {
            fetchSbsStream("S08");
        } else if (channelName != null && channelName.equals("KBS 사극")) {
            // From here most names share fetchLicense, whose callback also receives the code.
            fetchLicense("K29");
        } else if (channelName != null && channelName.equals("우리동네 예체능")) {
            fetchLicense("K118");
        } else if (channelName != null && channelName.equals("뮤직뱅크")) {
            fetchLicense("K127");
        } else if (channelName != null && channelName.equals("SBS nick")) {
            fetchLicense("S10");
        } else if (channelName != null && channelName.equals("명작드라마")) {
            fetchLicense("S19");
        } else if (channelName != null && channelName.equals("스브스갓드")) {
            fetchLicense("S20");
        } else if (channelName != null && channelName.equals("EDGETV")) {
            fetchLicense("X01");
        } else if (channelName != null && channelName.equals("FUNTV")) {
            fetchLicense("X02");
        } else if (channelName != null && channelName.equals("시네마천국")) {
            fetchLicense("H05");
        } else if (channelName != null && channelName.equals("PLAYY 액션영화")) {
            fetchLicense("H07");
        } else if (channelName != null && channelName.equals("Disney")) {
            fetchLicense("D01");
        } else if (channelName != null && channelName.equals("Disney Junior")) {
            fetchLicense("D02");
        } else if (channelName != null && channelName.equals("Discovery")) {
            fetchLicense("C4001");
        } else if (channelName != null && channelName.equals("ANIBOX")) {
            fetchLicense("C4401");
        } else if (channelName != null && channelName.equals("ANIONE")) {
            fetchLicense("C4402");
        } else if (channelName != null && channelName.equals("MBN 플러스")) {
            fetchLicense("C2402");
        } else if (channelName != null && channelName.equals("채널A 플러스")) {
            fetchLicense("C2502");
        } else if (channelName != null && channelName.equals("AsiaM")) {
            fetchLicense("C5102");
        } else if (channelName != null && channelName.equals("맛있는 녀석들")) {
            fetchLicense("C5202");
        } else if (channelName != null && channelName.equals("채널J")) {
            fetchLicense("C5501");
        } else if (channelName != null && channelName.equals("HISTORY")) {
            fetchLicense("C5901");
        } else if (channelName != null && channelName.equals("동아TV")) {
            fetchLicense("C7301");
        } else if (channelName != null && channelName.equals("VLENDING")) {
            fetchLicense("C7801");
        } else if (channelName != null && channelName.equals("WeLike")) {
            fetchLicense("C8101");
        } else if (channelName != null && channelName.equals("채널차이나")) {
            fetchLicense("C8401");
        } else if (channelName != null && channelName.equals("텔레노벨라")) {
            fetchLicense("C8701");
        } else if (channelName != null && channelName.equals("자이언트 펭TV")) {
            fetchLicense("E18");
        } else if (channelName != null && channelName.equals("뽀로로TV")) {
            fetchLicense("F2302");
        } else if (channelName != null && channelName.equals("타요TV")) {
            fetchLicense("F2303");
        } else if (channelName != null && channelName.equals("THE MOVIE")) {
            fetchLicense("F2501");
        } else if (channelName != null && channelName.equals("인디필름")) {
            fetchLicense("F2601");
        } else if (channelName != null && channelName.equals("런닝맨")) {
            // Two names use dedicated fixed-URL fetches instead of fetchLicense.
            fetchRunningManStream();
        } else if (channelName != null && channelName.equals("나혼자산다")) {
            fetchILiveAloneStream();
        } else if (channelName != null && channelName.equals("무한도전")) {
            fetchLicense("PM1");
        } else if (channelName != null && channelName.equals("라디오스타")) {
            fetchLicense("M12");
        } else if (channelName != null && channelName.equals("서프라이즈")) {
            fetchLicense("M13");
        } else if (channelName != null && channelName.equals("거침없이 하이킥")) {
            fetchLicense("M15");
        } else if (channelName != null && channelName.equals("MBC 드라마")) {
            fetchLicense("M16");
        } else if (channelName != null && channelName.equals("1박 2일")) {
            fetchLicense("K15");
        } else if (channelName != null && channelName.equals("연애의참견")) {
            fetchLicense("K28");
        } else if (channelName != null && channelName.equals("TV동물농장")) {
            fetchLicense("S15");
        } else if (channelName != null && channelName.equals("미우새")) {
            fetchLicense("S17");
        } else if (channelName != null && channelName.equals("레전드 시트콤")) {
            fetchLicense("S18");
        } else if (channelName != null && channelName.equals("SBS Fil")) {
            fetchLicense("S22");
        } else if (channelName != null && channelName.equals("일요일이 좋다")) {
            fetchLicense("S23");
        } else if (channelName != null && channelName.equals("KPOP STAR")) {
            fetchLicense("S24");
        }

        // Runs on every path, including the hand-offs, and also writes channelName into the title
        // view.
        refreshFavoriteButton();

        // The directly resolved URL is set as the source only when no branch above opened another
        // activity or issued a request (every request sets requestQueue).
        if (requestQueue == null && !(channelInfo != null && (channelInfo.contains("Web") || channelInfo.contains("YT")))) {
            // Any name outside the table reaches this point, so its channelUrl has to resolve to
            // an address that Uri.parse and createMediaSource can use.
            streamUri = Uri.parse(streamUrl);
            mediaSource = createMediaSource(streamUri);
        }
        // Added before prepare so the listener sees the first state changes of a direct source and
        // of any source set up later.
        player.addListener(new PlayerStateListener(this));
        // Null on the request and hand-off paths, so nothing is prepared here in those cases.
        if (mediaSource != null)
            player.prepare(mediaSource);

        // A missing key gives "LANDSCAPE"; any stored value containing that word counts as
        // landscape.
        String currentMode = screenPrefs.getString("SET_1", "LANDSCAPE");

        if (currentMode != null && currentMode.contains("LANDSCAPE")) {
            landscapeMode = true;
            channelNameView.setVisibility(View.VISIBLE);
            // The channel name title is shown only in landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            landscapeMode = false;
            channelNameView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    /**
     * visibility is a View visibility constant for the whole status area. showText false shows the
     * spinner and hides the text, while true does the reverse.
     */
    public static void setStatusLayout(PlayerActivity activity, int visibility, boolean showText) {
        // The outer layout's visibility governs both children, so GONE here hides whichever of
        // spinner and text is chosen below.
        activity.statusLayout.setVisibility(visibility);
        if (!showText) {
            activity.spinLayout.setVisibility(View.VISIBLE);
            activity.textLayout.setVisibility(View.GONE);
        } else {
            activity.spinLayout.setVisibility(View.GONE);
            activity.textLayout.setVisibility(View.VISIBLE);
        }
    }

    // Requests the stream for the current channel, or plays the stored stream URL directly
    public static void playChannel(PlayerActivity activity) {
        // Unlike onCreate there is no Web or YT hand-off, and the direct branch checks streamUrl
        // for null and prepares the player itself.
        String name = activity.channelName;
        // The same name-to-request table as onCreate, in the same order.
        if (name != null && name.equals("KBS1")) {
            activity.fetchKbsStream("11");
        } else if (name != null && name.equals("KBS2")) {
            activity.fetchKbsStream("12");
        } else if (name != null && name.equals("KBS24")) {
            activity.fetchKbsStream("81");
        } else if (name != null && name.equals("KBS Drama")) {
            activity.fetchKbsStream("N91");
        } else if (name != null && name.equals("KBS Joy")) {
            activity.fetchKbsStream("N92");
        } else if (name != null && name.equals("KBS Story")) {
            activity.fetchKbsStream("N94");
        } else if (name != null && name.equals("KBS Life")) {
            activity.fetchKbsStream("N93");
        } else if (name != null && name.equals("KBS World")) {
            activity.fetchKbsStream("14");
        } else if (name != null && name.equals("KBS Kids")) {
            activity.fetchKbsStream("N96");
        } else if (name != null && name.equals("KBS1 라디오")) {
            activity.fetchKbsStream("21");
        } else if (name != null && name.equals("KBS2 해피FM")) {
            activity.fetchKbsStream("22");
        } else if (name != null && name.equals("KBS2 해피FM[보라]")) {
            activity.fetchKbsStream("22");
        } else if (name != null && name.equals("KBS3 라디오")) {
            activity.fetchKbsStream("23");
        } else if (name != null && name.equals("KBS ClassicFM")) {
            activity.fetchKbsStream("24");
        } else if (name != null && name.equals("KBS CoolFM")) {
            activity.fetchKbsStream("25");
        } else if (name != null && name.equals("KBS 한민족방송")) {
            activity.fetchKbsStream("26");
        } else if (name != null && name.equals("KBS 월드")) {
            activity.fetchKbsStream("I92");
        } else if (name != null && name.equals("MBC")) {
            activity.fetchMbcStream();
        } else if (name != null && name.equals("MBC Drama")) {
            activity.fetchMbcCableStream("1");
        } else if (name != null && name.equals("MBC Every1")) {
            activity.fetchMbcCableStream("2");
        } else if (name != null && name.equals("MBC M")) {
            activity.fetchMbcCableStream("3");
        } else if (name != null && name.equals("MBC ON")) {
            activity.fetchMbcCableStream("6");
        } else if (name != null && name.equals("MBC NET")) {
            activity.fetchMbcNetStream("17");
        } else if (name != null && name.equals("MBC 표준FM")) {
            activity.fetchMbcRadioStream("sfm");
        } else if (name != null && name.equals("MBC FM4U")) {
            activity.fetchMbcRadioStream("mfm");
        } else if (name != null && name.equals("SBS")) {
            activity.fetchSbsStream("S01");
        } else if (name != null && name.equals("SBS Plus")) {
            activity.fetchSbsStream("S03");
        } else if (name != null && name.equals("SBS funE")) {
            activity.fetchSbsStream("S04");
        } else if (name != null && name.equals("SBS Biz")) {
            activity.fetchSbsStream("S06");
        } else if (name != null && name.equals("SBS MTV")) {
            activity.fetchSbsStream("S09");
        } else if (name != null && name.equals("SBS 파워FM")) {
            activity.fetchSbsStream("S07");
        } else if (name != null && name.equals("SBS 러브FM")) {
            activity.fetchSbsStream("S08");
        } else if (name != null && name.equals("KBS 사극")) {
            activity.fetchLicense("K29");
        } else if (name != null && name.equals("우리동네 예체능")) {
            activity.fetchLicense("K118");
        } else if (name != null && name.equals("뮤직뱅크")) {
            activity.fetchLicense("K127");
        } else if (name != null && name.equals("SBS nick")) {
            activity.fetchLicense("S10");
        } else if (name != null && name.equals("명작드라마")) {
            activity.fetchLicense("S19");
        } else if (name != null && name.equals("스브스갓드")) {
            activity.fetchLicense("S20");
        } else if (name != null && name.equals("EDGETV")) {
            activity.fetchLicense("X01");
        } else if (name != null && name.equals("FUNTV")) {
            activity.fetchLicense("X02");
        } else if (name != null && name.equals("시네마천국")) {
            activity.fetchLicense("H05");
        } else if (name != null && name.equals("PLAYY 액션영화")) {
            activity.fetchLicense("H07");
        } else if (name != null && name.equals("Disney")) {
            activity.fetchLicense("D01");
        } else if (name != null && name.equals("Disney Junior")) {
            activity.fetchLicense("D02");
        } else if (name != null && name.equals("Discovery")) {
            activity.fetchLicense("C4001");
        } else if (name != null && name.equals("ANIBOX")) {
            activity.fetchLicense("C4401");
        } else if (name != null && name.equals("ANIONE")) {
            activity.fetchLicense("C4402");
        } else if (name != null && name.equals("MBN 플러스")) {
            activity.fetchLicense("C2402");
        } else if (name != null && name.equals("채널A 플러스")) {
            activity.fetchLicense("C2502");
        } else if (name != null && name.equals("AsiaM")) {
            activity.fetchLicense("C5102");
        } else if (name != null && name.equals("맛있는 녀석들")) {
            activity.fetchLicense("C5202");
        } else if (name != null && name.equals("채널J")) {
            activity.fetchLicense("C5501");
        } else if (name != null && name.equals("HISTORY")) {
            activity.fetchLicense("C5901");
        } else if (name != null && name.equals("동아TV")) {
            activity.fetchLicense("C7301");
        } else if (name != null && name.equals("VLENDING")) {
            activity.fetchLicense("C7801");
        } else if (name != null && name.equals("WeLike")) {
            activity.fetchLicense("C8101");
        } else if (name != null && name.equals("채널차이나")) {
            activity.fetchLicense("C8401");
        } else if (name != null && name.equals("텔레노벨라")) {
            activity.fetchLicense("C8701");
        } else if (name != null && name.equals("자이언트 펭TV")) {
            activity.fetchLicense("E18");
        } else if (name != null && name.equals("뽀로로TV")) {
            activity.fetchLicense("F2302");
        } else if (name != null && name.equals("타요TV")) {
            activity.fetchLicense("F2303");
        } else if (name != null && name.equals("THE MOVIE")) {
            activity.fetchLicense("F2501");
        } else if (name != null && name.equals("인디필름")) {
            activity.fetchLicense("F2601");
        } else if (name != null && name.equals("런닝맨")) {
            activity.fetchRunningManStream();
        } else if (name != null && name.equals("나혼자산다")) {
            activity.fetchILiveAloneStream();
        } else if (name != null && name.equals("무한도전")) {
            activity.fetchLicense("PM1");
        } else if (name != null && name.equals("라디오스타")) {
            activity.fetchLicense("M12");
        } else if (name != null && name.equals("서프라이즈")) {
            activity.fetchLicense("M13");
        } else if (name != null && name.equals("거침없이 하이킥")) {
            activity.fetchLicense("M15");
        } else if (name != null && name.equals("MBC 드라마")) {
            activity.fetchLicense("M16");
        } else if (name != null && name.equals("1박 2일")) {
            activity.fetchLicense("K15");
        } else if (name != null && name.equals("연애의참견")) {
            activity.fetchLicense("K28");
        } else if (name != null && name.equals("TV동물농장")) {
            activity.fetchLicense("S15");
        } else if (name != null && name.equals("미우새")) {
            activity.fetchLicense("S17");
        } else if (name != null && name.equals("레전드 시트콤")) {
            activity.fetchLicense("S18");
        } else if (name != null && name.equals("SBS Fil")) {
            activity.fetchLicense("S22");
        } else if (name != null && name.equals("일요일이 좋다")) {
            activity.fetchLicense("S23");
        } else if (name != null && name.equals("KPOP STAR")) {
            activity.fetchLicense("S24");
        } else if (activity.streamUrl != null) {
            activity.streamUri = Uri.parse(activity.streamUrl);
            activity.mediaSource = activity.createMediaSource(activity.streamUri);
            // prepare is called at once, so this is the path that replays a direct URL without a
            // network request.
            activity.player.prepare(activity.mediaSource);
        }
    }

    /**
     * Suppresses the lint check for switches over annotated int constants, since type mixes a
     * value from inferContentType with the literal 4.
     */
    @SuppressLint("SwitchIntDef")
    public final MediaSource createMediaSource(Uri uri) {
        // Used for the DASH, SmoothStreaming, extractor and default sources, with a user agent
        // built from "OnAirTV".
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "OnAirTV"));
        // Used only for HLS; its second argument, the transfer listener, is null.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "OnAirTV"), null);
        // Used only for the rtmp case.
        RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
        // Used only for the TYPE_OTHER extractor source.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        int type;
        // The type is detected on the lower-cased URI, but every branch below builds from the
        // original uri.
        String checkUri = Util.toLowerInvariant(String.valueOf(uri));
        // rtmp: URLs get their own type
        if (checkUri.startsWith("rtmp:"))
            type = 4;
        else
            type = Util.inferContentType(Uri.parse(checkUri));
        // ExoPlayer 2 content types are DASH 0, SS 1, HLS 2 and OTHER 3, so 4 cannot collide with
        // them; inferContentType goes by the path extension, e.g. ".../live.M3U8?x" lowercased
        // ends the path in .m3u8 and gives HLS.
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                // Progressive files such as MP4 or TS land here with no explicit type.
                return new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
            case 4:
                return new ExtractorMediaSource.Factory(rtmpDataSourceFactory).createMediaSource(uri);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
    }

    /**
     * URL is the resolved second endpoint with the code appended, so code "11" goes on the very
     * end.
     */
    public final void fetchKbsStream(String code) {
        String requestApi2Url = null;
        // A resolve failure is printed and swallowed, and the request is still built and queued.
        try {
            requestApi2Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api2)) + code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Volley hands the response body as a String to the first listener and any failure to the
        // second.
        Request<String> api2Request = new StringRequest(
                Request.Method.GET,
                requestApi2Url,
                new PlayerKbsStreamCallback(PlayerActivity.this),
                PlayerRequestCodeProbe.INSTANCE);

        // Disables Volley's response cache so that every call goes to the network, which matters
        // when the returned address changes.
        api2Request.setShouldCache(false);
        // One queue is made on the first fetch and reused by every later one.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        // add is asynchronous; with the default queue Volley delivers the listener calls on the
        // main thread, after onCreate has returned.
        requestQueue.add(api2Request);
    }

    /**
     * Fixed URL with no code; the body goes to PlayerMbcStreamCallback.
     */
    public final void fetchMbcStream() {
        String requestApi3Url = null;
        try {
            requestApi3Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api3Request = new StringRequest(
                Request.Method.GET,
                requestApi3Url,
                new PlayerMbcStreamCallback(PlayerActivity.this),
                PlayerIdleAltCallback.INSTANCE);

        api3Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api3Request);
    }

    /**
     * Same shape as fetchKbsStream, with app_stream_api4 as the prefix.
     */
    public final void fetchMbcCableStream(String code) {
        String requestApi4Url = null;
        try {
            requestApi4Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api4)) + code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Errors from this endpoint go to PlayerIdleSecondCallback.
        Request<String> api4Request = new StringRequest(
                Request.Method.GET,
                requestApi4Url,
                new PlayerMbcCableStreamCallback(PlayerActivity.this),
                PlayerIdleSecondCallback.INSTANCE);

        api4Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api4Request);
    }

    /**
     * Same shape as fetchKbsStream, with app_stream_api5 as the prefix.
     */
    public final void fetchMbcNetStream(String code) {
        String requestApi5Url = null;
        try {
            requestApi5Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api5)) + code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Errors from this endpoint go to PlayerActivityListener.
        Request<String> api5Request = new StringRequest(
                Request.Method.GET,
                requestApi5Url,
                new PlayerMbcNetStreamCallback(PlayerActivity.this),
                PlayerActivityListener.INSTANCE);

        api5Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api5Request);
    }

    /**
     * Fixed URL from the sixth endpoint string, with no code.
     */
    public final void fetchILiveAloneStream() {
        String requestApi6Url = null;
        try {
            requestApi6Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api6Request = new StringRequest(
                Request.Method.GET,
                requestApi6Url,
                new PlayerILiveAloneStreamCallback(PlayerActivity.this),
                PlayerLoadCallback.INSTANCE);

        api6Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api6Request);
    }

    /**
     * URL is the seventh part, then the code, then the eighth part, e.g. "sfm" sits in the middle.
     */
    public final void fetchMbcRadioStream(String code) {
        String requestApi7Url = null;
        try {
            requestApi7Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api7)) + code + ChannelUrlResolver.resolve(getString(R.string.app_stream_api8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api7Request = new StringRequest(
                Request.Method.GET,
                requestApi7Url,
                new PlayerUrlCallback2(PlayerActivity.this),
                PlayerNoopCallback.INSTANCE);

        api7Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api7Request);
    }

    /**
     * hideTop true hides the top bar and false shows it. bottomVisibility is a View visibility
     * constant.
     */
    public final void setControlsVisible(int bottomVisibility, boolean hideTop) {
        // Takes any View visibility constant, so callers can pass INVISIBLE as well as GONE.
        bottomLayout.setVisibility(bottomVisibility);
        topLayout.setVisibility(hideTop ? View.GONE : View.VISIBLE);
    }

    /**
     * The activity gets only touches that no child view consumed, so taps handled by the player
     * view or the buttons do not toggle the bars.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event counts, so one tap toggles once however many move or up events
        // follow.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            controlsShown = !controlsShown;
            if (!controlsShown) {
                setControlsVisible(View.GONE, true);
                // Only reached after a show has set hideControlsTask, so a pending auto-hide is
                // cancelled and cannot fire after a manual hide.
                handler.removeCallbacks(hideControlsTask);
            } else {
                setControlsVisible(View.VISIBLE, false);
                // Refreshed on each show because favorites may have changed while the bars were
                // hidden.
                refreshFavoriteButton();
                hideControlsTask = new PlayerHideRunnable(this);
                // Auto-hide 2000 ms after the bars appear.
                handler.postDelayed(hideControlsTask, 2000);
            }

            // The time picker panel closes on every touch-down, whether the bars are being shown
            // or hidden.
            clockLayout.setVisibility(View.GONE);
            if (!controlsShown) {
                // Forcing true makes the toggle below flip to false, so hiding the bars always
                // closes the list.
                listShown = true;
                toggleChannelList();
            }
        }
        // Passes the event on, so this method never claims the touch itself.
        return super.onTouchEvent(event);
    }

    /**
     * Fixed URL from the eleventh endpoint string, with no code.
     */
    public final void fetchRunningManStream() {
        String requestApi11Url = null;
        try {
            requestApi11Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api11));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api11Request = new StringRequest(
                Request.Method.GET,
                requestApi11Url,
                new PlayerRunningManStreamCallback(PlayerActivity.this),
                PlayerIdleCallback.INSTANCE);

        api11Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api11Request);
    }

    /**
     * URL is the twelfth part, then the code, then the thirteenth part; the code also goes to the
     * callback.
     */
    public final void fetchLicense(String url) {
        String requestApi12Url = null;
        try {
            requestApi12Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api12)) + url + ChannelUrlResolver.resolve(getString(R.string.app_stream_api13));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String finalLicenseCode = url;
        // A method value of 0 is Request.Method.GET in Volley, the same as the other fetches.
        Request<String> api12Request = new StringRequest(
                0,
                requestApi12Url,
                new PlayerLicenseCallback(PlayerActivity.this, finalLicenseCode),
                PlayerIntReader.INSTANCE);

        api12Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api12Request);
    }

    /**
     * Built as api14 + code + api15, in the same shape as fetchLicense.
     */
    public final void fetchProgramStream(String code) {
        // Same request pattern as the other fetches, with PlayerProgramStreamCallback receiving
        // the body.
        String requestApi14Url = null;
        try {
            requestApi14Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api14)) + code + ChannelUrlResolver.resolve(getString(R.string.app_stream_api15));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api14Request = new StringRequest(
                Request.Method.GET,
                requestApi14Url,
                new PlayerProgramStreamCallback(PlayerActivity.this),
                PlayerPlaceholderCallback.INSTANCE);

        api14Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api14Request);
    }

    /**
     * URL is the ninth part, then the code, then the tenth part, e.g. "S01" sits in the middle.
     */
    public final void fetchSbsStream(String code) {
        String requestApi9Url = null;
        try {
            requestApi9Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api9)) + code + ChannelUrlResolver.resolve(getString(R.string.app_stream_api10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api9Request = new StringRequest(
                Request.Method.GET,
                requestApi9Url,
                new OnAirSourceListener(PlayerActivity.this),
                PlayerActivityCallback.INSTANCE);

        api9Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api9Request);
    }

    /**
     * matches() requires the whole input to equal the pattern, so longer text that only contains
     * it gives false. The result is also cached in isRadio. A null argument gives false.
     */
    public boolean isRadioChannel(String channelInfo) {
        Pattern pattern = Pattern.compile("라디오");
        // A null input is replaced by an empty string so that matcher never gets null; "라디오" alone
        // gives true, and "KBS1 라디오" gives false.
        Matcher matcher = pattern.matcher(channelInfo == null ? "" : channelInfo);
        isRadio = matcher.matches();
        return isRadio;
    }

    /**
     * Returns the first shortest span that starts with leftBoundary and ends with rightBoundary,
     * both included, or null when there is none.
     */
    public final String findBetween(String text, String leftBoundary, String rightBoundary) {
        // The boundaries go into the regex unescaped, so characters such as '.', '?' or '(' in
        // them act as regex syntax, not literal text.
        String regex = "(" + leftBoundary + ").*?(" + rightBoundary + ")";
        // DOTALL lets the span cross line breaks; with the lazy .*? the text "a<b>c</b>d<b>e</b>"
        // with boundaries "<b>" and "</b>" gives "<b>c</b>".
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        String match = null;
        if (matcher.find()) {
            match = matcher.group();
        }
        return match;
    }

    /**
     * Each call flips listShown; opening hides the bars and rebuilds the list from the database,
     * and closing only hides it.
     */
    public final void toggleChannelList() {
        listShown = !listShown;
        if (!listShown) {
            listLayout.setVisibility(View.GONE);
        } else {
            setControlsVisible(View.GONE, true);
            listLayout.setVisibility(View.VISIBLE);
            if (channelCursor != null) {
                channelCursor.close();
            }
            // Every row of OnAir is read afresh, so the list reflects favorites added since it was
            // last opened; the cursor stays open in the field until the next query.
            channelCursor = database.rawQuery("SELECT * FROM OnAir", null);
            // A new adapter each time so the list never keeps rows from an earlier query.
            channelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
            while (channelCursor.moveToNext()) {
                // Column 0 is taken as the channel name, so the table's first column must hold it.
                String name = channelCursor.getString(0);
                channelAdapter.add(name);
            }
            listView.setAdapter(channelAdapter);
        }
    }

    public final void refreshFavoriteButton() {
        String query = "SELECT * FROM OnAir WHERE name =(?);";
        if (channelCursor != null) {
            channelCursor.close();
        }
        // String.valueOf turns a null channelName into the text "null", so the query still runs
        // and finds no row for a null name.
        channelCursor = database.rawQuery(query, new String[]{String.valueOf(channelName)});
        // The channel counts as a favorite when at least one OnAir row has its exact name.
        isFavorite = channelCursor != null && channelCursor.getCount() != 0;
        // ic_favorite is shown when the channel is not a favorite and ic_fav when it is.
        if (!isFavorite) {
            isFavorite = false;
            favoriteButton.setBackgroundResource(R.drawable.ic_favorite);
        } else {
            isFavorite = true;
            favoriteButton.setBackgroundResource(R.drawable.ic_fav);
        }
        // The title view is updated here, so every refresh also shows the current name.
        channelNameView.setText(channelName);
    }

    /**
     * Restores the normal audio mode and turns the speakerphone off before releasing the player
     * and closing.
     */
    @Override
    public void onBackPressed() {
        ExitHelper.onExit();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        player.release();
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System bars can come back after a dialog or a focus change, so the full immersive set is
        // reapplied whenever focus returns; with STICKY a swipe shows them only briefly.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(0
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses without releasing, so the prepared source and its buffer survive until onResume.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so a source prepared there or later starts as soon as it
        // is ready.
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        // The player's last release on the normal teardown path.
        super.onDestroy();
        // player.release() is also called in onBackPressed before finish(), so on that path it runs
        // twice.
        player.release();
    }

}
