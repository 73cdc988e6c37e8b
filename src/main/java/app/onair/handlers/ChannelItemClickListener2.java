/*
 * Handles a tap on a channel list entry. It looks the tapped name up in the OnAir table through
 * the activity's shared cursor, stores the first two columns of the row in channelName and
 * streamUrl, releases the current player, and then branches on the exact name. Most names pass a
 * code to one of the activity's request methods. Four names send a Volley GET to an address
 * resolved from a string resource and leave the next step to their response callbacks. Any other
 * name gets a token and opens PlayerActivity directly. All shared state lives in YTActivity
 * fields, which those later callbacks read.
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
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.R;
import com.obrotix.onair.YTActivity;

/**
 * The listener holds no state of its own. Every read and write goes through the YTActivity passed
 * in, so several listeners built on the same activity share one cursor, player, queue and channel
 * fields.
 */
public final class ChannelItemClickListener2 implements AdapterView.OnItemClickListener
{
    /**
     * The activity whose listView, db, cursor, player, queue, channelName, streamUrl and playerUrl
     * fields this listener reads and overwrites on each tap.
     */
    public final YTActivity activity;

    public ChannelItemClickListener2(YTActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Takes its result from the list item's toString, which is used as the lookup key. Nothing is
     * returned. The effect of a tap is a request started on the activity, a PlayerActivity launch,
     * or a toast.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {

        // 리스트 뷰의 채널을 클릭하였을 경우에 이벤트가 발생합니다.

        // 클릭한 채널의 이름을 가져옵니다.
        String channelName = activity.listView.getItemAtPosition(position).toString();

        // The cursor field is reused on every tap, so the previous tap's cursor is closed before
        // it is replaced. The cursor opened below is not closed here and stays open until the next
        // tap reaches this line.
        if (activity.cursor != null) {
            activity.cursor.close();
        }
        // 채널 리스트가 저장되어있는 데이터베이스에서 해당 이름을 가진 데이터를 검색합니다.
        activity.cursor = activity.db.rawQuery("SELECT * FROM OnAir WHERE name =(?);", new String[]{channelName});
        // moveToFirst is false when no row has this name, and the toast branch at the end runs. If
        // several rows share the name, only the first row is used.
        if (activity.cursor.moveToFirst()) {
            // 채널 이름과 토큰 생성에 사용할 값을 저장합니다.
            activity.channelName = activity.cursor.getString(0);
            // The columns are read by position from SELECT *, so index 0 as the name and index 1
            // as the stream value depend on the column order of the OnAir table.
            activity.streamUrl = activity.cursor.getString(1);

            // The player is released before any branch runs, so the current playback stops even
            // when the later lookup, request or token step fails and nothing new starts.
            activity.player.release();

            // 채널의 카테고리값을 지정하고 해당 채널의 추가정보를 얻어옵니다.
            if (activity.channelName != null && activity.channelName.equals("KBS1")) activity.requestKbsStream("11");
            else if (activity.channelName != null && activity.channelName.equals("KBS2")) activity.requestKbsStream("12");
            else if (activity.channelName != null && activity.channelName.equals("KBS24")) activity.requestKbsStream("81");// kbs 24
            else if (activity.channelName != null && activity.channelName.equals("KBS Drama")) activity.requestKbsStream("N91");// KBS드라마
            else if (activity.channelName != null && activity.channelName.equals("KBS Joy")) activity.requestKbsStream("N92");// KBS JOY
            else if (activity.channelName != null && activity.channelName.equals("KBS Story")) activity.requestKbsStream("N94");// KBS 스토리
            else if (activity.channelName != null && activity.channelName.equals("KBS Life")) activity.requestKbsStream("N93");// KBS Life
            else if (activity.channelName != null && activity.channelName.equals("KBS World")) activity.requestKbsStream("14");
            else if (activity.channelName != null && activity.channelName.equals("KBS Kids")) activity.requestKbsStream("N96");
            else if (activity.channelName != null && activity.channelName.equals("KBS1 라디오")) activity.requestKbsStream("21");
            else if (activity.channelName != null && activity.channelName.equals("KBS2 해피FM")) activity.requestKbsStream("22");
            else if (activity.channelName != null && activity.channelName.equals("KBS2 해피FM[보라]")) activity.requestKbsStream("22");
            else if (activity.channelName != null && activity.channelName.equals("KBS3 라디오")) activity.requestKbsStream("23");
            else if (activity.channelName != null && activity.channelName.equals("KBS ClassicFM")) activity.requestKbsStream("24");
            else if (activity.channelName != null && activity.channelName.equals("KBS CoolFM")) activity.requestKbsStream("25");
            else if (activity.channelName != null && activity.channelName.equals("KBS 한민족방송")) activity.requestKbsStream("26");
            else if (activity.channelName != null && activity.channelName.equals("KBS 월드")) activity.requestKbsStream("I92");
            else if (activity.channelName != null && activity.channelName.equals("MBC")) {
                // MBC 채널은 스트리밍 주소를 전송해주는 서버에 먼저 요청합니다.
                String fullUrl = null;
                // Resolving the address can throw. The exception is only printed, and the code
                // goes on to build and queue the request below.
                try {
                    // The base address comes from a string resource passed through
                    // ChannelUrlResolver.resolve, not from the database row. streamUrl is not used
                    // on this path.
                    fullUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api3));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // This branch does not start PlayerActivity itself. Anything after the request
                // depends on YtMbcStreamCallback or the error listener.
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new YtMbcStreamCallback(activity), YtIntReaderB.INSTANCE);
                // Caching is turned off, so every tap goes to the server instead of being answered
                // from Volley's cache with an earlier reply.
                strReq.setShouldCache(false);
                // queue is reassigned on every such tap, and the request goes to whatever
                // Volley.newRequestQueue returns.
                activity.queue = Volley.newRequestQueue(activity);
                // The request runs asynchronously. This method returns before any reply arrives,
                // and the callback runs later using whatever channel fields the activity holds at
                // that time.
                activity.queue.add(strReq);
                // Leaving here means this tap goes no further. What follows is up to the response
                // or error callback.
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC Drama")) activity.requestMbcCableStream("1");
            else if (activity.channelName != null && activity.channelName.equals("MBC Every1")) activity.requestMbcCableStream("2");
            else if (activity.channelName != null && activity.channelName.equals("MBC M")) activity.requestMbcCableStream("3");
            else if (activity.channelName != null && activity.channelName.equals("MBC ON")) activity.requestMbcCableStream("6");
            else if (activity.channelName != null && activity.channelName.equals("MBC NET")) {
                // The same pattern as the branch above, with a different resource, a different
                // callback pair and a fixed suffix on the address.
                String fullUrl = null;
                try {
                    // The literal "17" is appended to the resolved address. If resolve throws, the
                    // concatenation is never reached and fullUrl keeps its initial value.
                    fullUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api5)) + "17";
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // YtMbcNetStreamCallback handles the reply body, and YtIntReaderC is the error
                // listener for this request.
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new YtMbcNetStreamCallback(activity), YtIntReaderC.INSTANCE);
                // Caching is off for the same reason as in the branch above.
                strReq.setShouldCache(false);
                // A new queue is created and stored on the activity, replacing the one an earlier
                // tap may have set.
                activity.queue = Volley.newRequestQueue(activity);
                activity.queue.add(strReq);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("MBC 표준FM")) activity.requestMbcRadioStream("sfm");
            else if (activity.channelName != null && activity.channelName.equals("MBC FM4U")) activity.requestMbcRadioStream("mfm");
            else if (activity.channelName != null && activity.channelName.equals("SBS")) activity.requestSbsStream("S01");
            else if (activity.channelName != null && activity.channelName.equals("SBS Plus")) activity.requestSbsStream("S03");
            else if (activity.channelName != null && activity.channelName.equals("SBS funE")) activity.requestSbsStream("S04");
            else if (activity.channelName != null && activity.channelName.equals("SBS Biz")) activity.requestSbsStream("S06");
            else if (activity.channelName != null && activity.channelName.equals("SBS MTV")) activity.requestSbsStream("S09");
            else if (activity.channelName != null && activity.channelName.equals("SBS 파워FM")) activity.requestSbsStream("S07");
            else if (activity.channelName != null && activity.channelName.equals("SBS 러브FM")) activity.requestSbsStream("S08");

