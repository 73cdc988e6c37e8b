/*
 * Runs a floating mini player as a service. onCreate inflates the layout, prepares overlay window
 * parameters near the right edge of the screen, builds the ExoPlayer, wires the home and back
 * buttons and starts listening to call state. onStartCommand adds the view to the window manager,
 * installs the click and drag listeners and queues a GET for the YouTube watch page of the
 * channel_url extra; YTManifestCallback receives the reply. DragTouchListener moves the window
 * with the finger using the touch fields, and onDestroy undoes the registrations made in onCreate.
 */
package com.obrotix.onair;

import android.annotation.SuppressLint;
import android.app.Service;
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

import app.onair.handlers.YTMiniPlayClickListener;
import app.onair.handlers.YTMiniStopClickListener;
import app.onair.handlers.YtMiniViewClickListener;
import app.onair.handlers.YTManifestCallback;
import app.onair.handlers.YtMiniIdleCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

public class YTMini extends Service {

    public WindowManager windowManager = null;
    public WindowManager.LayoutParams layoutParams = null;
    public Uri uri = null;
    public String videoId = null;
    public final Handler hideHandler = new Handler();
    public Runnable hideModeBar;
    public LayoutInflater inflater;
    public View floatingView;
    public View statusDialog, statusSpin, modeView;
    public TextView titleText, back_button, home;
    public PlayerView playerView;
    public RequestQueue queue;
    public MediaSource mediaSource;
    public SimpleExoPlayer player;
    public TelephonyManager telephonyManager;
    /**
     * Registered for call-state changes in onCreate and unregistered in onDestroy.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
        }
    };


    /**
     * The spinner is shown only when hideSpinner is false.
     */
    public static void setMiniStatusVisible(YTMini miniService, int visibility, boolean hideSpinner) {
        miniService.statusDialog.setVisibility(visibility);
        // The dialog takes visibility, and the spinner is shown only when hideSpinner is false.
        miniService.statusSpin.setVisibility(!hideSpinner ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        inflater = LayoutInflater.from(getApplicationContext());
        floatingView = inflater.inflate(R.layout.activity_ytmini, null);

        layoutParams = new WindowManager.LayoutParams();
        // From Android 8.0, app overlay windows must use TYPE_APPLICATION_OVERLAY; older versions
        // use TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with the app behind the overlay, and NOT_TOUCH_MODAL lets
        // touches outside the window pass through to other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width =
                WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // With CENTER gravity, x and y are offsets from the screen centre. On a 1080-pixel-wide
        // display this gives x = 780 to the right and y = 200 down.
        layoutParams.x = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 300;
        layoutParams.y = 200;
        // Saves the first drag origin, which DragTouchListener reads on the first move.
        startX = layoutParams.x;
        startY = layoutParams.y;


        //initialize controls
        playerView = floatingView.findViewById(R.id.mini_player);
        statusDialog = floatingView.findViewById(R.id.layout_status);
        statusSpin = floatingView.findViewById(R.id.layout_spin);
        modeView = floatingView.findViewById(R.id.layout_mode);
        titleText = floatingView.findViewById(R.id.ch_button);
        back_button = floatingView.findViewById(R.id.back_button);
        home = floatingView.findViewById(R.id.home_button);

        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        home.setOnClickListener(new YTMiniPlayClickListener(this));

        back_button.setOnClickListener(new YTMiniStopClickListener(this));
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);


    }

    ///////////////////////////////////////START COMMAND///////////////////////////////////////////////


    public int onStartCommand(Intent intent, int flags, int startId) {

        // The view is added on every start command. onDestroy removes it only while it still has a
        // parent.
        floatingView.setOnClickListener(new YtMiniViewClickListener(this));
        floatingView.setOnTouchListener(new DragTouchListener());
        windowManager.addView(floatingView, layoutParams);


        videoId = intent.getStringExtra("channel_url");
        String watchUrl = "https://www.youtube.com/watch?v=" + videoId + "&has_verified=1&bpctr=9999999999";
        StringRequest stringRequest = new StringRequest
                (
                        Request.Method.GET,
                        watchUrl,
                        new YTManifestCallback(this),
                        YtMiniIdleCallback.INSTANCE
                );
        stringRequest.setShouldCache(false);
        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        // The system will not recreate the service after killing it unless new start intents are
        // waiting.
        return START_NOT_STICKY;
    }


    /**
     * The raw screen position of the finger at ACTION_DOWN.
     */
    public int touchDownX = 0;
    public int touchDownY = 0;
    public int rawX = 0;
    public int rawY = 0;
    /**
     * The window position at the start of a drag, updated on each ACTION_UP.
     */
    public int startX = 0;
    public int startY = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LISTEN_NONE removes the call-state registration made in onCreate.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // The home and back buttons take the window away before they stop the service.
        if (floatingView.getParent() != null) {
            windowManager.removeView(floatingView);
        }
        player.release();
    }


    public class DragTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Each move sets the window to the position saved at the last ACTION_UP (onCreate saves
            // the first) plus the finger's travel since ACTION_DOWN.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) event.getRawX();
                    touchDownY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    rawX = (int) event.getRawX();
                    rawY = (int) event.getRawY();
                    // For example, startX 780 with a touch down at raw x 500 that moves to 560
                    // gives x = 780 + 60 = 840.
                    layoutParams.x = startX + (rawX - touchDownX);
                    layoutParams.y = startY + (rawY - touchDownY);
                    windowManager.updateViewLayout(floatingView, layoutParams);
                    break;
            }
            // Returning false lets the view's own touch handling run, so the click listener on
            // floatingView still receives taps.
            return false;
        }
    }


}
