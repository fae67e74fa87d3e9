/*
 * Turns the result of an achievement reveal request into a single REVEAL_ACHIEVEMENT_SUCCEEDED or
 * REVEAL_ACHIEVEMENT_FAILED event carrying the achievement id from the result and the caller's
 * request id.
 */
package app.games.gpgam3;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

final class RevealAchievementCallback implements ResultCallback<Achievements.UpdateAchievementResult> {
    final int requestId;
    final GamesPlugin plugin;

    RevealAchievementCallback(GamesPlugin plugin, int requestId) {
        super();

        this.plugin = plugin;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Achievements.UpdateAchievementResult result) {
        JSONObject jsonObj = new JSONObject();
        // The achievement id is read from the result, not the request, and is set before the
        // status check so the failure payload carries it too; a null id is stored as "".
        GamesJson.putStringSafe(jsonObj, "achievementId", result.a());
        GamesJson.putOptSafe(jsonObj, "requestId", Integer.valueOf(this.requestId));

        int status = result.getStatus().getStatusCode();

        // The early return keeps the success path from also reaching reportFailure.
        if (status == 0) {
            this.plugin.sendEvent("REVEAL_ACHIEVEMENT_SUCCEEDED", jsonObj);
            return;
        }
        GamesPlugin.reportFailure(this.plugin, "REVEAL_ACHIEVEMENT_FAILED", status, jsonObj);
    }
}