            else if (activity.channelName != null && activity.channelName.equals("KBS 사극")) activity.requestLicense("K29");
            else if (activity.channelName != null && activity.channelName.equals("우리동네 예체능")) activity.requestLicense("K118");
            else if (activity.channelName != null && activity.channelName.equals("뮤직뱅크")) activity.requestLicense("K127");
            else if (activity.channelName != null && activity.channelName.equals("SBS nick")) activity.requestLicense("S10");
            else if (activity.channelName != null && activity.channelName.equals("명작드라마")) activity.requestLicense("S19");
            else if (activity.channelName != null && activity.channelName.equals("스브스갓드")) activity.requestLicense("S20");
            else if (activity.channelName != null && activity.channelName.equals("EDGETV")) activity.requestLicense("X01");
            else if (activity.channelName != null && activity.channelName.equals("FUNTV")) activity.requestLicense("X02");
            else if (activity.channelName != null && activity.channelName.equals("시네마천국")) activity.requestLicense("H05");
            else if (activity.channelName != null && activity.channelName.equals("PLAYY 액션영화")) activity.requestLicense("H07");
            else if (activity.channelName != null && activity.channelName.equals("Disney")) activity.requestLicense("D01");
            else if (activity.channelName != null && activity.channelName.equals("Disney Junior")) activity.requestLicense("D02");
            else if (activity.channelName != null && activity.channelName.equals("Discovery")) activity.requestLicense("C4001");
            else if (activity.channelName != null && activity.channelName.equals("ANIBOX")) activity.requestLicense("C4401");
            else if (activity.channelName != null && activity.channelName.equals("ANIONE")) activity.requestLicense("C4402");
            else if (activity.channelName != null && activity.channelName.equals("MBN 플러스")) activity.requestLicense("C2402");
            else if (activity.channelName != null && activity.channelName.equals("채널A 플러스")) activity.requestLicense("C2502");
            else if (activity.channelName != null && activity.channelName.equals("AsiaM")) activity.requestLicense("C5102");
            else if (activity.channelName != null && activity.channelName.equals("맛있는 녀석들")) activity.requestLicense("C5202");
            else if (activity.channelName != null && activity.channelName.equals("채널J")) activity.requestLicense("C5501");
            else if (activity.channelName != null && activity.channelName.equals("HISTORY")) activity.requestLicense("C5901");
            else if (activity.channelName != null && activity.channelName.equals("동아TV")) activity.requestLicense("C7301");
            else if (activity.channelName != null && activity.channelName.equals("VLENDING")) activity.requestLicense("C7801");
            else if (activity.channelName != null && activity.channelName.equals("WeLike")) activity.requestLicense("C8101");
            else if (activity.channelName != null && activity.channelName.equals("채널차이나")) activity.requestLicense("C8401");
            else if (activity.channelName != null && activity.channelName.equals("텔레노벨라")) activity.requestLicense("C8701");

