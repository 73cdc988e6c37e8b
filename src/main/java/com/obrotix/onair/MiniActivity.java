/*
 * Plays a channel in a small draggable window drawn over other apps, run as a started service.
 * onCreate builds the overlay parameters, the view and the single player, and must run before
 * onStartCommand, which reads the channel extras, adds the view on the first start, prepares the
 * intent's URL and attaches one state listener. On the first buffering after a start, and on idle
 * or ended, that listener calls playChannel, which maps the channel name to a fetch method that
 * sends an uncached GET whose callback receives this service. The public fields are the state
 * those callbacks, the click listeners and the drag handler share.
 */
package com.obrotix.onair;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.onair.handlers.MiniMbcNetStreamCallback;
import app.onair.handlers.MiniILiveAloneStreamCallback;
import app.onair.handlers.MiniActivityCallback;
import app.onair.handlers.MiniUrlCallback;
import app.onair.handlers.MiniMbcStreamCallback;
import app.onair.handlers.MiniCloseListener;
import app.onair.handlers.MiniPlaceholderCallback;
import app.onair.handlers.MiniLicenseCallback;
import app.onair.handlers.MiniIntProbe;
import app.onair.handlers.util.ChannelUrlResolver;
import app.onair.handlers.MiniProgramStreamCallback;
import app.onair.handlers.MiniActivityListener;
import app.onair.handlers.MiniErrorListener;
import app.onair.handlers.MiniFlagReader;
import app.onair.handlers.MiniShowModeClickListener;
import app.onair.handlers.MiniUrlHandler;
import app.onair.handlers.MiniIntReader;
import app.onair.handlers.MiniToPlayerClickListener;
import app.onair.handlers.MiniJsonMediaCallback;
import app.onair.handlers.MiniOnAirSourceCallback;
import app.onair.handlers.MiniOnAirSourceAltCallback;
import app.onair.handlers.MiniIdleCallback;
import app.onair.handlers.MiniIdleAltCallback;
import app.onair.handlers.MiniActivityIdleCallback;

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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Floating player service. It shows activity_mini in an overlay window and plays the channel_url
 * from the start intent. On the idle and ended states, and on the first buffering after a start, it
 * fetches the stream again for the named channel.
 */
public class MiniActivity extends Service
{
    /**
     * Set in onCreate; onStartCommand adds miniView through it and the drag handler calls
     * updateViewLayout on it, so neither may run before onCreate.
     */
    public WindowManager windowManager = null;

    /**
     * One parameter object serves the service's whole life: the drag handler writes x and y into
     * it in place and hands it back to the window manager, so it holds the window's last set
     * offset.
     */
    public WindowManager.LayoutParams layoutParams;
    public LayoutInflater inflater;

    /**
     * Root of the inflated activity_mini layout and the overlay window itself; each start sets the
     * click and drag listeners on it.
     */
    public View miniView;
    /**
     * updateViewVisibility toggles this layout together with spinLayout and textLayout.
     */
    public View statusLayout;
    public View spinLayout;
    public View textLayout;

    /**
     * Looked up in onCreate; the home and back buttons get click listeners there, while this class
     * sets none on modeLayout or channelButton.
     */
    public View modeLayout;
    public TextView channelButton;
    public TextView backButton;
    public TextView homeButton;
    public TextView statusText;

    /**
     * Built once in onCreate and reused for every start; a new channel only calls prepare on it
     * with a new source.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * Last source passed to prepare, rebuilt from channelUri both by onStartCommand and by the
     * fallback in playChannel.
     */
    public MediaSource mediaSource;
    public Uri channelUri = null;

    /**
     * Copied from the start intent each time; playChannel reads channelName to pick a fetch path
     * and falls back to channelUrl when none matches.
     */
    public String channelName = null;
    public String channelInfo = null;
    public String channelUrl = null;

    /**
     * Every fetch replaces this with a fresh queue from Volley.newRequestQueue, so it refers only
     * to the queue of the latest request.
     */
    public RequestQueue requestQueue;

