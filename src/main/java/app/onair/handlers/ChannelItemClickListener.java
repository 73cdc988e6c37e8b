/*
 * Handles a tap on the channel list by finding the tapped title in the OnAir table and choosing
 * how to start playback. It first clears the previous selection on the activity and hides the list
 * layout. Named broadcasters and programs get a fixed id that is passed to one of the activity's
 * request methods. Four names instead queue a Volley GET request built from a resolved string
 * resource, each with its own response and error callbacks. Any other name has its stored address
 * resolved and opened in PlayerActivity. All state it reads or changes lives on the MainActivity
 * given to the constructor: the selection fields, the open cursor, the database, the views and the
 * shared request queue.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.R;

/**
 * Holds no state of its own, so each tap's outcome depends only on the activity's fields and the
 * matching database row.
 */
public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Every branch reads and writes this activity's public fields directly. Its database, listView
     * and listLayout must be set before the first tap, because onItemClick uses them without null
     * checks.
     */
    public final MainActivity activity;
    /**
     * Every matched path ends in a return, so one tap leads to at most one request or one activity
     * start.
     * When the title has no row, only the toast is shown.
     */
    @Override public final void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        // The fields are cleared before the lookup. A title with no row therefore leaves all three
        // null, and a throwing resolve leaves resolvedUrl null rather than holding the previous
        // tap's value.
        activity.channelName = null;
        activity.channelUrl = null;
        activity.resolvedUrl = null;
        // The list is hidden before the lookup, and no path in this method shows it again, the
        // toast path included.
        activity.listLayout.setVisibility(View.GONE);
        // The item's toString() is the lookup key, so the shown text must equal the stored name
        // exactly. Only position is used from the callback; adapterView, view and itemId are
        // ignored.
        final String title = activity.listView.getItemAtPosition(position).toString();
        // The title is bound as a parameter, so quotes or other SQL characters in a channel name
        // are matched as plain text. The cursor is kept on the activity; the one it replaces is
        // closed first.
        if (activity.cursor != null) {
            // Closing before reassigning means this listener keeps at most one cursor open. The
            // newest cursor stays open after the tap, because nothing here closes it once it has
            // been read.
            activity.cursor.close();
        }
        // SELECT * makes the branches depend on column order: column 0 is read as the channel name
        // and column 1 as the stored address.
        activity.cursor = activity.database.rawQuery("SELECT * FROM OnAir WHERE name =(?);", new String[]{title});

        // moveToFirst returns false for an empty result, which leads to the toast. When several
        // rows share a name, only the first is read.
        if (activity.cursor.moveToFirst()) {
            // The chain below compares column 0 of the row, not the tapped title.
            activity.channelName = activity.cursor.getString(0);
            activity.channelUrl = activity.cursor.getString(1);
            // 1. 채널 ID 얻기 시작
            if (activity.channelName != null && activity.channelName.equals("KBS1")) {
                // Each KBS branch differs only in this fixed id string, which is handed unchanged
                // to requestKbsStream.
                String stationId = "11";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS2")) {
                String stationId = "12";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS24")) {
                String stationId = "81";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS Drama")) {
                String stationId = "N91";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS Joy")) {
                String stationId = "N92";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS Story")) {
                String stationId = "N94";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS Life")) {
                String stationId = "N93";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS World")) {
                String stationId = "14";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS Kids")) {
                String stationId = "N96";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS1 라디오")) {
                String stationId = "21";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS2 해피FM") || activity.channelName != null && activity.channelName.equals("KBS2 해피FM[보라]")) {
                String stationId = "22";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS3 라디오")) {
                String stationId = "23";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS ClassicFM")) {
                String stationId = "24";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS CoolFM")) {
                String stationId = "25";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS 한민족방송")) {
                String stationId = "26";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS 월드")) {
                // "KBS 월드" and "KBS World" are separate branches with different ids, "I92" and
                // "14", because matching is on exact text.
                String stationId = "I92";
                // stream api
                activity.requestKbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC")) {
                // If resolving the address throws, the stack trace is printed and no request is
                // queued.
                String apiUrl = null;
                try {
                    // The resource string goes through the same ChannelUrlResolver.resolve as the
                    // stored addresses in the final else before it is used as the request address.
                    apiUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api3));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The response goes to a new MainMbcStreamCallback that is given the activity, and
                // a failure goes to the shared PlaylistPlaceholderCallback instance. Nothing else
                // happens in this method once the request is queued.
                final Request<String> request = new StringRequest(Request.Method.GET, apiUrl, new MainMbcStreamCallback(activity), PlaylistPlaceholderCallback.INSTANCE);
                // setShouldCache(false) makes Volley skip its response cache for this request, so
                // each tap fetches a fresh response instead of one stored from an earlier tap.
                request.setShouldCache(false);
                // The activity's one queue is made on the first request and reused by every tap
                // that reaches a branch like this.
                if (activity.requestQueue == null)
                    activity.requestQueue = Volley.newRequestQueue(activity);
                // add returns at once and Volley runs the callback later, when the response
                // arrives. So this method has already returned before the stream address is known.
                activity.requestQueue.add(request);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC Drama")) {
                // These channels go to requestMbcCableStream, with numeric ids sent as text.
                String stationId = "1";
                // stream api
                activity.requestMbcCableStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC Every1")) {
                String stationId = "2";
                // stream api
                activity.requestMbcCableStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC M")) {
                String stationId = "3";
                // stream api
                activity.requestMbcCableStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC ON")) {
                String stationId = "6";
                // stream api
                activity.requestMbcCableStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC NET")) {
                String apiUrl = null;
                try {
                    // "17" is appended to the resolved address. When resolving throws, nothing is
                    // queued.
                    apiUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api5)) + "17";
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Unlike the MBC branch, responses go to MainMbcNetStreamCallback and failures to
                // MainIdleAltCallback.
                final Request<String> request = new StringRequest(Request.Method.GET, apiUrl, new MainMbcNetStreamCallback(activity), MainIdleAltCallback.INSTANCE);
                request.setShouldCache(false);
                // The same null check is repeated in each branch that builds a request, so
                // whichever of them runs first creates the queue.
                if (activity.requestQueue == null)
                    activity.requestQueue = Volley.newRequestQueue(activity);
                activity.requestQueue.add(request);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC 표준FM")) {
                // Radio ids here are lowercase text and go to requestMbcRadioStream rather than
                // requestMbcCableStream.
                String stationId = "sfm";
                // stream api
                activity.requestMbcRadioStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC FM4U")) {
                String stationId = "mfm";
                // stream api
                activity.requestMbcRadioStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("SBS")) {
                String stationId = "S01";
                // stream api
                activity.requestSbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("SBS Plus")) {
                String stationId = "S03";
                // stream api
                activity.requestSbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("SBS funE")) {
                String stationId = "S04";
                // stream api
                activity.requestSbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("SBS Biz")) {
                String stationId = "S06";
                // stream api
                activity.requestSbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("SBS MTV")) {
                String stationId = "S09";
                // stream api
                activity.requestSbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("SBS 파워FM")) {
                String stationId = "S07";
                // stream api
                activity.requestSbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("SBS 러브FM")) {
                String stationId = "S08";
                // stream api
                activity.requestSbsStream(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KBS 사극")) {
                // From here most program channels go through requestLicense, and the id is passed
                // unchanged whatever its prefix. Three program names below build their own request
                // instead.
                String stationId = "K29";
                // Among the requestLicense branches each name has its own id string, and no two
                // names share one.
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("우리동네 예체능")) {
                String stationId = "K118";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("뮤직뱅크")) {
                String stationId = "K127";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("SBS nick")) {
                // "SBS nick" goes to requestLicense, not to requestSbsStream like the SBS channels
                // above, even though its id also starts with S.
                String stationId = "S10";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("명작드라마")) {
                String stationId = "S19";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("스브스갓드")) {
                String stationId = "S20";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("EDGETV")) {
                String stationId = "X01";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("FUNTV")) {
                String stationId = "X02";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("시네마천국")) {
                String stationId = "H05";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("PLAYY 액션영화")) {
                String stationId = "H07";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("Disney")) {
                String stationId = "D01";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("Disney Junior")) {
                String stationId = "D02";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("Discovery")) {
                String stationId = "C4001";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("ANIBOX")) {
                String stationId = "C4401";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("ANIONE")) {
                String stationId = "C4402";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBN 플러스")) {
                String stationId = "C2402";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("채널A 플러스")) {
                String stationId = "C2502";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("AsiaM")) {
                String stationId = "C5102";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("맛있는 녀석들")) {
                String stationId = "C5202";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("채널J")) {
                String stationId = "C5501";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("HISTORY")) {
                String stationId = "C5901";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("동아TV")) {
                String stationId = "C7301";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("VLENDING")) {
                String stationId = "C7801";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("WeLike")) {
                String stationId = "C8101";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("채널차이나")) {
                String stationId = "C8401";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("텔레노벨라")) {
                String stationId = "C8701";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("자이언트 펭TV")) {
                String stationId = "E18";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("뽀로로TV")) {
                String stationId = "F2302";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("타요TV")) {
                String stationId = "F2303";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("THE MOVIE")) {
                String stationId = "F2501";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("인디필름")) {
                String stationId = "F2601";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("런닝맨")) {
                // This follows the same pattern as the MBC branch, but uses the app_stream_api11
                // address and its own callback pair. A failed resolve likewise queues nothing.
                String apiUrl = null;
                try {
                    apiUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api11));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                final Request<String> request = new StringRequest(Request.Method.GET, apiUrl, new MainRunningManStreamCallback(activity), MainPlaylistCallback.INSTANCE);
                request.setShouldCache(false);
                if (activity.requestQueue == null)
                    activity.requestQueue = Volley.newRequestQueue(activity);
                activity.requestQueue.add(request);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("나혼자산다")) {
                String apiUrl = null;
                try {
                    apiUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api6));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Follows the 런닝맨 pattern with app_stream_api6: MainILiveAloneStreamCallback
                // handles the response and PlaylistCallback handles failures.
                final Request<String> request = new StringRequest(Request.Method.GET, apiUrl, new MainILiveAloneStreamCallback(activity), PlaylistCallback.INSTANCE);
                request.setShouldCache(false);
                if (activity.requestQueue == null)
                    activity.requestQueue = Volley.newRequestQueue(activity);
                activity.requestQueue.add(request);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("무한도전")) {
                String stationId = "PM1";
                // The chain goes back to requestLicense here for the rest of the named programs.
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("라디오스타")) {
                String stationId = "M12";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("서프라이즈")) {
                String stationId = "M13";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("거침없이 하이킥")) {
                String stationId = "M15";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC 드라마")) {
                // "MBC 드라마" and "MBC Drama" take different routes. This one goes to requestLicense
                // with "M16", while "MBC Drama" goes to requestMbcCableStream with "1".
                String stationId = "M16";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("1박 2일")) {
                String stationId = "K15";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("연애의참견")) {
                String stationId = "K28";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("TV동물농장")) {
                String stationId = "S15";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("미우새")) {
                String stationId = "S17";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("레전드 시트콤")) {
                String stationId = "S18";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("SBS Fil")) {
                String stationId = "S22";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("일요일이 좋다")) {
                String stationId = "S23";
                activity.requestLicense(stationId);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("KPOP STAR")) {
                String stationId = "S24";
                activity.requestLicense(stationId);
                return;
            }
            else {
                // Any other channel plays its stored address directly
                try {
                    // If resolving throws, PlayerActivity is not started, so it never receives a
                    // null "channel_url" extra.
                    activity.resolvedUrl = ChannelUrlResolver.resolve(activity.channelUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The intent targets PlayerActivity through the application context, but it is
                // started through the activity.
                Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
                // With CLEAR_TOP, any activities above an existing PlayerActivity in the target
                // task are cleared, so repeated taps do not keep stacking screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // PlayerActivity receives the name from column 0 and the resolved address, not the
                // raw column 1 value.
                intent.putExtra("channel_name", activity.channelName);
                intent.putExtra("channel_url", activity.resolvedUrl);
                activity.startActivity(intent);
                return;
            }
        }  else
            Toast.makeText(activity.getApplicationContext(), "존재하지 않는 채널 입니다.\n해당 채널을 삭제해 주세요.", Toast.LENGTH_LONG).show();
    } // onItemClick()

    /**
     * Stores the activity without checking it; a null activity fails only at the first tap.
     */
    public ChannelItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
