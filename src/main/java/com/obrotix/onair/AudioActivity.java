/*
 * Plays one live channel at a time as a started Android service. Each start intent carries a
 * channel name and URL; the service builds an ExoPlayer media source from the URL, prepares the
 * shared player and shows a foreground notification with a close button. One player listener
 * reacts to buffering, idle and ended reports by calling startChannelStream. That method maps the
 * channel name to a Volley lookup request whose response handler receives the service, or it
 * replays the stored URL directly. The close button sends an intent with the service action, which
 * releases the wake lock and player and stops the service; onDestroy repeats that teardown and
 * also drops the phone-state listener.
 */
package com.obrotix.onair;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import app.onair.handlers.AudioIndexCallback;
import app.onair.handlers.AudioSlotCallback;
import app.onair.handlers.AudioMbcCableStreamCallback;
import app.onair.handlers.AudioPlaceholderCallback;
import app.onair.handlers.AudioPlaceholderCallback2;
import app.onair.handlers.AudioLevelProbe;
import app.onair.handlers.AudioIndexProbe;
import app.onair.handlers.util.ChannelUrlResolver;
import app.onair.handlers.AudioProgramStreamCallback;
import app.onair.handlers.AudioCodeProbe;
import app.onair.handlers.AudioErrorListener;
import app.onair.handlers.AudioRunningManStreamCallback;
import app.onair.handlers.AudioUrlHandler;
import app.onair.handlers.AudioMbcStreamCallback;
import app.onair.handlers.AudioSbsStreamCallback;
import app.onair.handlers.AudioIntReader;
import app.onair.handlers.AudioRegexHlsCallback;
import app.onair.handlers.AudioIdleCallback;
import app.onair.handlers.AudioILiveAloneStreamCallback;
import app.onair.handlers.AudioMbcNetStreamCallback;
import app.onair.handlers.AudioLicenseCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.app.NotificationCompat;

public class AudioActivity extends Service {
    /** The request method of the licence check (Request.Method.GET). */
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Built once in onCreate and shared by onStartCommand, startChannelStream and the listener;
     * the stop intent and onDestroy both release it.
     */
    public SimpleExoPlayer player;
    /**
     * Built from the start intent's URL in onStartCommand, or rebuilt from channelUrl by the last
     * branch of startChannelStream before the player is prepared with it.
     */
    public MediaSource mediaSource;
    /**
     * Each lookup request creates a new Volley queue and stores it here, so the field refers to
     * the queue of the most recent request.
     */
    public RequestQueue requestQueue;
    /**
     * Kept so onDestroy can unregister phoneStateListener from the same manager it was registered
     * with.
     */
    public TelephonyManager telephonyManager;
    /**
     * channelName and channelUrl are overwritten by each start command but the stop one, and read
     * later by startChannelStream.
     */
    public String channelName;
    /**
     * Null until the first start command or fallback branch parses channelUrl into it.
     */
    public Uri channelUri = null;
    /**
     * Null until a start command copies the "channel_url" extra into it; the fallback branch of
     * startChannelStream parses it again.
     */
    public String channelUrl = null;
    /**
     * Partial wake lock taken in onCreate; it stays null when PowerManager is unavailable, and
     * teardown sets it back to null after releasing it.
     */
    public PowerManager.WakeLock wakeLock;
    /** The state listener, added by the first start command and kept for the later ones. */
    public Player.EventListener stateListener;
    /** Set once a buffering report has asked for the stream since the last start command. */
    public boolean streamRequested;

