/*
 * Handles metadata for all leaderboards: each returned leaderboard is converted with
 * GamesJson.leaderboardToJson into a "leaderboards" array sent in
 * LOAD_LEADERBOARD_METADATA_SUCCEEDED, and a non-zero status sends only the request id through
 * GamesPlugin.reportFailure.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadLeaderboardsCallback implements ResultCallback<Leaderboards.LeaderboardMetadataResult> {
    final int requestId;
    final GamesPlugin plugin;

    LoadLeaderboardsCallback(GamesPlugin plugin, int requestId) {
        super();
        this.plugin = plugin;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Leaderboards.LeaderboardMetadataResult result) {
        JSONObject resultJson = new JSONObject();
        GamesJson.putOptSafe(resultJson, "requestId", Integer.valueOf(this.requestId));
        int status = result.getStatus().getStatusCode();
        if(status == 0) {
            JSONArray array = new JSONArray();
            // An empty result still sends an empty array, because the array is attached whatever
            // its length.
            for(Leaderboard leaderboard : result.a()) {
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
