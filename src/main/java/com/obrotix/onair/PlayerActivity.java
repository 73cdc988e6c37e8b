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
import app.onair.handlers.OrientationToggleListener2;
import app.onair.handlers.PlayerActivityCallback;
import app.onair.handlers.PlayerLicenseCallback;
import app.onair.handlers.PlayerMediaCallback;
import app.onair.handlers.PlayerStateListener;
import app.onair.handlers.PlayerSpeakerToggleListener;
import app.onair.handlers.PlayerUrlCallback;
import app.onair.handlers.OnAirDbHelper;
import app.onair.handlers.PlayerMediaInfoCallback;
import app.onair.handlers.PlayerFullscreenListener;
import app.onair.handlers.PlayerAspectListener;
import app.onair.handlers.PlayerPlaceholderCallback;
import app.onair.handlers.PlayerSpeakerResetClickListener;
import app.onair.handlers.PlayerMinimizeClickListener;
import app.onair.handlers.PlayerRequestCodeProbe;
import app.onair.handlers.PlayerHideRunnable;
import app.onair.handlers.PlayerActivityListener;
import app.onair.handlers.HlsSourceCallback;
import app.onair.handlers.PlayerAudioSwitchClickListener;
import app.onair.handlers.PlayerControlClickListener;
import app.onair.handlers.PlayerUrlHandler;
import app.onair.handlers.PlayerIntReader;
import app.onair.handlers.PlayerMediaUrlHandler;
import app.onair.handlers.PlayerUrlCallback2;
import app.onair.handlers.PlayerStopClickListener;
import app.onair.handlers.PlayerIdleCallback;
import app.onair.handlers.PlayerIdleAltCallback;
import app.onair.handlers.PlayerOrientationClickListener;
import app.onair.handlers.PlayerIdleSecondCallback;
import app.onair.handlers.PlayerAlarmClickListener;
import app.onair.handlers.PlayerShowControlsClickListener;
import app.onair.handlers.PlayerLoadCallback;
import app.onair.handlers.PlayerNoopCallback;
import app.onair.handlers.PlayerStreamHandler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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

public class PlayerActivity extends AppCompatActivity {

    public static final int DEFAULT_ZERO = 0;

    public TextView statusText, videoText, channelNameView;
    public TextView cancelButton, applyButton;
    public Button listButton, fullscreenButton, screenRadioButton;
    public Button screenMiniButton, orientationButton, fullScreenEnterButton;
    public Button fullScreenExitButton, speakerButton, clockButton, setSpeakerButton;
    public Button backButton, favoriteButton;
    public View bottomLayout, topLayout, listLayout, clockLayout, statusLayout, spinLayout, textLayout;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public MediaSource mediaSource;

    public RequestQueue requestQueue;

    public ListView listView;
    public TimePicker timePicker;

    public Uri streamUri = null;
    public String channelName = null;
    public String channelUrl = null;
    public String streamUrl = null;
    public String channelInfo = null;

    public boolean landscapeMode = false;
    public boolean ready = false;
    public boolean controlsShown = false;
    public boolean listShown = false;
    public boolean speakerOn = false;
    public boolean isFavorite = false;
    public boolean isRadio = false;
    /** Set once a buffering report has asked for the stream, so a rebuffer asks for none. */
    public boolean streamRequested = false;

    public final Handler handler = new Handler();
    public Runnable hideControlsTask = null;

    public SeekBar volumeBar = null;
    public SeekBar brightnessBar = null;

    public AudioManager audioManager = null;


    public OnAirDbHelper dbHelper = null;
    public SQLiteDatabase database = null;
    public Cursor channelCursor = null;
    public ArrayAdapter<String> channelAdapter = null;

    public SharedPreferences screenPrefs = null;




    /**
     * Bar progress is passed straight through as the STREAM_MUSIC volume index. This holds because
     * onCreate sets the bar maximum to that stream's maximum volume. Flags 0 means no system
     * volume panel or sound is shown on change.
     */
    public final SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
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
     * Maps the bar onto window brightness and also writes it to the system brightness setting.
     */
    public final SeekBar.OnSeekBarChangeListener brightnessListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            PlayerActivity playerActivity = PlayerActivity.this;
            int minBrightness = 10;
            // Clamped to 10..100, so the screen never goes fully dark. For example, progress 5
            // becomes 10 and gives a window brightness of 0.10f, while 100 gives 1.0f.
            if (progress < minBrightness) {
                progress = minBrightness;
            } else if (progress > 100) {
                progress = 100;
            }

