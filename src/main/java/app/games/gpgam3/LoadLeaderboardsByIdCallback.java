/*
 * Handles leaderboard metadata loaded for one requested id: each returned leaderboard is converted
 * by GamesJson.leaderboardToJson and sent as a "leaderboards" array, with the requested id and
 * request id echoed in the payload. It sends the same success and failure event names as
 * LoadLeaderboardsCallback, and its payload differs from that class only by the added
 * leaderboardId key.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadLeaderboardsByIdCallback implements ResultCallback<Leaderboards.LeaderboardMetadataResult> {
    final String leaderboardId;
    final int    requestId;
    final GamesPlugin plugin;

    LoadLeaderboardsByIdCallback(GamesPlugin plugin, String leaderboardId, int requestId) {
        super();
        this.plugin = plugin;
        this.leaderboardId = leaderboardId;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Leaderboards.LeaderboardMetadataResult res) {
        JSONObject  resultJson  = new JSONObject();
        // The requested id comes from the constructor rather than the result, so it is echoed even
        // when the load fails; putStringSafe turns a null id into "".
        GamesJson.putStringSafe(resultJson, "leaderboardId", this.leaderboardId);
        GamesJson.putOptSafe(resultJson, "requestId", Integer.valueOf(this.requestId));
        int         status      = res.getStatus().getStatusCode();
        // Status 0 is the success code; only then is the result list read.
        if(status == 0) {
            JSONArray array = new JSONArray();
            // An empty result sends an empty "leaderboards" array.
            for(Leaderboard leaderboard : res.a()) {
                array.put(GamesJson.leaderboardToJson(leaderboard));
            }

            GamesJson.putOptSafe(resultJson, "leaderboards", array);
            this.plugin.sendEvent("LOAD_LEADERBOARD_METADATA_SUCCEEDED", resultJson);
        }
        else {
            GamesPlugin.reportFailure(this.plugin, "LOAD_LEADERBOARD_METADATA_FAILED", status, resultJson);
        }
    }

}
