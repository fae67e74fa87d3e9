/*
 * Turns the result of an achievement unlock request into one UNLOCK_ACHIEVEMENT_SUCCEEDED or
 * UNLOCK_ACHIEVEMENT_FAILED event carrying the achievement id from the result and the caller's
 * request id.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

final class UnlockAchievementCallback implements ResultCallback<Achievements.UpdateAchievementResult> {
    final int requestId;
    final GamesPlugin plugin;

    UnlockAchievementCallback(GamesPlugin plugin, int requestId) {
        super();
        this.plugin = plugin;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Achievements.UpdateAchievementResult result) {
        JSONObject resultJson = new JSONObject();
        // Both keys are set before the status is read, so the failure payload carries the same
        // achievement id and request id as a success would.
        GamesJson.putStringSafe(resultJson, "achievementId", result.a());
        GamesJson.putOptSafe(resultJson, "requestId", Integer.valueOf(this.requestId));
        int status = result.getStatus().getStatusCode();
        // Status 0 is the Play services success code; every other code is handled as a failure.
        if(status == 0) {
            this.plugin.sendEvent("UNLOCK_ACHIEVEMENT_SUCCEEDED", resultJson);
        }
        else {
            GamesPlugin.reportFailure(this.plugin, "UNLOCK_ACHIEVEMENT_FAILED", status, resultJson);
        }
    }
}