            WindowManager.LayoutParams params = playerActivity.getWindow().getAttributes();
            // Keep-screen-on is re-added on every change, not only once.
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            params.screenBrightness = progress / 100.0f;
            playerActivity.getWindow().setAttributes(params);

            // The clamped value (10..100) is scaled to the system brightness range 0..255.
            Settings.System.putInt(playerActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress * 255 / 100);
        }
        @Override
        public void onStartTrackingTouch(SeekBar sb) {

        }
        @Override
        public void onStopTrackingTouch(SeekBar sb) {

        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        View decorView = getWindow().getDecorView();
        // Only navigation and status bars are hidden here; onWindowFocusChanged later applies the
        // fuller sticky immersive set each time the window regains focus.
        decorView.setSystemUiVisibility(0 | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 0 | View.SYSTEM_UI_FLAG_FULLSCREEN);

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

        player = new SimpleExoPlayer.Builder(PlayerActivity.this).build();
        playerView.setPlayer(player);
        listButton.setOnClickListener(new PlayerControlClickListener(this));
        fullscreenButton.setOnClickListener(new OrientationToggleListener2(this));
        orientationButton.setOnClickListener(new PlayerOrientationClickListener(this));
        screenRadioButton.setOnClickListener(new PlayerAudioSwitchClickListener(this));
        screenMiniButton.setOnClickListener(new PlayerMinimizeClickListener(this));
        fullScreenEnterButton.setOnClickListener(new PlayerAspectListener(this));
        fullScreenExitButton.setOnClickListener(new PlayerFullscreenListener(this));
        speakerButton.setOnClickListener(new PlayerSpeakerToggleListener(this));
        setSpeakerButton.setOnClickListener(new PlayerSpeakerResetClickListener(this));
        clockButton.setOnClickListener(new PlayerShowControlsClickListener(this));
        applyButton.setOnClickListener(new PlayerAlarmClickListener(this));
        cancelButton.setOnClickListener(new CancelReservationListener(this));
        backButton.setOnClickListener(new PlayerStopClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteToggleListener(this));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // speakerOn is true while the speakerphone is off, as the speaker toggle and reset read it,
        // so the first toggle turns it on.
        speakerOn = !audioManager.isSpeakerphoneOn();
        screenPrefs = getSharedPreferences("SCREEN", Context.MODE_PRIVATE);
        // Sets the speakerphone again only when it was already on, so this call never turns it on
        // by itself.
        if (!speakerOn)
            audioManager.setSpeakerphoneOn(true);

        // 음량
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(maxVol);
        volumeBar.setProgress(currentVol);
        volumeBar.setOnSeekBarChangeListener(volumeListener);

        // 밝기
        int currentBrightness = 0;
        try {
            currentBrightness = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        brightnessBar.setProgress(Math.round(currentBrightness * 100 / 255f));
        brightnessBar.setOnSeekBarChangeListener(brightnessListener);

        dbHelper = new OnAirDbHelper(this);
        database = dbHelper.getWritableDatabase();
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
            // If resolving throws, streamUrl stays null.
            streamUrl = ChannelUrlResolver.resolve(channelUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Web and YT channels start another activity, but this activity is not finished here. The
        // code after the chain still runs.
        if (channelInfo != null && channelInfo.contains("Web")) {
            Intent webIntent = new Intent(this, WebActivity.class);
            webIntent.putExtra("channel_url", streamUrl);
            startActivity(webIntent);
        } else if (channelInfo != null && channelInfo.contains("YT")) {
            Intent ytIntent = new Intent(this, YTActivity.class);
            ytIntent.putExtra("channel_url", streamUrl);
            startActivity(ytIntent);
        } else if (channelName != null && channelName.equals("KBS1")) {
            fetchStreamApi2("11");
        } else if (channelName != null && channelName.equals("KBS2")) {
            fetchStreamApi2("12");
        } else if (channelName != null && channelName.equals("KBS24")) {
            fetchStreamApi2("81");
        } else if (channelName != null && channelName.equals("KBS Drama")) {
            fetchStreamApi2("N91");
        } else if (channelName != null && channelName.equals("KBS Joy")) {
            fetchStreamApi2("N92");
        } else if (channelName != null && channelName.equals("KBS Story")) {
            fetchStreamApi2("N94");
        } else if (channelName != null && channelName.equals("KBS Life")) {
            fetchStreamApi2("N93");
        } else if (channelName != null && channelName.equals("KBS World")) {
            fetchStreamApi2("14");
        } else if (channelName != null && channelName.equals("KBS Kids")) {
            fetchStreamApi2("N96");
        } else if (channelName != null && channelName.equals("KBS1 라디오")) {
            fetchStreamApi2("21");
        } else if (channelName != null && channelName.equals("KBS2 해피FM")) {
            // Both Happy FM entries deliberately use the same code "22".
            fetchStreamApi2("22");
        } else if (channelName != null && channelName.equals("KBS2 해피FM[보라]")) {
            fetchStreamApi2("22");
        } else if (channelName != null && channelName.equals("KBS3 라디오")) {
            fetchStreamApi2("23");
        } else if (channelName != null && channelName.equals("KBS ClassicFM")) {
            fetchStreamApi2("24");
        } else if (channelName != null && channelName.equals("KBS CoolFM")) {
            fetchStreamApi2("25");
        } else if (channelName != null && channelName.equals("KBS 한민족방송")) {
            fetchStreamApi2("26");
        } else if (channelName != null && channelName.equals("KBS 월드")) {
            fetchStreamApi2("I92");

        } else if (channelName != null && channelName.equals("MBC")) {
            fetchStreamApi3();
        } else if (channelName != null && channelName.equals("MBC Drama")) {
            fetchStreamApi4("1");
        } else if (channelName != null && channelName.equals("MBC Every1")) {
            fetchStreamApi4("2");
        } else if (channelName != null && channelName.equals("MBC M")) {
            fetchStreamApi4("3");
        } else if (channelName != null && channelName.equals("MBC ON")) {
            fetchStreamApi4("6");
        } else if (channelName != null && channelName.equals("MBC NET")) {
            fetchStreamApi5("17");
        } else if (channelName != null && channelName.equals("MBC 표준FM")) {
            fetchStreamApi7("sfm");
        } else if (channelName != null && channelName.equals("MBC FM4U")) {
            fetchStreamApi7("mfm");
        } else if (channelName != null && channelName.equals("SBS")) {
            fetchStreamApi9("S01");
        } else if (channelName != null && channelName.equals("SBS Plus")) {
            fetchStreamApi9("S03");
        } else if (channelName != null && channelName.equals("SBS funE")) {
            fetchStreamApi9("S04");
        } else if (channelName != null && channelName.equals("SBS Biz")) {
            fetchStreamApi9("S06");
        } else if (channelName != null && channelName.equals("SBS MTV")) {
            fetchStreamApi9("S09");
        } else if (channelName != null && channelName.equals("SBS 파워FM")) {
            fetchStreamApi9("S07");
        } else if (channelName != null && channelName.equals("SBS 러브FM")) {
            fetchStreamApi9("S08");
        } else if (channelName != null && channelName.equals("KBS 사극")) {
            fetchStreamApi12("K29");
        } else if (channelName != null && channelName.equals("우리동네 예체능")) {
            fetchStreamApi12("K118");
        } else if (channelName != null && channelName.equals("뮤직뱅크")) {
            fetchStreamApi12("K127");
        } else if (channelName != null && channelName.equals("SBS nick")) {
            fetchStreamApi12("S10");
        } else if (channelName != null && channelName.equals("명작드라마")) {
            fetchStreamApi12("S19");
        } else if (channelName != null && channelName.equals("스브스갓드")) {
            fetchStreamApi12("S20");
        } else if (channelName != null && channelName.equals("EDGETV")) {
            fetchStreamApi12("X01");
        } else if (channelName != null && channelName.equals("FUNTV")) {
            fetchStreamApi12("X02");
        } else if (channelName != null && channelName.equals("시네마천국")) {
            fetchStreamApi12("H05");
        } else if (channelName != null && channelName.equals("PLAYY 액션영화")) {
            fetchStreamApi12("H07");
        } else if (channelName != null && channelName.equals("Disney")) {
            fetchStreamApi12("D01");
        } else if (channelName != null && channelName.equals("Disney Junior")) {
            fetchStreamApi12("D02");
        } else if (channelName != null && channelName.equals("Discovery")) {
            fetchStreamApi12("C4001");
        } else if (channelName != null && channelName.equals("ANIBOX")) {
            fetchStreamApi12("C4401");
        } else if (channelName != null && channelName.equals("ANIONE")) {
            fetchStreamApi12("C4402");
        } else if (channelName != null && channelName.equals("MBN 플러스")) {
            fetchStreamApi12("C2402");
        } else if (channelName != null && channelName.equals("채널A 플러스")) {
            fetchStreamApi12("C2502");
        } else if (channelName != null && channelName.equals("AsiaM")) {
            fetchStreamApi12("C5102");
        } else if (channelName != null && channelName.equals("맛있는 녀석들")) {
            fetchStreamApi12("C5202");
        } else if (channelName != null && channelName.equals("채널J")) {
            fetchStreamApi12("C5501");
        } else if (channelName != null && channelName.equals("HISTORY")) {
            fetchStreamApi12("C5901");
        } else if (channelName != null && channelName.equals("동아TV")) {
            fetchStreamApi12("C7301");
        } else if (channelName != null && channelName.equals("VLENDING")) {
            fetchStreamApi12("C7801");
        } else if (channelName != null && channelName.equals("WeLike")) {
            fetchStreamApi12("C8101");
        } else if (channelName != null && channelName.equals("채널차이나")) {
            fetchStreamApi12("C8401");
        } else if (channelName != null && channelName.equals("텔레노벨라")) {
            fetchStreamApi12("C8701");
        } else if (channelName != null && channelName.equals("자이언트 펭TV")) {
            fetchStreamApi12("E18");
        } else if (channelName != null && channelName.equals("뽀로로TV")) {
            fetchStreamApi12("F2302");
        } else if (channelName != null && channelName.equals("타요TV")) {
            fetchStreamApi12("F2303");
        } else if (channelName != null && channelName.equals("THE MOVIE")) {
            fetchStreamApi12("F2501");
        } else if (channelName != null && channelName.equals("인디필름")) {
            fetchStreamApi12("F2601");
        } else if (channelName != null && channelName.equals("런닝맨")) {
            fetchStreamApi11();
        } else if (channelName != null && channelName.equals("나혼자산다")) {
            fetchStreamApi6();
        } else if (channelName != null && channelName.equals("무한도전")) {
            fetchStreamApi12("PM1");
        } else if (channelName != null && channelName.equals("라디오스타")) {
            fetchStreamApi12("M12");
        } else if (channelName != null && channelName.equals("서프라이즈")) {
            fetchStreamApi12("M13");
        } else if (channelName != null && channelName.equals("거침없이 하이킥")) {
            fetchStreamApi12("M15");
        } else if (channelName != null && channelName.equals("MBC 드라마")) {
            fetchStreamApi12("M16");
        } else if (channelName != null && channelName.equals("1박 2일")) {
            fetchStreamApi12("K15");
        } else if (channelName != null && channelName.equals("연애의참견")) {
            fetchStreamApi12("K28");
        } else if (channelName != null && channelName.equals("TV동물농장")) {
            fetchStreamApi12("S15");
        } else if (channelName != null && channelName.equals("미우새")) {
            fetchStreamApi12("S17");
        } else if (channelName != null && channelName.equals("레전드 시트콤")) {
            fetchStreamApi12("S18");
        } else if (channelName != null && channelName.equals("SBS Fil")) {
            fetchStreamApi12("S22");
        } else if (channelName != null && channelName.equals("일요일이 좋다")) {
            fetchStreamApi12("S23");
        } else if (channelName != null && channelName.equals("KPOP STAR")) {
            fetchStreamApi12("S24");
        }

        // Runs for every channel, including Web/YT ones. It also writes channelName into the title
        // view.
        refreshFavoriteButton();

        // The directly resolved URL is set as the source only when no branch above opened another
        // activity or issued a request (every request sets requestQueue).
        if (requestQueue == null && !(channelInfo != null && (channelInfo.contains("Web") || channelInfo.contains("YT")))) {
            streamUri = Uri.parse(streamUrl);
            mediaSource = createMediaSource(streamUri);
        }
        player.addListener(new PlayerStateListener(this));
        if (mediaSource != null)
            player.prepare(mediaSource);

        // Any stored value containing "LANDSCAPE" counts as landscape, and a missing key defaults
        // to landscape. The channel name view is shown only in landscape.
        String currentMode = screenPrefs.getString("SET_1", "LANDSCAPE");

        if (currentMode != null && currentMode.contains("LANDSCAPE")) {
            landscapeMode = true;
            channelNameView.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            landscapeMode = false;
            channelNameView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    /**
     * status is a View visibility constant for the whole status area. flag false shows the spinner
     * and hides the text, while true does the reverse.
     */
    public static void setStatusLayout(PlayerActivity activity, int status, boolean flag) {
        activity.statusLayout.setVisibility(status);
        if (!flag) {
            activity.spinLayout.setVisibility(View.VISIBLE);
            activity.textLayout.setVisibility(View.GONE);
        } else {
            activity.spinLayout.setVisibility(View.GONE);
            activity.textLayout.setVisibility(View.VISIBLE);
        }
    }

    // Requests the stream for the current channel, or plays the stored stream URL directly
    public static void playChannel(PlayerActivity activity) {
        String name = activity.channelName;
        // This must stay in step with the name table in onCreate.
        if (name != null && name.equals("KBS1")) {
            activity.fetchStreamApi2("11");
        } else if (name != null && name.equals("KBS2")) {
            activity.fetchStreamApi2("12");
        } else if (name != null && name.equals("KBS24")) {
            activity.fetchStreamApi2("81");
        } else if (name != null && name.equals("KBS Drama")) {
            activity.fetchStreamApi2("N91");
        } else if (name != null && name.equals("KBS Joy")) {
            activity.fetchStreamApi2("N92");
        } else if (name != null && name.equals("KBS Story")) {
            activity.fetchStreamApi2("N94");
        } else if (name != null && name.equals("KBS Life")) {
            activity.fetchStreamApi2("N93");
        } else if (name != null && name.equals("KBS World")) {
            activity.fetchStreamApi2("14");
        } else if (name != null && name.equals("KBS Kids")) {
            activity.fetchStreamApi2("N96");
        } else if (name != null && name.equals("KBS1 라디오")) {
            activity.fetchStreamApi2("21");
        } else if (name != null && name.equals("KBS2 해피FM")) {
            activity.fetchStreamApi2("22");
        } else if (name != null && name.equals("KBS2 해피FM[보라]")) {
            activity.fetchStreamApi2("22");
        } else if (name != null && name.equals("KBS3 라디오")) {
            activity.fetchStreamApi2("23");
        } else if (name != null && name.equals("KBS ClassicFM")) {
            activity.fetchStreamApi2("24");
        } else if (name != null && name.equals("KBS CoolFM")) {
            activity.fetchStreamApi2("25");
        } else if (name != null && name.equals("KBS 한민족방송")) {
            activity.fetchStreamApi2("26");
        } else if (name != null && name.equals("KBS 월드")) {
            activity.fetchStreamApi2("I92");
        } else if (name != null && name.equals("MBC")) {
            activity.fetchStreamApi3();
        } else if (name != null && name.equals("MBC Drama")) {
            activity.fetchStreamApi4("1");
        } else if (name != null && name.equals("MBC Every1")) {
            activity.fetchStreamApi4("2");
        } else if (name != null && name.equals("MBC M")) {
            activity.fetchStreamApi4("3");
        } else if (name != null && name.equals("MBC ON")) {
            activity.fetchStreamApi4("6");
        } else if (name != null && name.equals("MBC NET")) {
            activity.fetchStreamApi5("17");
        } else if (name != null && name.equals("MBC 표준FM")) {
            activity.fetchStreamApi7("sfm");
        } else if (name != null && name.equals("MBC FM4U")) {
            activity.fetchStreamApi7("mfm");
        } else if (name != null && name.equals("SBS")) {
            activity.fetchStreamApi9("S01");
        } else if (name != null && name.equals("SBS Plus")) {
            activity.fetchStreamApi9("S03");
        } else if (name != null && name.equals("SBS funE")) {
            activity.fetchStreamApi9("S04");
        } else if (name != null && name.equals("SBS Biz")) {
            activity.fetchStreamApi9("S06");
        } else if (name != null && name.equals("SBS MTV")) {
            activity.fetchStreamApi9("S09");
        } else if (name != null && name.equals("SBS 파워FM")) {
            activity.fetchStreamApi9("S07");
        } else if (name != null && name.equals("SBS 러브FM")) {
            activity.fetchStreamApi9("S08");
        } else if (name != null && name.equals("KBS 사극")) {
            activity.fetchStreamApi12("K29");
        } else if (name != null && name.equals("우리동네 예체능")) {
            activity.fetchStreamApi12("K118");
        } else if (name != null && name.equals("뮤직뱅크")) {
            activity.fetchStreamApi12("K127");
        } else if (name != null && name.equals("SBS nick")) {
            activity.fetchStreamApi12("S10");
        } else if (name != null && name.equals("명작드라마")) {
            activity.fetchStreamApi12("S19");
        } else if (name != null && name.equals("스브스갓드")) {
            activity.fetchStreamApi12("S20");
        } else if (name != null && name.equals("EDGETV")) {
            activity.fetchStreamApi12("X01");
        } else if (name != null && name.equals("FUNTV")) {
            activity.fetchStreamApi12("X02");
        } else if (name != null && name.equals("시네마천국")) {
            activity.fetchStreamApi12("H05");
        } else if (name != null && name.equals("PLAYY 액션영화")) {
            activity.fetchStreamApi12("H07");
        } else if (name != null && name.equals("Disney")) {
            activity.fetchStreamApi12("D01");
        } else if (name != null && name.equals("Disney Junior")) {
            activity.fetchStreamApi12("D02");
        } else if (name != null && name.equals("Discovery")) {
            activity.fetchStreamApi12("C4001");
        } else if (name != null && name.equals("ANIBOX")) {
            activity.fetchStreamApi12("C4401");
        } else if (name != null && name.equals("ANIONE")) {
            activity.fetchStreamApi12("C4402");
        } else if (name != null && name.equals("MBN 플러스")) {
            activity.fetchStreamApi12("C2402");
        } else if (name != null && name.equals("채널A 플러스")) {
            activity.fetchStreamApi12("C2502");
        } else if (name != null && name.equals("AsiaM")) {
            activity.fetchStreamApi12("C5102");
        } else if (name != null && name.equals("맛있는 녀석들")) {
            activity.fetchStreamApi12("C5202");
        } else if (name != null && name.equals("채널J")) {
            activity.fetchStreamApi12("C5501");
        } else if (name != null && name.equals("HISTORY")) {
            activity.fetchStreamApi12("C5901");
        } else if (name != null && name.equals("동아TV")) {
            activity.fetchStreamApi12("C7301");
        } else if (name != null && name.equals("VLENDING")) {
            activity.fetchStreamApi12("C7801");
        } else if (name != null && name.equals("WeLike")) {
            activity.fetchStreamApi12("C8101");
        } else if (name != null && name.equals("채널차이나")) {
            activity.fetchStreamApi12("C8401");
        } else if (name != null && name.equals("텔레노벨라")) {
            activity.fetchStreamApi12("C8701");
        } else if (name != null && name.equals("자이언트 펭TV")) {
            activity.fetchStreamApi12("E18");
        } else if (name != null && name.equals("뽀로로TV")) {
            activity.fetchStreamApi12("F2302");
        } else if (name != null && name.equals("타요TV")) {
            activity.fetchStreamApi12("F2303");
        } else if (name != null && name.equals("THE MOVIE")) {
            activity.fetchStreamApi12("F2501");
        } else if (name != null && name.equals("인디필름")) {
            activity.fetchStreamApi12("F2601");
        } else if (name != null && name.equals("런닝맨")) {
            activity.fetchStreamApi11();
        } else if (name != null && name.equals("나혼자산다")) {
            activity.fetchStreamApi6();
        } else if (name != null && name.equals("무한도전")) {
            activity.fetchStreamApi12("PM1");
        } else if (name != null && name.equals("라디오스타")) {
            activity.fetchStreamApi12("M12");
        } else if (name != null && name.equals("서프라이즈")) {
            activity.fetchStreamApi12("M13");
        } else if (name != null && name.equals("거침없이 하이킥")) {
            activity.fetchStreamApi12("M15");
        } else if (name != null && name.equals("MBC 드라마")) {
            activity.fetchStreamApi12("M16");
        } else if (name != null && name.equals("1박 2일")) {
            activity.fetchStreamApi12("K15");
        } else if (name != null && name.equals("연애의참견")) {
            activity.fetchStreamApi12("K28");
        } else if (name != null && name.equals("TV동물농장")) {
            activity.fetchStreamApi12("S15");
        } else if (name != null && name.equals("미우새")) {
            activity.fetchStreamApi12("S17");
        } else if (name != null && name.equals("레전드 시트콤")) {
            activity.fetchStreamApi12("S18");
        } else if (name != null && name.equals("SBS Fil")) {
            activity.fetchStreamApi12("S22");
        } else if (name != null && name.equals("일요일이 좋다")) {
            activity.fetchStreamApi12("S23");
        } else if (name != null && name.equals("KPOP STAR")) {
            activity.fetchStreamApi12("S24");
        } else if (activity.streamUrl != null) {
            activity.streamUri = Uri.parse(activity.streamUrl);
            activity.mediaSource = activity.createMediaSource(activity.streamUri);
            activity.player.prepare(activity.mediaSource);
        }
    }

    /**
     * Picks a source factory by stream type. DASH and SmoothStreaming use the general data source
     * factory, and HLS uses the HTTP one.
     */
    @SuppressLint("SwitchIntDef")
    public final MediaSource createMediaSource(Uri uri) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "OnAirTV"));
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "OnAirTV"), null);
        RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        int type;
        // The type is detected on the lower-cased URI, but every branch below builds from the
        // original uri.
        String checkUri = Util.toLowerInvariant(String.valueOf(uri));
        // rtmp: URLs get their own type
        if (checkUri.startsWith(("rtmp:")))
            type = 4;
        else
            type = Util.inferContentType(Uri.parse(checkUri));
        switch (type) {
            case 0:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case 1:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case 2:
                return new HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri);
            case 3:
                return new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
            case 4:
                return new ExtractorMediaSource.Factory(rtmpDataSourceFactory).createMediaSource(uri);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
    }

    /**
     * The request URL is the resolved app_stream_api2 string followed directly by the channel
     * code, with no separator added. For example, code "11" gives the prefix plus "11". If
     * resolving throws, the URL stays null and the request is still built and queued.
     */
    public final void fetchStreamApi2(String url) {
        String requestApi2Url = null;
        try {
            requestApi2Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api2)) + url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api2Request = new StringRequest(
                0,
                requestApi2Url,
                new PlayerUrlCallback(PlayerActivity.this),
                PlayerRequestCodeProbe.INSTANCE);

        api2Request.setShouldCache(false);
        // One queue is made on the first fetch and reused by every later one.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api2Request);
    }

    /**
     * The URL comes from the resource alone, with no channel code.
     */
    public final void fetchStreamApi3() {
        String requestApi3Url = null;
        try {
            requestApi3Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api3Request = new StringRequest(
                0,
                requestApi3Url,
                new PlayerMediaCallback(PlayerActivity.this),
                PlayerIdleAltCallback.INSTANCE);

        api3Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api3Request);
    }

    /**
     * Same shape as fetchStreamApi2, with app_stream_api4 as the prefix.
     */
    public final void fetchStreamApi4(String url) {
        String requestApi4Url = null;
        try {
            requestApi4Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api4)) + url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api4Request = new StringRequest(
                0,
                requestApi4Url,
                new PlayerMediaInfoCallback(PlayerActivity.this),
                PlayerIdleSecondCallback.INSTANCE);

        api4Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api4Request);
    }

    /**
     * Same shape as fetchStreamApi2, with app_stream_api5 as the prefix.
     */
    public final void fetchStreamApi5(String url) {
        String requestApi5Url = null;
        try {
            requestApi5Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api5)) + url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api5Request = new StringRequest(
                0,
                requestApi5Url,
                new PlayerMediaUrlHandler(PlayerActivity.this),
                PlayerActivityListener.instance);

        api5Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api5Request);
    }

    /**
     * The URL comes from the resource alone, with no channel code.
     */
    public final void fetchStreamApi6() {
        String requestApi6Url = null;
        try {
            requestApi6Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api6Request = new StringRequest(
                0,
                requestApi6Url,
                new PlayerUrlHandler(PlayerActivity.this),
                PlayerLoadCallback.instance);

        api6Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api6Request);
    }

    /**
     * The code sits between two resolved parts: api7 + code + api8. For example, "sfm" gives
     * prefix + "sfm" + suffix. Either resolve failing leaves the whole URL null.
     */
    public final void fetchStreamApi7(String url) {
        String requestApi7Url = null;
        try {
            requestApi7Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api7)) + url + ChannelUrlResolver.resolve(getString(R.string.app_stream_api8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api7Request = new StringRequest(
                0,
                requestApi7Url,
                new PlayerUrlCallback2(PlayerActivity.this),
                PlayerNoopCallback.INSTANCE);

        api7Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api7Request);
    }

    /**
     * The second argument is inverted: true hides the top bar and false shows it. The bottom
     * argument is a View visibility constant.
     */
    public final void setControlsVisible(int bottom, boolean top) {
        bottomLayout.setVisibility(bottom);
        topLayout.setVisibility(top ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch-down flips the controls. Showing them schedules a hide after 2000 ms. Hiding
        // them cancels any pending hide task so an older task cannot fire later.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            controlsShown = !controlsShown;
            if (!controlsShown) {
                setControlsVisible(View.GONE, true);
                handler.removeCallbacks(hideControlsTask);
            } else {
                setControlsVisible(View.VISIBLE, false);
                refreshFavoriteButton();
                hideControlsTask = new PlayerHideRunnable(this);
                handler.postDelayed(hideControlsTask, 2000);
            }

            // The clock panel is closed on every tap, whichever way the controls flip.
            clockLayout.setVisibility(View.GONE);
            if (!controlsShown) {
                // Set to true so that the toggle below flips it to false. This always closes the
                // channel list when the controls hide, instead of reopening it.
                listShown = true;
                toggleChannelList();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The URL comes from the resource alone, with no channel code.
     */
    public final void fetchStreamApi11() {
        String requestApi11Url = null;
        try {
            requestApi11Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api11));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api11Request = new StringRequest(
                0,
                requestApi11Url,
                new HlsSourceCallback(PlayerActivity.this),
                PlayerIdleCallback.INSTANCE);

        api11Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api11Request);
    }

    /**
     * Built as api12 + code + api13. The same code is also passed to the callback, so the response
     * handler knows which code it was issued for.
     */
    public final void fetchStreamApi12(String url) {
        String requestApi12Url = null;
        try {
            requestApi12Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api12)) + url + ChannelUrlResolver.resolve(getString(R.string.app_stream_api13));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String finalLicenseCode = url;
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
     * Built as api14 + code + api15, in the same shape as fetchStreamApi12.
     */
    public final void fetchStreamApi14(String url) {
        String requestApi14Url = null;
        try {
            requestApi14Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api14)) + url + ChannelUrlResolver.resolve(getString(R.string.app_stream_api15));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api14Request = new StringRequest(
                0,
                requestApi14Url,
                new PlayerStreamHandler(PlayerActivity.this),
                PlayerPlaceholderCallback.INSTANCE);

        api14Request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(api14Request);
    }

    /**
     * Built as api9 + code + api10. For example, "S01" gives prefix + "S01" + suffix.
     */
    public final void fetchStreamApi9(String url) {
        String requestApi9Url = null;
        try {
            requestApi9Url = ChannelUrlResolver.resolve(getString(R.string.app_stream_api9)) + url + ChannelUrlResolver.resolve(getString(R.string.app_stream_api10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> api9Request = new StringRequest(
                0,
                requestApi9Url,
                new OnAirSourceListener(PlayerActivity.this),
                PlayerActivityCallback.instance);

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
        Matcher matcher = pattern.matcher(channelInfo == null ? "" : channelInfo);
        isRadio = matcher.matches();
        return isRadio;
    }

    /**
     * Both boundaries are used as regex fragments, not literal text, so special characters in them
     * must already be escaped. The result is the shortest match including both boundaries, with
     * DOTALL letting it span lines. It returns null when there is no match. For example, text
     * "a[x]b[y]" with "\\[" and "\\]" gives "[x]".
     */
    public final String findBetween(String text, String leftBoundary, String rightBoundary) {
        String regex = "(" + leftBoundary + ").*?(" + rightBoundary + ")";
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        String string = null;
        if (matcher.find()) {
            string = matcher.group();
        }
        return string;
    }

    public final void toggleChannelList() {
        // Flips first, so a caller that wants the list closed sets listShown to true before
        // calling.
        listShown = !listShown;
        if (!listShown) {
            listLayout.setVisibility(View.GONE);
        } else {
            // Opening the list hides the controls. The adapter is rebuilt from the OnAir table on
            // every open, so rows added since the last open appear.
            setControlsVisible(View.GONE, true);
            listLayout.setVisibility(View.VISIBLE);
            if (channelCursor != null) {
                channelCursor.close();
            }
            channelCursor = database.rawQuery("SELECT * FROM OnAir", null);
            channelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
            while (channelCursor.moveToNext()) {
                // Only the first column of each row is listed.
                String name = channelCursor.getString(0);
                channelAdapter.add(name);
            }
            listView.setAdapter(channelAdapter);
        }
    }

    public final void refreshFavoriteButton() {
        // A channel counts as a favorite when any OnAir row has its name. String.valueOf turns a
        // null channelName into the literal "null", which is then matched as a name.
        String SQL = "SELECT * FROM OnAir WHERE name =(?);";
        if (channelCursor != null) {
            channelCursor.close();
        }
        channelCursor = database.rawQuery(SQL, new String[]{String.valueOf(channelName)});
        isFavorite = channelCursor != null && channelCursor.getCount() != 0;
        if (!isFavorite) {
            isFavorite = false;
            favoriteButton.setBackgroundResource(R.drawable.ic_favorite);
        } else {
            isFavorite = true;
            favoriteButton.setBackgroundResource(R.drawable.ic_fav);
        }
        channelNameView.setText(channelName);
    }

    @Override
    public void onBackPressed() {
        // The speakerphone is turned off and the audio mode reset to normal before the activity
        // finishes.
        ExitHelper.onExit();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        player.release();
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean changeFocus) {
        super.onWindowFocusChanged(changeFocus);
        // The system can clear these flags while focus is elsewhere, so they are reapplied on each
        // focus gain. IMMERSIVE_STICKY lets swiped-in bars hide again by themselves.
        if (changeFocus) {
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
        player.setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player.release() is also called in onBackPressed before finish(), so on that path it runs
        // twice.
        player.release();
    }

}