    /**
     * Returning null means clients cannot bind; the service is driven only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The player exists before any start command arrives, so onStartCommand and the listener
        // can use it without a null check.
        super.onCreate();
        player = new SimpleExoPlayer.Builder(this).build();

        // The cast system service is used directly; the listener registered here has an empty
        // callback, so a call-state change triggers no action in this class.
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // A partial wake lock keeps the CPU running with the screen off; it is acquired with no
        // timeout and held until the stop intent or onDestroy releases it.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            // The lock is tagged with the class's simple name; if getSystemService returned null,
            // no lock is made and wakeLock stays null.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getSimpleName());
            wakeLock.acquire();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null and isHeld checks let this run after the stop intent has already released the
        // lock and cleared the field.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        // After release the player cannot be prepared again.
        player.release();
        player.setHandleWakeLock(false);
        stopForeground(true);
        // LISTEN_NONE removes the listener registered in onCreate; the stop-intent path does not
        // do this, so it happens only here.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Chooses how to get a playable stream for the current channelName through one chain of exact
     * equals tests. A match either stores a code in kbsCode for the fetch after the chain, calls
     * one of the fetch methods with a fixed code, or builds its own request inline. A name
     * matching no test, including a null channelName, falls to the last branch, which plays
     * channelUrl directly. Every lookup completes asynchronously, so this returns before any
     * response arrives.
     */
    public static void startChannelStream(AudioActivity audioActivity) {
        // Stays null unless one of the leading branches assigns it; a null value means no fetch
        // runs after the chain.
        String kbsCode = null;
        // Tests run in order and stop at the first match, and names are compared exactly, case and
        // spaces included, so a name with an extra space falls through to the direct-URL branch.
        if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS1"))
            kbsCode = "11";
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS2"))
            kbsCode = "12";
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS24"))
            kbsCode = "81";
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS Drama"))
            kbsCode = "N91"; // KBS Drama //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS Joy"))
            kbsCode = "N92"; // KBS Joy //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS Story"))
            kbsCode = "N94"; // KBS Story //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS Life"))
            kbsCode = "N93"; // KBS Life //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS World"))
            kbsCode = "14"; // KBS World //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS Kids"))
            kbsCode = "N96"; // KBS Kids //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS1 라디오"))
            kbsCode = "21"; // KBS1 (라디오) //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS2 해피FM"))
            kbsCode = "22"; // KBS2 (해피FM) //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS2 해피FM[보라]"))
            kbsCode = "22"; // KBS2 (해피FM)[보라] //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS3 라디오"))
            kbsCode = "23"; // KBS3 (라디오) //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS ClassicFM"))
            kbsCode = "24"; // KBS Classic FM //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS CoolFM"))
            kbsCode = "25"; // KBS Cool FM //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS 한민족방송"))
            kbsCode = "26"; // KBS 한민족방송 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS 월드"))
            kbsCode = "I92";
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBC")) {
            // This branch resolves the api3 string alone, with no code appended; the response goes
            // to AudioMbcStreamCallback and errors to AudioCodeProbe.
            String requestUrl = null;
            // If resolving throws, the stack trace is printed and requestUrl stays null; the
            // request is still built and queued with that value.
            try {
                requestUrl = ChannelUrlResolver.resolve(audioActivity.getString(R.string.app_stream_api3));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Request<String> stringRequest = new StringRequest(
                    Request.Method.GET,
                    requestUrl,
                    new AudioMbcStreamCallback(audioActivity),
                    AudioCodeProbe.INSTANCE
            );

            // Caching is turned off so each lookup fetches a fresh response instead of a stored
            // one.
            stringRequest.setShouldCache(false);
            // A new queue is made for this single request and replaces the reference held in
            // requestQueue.
            audioActivity.requestQueue = Volley.newRequestQueue(audioActivity);
            audioActivity.requestQueue.add(stringRequest);
        }
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBC Drama"))
            audioActivity.fetchMbcCableStream("1"); // MBC Drama //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBC Every1"))
            audioActivity.fetchMbcCableStream("2"); // MBC Every1 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBC M"))
            audioActivity.fetchMbcCableStream("3"); // MBC M //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBC ON"))
            audioActivity.fetchMbcCableStream("6"); // MBC ON //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBC NET")) {
            // MBC NET //
            String requestUrl = null;
            // The fixed code "17" is appended to the resolved api5 string; on failure requestUrl
            // stays null and the request is still queued.
            try {
                requestUrl = ChannelUrlResolver.resolve(audioActivity.getString(R.string.app_stream_api5)) + "17";
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The response goes to AudioMbcNetStreamCallback and errors to AudioIntReader.
            Request<String> stringRequest = new StringRequest(
                    Request.Method.GET,
                    requestUrl,
                    new AudioMbcNetStreamCallback(audioActivity),
                    AudioIntReader.INSTANCE
            );

            // As in the other branches, the request skips the cache and goes on a newly created
            // queue.
            stringRequest.setShouldCache(false);
            audioActivity.requestQueue = Volley.newRequestQueue(audioActivity);
            audioActivity.requestQueue.add(stringRequest);
        }
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBC 표준FM"))
            audioActivity.fetchMbcRadioStream("sfm"); // MBC 표준FM //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBC FM4U"))
            audioActivity.fetchMbcRadioStream("mfm"); // MBC FM4U //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("SBS"))
            audioActivity.fetchSbsStream("S01"); // SBS //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("SBS Plus"))
            audioActivity.fetchSbsStream("S03"); // SBS PLUS //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("SBS funE"))
            audioActivity.fetchSbsStream("S04"); // SBS funE //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("SBS Biz"))
            audioActivity.fetchSbsStream("S06"); // SBS Biz //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("SBS MTV"))
            audioActivity.fetchSbsStream("S09"); // SBS MTV //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("SBS 파워FM"))
            audioActivity.fetchSbsStream("S07"); // SBS 파워FM //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("SBS 러브FM"))
            audioActivity.fetchSbsStream("S08"); // SBS 러브FM //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KBS 사극"))
            audioActivity.fetchLicense("K29"); // KBS 사극 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("우리동네 예체능"))
            audioActivity.fetchLicense("K118"); // 우리동네 예체능 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("뮤직뱅크"))
            audioActivity.fetchLicense("K127"); // 뮤직뱅크 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("SBS nick"))
            audioActivity.fetchLicense("S10"); // SBS nick //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("명작드라마"))
            audioActivity.fetchLicense("S19"); // 명작드라마 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("스브스갓드"))
            audioActivity.fetchLicense("S20"); // 스브스갓드 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("EDGETV"))
            audioActivity.fetchLicense("X01"); // EDGETV //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("FUNTV"))
            audioActivity.fetchLicense("X02"); // FUNTV //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("시네마천국"))
            audioActivity.fetchLicense("H05"); // 시네마천국 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("PLAYY 액션영화"))
            audioActivity.fetchLicense("H07"); // PLAYY 액션영화 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("Disney"))
            audioActivity.fetchLicense("D01");
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("Disney Junior"))
            audioActivity.fetchLicense("D02");
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("Discovery"))
            audioActivity.fetchLicense("C4001"); // Discovery(디스커버리) //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("ANIBOX"))
            audioActivity.fetchLicense("C4401"); // 애니박스 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("ANIONE"))
            audioActivity.fetchLicense("C4402"); // 애니원 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBN 플러스"))
            audioActivity.fetchLicense("C2402"); // MBN 플러스 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("채널A 플러스"))
            audioActivity.fetchLicense("C2502"); // 채널A 플러스 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("AsiaM"))
            audioActivity.fetchLicense("C5102"); // Asia M //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("맛있는 녀석들"))
            audioActivity.fetchLicense("C5202"); // 맛있는 녀석들 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("채널J"))
            audioActivity.fetchLicense("C5501"); // 채널 J //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("HISTORY"))
            audioActivity.fetchLicense("C5901"); // HISTORY (히스토리채널) //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("동아TV"))
            audioActivity.fetchLicense("C7301"); // 동아TV //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("VLENDING"))
            audioActivity.fetchLicense("C7801"); // Vlending //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("WeLike"))
            audioActivity.fetchLicense("C8101"); // 웰라이크 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("채널차이나"))
            audioActivity.fetchLicense("C8401"); // 채널 차이나 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("텔레노벨라"))
            audioActivity.fetchLicense("C8701"); // 텔레노벨라 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("자이언트 펭TV"))
            audioActivity.fetchLicense("E18");
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("뽀로로TV"))
            audioActivity.fetchLicense("F2302");
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("타요TV"))
            audioActivity.fetchLicense("F2303");
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("THE MOVIE"))
            audioActivity.fetchLicense("F2501"); // THE MOVIE //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("인디필름"))
            audioActivity.fetchLicense("F2601"); // 인디 필름 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("런닝맨")) {
            // 런닝맨 //
            String requestUrl = null;
            try {
                // The resolved api11 string is used whole, and the response goes to
                // AudioRunningManStreamCallback.
                requestUrl = ChannelUrlResolver.resolve(audioActivity.getString(R.string.app_stream_api11));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Errors of this lookup go to AudioErrorListener.
            Request<String> stringRequest = new StringRequest(
                    Request.Method.GET,
                    requestUrl,
                    new AudioRunningManStreamCallback(audioActivity),
                    AudioErrorListener.INSTANCE
            );

            // Same caching and queue handling as the other inline requests.
            stringRequest.setShouldCache(false);
            audioActivity.requestQueue = Volley.newRequestQueue(audioActivity);
            audioActivity.requestQueue.add(stringRequest);
        }
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("나혼자산다")) {
            // 나혼자산다 //
            String requestUrl = null;
            try {
                // The resolved api6 string is used whole, and the response goes to
                // AudioILiveAloneStreamCallback.
                requestUrl = ChannelUrlResolver.resolve(audioActivity.getString(R.string.app_stream_api6));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Errors of this lookup go to AudioPlaceholderCallback.
            Request<String> stringRequest = new StringRequest(
                    Request.Method.GET,
                    requestUrl,
                    new AudioILiveAloneStreamCallback(audioActivity),
                    AudioPlaceholderCallback.INSTANCE
            );

            // Same caching and queue handling as the other inline requests.
            stringRequest.setShouldCache(false);
            audioActivity.requestQueue = Volley.newRequestQueue(audioActivity);
            audioActivity.requestQueue.add(stringRequest);
        }
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("무한도전"))
            audioActivity.fetchLicense("PM1"); // 무한도전 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("라디오스타"))
            audioActivity.fetchLicense("M12"); // 라디오스타 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("서프라이즈"))
            audioActivity.fetchLicense("M13"); // 서프라이즈 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("거침없이 하이킥"))
            audioActivity.fetchLicense("M15"); // 거침없이 하이킥 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("MBC 드라마"))
            audioActivity.fetchLicense("M16"); // MBC 드라마 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("1박 2일"))
            audioActivity.fetchLicense("K15"); // 1박 2일 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("연애의참견"))
            audioActivity.fetchLicense("K28"); // 연애의참견 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("TV동물농장"))
            audioActivity.fetchLicense("S15"); // TV동물농장 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("미우새"))
            audioActivity.fetchLicense("S17"); // 미우새 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("레전드 시트콤"))
            audioActivity.fetchLicense("S18"); // 레전드 시트콤 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("SBS Fil"))
            audioActivity.fetchLicense("S22"); // SBS Fil //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("일요일이 좋다"))
            audioActivity.fetchLicense("S23"); // 일요일이 좋다 //
        else if (audioActivity.channelName != null && audioActivity.channelName.equals("KPOP STAR"))
            audioActivity.fetchLicense("S24"); // KPOP STAR //
        else {
            // Any other channel plays its URL directly //
            audioActivity.channelUri = Uri.parse(audioActivity.channelUrl);
            // This fallback is reached from the listener, after streamRequested has been set. The
            // prepare call below moves the player to buffering again, but that report makes no
            // further call; only a later idle or ended report brings control back here.
            audioActivity.mediaSource = audioActivity.buildMediaSource(audioActivity.channelUri);
            audioActivity.player.prepare(audioActivity.mediaSource);
        }

        // kbsCode is set only by the branches above that assign it, so the fetch runs once after the
        // chain. For example, "KBS24" gives fetchKbsStream("81"), and "KBS2 해피FM" and "KBS2 해피FM[보라]"
        // both give "22".
        if (kbsCode != null) {
            // Only one code is fetched per call, because only one branch of the chain can have
            // run.
            audioActivity.fetchKbsStream(kbsCode);
        }
    }

    /**
     * The code goes between the resolved api12 and api13 strings; for example "K29" gives api12 +
     * "K29" + api13. The callback receives the code as well as the service, and errors go to
     * AudioLevelProbe.
     */
    public final void fetchLicense(String index) {
        String channelUrl = null;
        // Both parts are resolved inside one try, so a failure in either leaves channelUrl null,
        // and the request is still built with it.
        try {
            channelUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api12)) + index + ChannelUrlResolver.resolve(getString(R.string.app_stream_api13));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // DEFAULT_FLAGS is 0, the GET method, so this request uses the same method as the other
        // lookups.
        Request<String> stringRequest = new StringRequest(
                DEFAULT_FLAGS,
                channelUrl,
                new AudioLicenseCallback(AudioActivity.this, index),
                AudioLevelProbe.INSTANCE
        );

        // Like every lookup here, the request skips the cache and gets a new queue, which replaces
        // the field.
        stringRequest.setShouldCache(false);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * The code is appended to the resolved api2 string, for example "81" gives api2 + "81"; the
     * body goes to AudioRegexHlsCallback and errors to AudioSlotCallback.
     */
    public final void fetchKbsStream(String index) {
        String requestUrl = null;
        try {
            // On a resolver failure requestUrl stays null and the request is still queued.
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api2)) + index;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request<String> stringRequest = new StringRequest(
                Request.Method.GET,
                requestUrl,
                new AudioRegexHlsCallback(AudioActivity.this),
                AudioSlotCallback.INSTANCE
        );

        // Caching is off and a new queue replaces requestQueue, as in the other fetch methods.
        stringRequest.setShouldCache(false);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * As a field initializer, this runs when the service object is constructed, before onCreate
     * registers it and before onDestroy unregisters it.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
        }
    };

    /**
     * Both factories send the user agent built from "OnAirTV". HLS loads through
     * httpDataSourceFactory, and every other case loads through dataSourceFactory or rtmpFactory.
     */
    public final MediaSource buildMediaSource(Uri uri) {
        // Produces DataSource instances through which media data is loaded. //
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(AudioActivity.this, Util.getUserAgent(AudioActivity.this, "OnAirTV"));
        // The null second argument means no transfer listener is attached to HTTP loads.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(AudioActivity.this, "OnAirTV"), null);

        // Used only when the URL starts with "rtmp:".
        RtmpDataSourceFactory rtmpFactory = new RtmpDataSourceFactory();
        // Supplies the default set of container extractors to the TYPE_OTHER path only.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // Lower-casing lets "RTMP:" and mixed-case schemes match the prefix test, and it lets
        // inferContentType see lower-case extensions.
        String url = Util.toLowerInvariant(String.valueOf(uri));
        // A URL starting with "rtmp:" is sent to case 4 without consulting inferContentType; all other values
        // come from it. The prefix is tested on the lower-cased URL, but each factory still receives
        // the original uri.
        int type = url.startsWith("rtmp:") ? 4 : Util.inferContentType(Uri.parse(url));
        // In ExoPlayer C.TYPE_DASH, TYPE_SS, TYPE_HLS and TYPE_OTHER are 0 to 3, so the value 4
        // cannot collide with them; for example a path ending in ".m3u8" gives TYPE_HLS.
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                // HLS is the only case using the plain HTTP factory, so HLS playlists and segments
                // are fetched over HTTP with the app's user agent.
                return new HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                // A URL with no recognized extension, such as a direct audio stream path, goes
                // here; the two nulls mean no event handler or listener is attached.
                return new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
            case 4:
                // The RTMP factory does its own loading, so this case does not use the HTTP
                // factories.
                return new ExtractorMediaSource.Factory(rtmpFactory).createMediaSource(uri);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
    }

    /**
     * Returns the first span that begins with start and ends with the nearest following end,
     * markers included, or null when there is none.
     */
    public final String extractBetween(String input, String start, String end) {
        // start and end are placed into the pattern as regex source, not quoted, so their
        // metacharacters act as regex; DOTALL lets the lazy .*? cross newlines. For example, input
        // "a[x]b[y]" with start "\\[" and end "\\]" gives "[x]".
        Matcher matcher = Pattern.compile("(" + start + ").*?(" + end + ")", Pattern.DOTALL).matcher(input);
        if (matcher.find())
            return matcher.group();
        return null;
    }

    /**
     * The code is appended to the resolved api4 string, for example "6" gives api4 + "6"; the
     * response goes to AudioMbcCableStreamCallback and errors to AudioPlaceholderCallback2.
     */
    public final void fetchMbcCableStream(String index) {
        String requestUrl = null;
        // On a resolver failure requestUrl stays null and the request is still queued.
        try {
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api4)) + index;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request<String> stringRequest = new StringRequest(
                Request.Method.GET,
                requestUrl,
                new AudioMbcCableStreamCallback(AudioActivity.this),
                AudioPlaceholderCallback2.INSTANCE
        );

        // Caching is off and a new queue replaces requestQueue.
        stringRequest.setShouldCache(false);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * The code goes between the resolved api7 and api8 strings, for example "sfm" gives api7 +
     * "sfm" + api8; the response goes to AudioUrlHandler and errors to AudioIndexProbe.
     */
    public final void fetchMbcRadioStream(String index) {
        String requestUrl = null;
        // A failure in either part leaves requestUrl null.
        try {
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api7)) + index + ChannelUrlResolver.resolve(getString(R.string.app_stream_api8));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request<String> stringRequest = new StringRequest(
                Request.Method.GET,
                requestUrl,
                new AudioUrlHandler(AudioActivity.this),
                AudioIndexProbe.INSTANCE
        );

        // Caching is off and a new queue replaces requestQueue.
        stringRequest.setShouldCache(false);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * The code goes between the resolved api9 and api10 strings, for example "S07" gives api9 +
     * "S07" + api10; the response goes to AudioSbsStreamCallback and errors to AudioIndexCallback.
     */
    public final void fetchSbsStream(String index) {
        String requestUrl = null;
        // A failure in either part leaves requestUrl null.
        try {
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api9)) + index + ChannelUrlResolver.resolve(getString(R.string.app_stream_api10));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request<String> stringRequest = new StringRequest(
                Request.Method.GET,
                requestUrl,
                new AudioSbsStreamCallback(AudioActivity.this),
                AudioIndexCallback.INSTANCE
        );

        // Caching is off and a new queue replaces requestQueue.
        stringRequest.setShouldCache(false);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * The index goes between the resolved api14 and api15 strings, and the response goes to
     * AudioProgramStreamCallback.
     */
    public final void fetchProgramStream(String index) {
        String requestUrl = null;
        try {
            // A failure in either part leaves requestUrl null, and the request is still built with
            // it.
            requestUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api14)) + index + ChannelUrlResolver.resolve(getString(R.string.app_stream_api15));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Errors of this lookup go to AudioIdleCallback.
        Request<String> stringRequest = new StringRequest(
                Request.Method.GET,
                requestUrl,
                new AudioProgramStreamCallback(AudioActivity.this),
                AudioIdleCallback.INSTANCE
        );

        // Caching is off and a new queue replaces requestQueue.
        stringRequest.setShouldCache(false);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * One entry point serves two kinds of intent: the service action tears playback down, and any
     * other action starts the channel named in its extras. START_NOT_STICKY means the system does
     * not recreate the service after killing it, so only intents actually sent here arrive.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stop intent from the notification carries no extras, so it leaves channelName and
        // channelUrl as they were.
        if (!"com.obrotix.onair.service".equals(intent.getAction())) {
            channelName = intent.getStringExtra("channel_name");
            channelUrl = intent.getStringExtra("channel_url");
        }

        if ("com.obrotix.onair.service".equals(intent.getAction())) {
            // This repeats the teardown in onDestroy, which alone also drops the phone-state
            // listener; keep the two in step. The null and isHeld checks allow for a lock that was
            // never created or was already released.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
            player.release();
            player.setHandleWakeLock(false);
            stopForeground(true);
            // The intent names this class, so this stops this service and leads to onDestroy,
            // whose null check then finds the lock already released.
            stopService(intent);
        } else {
            // The URL from the extras is played first; startChannelStream may replace the source
            // after the first buffering report.
            channelUri = Uri.parse(channelUrl);
            mediaSource = buildMediaSource(channelUri);
            // Clearing the flag before prepare means the buffering report this prepare causes runs
            // startChannelStream exactly once.
            streamRequested = false;
            // The listener reads the fields this start has set, so one serves every start.
            if (stateListener == null)
                player.addListener(stateListener = new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // The first report of buffering after a start and every report of idle or
                    // ended run startChannelStream, and each run queues a new lookup request;
                    // later buffering, as when the stream rebuffers, asks for none.
                    if (playbackState == Player.STATE_READY)
                        player.setPlayWhenReady(true);
                    // The flag is set before the call, so buffering reported while
                    // startChannelStream prepares a fallback stream does not call it again.
                    if (playbackState == Player.STATE_BUFFERING && !streamRequested) {
                        streamRequested = true;
                        startChannelStream(AudioActivity.this);
                    }
                    // In ExoPlayer a playback error leaves the player idle, so both a failed
                    // stream and a finished one run a fresh lookup.
                    if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED)
                        startChannelStream(AudioActivity.this);
                }
            });
            // Preparing moves the player to buffering, which the listener answers with the channel
            // lookup.
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            // With this set, the player holds its own wake lock while playing, in addition to the
            // service's partial lock.
            player.setHandleWakeLock(true);

            // for Notification Play Background //
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);
                NotificationChannel notificationChannel = new NotificationChannel("Audio", name, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The custom layout shows the channel name and a close image that carries the stop
            // intent.
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_player);
            contentView.setTextViewText(R.id.txt_title, channelName);
            contentView.setImageViewResource(R.id.img_close, R.drawable.close);
            // The stop intent has the service action and no extras, which is the case the extras
            // guard at the top of this method skips.
            Intent stopIntent = new Intent("com.obrotix.onair.service").setClass(this, AudioActivity.class);
            // Request code 0 and flags 0 return the same PendingIntent on every start, since the
            // intent itself does not change.
            PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, 0);
            contentView.setOnClickPendingIntent(R.id.img_close, stopPendingIntent);
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // Tapping the notification body opens MainActivity in a new task and clears any
            // existing task first.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            // The user's current default notification sound is attached to the notification.
            Uri notificationSound = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Audio");
            // These builder fields are set directly instead of through setter methods; priority 0
            // is the default priority.
            builder.mNotification.icon = R.drawable.ic_fav;
            builder.setContentTitle(channelName);
            builder.mNotification.contentView = contentView;
            builder.mPriority = 0;
            builder.mContentIntent = pendingIntent;
            builder.setSound(notificationSound);
            builder.setOngoing(true);
            builder.mNotification.defaults = 64;
            // The id matches the channel created above on API 26 and later.
            builder.mChannelId = "Audio";
            // Id 1 is reused on every start, so a new channel replaces the shown notification
            // instead of adding another one.
            startForeground(1, builder.build());
        }

        return START_NOT_STICKY;
    }
}
