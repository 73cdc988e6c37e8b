/*
 * Robolectric tests that drive MainActivity end to end: each test starts StandInServer, builds and
 * sets up the activity, waits until loadingLayout is gone, then taps views or calls callbacks
 * directly and checks started intents, toasts, dialogs and the OnAir table. The helpers main,
 * save, player and error share that setup and the checks on the player intent.
 * MainActivity.playlist is static, so tests read the expected tabs and channels from whatever the
 * last playlist reply put there.
 */
package com.obrotix.onair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.onair.handlers.MainPlaylistJsonCallback;
import app.onair.handlers.MainStreamCallback;
import app.onair.handlers.ExitAdDialog;

import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.obrotix.onair.data.Channel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The README's start: prints what the main screen shows. */
    @Test
    public void start() {
        StandInServer.start();
        // setup() takes the activity through create, start and resume before the wait below polls
        // for the loaded state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests treat loadingLayout becoming GONE as the point where the playlist reply has
        // been applied to the screen.
        Wait.until(() -> main.loadingLayout.getVisibility() == View.GONE);
        TabLayout tabs = main.tabLayout;
        System.out.println("Notice: " + main.noticeText.getText());
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("Tab: " + tabs.getTabAt(i).getText());
        GridView grid = main.viewPager.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            System.out.println("Channel: " + ((TextView) grid.getAdapter().getView(i, null, grid)).getText());
        // Only the tab count is asserted; the printed lines are for reading and are not checked.
        assertEquals(MainActivity.playlist.categories.size(), tabs.getTabCount());
    }

    /**
     * The refusal toast text, compared exactly on both refusal paths in permissions.
     */
    static final String REFUSED = "권한을 허용해야 기능을 사용할 수 있습니다.";

    /** Starts the main screen, waits for its tabs and drops the settings screens it opened. */
    static MainActivity main() {
        StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The next loop drains every activity that setup started, such as the settings screens, so
        // later calls to player and assertNull see only launches that the test itself caused.
        Wait.until(() -> main.loadingLayout.getVisibility() == View.GONE);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    static void save(MainActivity main, String name, String url) {
        // Inserts straight into OnAir with bound arguments, name then url, without going through
        // the UI; tests use it to seed saved channels before opening the list.
        main.database.execSQL("INSERT INTO OnAir VALUES (?, ?);", new Object[]{name, url});
    }

    /** Waits for the next started activity and checks it is the player with this name and address. */
    static void player(MainActivity main, String name, String url) {
        // Peeks without consuming until a launch appears, then takes it with
        // getNextStartedActivity, so successive calls check successive launches in order.
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("channel_name"));
        assertEquals(url, intent.getStringExtra("channel_url"));
    }

    /** Phone state is asked, then the overlay and write-settings screens; a refusal shows the toast. */
    @Test
    public void permissions() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting WRITE_SETTINGS to MODE_ERRORED for this app's uid makes that check fail, so the
        // write-settings screen must appear among the intents checked below.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // 121 is the request code the activity is expected to use; the direct call to
        // onRequestPermissionsResult below reuses it.
        assertEquals(121, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_PHONE_STATE"},
                shadow.getLastRequestedPermission().requestedPermissions);
        List<String> screens = new ArrayList<>();
        Intent write = null;
        // Drains every startActivityForResult intent, recording action plus data, and keeps the
        // write-settings one so it can be answered below.
        for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
            screens.add(r.intent.getAction() + " " + r.intent.getDataString());
            if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(r.intent.getAction())) write = r.intent;
        }
        // containsAll, not equals: the order of the screens and any extra ones are not checked.
        assertTrue(screens.containsAll(List.of(Settings.ACTION_MANAGE_OVERLAY_PERMISSION + " package:com.obrotix.onair",
                Settings.ACTION_MANAGE_WRITE_SETTINGS + " package:com.obrotix.onair")));
        // Cancelling the write-settings screen is the first refusal path and must show the refusal
        // toast.
        shadow.receiveResult(write, Activity.RESULT_CANCELED, null);
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the next assertion prove that the denied permission
        // result shows the toast again, instead of reading the earlier toast.
        ShadowToast.reset();
        main.onRequestPermissionsResult(121, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // The playlist reply is let in here, so that it reaches no later test.
        Wait.until(() -> main.loadingLayout.getVisibility() == View.GONE);
    }

    /** A tab tap shows that category's grid. */
    @Test
    public void tabTap() {
        MainActivity main = main();
        // Clicking the tab view selects the third tab, index 2; the grid found afterwards must be
        // that category's, matched by count and first name.
        main.tabLayout.getTabAt(2).view.performClick();
        GridView grid = main.viewPager.findViewById(R.id.gridview);
        List<Channel> radio = MainActivity.playlist.categories.get(2).channels;
        assertEquals(radio.size(), grid.getCount());
        assertEquals(radio.get(0).name, ((Channel) grid.getItemAtPosition(0)).name);
        assertTrue(main.tabLayout.getTabAt(2).view.isSelected());
    }

    /** A grid tap opens the player with the channel's name, address and kind. */
    @Test
    public void gridTap() {
        MainActivity main = main();
        GridView grid = main.viewPager.findViewById(R.id.gridview);
        grid.getChildAt(1).performClick();
        Channel kbs2 = MainActivity.playlist.categories.get(0).channels.get(1);
        // Peeked before player consumes it, so the same intent can then be checked for
        // channel_info.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        player(main, kbs2.name, kbs2.url);
        assertEquals(kbs2.info, intent.getStringExtra("channel_info"));
    }

    /** The list button shows the names in OnAir, close hides them, delete empties the table and says so. */
    @Test
    public void savedPanel() {
        MainActivity main = main();
        // Two rows are seeded; the list shows names in insertion order, so the second one sits at
        // index 1.
        save(main, "KBS1", "a");
        save(main, "EBS", "b");
        main.listButton.performClick();
        assertEquals(View.VISIBLE, main.listLayout.getVisibility());
        assertEquals(2, main.listView.getCount());
        assertEquals("EBS", main.listView.getItemAtPosition(1));
        main.closeButton.performClick();
        assertEquals(View.GONE, main.listLayout.getVisibility());
        main.listButton.performClick();
        // Delete is pressed with the panel open; it must empty the table and the list and show the
        // done toast.
        main.deleteButton.performClick();
        assertEquals(0, DatabaseUtils.queryNumEntries(main.database, "OnAir"));
        assertEquals(0, main.listView.getCount());
        assertEquals("즐겨찾기 데이터 초기화 완료", ShadowToast.getTextOfLatestToast());
    }

    /** A saved KBS, MBC or SBS channel's tap asks its request and plays the address of the stand-in's reply. */
    @Test
    public void savedChannelTap() {
        MainActivity main = main();
        // All three rows carry the url stored, so a match on the expected address shows it came
        // from the reply to the request, not from the table.
        String[][] cases = {
                {"KBS1", "https://127.0.0.1/kbs/11.m3u8?Policy=standin&Signature=standin&Key-Pair-Id=KEY_PAIR_ID"},
                {"MBC", "http://127.0.0.1:8765/hls/mbc.m3u8"},
                {"SBS", "http://127.0.0.1:8765/hls/sbsS01.m3u8"}};
        for (String[] c : cases) save(main, c[0], "stored");
        main.listButton.performClick();
        for (int i = 0; i < cases.length; i++) {
            // performItemClick with position i and id i; the panel must close on each tap before
            // that launch is checked.
            main.listView.performItemClick(null, i, i);
            assertEquals(View.GONE, main.listLayout.getVisibility());
            player(main, cases[i][0], cases[i][1]);
        }
    }

    /** A saved name with no request plays its stored address; a listed name with no row shows the toast. */
    @Test
    public void savedNameWithoutRequestOrRow() {
        MainActivity main = main();
        save(main, "EBS", "http://127.0.0.1:8765/hls/ebs.m3u8");
        save(main, "KBS2", "b");
        main.listButton.performClick();
        main.listView.performItemClick(null, 0, 0);
        player(main, "EBS", "http://127.0.0.1:8765/hls/ebs.m3u8");
        // The row is deleted but the list is not refreshed, so index 1 still shows the name whose
        // row is gone, which must give the toast and no launch.
        main.database.execSQL("DELETE FROM OnAir WHERE name = 'KBS2'");
        main.listView.performItemClick(null, 1, 1);
        assertEquals("존재하지 않는 채널 입니다.\n해당 채널을 삭제해 주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The licence refusal (api12+13) stops a programme channel; behind it the api14+15 reply opens the player. */
    @Test
    public void programmeChannel() {
        MainActivity main = main();
        save(main, "KBS 사극", "stored");
        main.listButton.performClick();
        main.listView.performItemClick(null, 0, 0);
        boolean[] done = {false};
        Object queue = main.requestQueue;
        // The listener flips done once the first request on the queue finishes, whatever its
        // outcome, so the wait ends after the licence reply is handled.
        main.requestQueue.addRequestFinishedListener(request -> done[0] = true);
        Wait.until(() -> done[0]);
        // requestProgramStream would have queued a request to ask api14 on the same queue.
        assertSame(queue, main.requestQueue);
        // cancelAll with a filter that throws fails the test if any request is still pending, that
        // is, if anything was queued after the refusal.
        main.requestQueue.cancelAll(request -> { throw new AssertionError("asked " + request.getUrl()); });
        assertNull(shadowOf(main).getNextStartedActivity());
        // Calling requestProgramStream directly skips the refusal and checks that the programme
        // request alone ends in the player with the K29 address.
        main.requestProgramStream("K29");
        player(main, "KBS 사극", "http://127.0.0.1:8765/hls/K29.m3u8");
    }

    /** Share opens a chooser carrying the store link. */
    @Test
    public void share() {
        MainActivity main = main();
        // Only the chooser is started; the send intent with the text rides inside it as
        // EXTRA_INTENT.
        main.shareImage.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.obrotix.onair",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A KBS reply without service_url opens no player. */
    @Test
    public void streamReplyWithoutServiceUrl() {
        MainActivity main = main();
        // onResponse is called directly, so the check covers only the reply handling, with no
        // request sent.
        new MainStreamCallback(main).onResponse("{\"error\":\"off air\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Back opens the exit dialog, whose ad loads; Cancel closes it. Finish is not clicked: it ends the JVM. */
    @Test
    public void back() {
        MainActivity main = main();
        main.onBackPressed();
        ExitAdDialog exit = main.exitDialog;
        assertTrue(exit.isShowing());
        assertEquals(View.VISIBLE, exit.buttonLayout.getVisibility());
        assertEquals(View.GONE, exit.spinner.getVisibility());
        assertTrue(exit.finishView.isShown());
        exit.cancelView.performClick();
        assertFalse(exit.isShowing());
    }

    /** Delivers an error with this status to the playlist request and returns the dialog it opened. */
    static AlertDialog error(MainActivity main, int status) {
        // The status rides in a NetworkResponse with an empty body; deliverError hands it to the
        // request's error listener, and the latest dialog is then the one it opened.
        main.playlistRequest.deliverError(new VolleyError(new NetworkResponse(status, new byte[0], false, 0, List.of())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** 4xx and 5xx show their status, another status or none (a timeout) the built-in text; Retry asks for the playlist again. */
    @Test
    public void playlistErrorAndRetry() {
        MainActivity main = main();
        assertEquals("요청 오류 (404)", shadowOf(error(main, 404)).getMessage());
        // 302 is neither 4xx nor 5xx, so it falls to the built-in message, as does the
        // TimeoutError, which carries no response.
        assertTrue(shadowOf(error(main, 302)).getMessage().toString().startsWith("[서버점검"));
        main.playlistRequest.deliverError(new TimeoutError());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("[서버점검"));
        AlertDialog dialog = error(main, 503);
        assertEquals("서버 오류 (503)", shadowOf(dialog).getMessage());
        // Keeping the old adapter lets the wait detect that the retried playlist was applied as a
        // new adapter on the pager.
        Object pages = main.viewPager.getAdapter();
        // The negative button is Retry in this dialog; it must ask for the playlist again and
        // rebuild the tabs.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Wait.until(() -> main.viewPager.getAdapter() != pages);
        assertEquals(MainActivity.playlist.categories.size(), main.tabLayout.getTabCount());
    }

    /** A reply that is not a playlist shows the parse message in the same dialog; Exit closes the screen. */
    @Test
    public void notAPlaylist() {
        MainActivity main = main();
        // A body that is not JSON makes Gson fail with its Expected BEGIN_OBJECT message, which
        // the dialog must show.
        new MainPlaylistJsonCallback(main).onResponse("not a playlist");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Expected BEGIN_OBJECT"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the button click run before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
