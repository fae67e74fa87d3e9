/*
 * Reports a score submission as a SUBMIT_SCORE_SUCCEEDED or SUBMIT_SCORE_FAILED event. The
 * leaderboard id, score and request id all come from the constructor, so nothing is read from the
 * result except its status.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONObject;

final class SubmitScoreCallback implements ResultCallback<Leaderboards.SubmitScoreResult> {
    final String leaderboardId;
    /**
     * The score is held as an int, so the echoed value stays within the int range, even though
     * scoreToJson reports loaded scores as Long.
     */
    final int score;
    final int requestId;
    final GamesPlugin plugin;

    SubmitScoreCallback(GamesPlugin plugin, String leaderboardId, int score, int requestId) {
        super();
        this.plugin = plugin;
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Leaderboards.SubmitScoreResult result) {
        JSONObject resultJson = new JSONObject();
        GamesJson.putStringSafe(resultJson, "leaderboardId", this.leaderboardId);

        GamesJson.putOptSafe(resultJson, "score", this.score);
        GamesJson.putOptSafe(resultJson, "requestId", this.requestId);

        int status = result.getStatus().getStatusCode();
        // Both branches send the same payload, differing only in the event name and, on failure,
        // the status code passed along.
        if(status == 0) {
            this.plugin.sendEvent("SUBMIT_SCORE_SUCCEEDED", resultJson);
        }
        else {
            GamesPlugin.reportFailure(this.plugin, "SUBMIT_SCORE_FAILED", status, resultJson);
        }
    }
}