            else if (activity.channelName != null && activity.channelName.equals("자이언트 펭TV")) activity.requestLicense("E18");
            else if (activity.channelName != null && activity.channelName.equals("뽀로로TV")) activity.requestLicense("F2302");
            else if (activity.channelName != null && activity.channelName.equals("타요TV")) activity.requestLicense("F2303");
            else if (activity.channelName != null && activity.channelName.equals("THE MOVIE")) activity.requestLicense("F2501");
            else if (activity.channelName != null && activity.channelName.equals("인디필름")) activity.requestLicense("F2601");
            else if (activity.channelName != null && activity.channelName.equals("런닝맨")) {
                // This branch uses its own resource, app_stream_api11, and its own callback pair.
                // The local name is url rather than fullUrl, but it plays the same role.
                String url = null;
                try {
                    url = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api11));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // YtRunningManStreamCallback takes the reply body, and YoutubeSlotCallback is
                // registered as the error listener.
                StringRequest strReq = new StringRequest(Request.Method.GET, url, new YtRunningManStreamCallback(activity), YoutubeSlotCallback.INSTANCE);
                strReq.setShouldCache(false);
                activity.queue = Volley.newRequestQueue(activity);
                // The request is queued here and the handler returns at once. Playback depends
                // only on the callback.
                activity.queue.add(strReq);
                return;
            } else if (activity.channelName != null && activity.channelName.equals("나혼자산다")) {
                // Same resolve, request and queue sequence, this time with resource
                // app_stream_api6.
                String fullUrl = null;
                try {
                    fullUrl = ChannelUrlResolver.resolve(activity.getString(R.string.app_stream_api6));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // YtILiveAloneStreamCallback handles the reply, and YtPlaceholderCallback is
                // passed as the error listener.
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new YtILiveAloneStreamCallback(activity), YtPlaceholderCallback.INSTANCE);
                strReq.setShouldCache(false);
                activity.queue = Volley.newRequestQueue(activity);
                activity.queue.add(strReq);
                return;
            }
            else if (activity.channelName != null && activity.channelName.equals("무한도전")) {
                // From here to the else, the branches only differ by the code passed to
                // requestLicense. Matching uses equals, so it is exact and case-sensitive. Two
                // display names may share one code, as the two "KBS2 해피FM" entries do with "22".
                activity.requestLicense("PM1");
            } else if (activity.channelName != null && activity.channelName.equals("라디오스타")) {
                activity.requestLicense("M12");
            } else if (activity.channelName != null && activity.channelName.equals("서프라이즈")) {
                activity.requestLicense("M13");
            } else if (activity.channelName != null && activity.channelName.equals("거침없이 하이킥")) {
                activity.requestLicense("M15");
            } else if (activity.channelName != null && activity.channelName.equals("MBC 드라마")) {
                activity.requestLicense("M16");
            } else if (activity.channelName != null && activity.channelName.equals("1박 2일")) {
                activity.requestLicense("K15");
            } else if (activity.channelName != null && activity.channelName.equals("연애의참견")) {
                activity.requestLicense("K28");
            }  else if (activity.channelName != null && activity.channelName.equals("TV동물농장")) {
                activity.requestLicense("S15");
            } else if (activity.channelName != null && activity.channelName.equals("미우새")) {
                activity.requestLicense("S17");
            } else if (activity.channelName != null && activity.channelName.equals("레전드 시트콤")) {
                activity.requestLicense("S18");
            } else if (activity.channelName != null && activity.channelName.equals("SBS Fil")) {
                activity.requestLicense("S22");
            } else if (activity.channelName != null && activity.channelName.equals("일요일이 좋다")) {
                activity.requestLicense("S23");
            } else if (activity.channelName != null && activity.channelName.equals("KPOP STAR")) {
                activity.requestLicense("S24");
            } else {
                // 그 밖의 채널은 토큰을 만들어 바로 플레이어 페이지에 넘겨줍니다.
                try {
                    // The token gets a "token=" prefix here. If buildToken throws, the player
                    // does not start.
                    activity.playerUrl = "token=" + ChannelUrlResolver.buildToken(activity.streamUrl);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                // The intent is built with the application context but started through the
                // activity itself.
                Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a PlayerActivity is already in the task, the
                // activities above it are cleared and it comes to the top again. Repeated taps
                // therefore do not stack player screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A null channelName fails every check above and lands here, so channel_name can be
                // null. These extra keys are the same ones StreamUrlCallback sends.
                intent.putExtra("channel_name", activity.channelName);
                // playerUrl holds the prefixed token built just above, for example "token="
                // followed by the result of buildToken(streamUrl).
                intent.putExtra("channel_url", activity.playerUrl);
                // This is the only path in this handler that opens the player synchronously. The
                // other paths start PlayerActivity, if at all, from their callbacks or the request
                // methods.
                activity.startActivity(intent);
            }
        } else {
            // The toast uses the application context, so it can show without depending on the
            // activity window. No player is started, and the player was not released on this path.
            Toast.makeText(activity.getApplicationContext(), "존재하지 않는 채널 입니다.\n해당 채널을 삭제해 주세요.", Toast.LENGTH_LONG).show();

            // 데이터베이스에 없는 채널인 경우 안내 메시지를 표시합니다.
        }

    }
}
