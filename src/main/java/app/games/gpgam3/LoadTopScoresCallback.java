/*
 * Turns the result of a top-scores load into one event: the request's parameters are echoed on
 * every outcome, and scores are added only on success.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the values given by GamesPlugin.loadTopScores; the time span is not among them.
 */
final class LoadTopScoresCallback implements ResultCallback<Leaderboards.LoadScoresResult> {
	final GamesPlugin plugin;
	final String leaderboardId;
	final int collection,maxResults,requestId;
	final boolean reload;
	LoadTopScoresCallback(GamesPlugin plugin, String leaderboardId, int collection, int maxResults, boolean reload, int requestId) {
		this.plugin=plugin;
		this.leaderboardId=leaderboardId;
		this.collection=collection;
		this.maxResults=maxResults;
		this.reload=reload;
		this.requestId=requestId;
	}
	
	@Override
	public final void onResult(Leaderboards.LoadScoresResult lsr) {
		int statusCode;
		JSONObject jsonResp  = new JSONObject();
		// Request fields go in before the status check, so success and failure events both carry
		// them.
		GamesJson.putStringSafe(jsonResp,  "leaderboardId", leaderboardId);
		GamesJson.putOptSafe(jsonResp, "collection", collection);
		GamesJson.putOptSafe(jsonResp, "maxResults", maxResults);
		GamesJson.putOptSafe(jsonResp, "forceReload", reload);
		GamesJson.putOptSafe(jsonResp, "requestId", requestId);
		
		// Only status 0 counts as success; any other code goes to reportFailure, which adds
		// errorId and message to this same object.
		if ((statusCode=lsr.getStatus().getStatusCode())==0) {
		
			JSONArray scoreArr = new JSONArray();
			// Scores are converted in the order the iterator yields them; with none, an empty
			// array is still sent.
			for (Iterator<LeaderboardScore> iterator = lsr.a().iterator(); iterator.hasNext();) {
				LeaderboardScore score = iterator.next();
				scoreArr.put(GamesJson.scoreToJson(score));
			}
			GamesJson.putOptSafe(jsonResp,  "scores", scoreArr);
			plugin.sendEvent("LOAD_SCORES_SUCCEEDED", jsonResp);

		}
		else {
			GamesPlugin.reportFailure(plugin, "LOAD_SCORES_FAILED", statusCode, jsonResp);
		}
	}

}
