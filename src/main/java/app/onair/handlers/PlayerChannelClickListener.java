/*
 * Handles a tap on the player's channel list by looking up the tapped item's text in the
 * activity's OnAir table and starting playback for it. The lookup fills the activity's shared
 * channelName, streamUrl and channelCursor fields, which the rest of the method reads. The name
 * then picks one of three paths: a broadcaster-specific fetch method on the activity, a license
 * fetch for a fixed channel code, or direct playback of the stored URL through createMediaSource
 * and the player. A name with no table row stops after a toast.
 */
package app.onair.handlers;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obrotix.onair.PlayerActivity;

public final class PlayerChannelClickListener implements AdapterView.OnItemClickListener {

    public final PlayerActivity activity;

    public PlayerChannelClickListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both fields are reset first, so a failed lookup below leaves them null instead of
        // holding the previous channel's values.
        if (activity.channelName != null) {
            activity.channelName = null;
        }
        if (activity.streamUrl != null) {
            activity.streamUrl = null;
        }
        // The row's toString text is used as the channel name, so the list items must render
        // exactly as names stored in the table.
        String selectedChannelName = activity.listView.getItemAtPosition(position).toString();
        String query = "SELECT * FROM OnAir WHERE name =(?);";

        // The cursor from the previous tap is closed before the field is overwritten, so it is not
        // left open.
        if (activity.channelCursor != null) {
            activity.channelCursor.close();
        }
        // The name is bound as a query parameter rather than spliced into the SQL, so quotes or
        // other characters in a name are matched literally.
        activity.channelCursor = activity.database.rawQuery(query, new String[]{selectedChannelName});

        // Only the first matching row is used. Column 0 is read as the name and column 1 as the
        // stream URL, so this depends on that column order in the OnAir table.
        if (activity.channelCursor.moveToNext()) {
            activity.channelName = activity.channelCursor.getString(0);
            activity.streamUrl = activity.channelCursor.getString(1);
        } else {
            // The toast says the channel does not exist and asks the user to delete it.
            activity.channelCursor.close();
            Toast.makeText(activity.getApplicationContext(),
                    "존재하지 않는 채널 입니다.\n해당 채널을 삭제해 주세요.",
                    Toast.LENGTH_LONG).show();
            return;
        }

        // From here the exact stored name decides the path. Matching uses equals, so a name that
        // differs in case or spacing falls through to the final else and plays its stored URL.
        final String channelName = activity.channelName;
        // cid is assigned only on branches that reach the license fetch at the end. Every other
        // branch returns, which keeps this final variable definitely assigned.
        final String cid;
        // A row whose name column is null skips all name matching and plays its stored URL
        // directly.
        if (channelName == null) {
            activity.mediaSource = activity.createMediaSource((activity.streamUri = Uri.parse(activity.streamUrl)));
            activity.player.prepare(activity.mediaSource);
            return;
        } else if (channelName.equals("MBC")) {
            activity.fetchMbcStream();
            return;
        } else if (channelName.equals("MBC NET")) {
            activity.fetchMbcNetStream("17");
            return;
        }

