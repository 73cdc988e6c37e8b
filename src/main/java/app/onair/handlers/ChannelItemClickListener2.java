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
            if (a.id != null && a.id.equals("KBS1")) a.handleChannel("11");
            else if (a.id != null && a.id.equals("KBS2")) a.handleChannel("12");
            else if (a.id != null && a.id.equals("KBS24")) a.handleChannel("81");// kbs 24
            else if (a.id != null && a.id.equals("KBS Drama")) a.handleChannel("N91");// KBS드라마
            else if (a.id != null && a.id.equals("KBS Joy")) a.handleChannel("N92");// KBS JOY
            else if (a.id != null && a.id.equals("KBS Story")) a.handleChannel("N94");// KBS 스토리
            else if (a.id != null && a.id.equals("KBS Life")) a.handleChannel("N93");// KBS Life
            else if (a.id != null && a.id.equals("KBS World")) a.handleChannel("14");
            else if (a.id != null && a.id.equals("KBS Kids")) a.handleChannel("N96");
            else if (a.id != null && a.id.equals("KBS1 라디오")) a.handleChannel("21");
            else if (a.id != null && a.id.equals("KBS2 해피FM")) a.handleChannel("22");
            else if (a.id != null && a.id.equals("KBS2 해피FM[보라]")) a.handleChannel("22");
            else if (a.id != null && a.id.equals("KBS3 라디오")) a.handleChannel("23");
            else if (a.id != null && a.id.equals("KBS ClassicFM")) a.handleChannel("24");
            else if (a.id != null && a.id.equals("KBS CoolFM")) a.handleChannel("25");
            else if (a.id != null && a.id.equals("KBS 한민족방송")) a.handleChannel("26");
            else if (a.id != null && a.id.equals("KBS 월드")) a.handleChannel("I92");
            else if (a.id != null && a.id.equals("MBC")) {
                // MBC 채널은 스트리밍 주소를 전송해주는 서버에 먼저 요청합니다.
                String fullUrl = null;
                try {
                    fullUrl = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api3));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // This branch does not start PlayerActivity itself. Anything after the request
                // depends on YtMediaInfoHandler or the error listener.
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new YtMediaInfoHandler(a), YtIntReaderB.INSTANCE);
                // With caching off, Volley asks the server again on every tap instead of replaying
                // an earlier response.
                strReq.setShouldCache(false);
                // queue is reassigned on every such tap, and the request goes to whatever P
                // returns.
                a.queue = Volley.newRequestQueue(a);
                a.queue.add(strReq);
                return;
            }
            else if (a.id != null && a.id.equals("MBC Drama")) a.handleManifest("1");
            else if (a.id != null && a.id.equals("MBC Every1")) a.handleManifest("2");
            else if (a.id != null && a.id.equals("MBC M")) a.handleManifest("3");
            else if (a.id != null && a.id.equals("MBC ON")) a.handleManifest("6");
            else if (a.id != null && a.id.equals("MBC NET")) {
                String fullUrl = null;
                try {
                    // A literal "17" is appended to the resolved address. If resolve throws, the
                    // sum is skipped and fullUrl stays null.
                    fullUrl = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api5)) + "17";
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new YtMediaUrlHandler(a), YtIntReaderC.INSTANCE);
                strReq.setShouldCache(false);
                a.queue = Volley.newRequestQueue(a);
                a.queue.add(strReq);
                return;
            }
            else if (a.id != null && a.id.equals("MBC 표준FM")) a.requestGuide("sfm");
            else if (a.id != null && a.id.equals("MBC FM4U")) a.requestGuide("mfm");
            else if (a.id != null && a.id.equals("SBS")) a.handleGuide("S01");
            else if (a.id != null && a.id.equals("SBS Plus")) a.handleGuide("S03");
            else if (a.id != null && a.id.equals("SBS funE")) a.handleGuide("S04");
            else if (a.id != null && a.id.equals("SBS Biz")) a.handleGuide("S06");
            else if (a.id != null && a.id.equals("SBS MTV")) a.handleGuide("S09");
            else if (a.id != null && a.id.equals("SBS 파워FM")) a.handleGuide("S07");
            else if (a.id != null && a.id.equals("SBS 러브FM")) a.handleGuide("S08");

            else if (a.id != null && a.id.equals("KBS 사극")) a.requestManifest("K29");
            else if (a.id != null && a.id.equals("우리동네 예체능")) a.requestManifest("K118");
            else if (a.id != null && a.id.equals("뮤직뱅크")) a.requestManifest("K127");
            else if (a.id != null && a.id.equals("SBS nick")) a.requestManifest("S10");
            else if (a.id != null && a.id.equals("명작드라마")) a.requestManifest("S19");
            else if (a.id != null && a.id.equals("스브스갓드")) a.requestManifest("S20");
            else if (a.id != null && a.id.equals("EDGETV")) a.requestManifest("X01");
            else if (a.id != null && a.id.equals("FUNTV")) a.requestManifest("X02");
            else if (a.id != null && a.id.equals("시네마천국")) a.requestManifest("H05");
            else if (a.id != null && a.id.equals("PLAYY 액션영화")) a.requestManifest("H07");
            else if (a.id != null && a.id.equals("Disney")) a.requestManifest("D01");
            else if (a.id != null && a.id.equals("Disney Junior")) a.requestManifest("D02");
            else if (a.id != null && a.id.equals("Discovery")) a.requestManifest("C4001");
            else if (a.id != null && a.id.equals("ANIBOX")) a.requestManifest("C4401");
            else if (a.id != null && a.id.equals("ANIONE")) a.requestManifest("C4402");
            else if (a.id != null && a.id.equals("MBN 플러스")) a.requestManifest("C2402");
            else if (a.id != null && a.id.equals("채널A 플러스")) a.requestManifest("C2502");
            else if (a.id != null && a.id.equals("AsiaM")) a.requestManifest("C5102");
            else if (a.id != null && a.id.equals("맛있는 녀석들")) a.requestManifest("C5202");
            else if (a.id != null && a.id.equals("채널J")) a.requestManifest("C5501");
            else if (a.id != null && a.id.equals("HISTORY")) a.requestManifest("C5901");
            else if (a.id != null && a.id.equals("동아TV")) a.requestManifest("C7301");
            else if (a.id != null && a.id.equals("VLENDING")) a.requestManifest("C7801");
            else if (a.id != null && a.id.equals("WeLike")) a.requestManifest("C8101");
            else if (a.id != null && a.id.equals("채널차이나")) a.requestManifest("C8401");
            else if (a.id != null && a.id.equals("텔레노벨라")) a.requestManifest("C8701");

            else if (a.id != null && a.id.equals("자이언트 펭TV")) a.requestManifest("E18");
            else if (a.id != null && a.id.equals("뽀로로TV")) a.requestManifest("F2302");
            else if (a.id != null && a.id.equals("타요TV")) a.requestManifest("F2303");
            else if (a.id != null && a.id.equals("THE MOVIE")) a.requestManifest("F2501");
            else if (a.id != null && a.id.equals("인디필름")) a.requestManifest("F2601");
            else if (a.id != null && a.id.equals("런닝맨")) {
                String url = null;
                try {
                    url = ChannelUrlResolver.resolve(a.getString(R.string.app_stream_api11));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Same pattern as the MBC branch, with its own callback and error listener.
                StringRequest strReq = new StringRequest(Request.Method.GET, url, new YtNestedUrlHandler(a), YoutubeSlotCallback.instance);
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
                StringRequest strReq = new StringRequest(Request.Method.GET, fullUrl, new YTJsonPlayCallback(a), YtPlaceholderCallback.INSTANCE);
                strReq.setShouldCache(false);
                a.queue = Volley.newRequestQueue(a);
                a.queue.add(strReq);
                return;
            }
            else if (a.id != null && a.id.equals("무한도전")) {
                // From here to the else, the branches only differ by the code passed to
                // requestManifest. Matching uses equals, so it is exact and case-sensitive. Two
                // display names may share one code, as the two "KBS2 해피FM" entries do with "22".
                a.requestManifest("PM1");
            } else if (a.id != null && a.id.equals("라디오스타")) {
                a.requestManifest("M12");
            } else if (a.id != null && a.id.equals("서프라이즈")) {
                a.requestManifest("M13");
            } else if (a.id != null && a.id.equals("거침없이 하이킥")) {
                a.requestManifest("M15");
            } else if (a.id != null && a.id.equals("MBC 드라마")) {
                a.requestManifest("M16");
            } else if (a.id != null && a.id.equals("1박 2일")) {
                a.requestManifest("K15");
            } else if (a.id != null && a.id.equals("연애의참견")) {
                a.requestManifest("K28");
            }  else if (a.id != null && a.id.equals("TV동물농장")) {
                a.requestManifest("S15");
            } else if (a.id != null && a.id.equals("미우새")) {
                a.requestManifest("S17");
            } else if (a.id != null && a.id.equals("레전드 시트콤")) {
                a.requestManifest("S18");
            } else if (a.id != null && a.id.equals("SBS Fil")) {
                a.requestManifest("S22");
            } else if (a.id != null && a.id.equals("일요일이 좋다")) {
                a.requestManifest("S23");
            } else if (a.id != null && a.id.equals("KPOP STAR")) {
                a.requestManifest("S24");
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
                // null. These extra keys are the same ones StreamUrlCallback sends.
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
