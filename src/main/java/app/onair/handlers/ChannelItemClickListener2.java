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
 * Handles a tap on the channel list. It looks up the tapped name in the OnAir table and picks a
 * fetch path from column 0 of the first matching row. A first exact match wins, and a missing row
 * only shows a toast.
 */
public final class ChannelItemClickListener2 implements AdapterView.OnItemClickListener
{
    public final YTActivity activity;

    public ChannelItemClickListener2(YTActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int pos, long arg3)
    {
        YTActivity a = activity;

        // 리스트 뷰의 채널을 클릭하였을 경우에 이벤트가 발생합니다.

        // 클릭한 채널의 이름을 가져옵니다.
        String channelName = a.listView.getItemAtPosition(pos).toString();

        if (a.cursor != null) {
            a.cursor.close();
        }
        // 채널 리스트가 저장되어있는 데이터베이스에서 해당 이름을 가진 데이터를 검색합니다.
        a.cursor = a.db.rawQuery("SELECT * FROM OnAir WHERE name =(?);", new String[]{channelName});
        // With no matching row, the toast is the only effect. Nothing is fetched and no activity
        // starts.
        if (a.cursor.moveToFirst()) {
            // 채널 이름과 토큰 생성에 사용할 값을 저장합니다.
            a.id = a.cursor.getString(0);
            a.url = a.cursor.getString(1);

            // Runs for every matched channel, before any branch is chosen.
            a.player.release();

            // 채널의 카테고리값을 지정하고 해당 채널의 추가정보를 얻어옵니다.
            if (a.id != null && a.id.equals("KBS1")) a.requestKbsStream("11");
            else if (a.id != null && a.id.equals("KBS2")) a.requestKbsStream("12");
            else if (a.id != null && a.id.equals("KBS24")) a.requestKbsStream("81");// kbs 24
            else if (a.id != null && a.id.equals("KBS Drama")) a.requestKbsStream("N91");// KBS드라마
            else if (a.id != null && a.id.equals("KBS Joy")) a.requestKbsStream("N92");// KBS JOY
            else if (a.id != null && a.id.equals("KBS Story")) a.requestKbsStream("N94");// KBS 스토리
            else if (a.id != null && a.id.equals("KBS Life")) a.requestKbsStream("N93");// KBS Life
            else if (a.id != null && a.id.equals("KBS World")) a.requestKbsStream("14");
            else if (a.id != null && a.id.equals("KBS Kids")) a.requestKbsStream("N96");
            else if (a.id != null && a.id.equals("KBS1 라디오")) a.requestKbsStream("21");
            else if (a.id != null && a.id.equals("KBS2 해피FM")) a.requestKbsStream("22");
            else if (a.id != null && a.id.equals("KBS2 해피FM[보라]")) a.requestKbsStream("22");
            else if (a.id != null && a.id.equals("KBS3 라디오")) a.requestKbsStream("23");
            else if (a.id != null && a.id.equals("KBS ClassicFM")) a.requestKbsStream("24");
            else if (a.id != null && a.id.equals("KBS CoolFM")) a.requestKbsStream("25");
            else if (a.id != null && a.id.equals("KBS 한민족방송")) a.requestKbsStream("26");
            else if (a.id != null && a.id.equals("KBS 월드")) a.requestKbsStream("I92");
            else if (a.id != null && a.id.equals("MBC")) {
                // MBC 채널은 스트리밍 주소를 전송해주는 서버에 먼저 요청합니다.
                String fullUrl = null;
                try {
                    fullUrl = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api3));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // This branch does not start PlayerActivity itself. Anything after the request
                // depends on YtMbcStreamCallback or the error listener.
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new YtMbcStreamCallback(a), YtMbcErrorListener.INSTANCE);
                // With caching off, Volley asks the server again on every tap instead of replaying
                // an earlier response.
                strReq.setShouldCache(false);
                // queue is reassigned on every such tap, and the request goes to whatever P
                // returns.
                a.queue = Volley.newRequestQueue(a);
                a.queue.add(strReq);
                return;
            }
            else if (a.id != null && a.id.equals("MBC Drama")) a.requestMbcCableStream("1");
            else if (a.id != null && a.id.equals("MBC Every1")) a.requestMbcCableStream("2");
            else if (a.id != null && a.id.equals("MBC M")) a.requestMbcCableStream("3");
            else if (a.id != null && a.id.equals("MBC ON")) a.requestMbcCableStream("6");
            else if (a.id != null && a.id.equals("MBC NET")) {
                String fullUrl = null;
                try {
                    // A literal "17" is appended to the resolved address. If resolve throws, the
                    // sum is skipped and fullUrl stays null.
                    fullUrl = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api5)) + "17";
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new YtMbcNetStreamCallback(a), YtMbcNetErrorListener.INSTANCE);
                strReq.setShouldCache(false);
                a.queue = Volley.newRequestQueue(a);
                a.queue.add(strReq);
                return;
            }
            else if (a.id != null && a.id.equals("MBC 표준FM")) a.requestMbcRadioStream("sfm");
            else if (a.id != null && a.id.equals("MBC FM4U")) a.requestMbcRadioStream("mfm");
            else if (a.id != null && a.id.equals("SBS")) a.requestSbsStream("S01");
            else if (a.id != null && a.id.equals("SBS Plus")) a.requestSbsStream("S03");
            else if (a.id != null && a.id.equals("SBS funE")) a.requestSbsStream("S04");
            else if (a.id != null && a.id.equals("SBS Biz")) a.requestSbsStream("S06");
            else if (a.id != null && a.id.equals("SBS MTV")) a.requestSbsStream("S09");
            else if (a.id != null && a.id.equals("SBS 파워FM")) a.requestSbsStream("S07");
            else if (a.id != null && a.id.equals("SBS 러브FM")) a.requestSbsStream("S08");

            else if (a.id != null && a.id.equals("KBS 사극")) a.requestLicense("K29");
            else if (a.id != null && a.id.equals("우리동네 예체능")) a.requestLicense("K118");
            else if (a.id != null && a.id.equals("뮤직뱅크")) a.requestLicense("K127");
            else if (a.id != null && a.id.equals("SBS nick")) a.requestLicense("S10");
            else if (a.id != null && a.id.equals("명작드라마")) a.requestLicense("S19");
            else if (a.id != null && a.id.equals("스브스갓드")) a.requestLicense("S20");
            else if (a.id != null && a.id.equals("EDGETV")) a.requestLicense("X01");
            else if (a.id != null && a.id.equals("FUNTV")) a.requestLicense("X02");
            else if (a.id != null && a.id.equals("시네마천국")) a.requestLicense("H05");
            else if (a.id != null && a.id.equals("PLAYY 액션영화")) a.requestLicense("H07");
            else if (a.id != null && a.id.equals("Disney")) a.requestLicense("D01");
            else if (a.id != null && a.id.equals("Disney Junior")) a.requestLicense("D02");
            else if (a.id != null && a.id.equals("Discovery")) a.requestLicense("C4001");
            else if (a.id != null && a.id.equals("ANIBOX")) a.requestLicense("C4401");
            else if (a.id != null && a.id.equals("ANIONE")) a.requestLicense("C4402");
            else if (a.id != null && a.id.equals("MBN 플러스")) a.requestLicense("C2402");
            else if (a.id != null && a.id.equals("채널A 플러스")) a.requestLicense("C2502");
            else if (a.id != null && a.id.equals("AsiaM")) a.requestLicense("C5102");
            else if (a.id != null && a.id.equals("맛있는 녀석들")) a.requestLicense("C5202");
            else if (a.id != null && a.id.equals("채널J")) a.requestLicense("C5501");
            else if (a.id != null && a.id.equals("HISTORY")) a.requestLicense("C5901");
            else if (a.id != null && a.id.equals("동아TV")) a.requestLicense("C7301");
            else if (a.id != null && a.id.equals("VLENDING")) a.requestLicense("C7801");
            else if (a.id != null && a.id.equals("WeLike")) a.requestLicense("C8101");
            else if (a.id != null && a.id.equals("채널차이나")) a.requestLicense("C8401");
            else if (a.id != null && a.id.equals("텔레노벨라")) a.requestLicense("C8701");

            else if (a.id != null && a.id.equals("자이언트 펭TV")) a.requestLicense("E18");
            else if (a.id != null && a.id.equals("뽀로로TV")) a.requestLicense("F2302");
            else if (a.id != null && a.id.equals("타요TV")) a.requestLicense("F2303");
            else if (a.id != null && a.id.equals("THE MOVIE")) a.requestLicense("F2501");
            else if (a.id != null && a.id.equals("인디필름")) a.requestLicense("F2601");
            else if (a.id != null && a.id.equals("런닝맨")) {
                String url = null;
                try {
                    url = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api11));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Same pattern as the MBC branch, with its own callback and error listener.
                StringRequest strReq = new StringRequest(Request.Method.GET, url, new YtRunningManStreamCallback(a), YtRunningManErrorListener.INSTANCE);
                strReq.setShouldCache(false);
                a.queue = Volley.newRequestQueue(a);
                a.queue.add(strReq);
                return;
            } else if (a.id != null && a.id.equals("나혼자산다")) {
                String fullUrl = null;
                try {
                    fullUrl = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api6));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Same pattern again, using the app_stream_api6 string resource.
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new YtILiveAloneStreamCallback(a), YtILiveAloneErrorListener.INSTANCE);
                strReq.setShouldCache(false);
                a.queue = Volley.newRequestQueue(a);
                a.queue.add(strReq);
                return;
            }
            else if (a.id != null && a.id.equals("무한도전")) {
                // From here to the else, the branches only differ by the code passed to
                // requestLicense. Matching uses equals, so it is exact and case-sensitive. Two
                // display names may share one code, as the two "KBS2 해피FM" entries do with "22".
                a.requestLicense("PM1");
            } else if (a.id != null && a.id.equals("라디오스타")) {
                a.requestLicense("M12");
            } else if (a.id != null && a.id.equals("서프라이즈")) {
                a.requestLicense("M13");
            } else if (a.id != null && a.id.equals("거침없이 하이킥")) {
                a.requestLicense("M15");
            } else if (a.id != null && a.id.equals("MBC 드라마")) {
                a.requestLicense("M16");
            } else if (a.id != null && a.id.equals("1박 2일")) {
                a.requestLicense("K15");
            } else if (a.id != null && a.id.equals("연애의참견")) {
                a.requestLicense("K28");
            }  else if (a.id != null && a.id.equals("TV동물농장")) {
                a.requestLicense("S15");
            } else if (a.id != null && a.id.equals("미우새")) {
                a.requestLicense("S17");
            } else if (a.id != null && a.id.equals("레전드 시트콤")) {
                a.requestLicense("S18");
            } else if (a.id != null && a.id.equals("SBS Fil")) {
                a.requestLicense("S22");
            } else if (a.id != null && a.id.equals("일요일이 좋다")) {
                a.requestLicense("S23");
            } else if (a.id != null && a.id.equals("KPOP STAR")) {
                a.requestLicense("S24");
            } else {
                // 그 밖의 채널은 토큰을 만들어 바로 플레이어 페이지에 넘겨줍니다.
                try {
                    // The token gets a "token=" prefix here. If buildToken throws, the player
                    // does not start.
                    a.url2 = "token=" + ChannelUrlResolver.buildToken(a.url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                Intent intent = new Intent(a.getApplicationContext(), PlayerActivity.class);
                // NEW_TASK allows the start from an application-context intent. CLEAR_TOP reuses
                // an existing PlayerActivity in the task instead of stacking a second player.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A null id fails every check above and lands here, so channel_name can be
                // null. These extra keys are the same ones YtMbcRadioStreamCallback sends.
                intent.putExtra("channel_name", a.id);
                intent.putExtra("channel_url", a.url2);
                a.startActivity(intent);
            }
        } else {
            Toast.makeText(a.getApplicationContext(), "존재하지 않는 채널 입니다.\n해당 채널을 삭제해 주세요.", Toast.LENGTH_LONG).show();

            // 데이터베이스에 없는 채널인 경우 안내 메시지를 표시합니다.
        }

    }
}
