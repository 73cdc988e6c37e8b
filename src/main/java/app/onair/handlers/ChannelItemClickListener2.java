package app.onair.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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

        // 채널 리스트가 저장되어있는 데이터베이스에서 해당 이름을 가진 데이터를 검색합니다.
        a.cursor = a.database.rawQuery("SELECT * FROM OnAir WHERE name =(?);", new String[]{channelName});
        // With no matching row, the toast is the only effect. Nothing is fetched and no activity
        // starts.
        if (a.cursor.moveToFirst()) {
            // 채널 이름과 토큰 생성에 사용할 값을 저장합니다.
            a.pendingUrl = a.cursor.getString(0);
            a.pendingTitle = a.cursor.getString(1);

            // Runs for every matched channel, before any branch is chosen.
            a.player.Q();

            // 채널의 카테고리값을 지정하고 해당 채널의 추가정보를 얻어옵니다.
            if (a.pendingUrl != null && a.pendingUrl.equals("KBS1")) a.fetchKbsChannelInfo("11");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS2")) a.fetchKbsChannelInfo("12");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS24")) a.fetchKbsChannelInfo("81");// kbs 24
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS Drama")) a.fetchKbsChannelInfo("N91");// KBS드라마
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS Joy")) a.fetchKbsChannelInfo("N92");// KBS JOY
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS Story")) a.fetchKbsChannelInfo("N94");// KBS 스토리
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS Life")) a.fetchKbsChannelInfo("N93");// KBS Life
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS World")) a.fetchKbsChannelInfo("14");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS Kids")) a.fetchKbsChannelInfo("N96");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS1 라디오")) a.fetchKbsChannelInfo("21");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS2 해피FM")) a.fetchKbsChannelInfo("22");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS2 해피FM[보라]")) a.fetchKbsChannelInfo("22");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS3 라디오")) a.fetchKbsChannelInfo("23");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS ClassicFM")) a.fetchKbsChannelInfo("24");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS CoolFM")) a.fetchKbsChannelInfo("25");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS 한민족방송")) a.fetchKbsChannelInfo("26");
            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS 월드")) a.fetchKbsChannelInfo("I92");
            else if (a.pendingUrl != null && a.pendingUrl.equals("MBC")) {
                // MBC 채널은 스트리밍 주소를 전송해주는 서버에 먼저 요청합니다.
                String fullUrl = null;
                try {
                    fullUrl = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api3));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // This branch does not start PlayerActivity itself. Anything after the request
                // depends on MbcStreamCallback or the error listener.
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new MbcStreamCallback(a), MbcErrorListener.INSTANCE);
                // With caching off, Volley asks the server again on every tap instead of replaying
                // an earlier response.
                strReq.setShouldCache(false);
                // requestQueue is reassigned on every such tap, and the request goes to whatever P
                // returns.
                a.requestQueue = b.h.b.f.P(a);
                a.requestQueue.add(strReq);
                return;
            }
            else if (a.pendingUrl != null && a.pendingUrl.equals("MBC Drama")) a.fetchMbcChannelInfo("1");
            else if (a.pendingUrl != null && a.pendingUrl.equals("MBC Every1")) a.fetchMbcChannelInfo("2");
            else if (a.pendingUrl != null && a.pendingUrl.equals("MBC M")) a.fetchMbcChannelInfo("3");
            else if (a.pendingUrl != null && a.pendingUrl.equals("MBC ON")) a.fetchMbcChannelInfo("6");
            else if (a.pendingUrl != null && a.pendingUrl.equals("MBC NET")) {
                String fullUrl = null;
                try {
                    // A literal "17" is appended to the resolved address. If resolve throws, the
                    // sum is skipped and fullUrl stays null.
                    fullUrl = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api5)) + "17";
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new MbcNetStreamCallback(a), MbcNetErrorListener.INSTANCE);
                strReq.setShouldCache(false);
                a.requestQueue = b.h.b.f.P(a);
                a.requestQueue.add(strReq);
                return;
            }
            else if (a.pendingUrl != null && a.pendingUrl.equals("MBC 표준FM")) a.fetchMbcRadioInfo("sfm");
            else if (a.pendingUrl != null && a.pendingUrl.equals("MBC FM4U")) a.fetchMbcRadioInfo("mfm");
            else if (a.pendingUrl != null && a.pendingUrl.equals("SBS")) a.fetchSbsChannelInfo("S01");
            else if (a.pendingUrl != null && a.pendingUrl.equals("SBS Plus")) a.fetchSbsChannelInfo("S03");
            else if (a.pendingUrl != null && a.pendingUrl.equals("SBS funE")) a.fetchSbsChannelInfo("S04");
            else if (a.pendingUrl != null && a.pendingUrl.equals("SBS Biz")) a.fetchSbsChannelInfo("S06");
            else if (a.pendingUrl != null && a.pendingUrl.equals("SBS MTV")) a.fetchSbsChannelInfo("S09");
            else if (a.pendingUrl != null && a.pendingUrl.equals("SBS 파워FM")) a.fetchSbsChannelInfo("S07");
            else if (a.pendingUrl != null && a.pendingUrl.equals("SBS 러브FM")) a.fetchSbsChannelInfo("S08");

            else if (a.pendingUrl != null && a.pendingUrl.equals("KBS 사극")) a.fetchChannelInfo("K29");
            else if (a.pendingUrl != null && a.pendingUrl.equals("우리동네 예체능")) a.fetchChannelInfo("K118");
            else if (a.pendingUrl != null && a.pendingUrl.equals("뮤직뱅크")) a.fetchChannelInfo("K127");
            else if (a.pendingUrl != null && a.pendingUrl.equals("SBS nick")) a.fetchChannelInfo("S10");
            else if (a.pendingUrl != null && a.pendingUrl.equals("명작드라마")) a.fetchChannelInfo("S19");
            else if (a.pendingUrl != null && a.pendingUrl.equals("스브스갓드")) a.fetchChannelInfo("S20");
            else if (a.pendingUrl != null && a.pendingUrl.equals("EDGETV")) a.fetchChannelInfo("X01");
            else if (a.pendingUrl != null && a.pendingUrl.equals("FUNTV")) a.fetchChannelInfo("X02");
            else if (a.pendingUrl != null && a.pendingUrl.equals("시네마천국")) a.fetchChannelInfo("H05");
            else if (a.pendingUrl != null && a.pendingUrl.equals("PLAYY 액션영화")) a.fetchChannelInfo("H07");
            else if (a.pendingUrl != null && a.pendingUrl.equals("Disney")) a.fetchChannelInfo("D01");
            else if (a.pendingUrl != null && a.pendingUrl.equals("Disney Junior")) a.fetchChannelInfo("D02");
            else if (a.pendingUrl != null && a.pendingUrl.equals("Discovery")) a.fetchChannelInfo("C4001");
            else if (a.pendingUrl != null && a.pendingUrl.equals("ANIBOX")) a.fetchChannelInfo("C4401");
            else if (a.pendingUrl != null && a.pendingUrl.equals("ANIONE")) a.fetchChannelInfo("C4402");
            else if (a.pendingUrl != null && a.pendingUrl.equals("MBN 플러스")) a.fetchChannelInfo("C2402");
            else if (a.pendingUrl != null && a.pendingUrl.equals("채널A 플러스")) a.fetchChannelInfo("C2502");
            else if (a.pendingUrl != null && a.pendingUrl.equals("AsiaM")) a.fetchChannelInfo("C5102");
            else if (a.pendingUrl != null && a.pendingUrl.equals("맛있는 녀석들")) a.fetchChannelInfo("C5202");
            else if (a.pendingUrl != null && a.pendingUrl.equals("채널J")) a.fetchChannelInfo("C5501");
            else if (a.pendingUrl != null && a.pendingUrl.equals("HISTORY")) a.fetchChannelInfo("C5901");
            else if (a.pendingUrl != null && a.pendingUrl.equals("동아TV")) a.fetchChannelInfo("C7301");
            else if (a.pendingUrl != null && a.pendingUrl.equals("VLENDING")) a.fetchChannelInfo("C7801");
            else if (a.pendingUrl != null && a.pendingUrl.equals("WeLike")) a.fetchChannelInfo("C8101");
            else if (a.pendingUrl != null && a.pendingUrl.equals("채널차이나")) a.fetchChannelInfo("C8401");
            else if (a.pendingUrl != null && a.pendingUrl.equals("텔레노벨라")) a.fetchChannelInfo("C8701");

            else if (a.pendingUrl != null && a.pendingUrl.equals("자이언트 펭TV")) a.fetchChannelInfo("E18");
            else if (a.pendingUrl != null && a.pendingUrl.equals("뽀로로TV")) a.fetchChannelInfo("F2302");
            else if (a.pendingUrl != null && a.pendingUrl.equals("타요TV")) a.fetchChannelInfo("F2303");
            else if (a.pendingUrl != null && a.pendingUrl.equals("THE MOVIE")) a.fetchChannelInfo("F2501");
            else if (a.pendingUrl != null && a.pendingUrl.equals("인디필름")) a.fetchChannelInfo("F2601");
            else if (a.pendingUrl != null && a.pendingUrl.equals("런닝맨")) {
                String url = null;
                try {
                    url = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api11));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Same pattern as the MBC branch, with its own callback and error listener.
                StringRequest strReq = new StringRequest(Request.Method.GET, url, new RunningManStreamCallback(a), RunningManErrorListener.INSTANCE);
                strReq.setShouldCache(false);
                a.requestQueue = b.h.b.f.P(a);
                a.requestQueue.add(strReq);
                return;
            } else if (a.pendingUrl != null && a.pendingUrl.equals("나혼자산다")) {
                String fullUrl = null;
                try {
                    fullUrl = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api6));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Same pattern again, using the app_stream_api6 string resource.
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new ILiveAloneStreamCallback(a), ILiveAloneErrorListener.INSTANCE);
                strReq.setShouldCache(false);
                a.requestQueue = b.h.b.f.P(a);
                a.requestQueue.add(strReq);
                return;
            }
            else if (a.pendingUrl != null && a.pendingUrl.equals("무한도전")) {
                // From here to the else, the branches only differ by the code passed to
                // fetchChannelInfo. Matching uses equals, so it is exact and case-sensitive. Two
                // display names may share one code, as the two "KBS2 해피FM" entries do with "22".
                a.fetchChannelInfo("PM1");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("라디오스타")) {
                a.fetchChannelInfo("M12");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("서프라이즈")) {
                a.fetchChannelInfo("M13");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("거침없이 하이킥")) {
                a.fetchChannelInfo("M15");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("MBC 드라마")) {
                a.fetchChannelInfo("M16");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("1박 2일")) {
                a.fetchChannelInfo("K15");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("연애의참견")) {
                a.fetchChannelInfo("K28");
            }  else if (a.pendingUrl != null && a.pendingUrl.equals("TV동물농장")) {
                a.fetchChannelInfo("S15");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("미우새")) {
                a.fetchChannelInfo("S17");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("레전드 시트콤")) {
                a.fetchChannelInfo("S18");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("SBS Fil")) {
                a.fetchChannelInfo("S22");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("일요일이 좋다")) {
                a.fetchChannelInfo("S23");
            } else if (a.pendingUrl != null && a.pendingUrl.equals("KPOP STAR")) {
                a.fetchChannelInfo("S24");
            } else {
                // 그 밖의 채널은 토큰을 만들어 바로 플레이어 페이지에 넘겨줍니다.
                try {
                    // The token gets a "token=" prefix here. If buildToken throws, pendingId keeps
                    // whatever it held from an earlier tap, and the player still starts with that
                    // value.
                    a.pendingId = "token=" + ChannelUrlResolver.buildToken(a.pendingTitle);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Intent intent = new Intent(a.getApplicationContext(), PlayerActivity.class);
                // NEW_TASK allows the start from an application-context intent. CLEAR_TOP reuses
                // an existing PlayerActivity in the task instead of stacking a second player.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A null pendingUrl fails every check above and lands here, so channel_name can be
                // null. These extra keys are the same ones StreamUrlCallback sends.
                intent.putExtra("channel_name", a.pendingUrl);
                intent.putExtra("channel_url", a.pendingId);
                a.startActivity(intent);
            }
        } else {
            Toast.makeText(a.getApplicationContext(), "존재하지 않는 채널 입니다.\n해당 채널을 삭제해 주세요.", Toast.LENGTH_LONG).show();

            // 데이터베이스에 없는 채널인 경우 안내 메시지를 표시합니다.
        }

    }
}
