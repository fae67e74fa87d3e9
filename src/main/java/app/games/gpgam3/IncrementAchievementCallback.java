/*
 * Receives the outcome of an achievement increment request and turns it into one plugin event,
 * success or failure, carrying the achievement id from the result, the step count the caller asked
 * for and the request id.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

final class IncrementAchievementCallback implements ResultCallback<Achievements.UpdateAchievementResult> {
  final int numSteps;
  final GamesPlugin plugin;
  final int requestId;

  IncrementAchievementCallback(GamesPlugin plugin, int numSteps, int requestId) {
    super();
    this.plugin = plugin;
    this.numSteps = numSteps;
    this.requestId = requestId;
  }

  @Override
  public void onResult(Achievements.UpdateAchievementResult result) {
    JSONObject resultJson = new JSONObject();
    GamesJson.putStringSafe(resultJson, "achievementId", result.a());

    // numSteps and requestId come from the constructor, not the result, and are added before the
    // status check so both the success and failure payloads carry them.
    GamesJson.putOptSafe(resultJson, "numSteps", this.numSteps);
    GamesJson.putOptSafe(resultJson, "requestId", this.requestId);

    int status = result.getStatus().getStatusCode();

    // Status code 0 is the Play services success code; any other code goes to reportFailure with
    // the same payload.
    if (status == 0) {
      this.plugin.sendEvent("INCREMENT_ACHIEVEMENT_SUCCEEDED", resultJson);
      return;
    }

    GamesPlugin.reportFailure(this.plugin, "INCREMENT_ACHIEVEMENT_FAILED", status, resultJson);
  }
}
