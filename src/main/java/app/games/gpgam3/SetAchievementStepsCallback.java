/*
 * Reports the outcome of setting an achievement's step count as one event, echoing the requested
 * step count and request id alongside the achievement id from the result.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

final class SetAchievementStepsCallback implements ResultCallback<Achievements.UpdateAchievementResult> {
    final int numSteps;
    final GamesPlugin plugin;
    final int requestId;

    SetAchievementStepsCallback(GamesPlugin plugin, int numSteps, int requestId) {
        super();
        this.plugin = plugin;
        this.numSteps = numSteps;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Achievements.UpdateAchievementResult result) {
        JSONObject resultJson = new JSONObject();
        GamesJson.putStringSafe(resultJson, "achievementId", result.a());

        // numSteps is the value the caller asked to set, taken from the constructor; the payload
        // does not carry any step count read back from the result.
        GamesJson.putOptSafe(resultJson, "numSteps", this.numSteps);
        GamesJson.putOptSafe(resultJson, "requestId", this.requestId);

        int status = result.getStatus().getStatusCode();

        // Status 0 means success; on any other code the same payload, numSteps included, is passed
        // to reportFailure.
        if (status == 0) {
            this.plugin.sendEvent("SET_ACHIEVEMENT_STEPS_SUCCEEDED", resultJson);
            return;
        }

        GamesPlugin.reportFailure(this.plugin, "SET_ACHIEVEMENT_STEPS_FAILED", status, resultJson);
    }
}
