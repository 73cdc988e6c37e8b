/*
 * Main screen of the app. onCreate wires the views and click listeners, opens the local database
 * and queues a GET for the playlist. setupTabs then shows the static playlist as tabs over a
 * ViewPager2, and showErrorDialog offers a retry when loading fails. The request methods each
 * build one stream or license URL from string resources and send it on a shared queue that is made
 * on first use. Every listener object is given this activity, so it can reach its public fields
 * and methods.
 */
package com.obrotix.onair;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.onair.handlers.MainLicenseCallback;
import app.onair.handlers.OnAirDbHelper;
import app.onair.handlers.MainPlaylistProbe;
import app.onair.handlers.adapter.ChannelPagerAdapter;
import app.onair.handlers.MainSbsStreamCallback;
import app.onair.handlers.util.ChannelUrlResolver;
import app.onair.handlers.MainProgramStreamCallback;
import app.onair.handlers.ChannelItemClickListener;
import app.onair.handlers.TabTitleStrategy;
import app.onair.handlers.MainPlaylistReader;
import app.onair.handlers.MainMbcRadioStreamCallback;
import app.onair.handlers.MainPlaylistSink;
import app.onair.handlers.MainShowListClickListener;
import app.onair.handlers.MainPlaylistErrorListener;
import app.onair.handlers.MainRetryClickListener;
import app.onair.handlers.MainIdleCallback;
import app.onair.handlers.MainPlaylistJsonCallback;
import app.onair.handlers.MainHideListClickListener;
import app.onair.handlers.MainStreamCallback;
import app.onair.handlers.MainIdleSecondCallback;
import app.onair.handlers.MainMbcCableStreamCallback;
import app.onair.handlers.MainPlaylistCallback3;
import app.onair.handlers.MainResetClickListener;
import app.onair.handlers.ShareClickListener;
import app.onair.handlers.FinishDialogClickListener;
import app.onair.handlers.ExitAdDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obrotix.onair.data.Playlist;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity {

    public OnAirDbHelper dbHelper;
    public SQLiteDatabase database = null;
    public View listLayout;
    public Button closeButton;
    public Button deleteButton;
    public View listButton;
    public ListView listView;
    /**
     * Stays open while its rows back the list adapter. loadOnAirList closes the previous cursor
     * before it queries again.
     */
    public Cursor cursor;
    public ArrayAdapter<String> channelAdapter;
    public ImageView shareImage;
    public TextView noticeText;
    public String channelName = null;
    public String channelUrl = null;
    public String playlistUrl = null;
    /**
     * Carries only the startup playlist request, over an explicit HurlStack. Stream and license
     * requests go to requestQueue instead.
     */
    public RequestQueue playlistQueue;
    public StringRequest playlistRequest;
    public ExitAdDialog exitDialog;
    /**
     * Null until the first request method runs. That method creates the queue, and later calls
     * reuse it.
     */
    public RequestQueue requestQueue;
    public String resolvedUrl = null;
    public ActionBar actionBar;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Static, so it is shared by every instance and outlives one activity. setupTabs reads it and
     * needs it to be non-null.
     */
    public static Playlist playlist;
    public View loadingLayout;

    /**
     * Builds the pager from playlist, then attaches a TabLayoutMediator step by step and finally
     * hides the loading overlay. The adapter is set first because the mediator steps below read it
     * back from the pager.
     */
    public final void setupTabs() {
        viewPager.setAdapter(new ChannelPagerAdapter(this, playlist));
        noticeText.setText(playlist.notice);
        // Attach the tab layout to the pager
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, TabTitleStrategy.INSTANCE);
        // A second attach would register the callbacks twice, so it is refused.
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // Takes the adapter set at the top of this method. Without an adapter there is nothing to
        // build tabs from.
        if ((mediator.adapter = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.attached = true;
        // Through this callback, swipes in the pager move the tab indicator.
        TabLayoutMediator.TabLayoutOnPageChangeCallback pageCallback = mediator.onPageChangeCallback =
                new TabLayoutMediator.TabLayoutOnPageChangeCallback(mediator.tabLayout);
        mediator.viewPager.mExternalPageChangeCallbacks.mCallbacks.add(pageCallback);
        // Tapping a tab moves the pager, and true makes that move a smooth scroll.
        TabLayoutMediator.ViewPagerOnTabSelectedListener tabListener =
                new TabLayoutMediator.ViewPagerOnTabSelectedListener(mediator.viewPager, true);
        mediator.onTabSelectedListener = tabListener;
        TabLayout tabs = mediator.tabLayout;
        // The contains check keeps the same listener from being added twice.
        if (!tabs.selectedListeners.contains(tabListener)) {
            tabs.selectedListeners.add(tabListener);
        }
        // When the adapter's data changes, this observer lets the mediator rebuild the tabs.
        TabLayoutMediator.PagerAdapterObserver adapterObserver =
                (TabLayoutMediator.PagerAdapterObserver) (mediator.pagerAdapterObserver = mediator.new PagerAdapterObserver());
        mediator.adapter.mObservable.registerObserver(adapterObserver);
        // Creates one tab per page now, titled through the strategy given to the constructor.
        mediator.populateTabsFromPagerAdapter();
        // Offset 0 puts the indicator exactly on the pager's current page, so the tabs and the
        // page agree from the start.
        mediator.tabLayout.setScrollPosition(mediator.viewPager.getCurrentItem(), 0.0F, true, true);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * A null message falls back to a fixed text. Back and outside taps cannot cancel the dialog,
     * so it closes only through one of its two buttons.
     */
    public final void showErrorDialog(String message) {
        if (message == null)
            message = "[서버점검 또는 동시 접속자 최대치]\n연결시도를 눌러주세요.\n문의는 개발자 이메일로 보내주세요.";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.P.mTitle = builder.P.mContext.getText(R.string.alert_title_playlist_error);
        builder.P.mMessage = message;
        builder.P.mCancelable = false;
        builder.setPositiveButton(R.string.dialog_exit, new FinishDialogClickListener(this));
        builder.setNegativeButton(R.string.dialog_retry, new MainRetryClickListener(this));
        builder.create().show();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // onRequestPermissionsResult checks this request code, 121, to decide whether to show its
        // warning toast.
        requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 121);

        // Both settings screens are started with request code 0. onActivityResult therefore cannot
        // tell which one returned, and it checks both permissions together.
        if (!Settings.canDrawOverlays(this)) {
            if (!Settings.canDrawOverlays(this)) {
                Intent drawOverIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(drawOverIntent, 0);
            }
        }
        // WRITE_SETTINGS
        if (!Settings.System.canWrite(this)) {
            if (!Settings.System.canWrite(this)) {

                Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(writeSettingsIntent, 0);
            }
        }

        toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        shareImage = findViewById(R.id.image_share);

        noticeText = findViewById(R.id.Notice_txt);
        noticeText.setSingleLine(true);
        noticeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        noticeText.setSelected(true);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        loadingLayout = findViewById(R.id.layout_loading);
        listButton = findViewById(R.id.list_button);
        listLayout = findViewById(R.id.layout_list);
        closeButton = findViewById(R.id.close_button);
        listView = findViewById(R.id.listView);
        deleteButton = findViewById(R.id.delete_button);
        listLayout.setVisibility(View.GONE);
        listButton.setOnClickListener(new MainShowListClickListener(this));
        closeButton.setOnClickListener(new MainHideListClickListener(this));
        deleteButton.setOnClickListener(new MainResetClickListener(this));
        dbHelper = new OnAirDbHelper(this);
        database = dbHelper.getWritableDatabase();
        exitDialog = new ExitAdDialog(this);

        try {
            // On failure the exception is only logged and playlistUrl stays null.
            playlistUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        shareImage.setOnClickListener(new ShareClickListener(this));
        listView.setOnItemClickListener(new ChannelItemClickListener(this));
        // Responses go to MainPlaylistJsonCallback and failures to MainPlaylistErrorListener; both
        // hold this activity.
        playlistRequest = new StringRequest(Request.Method.GET, playlistUrl,
                new MainPlaylistJsonCallback(this),
                new MainPlaylistErrorListener(this)
        );
        playlistQueue = Volley.newRequestQueue(this, new HurlStack());
        playlistQueue.add(playlistRequest);
    }

    /**
     * channelCode is appended to the resolved prefix as is, with no encoding.
     */
    public final void requestKbsStream(String channelCode) {
        String apiUrl = null;
        try {
            // If resolving fails, the method logs the exception and returns without sending
            // anything.
            apiUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api2)) + channelCode;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Request<String> request = new StringRequest(Request.Method.GET, apiUrl,
                new MainStreamCallback(this),
                MainPlaylistProbe.INSTANCE);
        // Responses are neither stored in nor served from Volley's cache, so each call goes to the
        // network.
        request.setShouldCache(false);
        // requestQueue is made once and then reused. Each request builder below does the same.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * scheduleNo sits between two resolved URL parts and is also handed to MainLicenseCallback.
     */
    public final void requestLicense(String scheduleNo) {
        String mediaUrl = null;
        try {
            // The URL is prefix, then scheduleNo, then suffix. For a prefix P, a suffix S and
            // scheduleNo 42, it is P42S.
            mediaUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api12)) + scheduleNo
                    + ChannelUrlResolver.resolve(getString(R.string.app_stream_api13));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 0 is Request.Method.GET.
        Request<String> request = new StringRequest(0, mediaUrl,
                new MainLicenseCallback(this, scheduleNo),
                MainIdleCallback.INSTANCE);
        request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Works like requestKbsStream, with its own prefix resource and listeners. channelCode is
     * appended as is, and a failed resolve ends the call before any request is built.
     */
    public final void requestMbcCableStream(String channelCode) {
        String apiUrl = null;
        try {
            apiUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api4)) + channelCode;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Request<String> request = new StringRequest(Request.Method.GET, apiUrl,
                new MainMbcCableStreamCallback(this),
                MainPlaylistCallback3.INSTANCE);
        request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * channelCode sits between a resolved prefix and a resolved suffix. If either resolve fails,
     * no request is sent.
     */
    public final void requestMbcRadioStream(String channelCode) {
        String apiUrl = null;
        try {
            apiUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api7)) + channelCode
                    + ChannelUrlResolver.resolve(getString(R.string.app_stream_api8));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Request<String> request = new StringRequest(Request.Method.GET, apiUrl,
                new MainMbcRadioStreamCallback(this),
                MainIdleSecondCallback.INSTANCE);
        request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Uses the same prefix, code and suffix layout as requestMbcRadioStream, with its own
     * resources and listeners.
     */
    public final void requestSbsStream(String channelCode) {
        String apiUrl = null;
        try {
            apiUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api9)) + channelCode
                    + ChannelUrlResolver.resolve(getString(R.string.app_stream_api10));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Request<String> request = new StringRequest(Request.Method.GET, apiUrl,
                new MainSbsStreamCallback(this),
                MainPlaylistReader.INSTANCE);
        request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Uses the same prefix, code and suffix layout again, with the program stream listeners.
     */
    public final void requestProgramStream(String channelCode) {
        String apiUrl = null;
        try {
            apiUrl = ChannelUrlResolver.resolve(getString(R.string.app_stream_api14)) + channelCode
                    + ChannelUrlResolver.resolve(getString(R.string.app_stream_api15));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Request<String> request = new StringRequest(Request.Method.GET, apiUrl,
                new MainProgramStreamCallback(this),
                MainPlaylistSink.INSTANCE);
        request.setShouldCache(false);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            // The toast appears only when both the overlay permission and the write-settings
            // permission are missing. One granted permission is enough to suppress it.
            if (!Settings.canDrawOverlays(this) && !Settings.System.canWrite(this)) {
                Toast.makeText(this, "권한을 허용해야 기능을 사용할 수 있습니다.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly. It only shows the exit dialog created in
        // onCreate.
        exitDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 121 && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "권한을 허용해야 기능을 사용할 수 있습니다.", Toast.LENGTH_LONG).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * start and end are inserted as regular expressions, not literal text, so characters such as .
     * or ( keep their regex meaning. DOTALL lets the span cross line breaks, and the lazy .*?
     * stops at the first end after the first start. For the text a<b>x</b>y</b> with start <b> and
     * end </b>, the result is <b>x</b>. With no match, the result is null.
     */
    public final String extractMatch(String text, String start, String end) {
        String match = null;
        String regex = "(" + start + ").*?(" + end + ")";
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            match = matcher.group();
        }
        return match;
    }

    /**
     * Column 0 of every OnAir row becomes one list entry. An empty table gives an empty list. The
     * cursor and adapter are rebuilt on each call, and the cursor replaced is closed first.
     */
    public final void loadOnAirList(){
        if (cursor != null) {
            cursor.close();
        }
        // SELECT * puts the table's first declared column at index 0, and that column is what the
        // list shows.
        cursor = database.rawQuery("SELECT * FROM OnAir", null);
        channelAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1);
        while (cursor.moveToNext()) {
            channelAdapter.add(cursor.getString(0));
        }
        listView.setAdapter(channelAdapter);
    }
}