    public Runnable hideModeTask;
    /**
     * A Handler built with no arguments binds to the looper of the creating thread, which for a
     * service is the main thread.
     */
    public final Handler handler = new Handler();

    /** The state listener, added by the first start command and kept for the later ones. */
    public Player.EventListener stateListener = null;
    /** Set once a buffering report has asked for the stream since the last start command. */
    public boolean streamRequested = false;

    public TelephonyManager telephonyManager;
    /**
     * Registered for call-state changes in onCreate and unregistered in onDestroy; its callback
     * body is empty, so a call does not change playback here.
     */
    public PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
        }
    };

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; each move measures its distance from
     * these.
     */
    public int touchDownX = 0;
    public int touchDownY = 0;
    /**
     * Raw screen coordinates of the latest ACTION_MOVE.
     */
    public int lastRawX = 0;
    public int lastRawY = 0;
    /**
     * Window offset at the start of the current gesture; onCreate seeds it with the first position
     * and each ACTION_UP stores where the window ended.
     */
    public int dragStartX = 0;
    public int dragStartY = 0;

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind, so the service runs only through start
        // commands.
        return null;
    }

    /**
     * visibility goes straight to setVisibility, so it takes View.VISIBLE, INVISIBLE or GONE. A
     * false showText shows the spinner and hides the text; true does the reverse, so exactly one of
     * the two children is visible afterwards.
     */
    public static void updateViewVisibility(MiniActivity activity, int visibility, boolean showText) {
        activity.statusLayout.setVisibility(visibility);
        if (!showText) {
            activity.spinLayout.setVisibility(View.VISIBLE);
            activity.textLayout.setVisibility(View.GONE);
        } else {
            activity.spinLayout.setVisibility(View.GONE);
            activity.textLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tests channelName against several chains of exact, case-sensitive names in a fixed order;
     * the first chain with a match calls its fetch method and returns. Each chain sets code, and
     * the next chain is only tested while code is still null. A null name, or one no chain knows,
     * skips every fetch and reprepares the intent's URL. Example: a name from the third chain
     * misses the first chain and the single-name test, sets code to "3" and calls
     * fetchMbcCableStream.
     */
    public static void playChannel(MiniActivity activity) {
        String channelName = activity.channelName;
        String code = null;
        String requestUrl = null;

        if (channelName != null) {
            // Two different names here share code "22", so both reach fetchKbsStream with the same
            // code.
            if (channelName.equals("KBS1")) code = "11";
            else if (channelName.equals("KBS2")) code = "12";
            else if (channelName.equals("KBS24")) code = "81";
            else if (channelName.equals("KBS Drama")) code = "N91";
            else if (channelName.equals("KBS Joy")) code = "N92";
            else if (channelName.equals("KBS Story")) code = "N94";
            else if (channelName.equals("KBS Life")) code = "N93";
            else if (channelName.equals("KBS World")) code = "14";
            else if (channelName.equals("KBS Kids")) code = "N96";
            else if (channelName.equals("KBS1 라디오")) code = "21";
            else if (channelName.equals("KBS2 해피FM")) code = "22";
            else if (channelName.equals("KBS2 해피FM[보라]")) code = "22";
            else if (channelName.equals("KBS3 라디오")) code = "23";
            else if (channelName.equals("KBS ClassicFM")) code = "24";
            else if (channelName.equals("KBS CoolFM")) code = "25";
            else if (channelName.equals("KBS 한민족방송")) code = "26";
            else if (channelName.equals("KBS 월드")) code = "I92";
            if (code != null) {
                activity.fetchKbsStream(code);
                return;
            }

            // This and the other single-name tests use equals, so only the exact string matches;
            // longer names that begin with it fall through to later chains.
            if (channelName.equals("MBC")) {
                // If resolving throws, the trace is printed and requestUrl stays null, and the
                // request below is still built with it. Every fetch method follows the same
                // pattern.
                try {
                    requestUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback receives the service so it can use its fields when the response
                // arrives; the second handler receives Volley's error.
                Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new MiniMbcStreamCallback(activity), MiniIntProbe.INSTANCE);
                // With caching off, every retry goes to the network instead of replaying an
                // earlier response.
                request.setShouldCache(false);
                // newRequestQueue creates and starts the queue, so adding the request is the only
                // step left.
                activity.requestQueue = Volley.newRequestQueue(activity);
                activity.requestQueue.add(request);
                return;
            }

            // Four names map to small numeric codes that fetchMbcCableStream appends to its
            // resolved prefix.
            if (channelName.equals("MBC Drama")) code = "1";
            else if (channelName.equals("MBC Every1")) code = "2";
            else if (channelName.equals("MBC M")) code = "3";
            else if (channelName.equals("MBC ON")) code = "6";
            if (code != null) {
                activity.fetchMbcCableStream(code);
                return;
            }

            if (channelName.equals("MBC NET")) {
                try {
                    // "17" is appended only after resolve returns, so a thrown exception leaves
                    // requestUrl null rather than partly built.
                    requestUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api5)) + "17";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new MiniMbcNetStreamCallback(activity), MiniActivityCallback.INSTANCE);
                request.setShouldCache(false);
                activity.requestQueue = Volley.newRequestQueue(activity);
                activity.requestQueue.add(request);
                return;
            }

            // Two names map to lowercase letter codes that fetchMbcRadioStream places between its
            // prefix and suffix.
            if (channelName.equals("MBC 표준FM")) code = "sfm";
            else if (channelName.equals("MBC FM4U")) code = "mfm";
            if (code != null) {
                activity.fetchMbcRadioStream(code);
                return;
            }

            // Seven names map to codes that fetchSbsStream places between its prefix and suffix.
            if (channelName.equals("SBS")) code = "S01";
            else if (channelName.equals("SBS Plus")) code = "S03";
            else if (channelName.equals("SBS funE")) code = "S04";
            else if (channelName.equals("SBS Biz")) code = "S06";
            else if (channelName.equals("SBS MTV")) code = "S09";
            else if (channelName.equals("SBS 파워FM")) code = "S07";
            else if (channelName.equals("SBS 러브FM")) code = "S08";
            if (code != null) {
                activity.fetchSbsStream(code);
                return;
            }

            if (channelName.equals("런닝맨")) {
                try {
                    requestUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api11));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new MiniOnAirSourceAltCallback(activity), MiniActivityListener.INSTANCE);
                request.setShouldCache(false);
                activity.requestQueue = Volley.newRequestQueue(activity);
                activity.requestQueue.add(request);
                return;
            }

            if (channelName.equals("나혼자산다")) {
                try {
                    requestUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api6));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new MiniILiveAloneStreamCallback(activity), MiniFlagReader.INSTANCE);
                request.setShouldCache(false);
                activity.requestQueue = Volley.newRequestQueue(activity);
                activity.requestQueue.add(request);
                return;
            }

            // The longest chain; each of its codes goes to fetchLicense, which also passes the
            // code on to its callback.
            if (channelName.equals("KBS 사극")) code = "K29";
            else if (channelName.equals("우리동네 예체능")) code = "K118";
            else if (channelName.equals("뮤직뱅크")) code = "K127";
            else if (channelName.equals("SBS nick")) code = "S10";
            else if (channelName.equals("명작드라마")) code = "S19";
            else if (channelName.equals("스브스갓드")) code = "S20";
            else if (channelName.equals("EDGETV")) code = "X01";
            else if (channelName.equals("FUNTV")) code = "X02";
            else if (channelName.equals("시네마천국")) code = "H05";
            else if (channelName.equals("PLAYY 액션영화")) code = "H07";
            else if (channelName.equals("Disney")) code = "D01";
            else if (channelName.equals("Disney Junior")) code = "D02";
            else if (channelName.equals("Discovery")) code = "C4001";
            else if (channelName.equals("ANIBOX")) code = "C4401";
            else if (channelName.equals("ANIONE")) code = "C4402";
            else if (channelName.equals("MBN 플러스")) code = "C2402";
            else if (channelName.equals("채널A 플러스")) code = "C2502";
            else if (channelName.equals("AsiaM")) code = "C5102";
            else if (channelName.equals("맛있는 녀석들")) code = "C5202";
            else if (channelName.equals("채널J")) code = "C5501";
            else if (channelName.equals("HISTORY")) code = "C5901";
            else if (channelName.equals("동아TV")) code = "C7301";
            else if (channelName.equals("VLENDING")) code = "C7801";
            else if (channelName.equals("WeLike")) code = "C8101";
            else if (channelName.equals("채널차이나")) code = "C8401";
            else if (channelName.equals("텔레노벨라")) code = "C8701";
            else if (channelName.equals("자이언트 펭TV")) code = "E18";
            else if (channelName.equals("뽀로로TV")) code = "F2302";
            else if (channelName.equals("타요TV")) code = "F2303";
            else if (channelName.equals("THE MOVIE")) code = "F2501";
            else if (channelName.equals("인디필름")) code = "F2601";
            else if (channelName.equals("무한도전")) code = "PM1";
            else if (channelName.equals("라디오스타")) code = "M12";
            else if (channelName.equals("서프라이즈")) code = "M13";
            else if (channelName.equals("거침없이 하이킥")) code = "M15";
            else if (channelName.equals("MBC 드라마")) code = "M16";
            else if (channelName.equals("1박 2일")) code = "K15";
            else if (channelName.equals("연애의참견")) code = "K28";
            else if (channelName.equals("TV동물농장")) code = "S15";
            else if (channelName.equals("미우새")) code = "S17";
            else if (channelName.equals("레전드 시트콤")) code = "S18";
            else if (channelName.equals("SBS Fil")) code = "S22";
            else if (channelName.equals("일요일이 좋다")) code = "S23";
            else if (channelName.equals("KPOP STAR")) code = "S24";
            if (code != null) {
                activity.fetchLicense(code);
                return;
            }
        }

        // Unknown channel: replay the URL that came with the start intent
        activity.channelUri = Uri.parse(activity.channelUrl);
        // When this runs from the first buffering report, streamRequested is already true, so the
        // buffering that this prepare causes does not call playChannel again.
        activity.mediaSource = activity.createMediaSource(activity.channelUri);
        activity.player.prepare(activity.mediaSource);
    }

    /**
     * Builds the URL as one resolved prefix with the code appended, so code "11" gives that prefix
     * followed by "11"; the response goes to MiniUrlCallback.
     */
    public final void fetchKbsStream(String channelCode)
    {
        String requestUrl = null;
        try {
            requestUrl = ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api2)) + channelCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new MiniUrlCallback(this), MiniActivityIdleCallback.INSTANCE);
        request.setShouldCache(false);
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.add(request);
    }

    /**
     * If either resolve throws, the concatenation never completes and requestUrl stays null. The
     * response goes to MiniOnAirSourceCallback.
     */
    public final void fetchSbsStream(String channelCode)
    {
        String requestUrl = null;
        try {
            // The URL is prefix + code + suffix, each part resolved separately. fetchLicense,
            // fetchMbcRadioStream and fetchProgramStream build theirs the same way.
            requestUrl = ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api9)) + channelCode + ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new MiniOnAirSourceCallback(this), MiniIdleCallback.INSTANCE);
        request.setShouldCache(false);
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.add(request);
    }

    /**
     * Method 0 is Request.Method.GET in Volley, the same method the other fetches name.
     * MiniLicenseCallback is the only callback in this class that also receives the channel code.
     */
    public final void fetchLicense(String channelCode)
    {
        String streamUrl = null;
        try {
            streamUrl = ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api12)) + channelCode + ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api13));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> request = new StringRequest(0, streamUrl, new MiniLicenseCallback(this, channelCode), MiniIntReader.INSTANCE);
        request.setShouldCache(false);
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.add(request);
    }

    /**
     * Appends the code to one resolved prefix, as fetchKbsStream does, and passes the response to
     * MiniJsonMediaCallback.
     */
    public final void fetchMbcCableStream(String channelCode)
    {
        String requestUrl = null;
        try {
            requestUrl = ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api4)) + channelCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new MiniJsonMediaCallback(this), MiniPlaceholderCallback.INSTANCE);
        request.setShouldCache(false);
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.add(request);
    }

    /**
     * Places the code between a resolved prefix and suffix and passes the response to
     * MiniUrlHandler.
     */
    public final void fetchMbcRadioStream(String channelCode)
    {
        String requestUrl = null;
        try {
            requestUrl = ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api7)) + channelCode + ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new MiniUrlHandler(this), MiniErrorListener.INSTANCE);
        request.setShouldCache(false);
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.add(request);
    }

    /**
     * Uses the same prefix, code and suffix form as fetchSbsStream, with its own two resolved
     * strings, and passes the response to MiniProgramStreamCallback; playChannel does not call it.
     */
    public final void fetchProgramStream(String channelCode)
    {
        String requestUrl = null;
        try {
            requestUrl = ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api14)) + channelCode + ChannelUrlResolver.resolve(this.getString(R.string.app_stream_api15));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new MiniProgramStreamCallback(this), MiniIdleAltCallback.INSTANCE);
        request.setShouldCache(false);
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.add(request);
    }

    /**
     * Picks a source type for the URI. HLS uses the HTTP data source factory, rtmp the RTMP one, and DASH,
     * SmoothStreaming, other and the default the general one. Both data source factories get the
     * same "OnAirTV" user agent.
     */
    public final MediaSource createMediaSource(Uri uri) {
        // Every call builds new factories. The context-based factory wraps an HTTP source carrying
        // the user agent, so it can also read local file, asset and content URIs.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "OnAirTV"));
        // The null second argument attaches no transfer listener to the HTTP sources.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "OnAirTV"), null);
        RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // url only feeds the type check; every factory below still receives the original uri.
        String url = Util.toLowerInvariant(String.valueOf(uri));
        // rtmp streams get their own type; everything else is inferred from the URI
        int contentType;
        // Lowercasing first makes this scheme test case-insensitive, so an upper-case "RTMP:"
        // prefix matches as well.
        if (url.startsWith("rtmp:")) {
            // 4 is assigned locally, so rtmp URIs reach case 4 without calling inferContentType.
            contentType = 4;
        } else {
            // inferContentType looks at the path's extension: a path ending in .m3u8 gives
            // C.TYPE_HLS, .mpd gives C.TYPE_DASH, and an unknown extension gives C.TYPE_OTHER.
            contentType = Util.inferContentType(Uri.parse(url));
        }

        // The library defines C.TYPE_DASH, TYPE_SS, TYPE_HLS and TYPE_OTHER as 0 to 3, so the
        // local value 4 does not collide with any of them.
        switch (contentType) {
            case C.TYPE_DASH:
                return (new DashMediaSource.Factory(dataSourceFactory))
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return (new SsMediaSource.Factory(dataSourceFactory))
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return (new HlsMediaSource.Factory(httpDataSourceFactory))
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                // The extractors factory sniffs the container format, and the two nulls are the
                // event handler and listener, so this source reports no load events.
                return (new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory,
                        null, null));
            case 4:
                // Combines the RTMP data source with the extractor-based source, which sniffs the
                // container the stream carries.
                return (new ExtractorMediaSource.Factory(rtmpDataSourceFactory))
                        .createMediaSource(uri);
            // Any other contentType gets the progressive factory.
            default:
                return (new ProgressiveMediaSource.Factory(dataSourceFactory))
                        .createMediaSource(uri);
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        this.windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        this.inflater = LayoutInflater.from(this.getApplicationContext());
        // Inflated with a null parent because the window manager, not a view hierarchy, becomes
        // its parent when onStartCommand adds it.
        this.miniView = this.inflater.inflate(R.layout.activity_mini, null);
        this.layoutParams = new WindowManager.LayoutParams();
        // Apps must use TYPE_APPLICATION_OVERLAY for overlays from API 26; older releases use
        // TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps permission.
        this.layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // RGBA_8888 gives the window an alpha channel, so translucent parts of the layout blend
        // with what lies beneath.
        this.layoutParams.format = PixelFormat.RGBA_8888;
        // The popup never takes key focus, and touches outside it go to the windows below.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With Gravity.CENTER, x and y are offsets from the screen centre, not from the top-left
        // corner.
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.gravity = Gravity.CENTER;
        // Starts the window to the right of centre: on a display 1080 pixels wide, x is 1080 - 300
        // = 780 pixels from the centre.
        this.layoutParams.x = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 300;
        this.layoutParams.y = 200;
        // Seeds the drag origin, so the first gesture moves the window from this start position
        // rather than from (0, 0).
        this.dragStartX = this.layoutParams.x;
        this.dragStartY = this.layoutParams.y;
        this.playerView = this.miniView.findViewById(R.id.mini_player);
        this.statusLayout = this.miniView.findViewById(R.id.layout_status);
        this.spinLayout = this.miniView.findViewById(R.id.layout_spin);
        this.textLayout = this.miniView.findViewById(R.id.layout_text);
        this.statusText = this.miniView.findViewById(R.id.text_status);
        this.modeLayout = this.miniView.findViewById(R.id.layout_mode);
        this.channelButton = this.miniView.findViewById(R.id.ch_button);
        this.backButton = this.miniView.findViewById(R.id.back_button);
        this.homeButton = this.miniView.findViewById(R.id.home_button);

        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
        // One player serves the whole service; later starts call prepare on it again instead of
        // building another.
        this.player = builder.build();
        this.playerView.setPlayer(this.player);

        // Both listeners are handed the service, so they can act on its fields and window.
        this.homeButton.setOnClickListener(new MiniToPlayerClickListener(this));
        this.backButton.setOnClickListener(new MiniCloseListener(this));
        this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Paired with the LISTEN_NONE call in onDestroy, which passes the same listener object to
        // stop the callbacks.
        this.telephonyManager.listen(this.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        this.telephonyManager.listen(this.phoneListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Both arguments are regular expressions, so special characters in them must be escaped to
     * match literally. The lazy .*? with DOTALL crosses line breaks and stops at the first end
     * match after the first start match, and the returned text includes both delimiters. Example:
     * text "a<b>x</b><b>y</b>" with start "<b>" and end "</b>" returns "<b>x</b>"; with no match
     * it returns null.
     */
    public final String extractMatch(String text, String startRegex, String endRegex) {
        String combinedRegex = "(" + startRegex + ").*?(" + endRegex + ")";
        Pattern pattern = Pattern.compile(combinedRegex, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Extras are read again on every start, so a second start switches channel in place;
        // getStringExtra returns null for a missing extra.
        this.channelName = intent.getStringExtra("channel_name");
        this.channelUrl = intent.getStringExtra("channel_url");
        this.channelInfo = intent.getStringExtra("channel_info");

        // Each start replaces the previous start's click and touch listeners with new ones.
        this.miniView.setOnClickListener(new MiniShowModeClickListener(this));
        this.miniView.setOnTouchListener(new DragTouchListener());

        // The view is added by the first start command; a later one finds it shown already.
        if (this.miniView.getParent() == null)
            this.windowManager.addView(this.miniView, this.layoutParams);

        // The prepare at the end of this method always uses the intent's URL; a fresh one comes
        // only later, through the listener.
        this.channelUri = Uri.parse(this.channelUrl);
        this.mediaSource = this.createMediaSource(this.channelUri);

        // Registered before player.prepare below, so the first state changes of this start are
        // already seen; one listener serves every start, as it reads the fields each start sets.
        // Idle and ended call playChannel again, and so does the first entry into buffering after
        // a start, so each of those fetches a fresh stream URL for the current channel.
        this.streamRequested = false;
        // The null check makes the listener a one-time registration; adding one per start would
        // run playChannel once per listener on each state change.
        if (this.stateListener == null)
            this.player.addListener(this.stateListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Ready hides the whole status layout and calls setPlayWhenReady(true). The false
                // flag only decides which child is set up under the hidden layout.
                if (playbackState == Player.STATE_READY) {
                    MiniActivity.updateViewVisibility(MiniActivity.this, View.GONE, false);
                    MiniActivity.this.player.setPlayWhenReady(true);
                }
                // Buffering shows the status layout with the spinner. Only its first entry after a
                // start requests the stream, so the prepare that follows, or a rebuffer, asks for
                // none.
                if (playbackState == Player.STATE_BUFFERING) {
                    MiniActivity.updateViewVisibility(MiniActivity.this, View.VISIBLE, false);
                    if (!MiniActivity.this.streamRequested) {
                        MiniActivity.this.streamRequested = true;
                        // The flag is set before playChannel runs, so a buffering report raised
                        // during the fetch or its prepare sees true and starts no second fetch.
                        MiniActivity.playChannel(MiniActivity.this);
                    }
                }
                // Idle and ended show the no_stream text instead of the spinner, then retry the
                // same way.
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                    MiniActivity.updateViewVisibility(MiniActivity.this, View.VISIBLE, true);
                    MiniActivity.this.statusText.setText(R.string.no_stream);
                    // This path has no flag, so every idle or ended report starts another fetch
                    // for the current channel.
                    MiniActivity.playChannel(MiniActivity.this);
                }
            }
        });

        this.player.prepare(this.mediaSource);
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until another explicit start.
        return START_NOT_STICKY;
    }

    /**
     * Down records where the finger started, move shifts the window from dragStart by the distance
     * the finger has travelled, and up stores the window position as dragStart for the next
     * gesture. onCreate sets it to the first position. Returning false leaves the event unconsumed,
     * so the view's click listener still fires after a tap.
     */
    public class DragTouchListener implements View.OnTouchListener {
        public DragTouchListener() {
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Saving the final position here lets the next gesture continue from where the
                    // window now sits instead of jumping back to the old origin.
                    MiniActivity.this.dragStartX = MiniActivity.this.layoutParams.x;
                    MiniActivity.this.dragStartY = MiniActivity.this.layoutParams.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    MiniActivity.this.lastRawX = (int) event.getRawX();
                    MiniActivity.this.lastRawY = (int) event.getRawY();
                    // Example: dragStart (780, 200), finger down at raw (900, 500) and moved to
                    // (850, 560) gives x = 780 + (850 - 900) = 730 and y = 200 + (560 - 500) =
                    // 260.
                    MiniActivity.this.layoutParams.x = MiniActivity.this.dragStartX + (MiniActivity.this.lastRawX - MiniActivity.this.touchDownX);
                    MiniActivity.this.layoutParams.y = MiniActivity.this.dragStartY + (MiniActivity.this.lastRawY - MiniActivity.this.touchDownY);
                    MiniActivity.this.windowManager.updateViewLayout(MiniActivity.this.miniView, MiniActivity.this.layoutParams);
                    break;
                case MotionEvent.ACTION_DOWN:
                    // ACTION_DOWN is the last case and needs no break; other actions, such as
                    // ACTION_CANCEL, match no case and leave dragStart as it was.
                    MiniActivity.this.touchDownX = (int) event.getRawX();
                    MiniActivity.this.touchDownY = (int) event.getRawY();
            }
            return false;
        }
    }
}