        else if (channelName.equals("연애의참견")) cid = "K28";
        else if (channelName.equals("1박 2일")) cid = "K15";
        else if (channelName.equals("TV동물농장")) cid = "S15";
        else if (channelName.equals("미우새")) cid = "S17";
        else if (channelName.equals("레전드 시트콤")) cid = "S18";
        else if (channelName.equals("SBS Fil")) cid = "S22";
        else if (channelName.equals("일요일이 좋다")) cid = "S23";
        else if (channelName.equals("KPOP STAR")) cid = "S24";
        else if (channelName.equals("SBS")) { activity.fetchSbsStream("S01"); return; }
        else if (channelName.equals("SBS Plus")) { activity.fetchSbsStream("S03"); return; }
        else if (channelName.equals("SBS funE")) { activity.fetchSbsStream("S04"); return; }
        else if (channelName.equals("SBS Biz")) { activity.fetchSbsStream("S06"); return; }
        else if (channelName.equals("SBS MTV")) { activity.fetchSbsStream("S09"); return; }
        else if (channelName.equals("SBS 파워FM")) { activity.fetchSbsStream("S07"); return; }
        else if (channelName.equals("SBS 러브FM")) { activity.fetchSbsStream("S08"); return; }
        else if (channelName.equals("KBS 사극")) cid = "K29";
        else if (channelName.equals("우리동네 예체능")) cid = "K118";
        else if (channelName.equals("뮤직뱅크")) cid = "K127";
        else if (channelName.equals("SBS nick")) cid = "S10";
        else if (channelName.equals("명작드라마")) cid = "S19";
        else if (channelName.equals("스브스갓드")) cid = "S20";
        else if (channelName.equals("EDGETV")) cid = "X01";
        else if (channelName.equals("FUNTV")) cid = "X02";
        else if (channelName.equals("시네마천국")) cid = "H05";
        else if (channelName.equals("PLAYY 액션영화")) cid = "H07";
        else if (channelName.equals("Disney")) cid = "D01";
        else if (channelName.equals("Disney Junior")) cid = "D02";
        else if (channelName.equals("Discovery")) cid = "C4001";
        else if (channelName.equals("ANIBOX")) cid = "C4401";
        else if (channelName.equals("ANIONE")) cid = "C4402";
        else if (channelName.equals("MBN 플러스")) cid = "C2402";
        else if (channelName.equals("채널A 플러스")) cid = "C2502";
        else if (channelName.equals("AsiaM")) cid = "C5102";
        else if (channelName.equals("맛있는 녀석들")) cid = "C5202";
        else if (channelName.equals("채널J")) cid = "C5501";
        else if (channelName.equals("HISTORY")) cid = "C5901";
        else if (channelName.equals("동아TV")) cid = "C7301";
        else if (channelName.equals("VLENDING")) cid = "C7801";
        else if (channelName.equals("WeLike")) cid = "C8101";
        else if (channelName.equals("채널차이나")) cid = "C8401";
        else if (channelName.equals("텔레노벨라")) cid = "C8701";
        else if (channelName.equals("자이언트 펭TV")) cid = "E18";
        else if (channelName.equals("뽀로로TV")) cid = "F2302";
        else if (channelName.equals("타요TV")) cid = "F2303";
        else if (channelName.equals("THE MOVIE")) cid = "F2501";
        else if (channelName.equals("인디필름")) cid = "F2601";
        else if (channelName.equals("런닝맨")) {
            // The 런닝맨 and 나혼자산다 entries have dedicated fetch methods that take no code.
            activity.fetchRunningManStream();
            return;
        }
        else if (channelName.equals("나혼자산다")) {
            activity.fetchILiveAloneStream();
            return;
        }
        else if (channelName.equals("무한도전")) cid = "PM1";
        else if (channelName.equals("라디오스타")) cid = "M12";
        else if (channelName.equals("서프라이즈")) cid = "M13";
        else if (channelName.equals("거침없이 하이킥")) cid = "M15";
        else if (channelName.equals("MBC 드라마")) cid = "M16";
        else if (channelName.equals("KBS1")) { activity.fetchKbsStream("11"); return; }
        else if (channelName.equals("KBS2")) { activity.fetchKbsStream("12"); return; }
        else if (channelName.equals("KBS24")) { activity.fetchKbsStream("81"); return; }
        else if (channelName.equals("KBS Drama")) { activity.fetchKbsStream("N91"); return; }
        else if (channelName.equals("KBS Joy")) { activity.fetchKbsStream("N92"); return; }
        else if (channelName.equals("KBS Story")) { activity.fetchKbsStream("N94"); return; }
        else if (channelName.equals("KBS Life")) { activity.fetchKbsStream("N93"); return; }
        else if (channelName.equals("KBS World")) { activity.fetchKbsStream("14"); return; }
        else if (channelName.equals("KBS Kids")) { activity.fetchKbsStream("N96"); return; }
        else if (channelName.equals("KBS1 라디오")) { activity.fetchKbsStream("21"); return; }
        else if (channelName.equals("KBS2 해피FM") || channelName.equals("KBS2 해피FM[보라]")) { activity.fetchKbsStream("22"); return; }
        else if (channelName.equals("KBS3 라디오")) { activity.fetchKbsStream("23"); return; }
        else if (channelName.equals("KBS ClassicFM")) { activity.fetchKbsStream("24"); return; }
        else if (channelName.equals("KBS CoolFM")) { activity.fetchKbsStream("25"); return; }
        else if (channelName.equals("KBS 한민족방송")) { activity.fetchKbsStream("26"); return; }
        else if (channelName.equals("KBS 월드")) { activity.fetchKbsStream("I92"); return; }
        else if (channelName.equals("MBC Drama")) { activity.fetchMbcCableStream("1"); return; }
        else if (channelName.equals("MBC Every1")) { activity.fetchMbcCableStream("2"); return; }
        else if (channelName.equals("MBC M")) { activity.fetchMbcCableStream("3"); return; }
        else if (channelName.equals("MBC ON")) { activity.fetchMbcCableStream("6"); return; }
        else if (channelName.equals("MBC 표준FM")) { activity.fetchMbcRadioStream("sfm"); return; }
        else if (channelName.equals("MBC FM4U")) { activity.fetchMbcRadioStream("mfm"); return; }
        else {
            // Any name not listed above is played like the null-name case, straight from the URL
            // in its table row.
            activity.mediaSource = activity.createMediaSource((activity.streamUri = Uri.parse(activity.streamUrl)));
            activity.player.prepare(activity.mediaSource);
            return;
        }

        // Reached only from branches that set cid. For example, "Disney" sets cid to "D01" and
        // calls fetchLicense("D01"), while "KBS2" never gets here because it calls
        // fetchKbsStream("12") and returns.
        activity.fetchLicense(cid);
    }

}
