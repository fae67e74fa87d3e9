/*
 * Receives a page of leaderboard scores and reports it as one event. All request parameters are
 * copied into the payload before the status check, so success and failure events both echo
 * leaderboardId, collection, maxResults, forceReload and requestId. On success each score is
 * converted by GamesJson.scoreToJson into a "scores" array.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadScoresCallback implements ResultCallback<Leaderboards.LoadScoresResult> {
    final String leaderboardId;
    /**
     * collection, maxResults and forceReload are not used to read the result; they are kept only
     * to echo the request in the payload.
     */
    final int collection;
    final int maxResults;
    final boolean forceReload;
    final int requestId;
    final GamesPlugin plugin;

    LoadScoresCallback(GamesPlugin plugin, String leaderboardId, int collection, int maxResults, boolean forceReload, int requestId) {
        super();
        this.plugin = plugin;
        this.leaderboardId = leaderboardId;
        this.collection = collection;
        this.maxResults = maxResults;
        this.forceReload = forceReload;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Leaderboards.LoadScoresResult result) {
        JSONObject resultJson = new JSONObject();
        GamesJson.putStringSafe(resultJson, "leaderboardId", this.leaderboardId);
        GamesJson.putOptSafe(resultJson, "collection", Integer.valueOf(this.collection));
        GamesJson.putOptSafe(resultJson, "maxResults", Integer.valueOf(this.maxResults));
        // forceReload is boxed as a Boolean, so it appears in the JSON as true or false.
        GamesJson.putOptSafe(resultJson, "forceReload", Boolean.valueOf(this.forceReload));
        GamesJson.putOptSafe(resultJson, "requestId", Integer.valueOf(this.requestId));
        int status = result.getStatus().getStatusCode();
        // Status 0 is the Play services success code; only then is the score list read.
        if(status == 0) {
            JSONArray scoreArray = new JSONArray();
            // An empty result still sends an empty "scores" array.
            for(LeaderboardScore score : result.a()) {
                scoreArray.put(GamesJson.scoreToJson(score));
            }

            GamesJson.putOptSafe(resultJson, "scores", scoreArray);
            this.plugin.sendEvent("LOAD_SCORES_SUCCEEDED", resultJson);
        }
        else {
            GamesPlugin.reportFailure(this.plugin, "LOAD_SCORES_FAILED", status, resultJson);
        }
    }
}
